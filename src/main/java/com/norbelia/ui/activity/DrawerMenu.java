/*
 * Collects the top-level drawer items together with menu-wide settings. These settings are the app
 * name (shown as the title while the drawer is open, and used by the about and feedback actions),
 * the about icon, the settings intent and an ad unit id. Each addItem overload builds a DrawerItem
 * with this menu's context, appends it and returns it.
 */
package com.norbelia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norbelia.model.DrawerItem;

import java.util.ArrayList;
import java.util.List;

public final class DrawerMenu {
    public String adUnitId;
    public String appName;
    public int aboutIcon;
    private Context context;
    private List items;
    public Intent intentSetting;

    public DrawerMenu(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    /**
     * Makes an entry with only a resolved title: icon 0, counter 0, and no fragment or validator.
     */
    public final DrawerItem addItem(int title) {
        return addItem(title, null, null, false);
    }

    public final DrawerItem addItem(int title, Fragment fragment, OnValidateListener validator, boolean isDefault) {
        // Icon 0 and counter 0 mean that DrawerAdapter hides both the icon and the counter for
        // this entry.
        return addItem(0, context.getString(title), 0, fragment, validator, isDefault);
    }

    public final DrawerItem addItem(int icon, String title, int counter, Fragment fragment, OnValidateListener validator, boolean isDefault) {
        DrawerItem drawerItem = new DrawerItem(context, icon, title, counter, fragment, validator, isDefault);
        items.add(drawerItem);
        return drawerItem;
    }

    public final DrawerItem addItem(String title, int counter, Fragment fragment, boolean isDefault) {
        return addItem(0, title, counter, fragment, null, isDefault);
    }

    public final DrawerMenu clear() {
        if (items != null)
            items.clear();
        return this;
    }

    /**
     * Returns the internal list itself, not a copy, so changes made through it change the menu.
     * DrawerAdapter.setData copies it.
     */
    public final List getItems() {
        return items;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Stores the value in appName, which the open-drawer title, AboutValidator and
     * FeedbackValidator all read.
     */
    public final void setDefaultTitle(String title) {
        appName = title;
    }

    /**
     * The intent is later started by SettingsValidator with request code 1.
     */
    public final void setMoreMenuData(int aboutIcon, Intent intent) {
        intentSetting = intent;
        this.aboutIcon = aboutIcon;
    }
}
