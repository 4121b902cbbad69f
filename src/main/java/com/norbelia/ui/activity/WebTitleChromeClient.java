package com.norbelia.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Copies each page title into the activity title.
 */
final class WebTitleChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebTitleChromeClient(WebViewActivity webviewactivity) {
        activity = webviewactivity;
    }

    public final void onReceivedTitle(WebView webview, String s) {
        super.onReceivedTitle(webview, s);
        activity.setTitle(s);
    }
}
