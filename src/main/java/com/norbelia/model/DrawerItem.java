package com.norbelia.model;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.norbelia.ui.activity.OnValidateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One drawer menu entry, which may hold child entries. Children are built with this item's context
 * and always start with a counter of 0.
 */
public final class DrawerItem {
    private Context context;
    public int counter;
    private OnValidateListener validator;
    public Fragment fragment;
    public int icon;
    public List childen;
    public boolean isDefault;
    public String title;

    public DrawerItem(Context context0, int icon, String title, int counter, Fragment fragment0, OnValidateListener onvalidatelistener, boolean isDefault) {
        context = context0;
        this.title = title;
        this.icon = icon;
        this.counter = counter;
        fragment = fragment0;
        childen = new ArrayList();
        this.isDefault = isDefault;
        validator = onvalidatelistener;
    }

    /**
     * The int title overloads resolve a string resource through the stored context. The boolean
     * overloads set isDefault, and the rest pass false.
     */
    public final DrawerItem addChild(int icon, int title, Fragment fragment) {
        return addChild(icon, title, fragment, null, false);
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment, OnValidateListener onvalidatelistener) {
        return addChild(icon, title, fragment, onvalidatelistener, false);
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment, OnValidateListener onvalidatelistener, boolean flag) {
        return addChild(new DrawerItem(context, icon, context.getString(title), 0, fragment, onvalidatelistener, flag));
    }

    public final DrawerItem addChild(int icon, int title, Fragment fragment, boolean flag) {
        return addChild(icon, title, fragment, null, flag);
    }

    public final DrawerItem addChild(int icon, String title, Fragment fragment) {
        return addChild(icon, title, fragment, null, false);
    }

    public final DrawerItem addChild(int i, String s, Fragment fragment, OnValidateListener onvalidatelistener) {
        return addChild(i, s, fragment, onvalidatelistener, false);
    }

    public final DrawerItem addChild(int icon, String title, Fragment fragment, OnValidateListener onvalidatelistener, boolean isDefault) {
        return addChild(new DrawerItem(context, icon, title, 0, fragment, onvalidatelistener, isDefault));
    }

    public final DrawerItem addChild(int i, String s, Fragment fragment, boolean flag) {
        return addChild(i, s, fragment, null, flag);
    }

    /**
     * This makes a child with no fragment, so picking it can only act through its validator.
     */
    public final DrawerItem addChild(int i, String s, OnValidateListener onvalidatelistener) {
        return addChild(i, s, null, onvalidatelistener, false);
    }

    /**
     * Returns the added child, not this item, so chained calls act on the child. Duplicates are
     * not checked.
     */
    public final DrawerItem addChild(DrawerItem drawerItem) {
        childen.add(drawerItem);
        return drawerItem;
    }

    /**
     * Returns null for any index outside 0..size-1 instead of throwing.
     */
    public final DrawerItem getChild(int i) {
        if (i < 0 || i >= childen.size()) {
            return null;
        } else {
            return (DrawerItem)childen.get(i);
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
     * An item with no validator always passes. Otherwise the listener decides whether the item may
     * open its fragment.
     */
    public final boolean validate() {
        return validator == null || validator.onVailidate();
    }
}
