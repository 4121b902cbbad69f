/*
 * Copies each page title the WebView reports onto the owning EasyWebView via setTitle, after the
 * base class handling runs.
 */
package com.norbelia.ui.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class EasyWebChromeClient extends WebChromeClient {

	final EasyWebView webView;

	EasyWebChromeClient(EasyWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		webView.setTitle(title);
	}

}
