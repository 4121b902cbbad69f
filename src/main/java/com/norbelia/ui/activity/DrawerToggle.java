package com.norbelia.ui.activity;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.norbelia.util.AppPreferences;

/**
 * Ties the drawer to the action bar, swapping titles and acting on the chosen item once the drawer
 * closes.
 */
final class DrawerToggle extends ActionBarDrawerToggle {
    final DrawerMainActivity activity;

    DrawerToggle(DrawerMainActivity activity, Activity hostActivity, DrawerLayout drawerLayout, int drawerImageRes, int openDescRes, int closeDescRes) {
        // Only drawerImageRes is passed on. openDescRes and closeDescRes are ignored, and 0 is used
        // for both description strings.
        super(hostActivity, drawerLayout, drawerImageRes, 0, 0);
        this.activity = activity;
    }

    public final void onDrawerClosed(View view) {
        activity.getSupportActionBar().setTitle(activity.currentTitle);
        // Store the expanded groups as a bit mask, one bit per group position
        int mask = 0;
        for(int j = activity.drawerAdapter.getGroupCount() - 1; j >= 0; j--) {
            boolean expanded = activity.getExpandableListView().isGroupExpanded(j);
            // Bit j is set when group j is expanded. For example, groups 0 and 2 open give 1 + 4 =
            // 5.
            mask = (int)(mask + (expanded ? Math.pow(2D, j) : 0D));
        }
        AppPreferences.getInstance(activity).setDrawerGroupExpandedMask(mask);
        // The pending item is validated only after the drawer has closed. It is cleared whether or
        // not it passed.
        if (activity.pendingItem != null) {
            if (activity.pendingItem.validate() && activity.pendingItem.fragment != null)
                activity.redirect(activity.pendingItem, false);
            activity.pendingItem = null;
        }
    }

    public final void onDrawerOpened(View view) {
        activity.getSupportActionBar().setTitle(activity.drawerMenu.appName);
    }
}
