/*
 * Fills a title-less splash layout from three intent extras: the title text, the icon resource and
 * the background colour resource.
 */
package com.norbelia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.common.ColorIds;
import com.norbelia.uninstallmaster.R;

import org.holoeverywhere.app.Activity;

/**
 * Shows the app's title, icon and colour from the extras ActivityHelper.showSplash puts in. The
 * splash never closes itself: the caller ends it with finishActivity(1).
 */
public class SplashActivity extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must come before setContentView, because a window feature cannot be requested once
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // A missing icon or colour extra reads as 0, which leaves the icon empty and the
        // background unset. A missing title shows as blank text.
        Intent intent = getIntent();
        ((TextView)findViewById(android.R.id.title)).setText(intent.getStringExtra(Intent.EXTRA_TITLE));
        ((ImageView)findViewById(android.R.id.icon)).setImageResource(intent.getIntExtra(Intent.EXTRA_SHORTCUT_ICON, 0));
        // The colour is a colour resource id, stored under the ColorIds class name.
        findViewById(android.R.id.content).setBackgroundResource(intent.getIntExtra(ColorIds.class.getSimpleName(), 0));
    }
}
