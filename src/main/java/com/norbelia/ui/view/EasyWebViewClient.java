/*
 * Keeps EasyWebView.loading in step with page loads: it turns true when a page starts and false
 * when the page finishes or fails, and a failure also logs the failing URL.
 */
package com.norbelia.ui.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norbelia.util.Logger;

final class EasyWebViewClient extends WebViewClient {

	final EasyWebView webView;

	EasyWebViewClient(EasyWebView webView) {
		this.webView = webView;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		webView.loading = false;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		webView.loading = true;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		webView.loading = false;
		Logger.e(webView, "fail:" + failingUrl);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url != null) {
			webView.currentUrl = url;
		}
		// Every link is loaded in this same view, and returning true stops the system from
		// handling it. A null url is not stored as currentUrl.
		view.loadUrl(url);
		return true;
	}

}
