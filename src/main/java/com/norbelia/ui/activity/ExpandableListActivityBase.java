/*
 * Same pause and resume pairing as ActivityBase, placed on the expandable-list base class so list
 * screens get the analytics calls by extending it.
 */
package com.norbelia.ui.activity;

import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.ExpandableListActivity;

/**
 * An expandable-list screen that reports its pause and resume to analytics, like ActivityBase.
 */
public class ExpandableListActivityBase extends ExpandableListActivity {

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
