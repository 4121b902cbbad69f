package com.norbelia.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.common.LayoutIds;

/**
 * Caches the row's child views in the root view's tag so recycled rows skip findViewById.
 */
final class DrawerItemViewHolder {
    public TextView counter;
    public ImageView icon;
    public View rootView;
    public TextView title;

    private DrawerItemViewHolder() {
    }

    public static  DrawerItemViewHolder createOrRecycle(LayoutInflater inflater, View view, boolean flag) {
        if (view == null) {
            // The flag picks the group layout (true) or the child layout (false). The views are
            // looked up by the platform ids icon, title and text1.
            View view2 = inflater.inflate(flag ? LayoutIds.drawer_group_item : LayoutIds.drawer_list_item, null);
            DrawerItemViewHolder drawertemviewholder1 = new DrawerItemViewHolder();
            drawertemviewholder1.rootView = view2;
            drawertemviewholder1.icon = (ImageView)view2.findViewById(android.R.id.icon);
            drawertemviewholder1.title = (TextView)view2.findViewById(android.R.id.title);
            drawertemviewholder1.counter = (TextView)view2.findViewById(android.R.id.text1);
            view2.setTag(drawertemviewholder1);
            return drawertemviewholder1;
        } else {
            // A recycled view keeps the layout it was first inflated with, and the flag is ignored
            // here. The view must have come from this method, or the tag cast fails.
            return (DrawerItemViewHolder)view.getTag();
        }
    }
}
