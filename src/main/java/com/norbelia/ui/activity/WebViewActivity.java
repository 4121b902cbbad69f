/*
 * Runs a WebView with a five-button bar. The page client and title client are both given this
 * activity, and one onClick switch handles every button. updateLoadingState keeps the refresh icon
 * and the enabled state of back and next in line with loading and the WebView's history.
 */
package com.norbelia.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.norbelia.uninstallmaster.R;

import org.holoeverywhere.app.Activity;

/**
 * The app's own browser. It opens the URL given as the intent's data; links load in place and the
 * bottom bar goes back, forward, refreshes (or stops), returns to the first URL and exits.
 */
public class WebViewActivity extends Activity implements View.OnClickListener {
    /**
     * This class never writes loading; onClick and updateLoadingState read it to choose between
     * stop and reload.
     */
    boolean loading;
    /**
     * The last URL this class loaded. It is set from the intent's data at start and again on home.
     */
    String currentUrl;
    private ImageView backView;
    private ImageView nextView;
    private ImageView refreshView;
    private WebView webView;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_webview);
        webView = (WebView)findViewById(R.id.webview);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new WebTitleChromeClient(this));
        backView = (ImageView)findViewById(R.id.img_preview);
        nextView = (ImageView)findViewById(R.id.img_next);
        refreshView = (ImageView)findViewById(R.id.img_refresh);
        backView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        findViewById(R.id.img_home).setOnClickListener(this);
        findViewById(R.id.img_exit).setOnClickListener(this);
        currentUrl = getIntent().getDataString();
        webView.loadUrl(currentUrl);
        // Runs once at start, while loading is false and the history is empty, so refresh shows
        // the reload icon and back and next start disabled.
        updateLoadingState();
    }

    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.img_preview:
            webView.goBack();
            break;
        case R.id.img_next:
            webView.goForward();
            break;
        case R.id.img_refresh:
            // The same button stops a load in progress and reloads a finished page, matching the
            // icon updateLoadingState chose.
            if (loading)
                webView.stopLoading();
            else
                webView.reload();
            break;
        case R.id.img_home:
            // Reading the intent again returns to the first URL, whatever currentUrl holds by
            // then.
            currentUrl = getIntent().getDataString();
            webView.loadUrl(currentUrl);
            break;
        case R.id.img_exit:
            finish();
            break;
        }
    }

    /**
     * While a page loads, the refresh button stops it. Back and next follow the history.
     */
    void updateLoadingState() {
        refreshView.setImageResource(loading ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_rotate);
        backView.setEnabled(webView.canGoBack());
        nextView.setEnabled(webView.canGoForward());
    }
}
