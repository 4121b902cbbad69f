package com.norbelia.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbelia.util.Logger;

/**
 * Keeps the activity's loading flag in step with page events. The flag is always set before
 * updateLoadingState reads it.
 */
final class WebPageClient extends WebViewClient  {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    public final void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        activity.loading = false;
        activity.updateLoadingState();
    }

    public final void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        activity.loading = true;
        activity.updateLoadingState();
    }

    public final void onReceivedError(WebView webview, int i, String s, String s1) {
        super.onReceivedError(webview, i, s, s1);
        activity.loading = false;
        activity.updateLoadingState();
        // s1 is the failing URL in this callback's signature.
        Logger.e(activity, (new StringBuilder()).append("fail:").append(s1).toString());
    }

    /**
     * Loads web links in this same WebView; other schemes (mail, phone, store) go to the app that
     * handles them. Returning true stops the system from handling it, and a null URL leaves
     * currentUrl unchanged.
     */
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        if (s != null && !URLUtil.isNetworkUrl(s)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
            } catch (ActivityNotFoundException e) {
                Logger.e(activity, "no app for:" + s);
            }
            return true;
        }
        if (s != null)
            activity.currentUrl = s;
        webview.loadUrl(s);
        return true;
    }
}
