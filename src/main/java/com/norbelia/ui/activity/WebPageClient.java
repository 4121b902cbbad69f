/*
 * WebView client that keeps WebViewActivity's loading flag in step with page loads. The flag is
 * set to true when a page starts and to false when it finishes or fails. Each change is followed
 * by updateLoadingState so the activity can refresh its display. Errors are also logged with the
 * failing URL. URL routing is handled in shouldOverrideUrlLoading.
 */
package com.norbelia.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbelia.util.Logger;

final class WebPageClient extends WebViewClient  {
    final WebViewActivity activity;

    WebPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.loading = false;
        activity.updateLoadingState();
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loading = true;
        activity.updateLoadingState();
    }

    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // An error also clears the flag, so the loading display stops even when the page fails.
        activity.loading = false;
        activity.updateLoadingState();
        Logger.e(activity, "fail:" + failingUrl);
    }

    /**
     * Loads web links in this same WebView; other schemes (mail, phone, store) go to the app that
     * handles them. Returning true stops the system from handling it, and a null URL leaves
     * currentUrl unchanged.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // URLUtil.isNetworkUrl accepts http and https URLs. A URL such as "mailto:..." goes to an
        // ACTION_VIEW intent instead. If no app can handle it, the problem is logged and true is
        // still returned, so the WebView does not try to load it.
        if (url != null && !URLUtil.isNetworkUrl(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Logger.e(activity, "no app for:" + url);
            }
            return true;
        }
        // currentUrl records the most recent http or https URL that this method loads in place.
        if (url != null)
            activity.currentUrl = url;
        view.loadUrl(url);
        return true;
    }
}
