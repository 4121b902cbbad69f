/*
 * WebView that installs its own page client and chrome client in the XML constructor, handing both
 * this view. Of its public fields, only title is written here, by setTitle.
 */
package com.norbelia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that loads links in place and keeps its loading flag, last link and page title.
 */
public class EasyWebView extends WebView {
	public boolean loading;
	public String currentUrl;
	public String title;

	public EasyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new EasyWebViewClient(this));
		setWebChromeClient(new EasyWebChromeClient(this));
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
