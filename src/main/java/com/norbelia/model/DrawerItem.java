/*
 * Models one navigation drawer entry and its nested entries: an icon resource id, a title, a
 * counter, a fragment, an optional validator and a default flag. Every addChild overload ends in
 * addChild(DrawerItem), which appends to the child list. The shorter overloads build children with
 * counter 0 and this item's context. Callers read the public fields directly.
 */
package com.norbelia.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norbelia.ui.activity.OnValidateListener;

import java.util.ArrayList;
import java.util.List;

public final class DrawerItem {
    private Context context;
    public int counter;
    private OnValidateListener validator;
    public Fragment fragment;
    public int icon;
    public List childen;
    public boolean isDefault;
    public String title;

    public DrawerItem(Context context, int icon, String title, int counter, Fragment fragment, OnValidateListener validator, boolean isDefault) {
        this.context = context;
        this.title = title;
        this.icon = icon;
        this.counter = counter;
        this.fragment = fragment;
        childen = new ArrayList();
        this.isDefault = isDefault;
        this.validator = validator;
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment) {
        return addChild(icon, title, fragment, null, false);
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment, OnValidateListener validator) {
        return addChild(icon, title, fragment, validator, false);
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment, OnValidateListener validator, boolean isDefault) {
        // The int title is a string resource id, looked up through the context given to this
        // item's constructor.
        return addChild(new DrawerItem(context, icon, context.getString(title), 0, fragment, validator, isDefault));
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment, boolean isDefault) {
        return addChild(icon, title, fragment, null, isDefault);
    }

    public final DrawerItem addChild(int icon, String title, Fragment fragment) {
        return addChild(icon, title, fragment, null, false);
    }

    public final DrawerItem addChild(int icon, String title, Fragment fragment, OnValidateListener validator) {
        return addChild(icon, title, fragment, validator, false);
    }

    public final DrawerItem addChild(int icon, String title, Fragment fragment, OnValidateListener validator, boolean isDefault) {
        return addChild(new DrawerItem(context, icon, title, 0, fragment, validator, isDefault));
    }

    public final DrawerItem addChild(int icon, String title, Fragment fragment, boolean isDefault) {
        return addChild(icon, title, fragment, null, isDefault);
    }

    /**
     * Builds a child with a null fragment, so choosing it can only run the validator.
     */
    public final DrawerItem addChild(int icon, String title, OnValidateListener validator) {
        return addChild(icon, title, null, validator, false);
    }

    /**
     * Returns the added child rather than this item, so calling addChild on the result nests one
     * level deeper instead of adding a sibling.
     */
    public final DrawerItem addChild(DrawerItem drawerItem) {
        childen.add(drawerItem);
        return drawerItem;
    }

    /**
     * An out-of-range index gives null instead of throwing; with two children, both -1 and 2
     * return null.
     */
    public final DrawerItem getChild(int index) {
        if (index < 0 || index >= childen.size()) {
            return null;
        } else {
            return (DrawerItem)childen.get(index);
        }
    }

    public final int getChildCount() {
        return childen.size();
    }

    public final boolean isChildenEmpty() {
        return childen.size() <= 0;
    }

    public final void setDefault(boolean is_default) {
        isDefault = is_default;
    }

    /**
     * With no validator the entry always passes; otherwise the listener's answer is returned. The
     * validators in this package each perform an action and return false.
     */
    public final boolean validate() {
        return validator == null || validator.onVailidate();
    }
}
