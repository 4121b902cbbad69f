/*
 * Copies each page title the WebView reports into the activity's title, after the superclass call,
 * so the title follows navigation.
 */
package com.norbelia.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebTitleChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebTitleChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }
}
