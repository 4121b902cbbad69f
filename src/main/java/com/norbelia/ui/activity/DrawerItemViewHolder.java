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

    public static  DrawerItemViewHolder createOrRecycle(LayoutInflater inflater, View view, boolean isGroup) {
        if (view == null) {
            // isGroup picks the group layout (true) or the child layout (false). The views are
            // looked up by the platform ids icon, title and text1.
            View row = inflater.inflate(isGroup ? LayoutIds.drawer_group_item : LayoutIds.drawer_list_item, null);
            DrawerItemViewHolder holder = new DrawerItemViewHolder();
            holder.rootView = row;
            holder.icon = (ImageView)row.findViewById(android.R.id.icon);
            holder.title = (TextView)row.findViewById(android.R.id.title);
            holder.counter = (TextView)row.findViewById(android.R.id.text1);
            row.setTag(holder);
            return holder;
        } else {
            // A recycled view keeps the layout it was first inflated with, and isGroup is ignored
            // here. The view must have come from this method, or the tag cast fails.
            return (DrawerItemViewHolder)view.getTag();
        }
    }
}
