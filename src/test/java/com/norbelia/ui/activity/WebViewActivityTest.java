/*
 * Checks that WebViewActivity, started with a URL as its intent data, loads that exact URL into
 * R.id.webview, as read from the WebView's Robolectric shadow.
 */
package com.norbelia.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.norbelia.uninstallmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheIntentUrl() {
        String url = "http://m.example.com/s?word=a";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).setData(Uri.parse(url));
        // setup runs the activity through create, start and resume, so the load has been requested
        // by the time get returns.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The URL must match character for character, which shows that the activity passes the
        // data on without rewriting it.
        assertEquals(url, shadowOf((WebView)activity.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
