/*
 * Base for plain screens: each pause and resume runs the platform step first and then the matching
 * MobclickAgent call, so a subclass gets the analytics calls just by extending it.
 */
package com.norbelia.ui.activity;

import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.Activity;

/**
 * A plain screen that reports its pause and resume to analytics. Subclasses that override these
 * methods must call super to keep the pairs balanced.
 */
public class ActivityBase extends Activity {

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
