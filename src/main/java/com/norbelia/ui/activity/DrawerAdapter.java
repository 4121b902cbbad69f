package com.norbelia.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.norbelia.model.DrawerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Two-level adapter in which groups are DrawerItems and children are their child items. Ids are
 * plain positions, so hasStableIds reports false.
 */
public final class DrawerAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List items;

    public DrawerAdapter(Context context1) {
        context = context1;
        items = new ArrayList();
    }

    /**
     * Every change calls notifyDataSetChanged so the list redraws.
     */
    public final DrawerItem addData(DrawerItem drawerItem) {
        items.add(drawerItem);
        notifyDataSetChanged();
        return drawerItem;
    }

    /**
     * Returns null when the group has no children. getGroup throws for a group index out of range.
     */
    public final DrawerItem getChild(int i, int j) {
        DrawerItem drawerItem = getGroup(i);
        if (!drawerItem.isChildenEmpty())
            return drawerItem.getChild(j);
        else
            return null;
    }

    public final long getChildId(int i, int j) {
        return j;
    }

    /**
     * A child view is inflated from the list-item layout, and a group view from the group layout.
     */
    public final View getChildView(int i, int j, boolean flag, View view, ViewGroup viewgroup) {
        DrawerItem drawerItem = getChild(i, j);
        DrawerItemViewHolder drawerItemViewHolder = DrawerItemViewHolder.createOrRecycle(LayoutInflater.from(context), view, false);
        drawerItemViewHolder.icon.setImageResource(drawerItem.icon);
        int k;
        // An icon id of 0 hides the icon.
        if (drawerItem.icon != 0)
            k = View.VISIBLE;
        else
            k = View.GONE;
        drawerItemViewHolder.icon.setVisibility(k);
        drawerItemViewHolder.title.setText(drawerItem.title);
        drawerItemViewHolder.counter.setText(String.valueOf(drawerItem.counter));
        // A counter of zero or less is hidden. The text is still set so a recycled view never
        // shows a stale number.
        if (drawerItem.counter > 0)
            i = View.VISIBLE;
        else
            i = View.GONE;
        drawerItemViewHolder.counter.setVisibility(i);
        return drawerItemViewHolder.rootView;
    }

    public final int getChildrenCount(int i) {
        return getGroup(i).getChildCount();
    }

    public final DrawerItem getGroup(int i) {
        return (DrawerItem)items.get(i);
    }

    public final int getGroupCount() {
        return items.size();
    }

    public final long getGroupId(int i) {
        return i;
    }

    public final View getGroupView(int i, boolean flag, View view, ViewGroup viewgroup) {
        DrawerItem drawerItem = getGroup(i);
        DrawerItemViewHolder drawerItemViewHolder = DrawerItemViewHolder.createOrRecycle(LayoutInflater.from(context), view, true);
        drawerItemViewHolder.icon.setImageResource(drawerItem.icon);
        int j;
        if (drawerItem.icon != 0)
            j = View.VISIBLE;
        else
            j = View.GONE;
        drawerItemViewHolder.icon.setVisibility(j);
        drawerItemViewHolder.title.setText(drawerItem.title);
        drawerItemViewHolder.counter.setText(String.valueOf(drawerItem.counter));
        if (drawerItem.counter > 0)
            j = View.VISIBLE;
        else
            j = View.GONE;
        drawerItemViewHolder.counter.setVisibility(j);
        return drawerItemViewHolder.rootView;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int i, int j) {
        return true;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list are not
     * seen.
     */
    public final void setData(List list) {
        items.clear();
        Iterator iterator = list.iterator();
        do {
            if (!iterator.hasNext())
                break;
            DrawerItem drawerItem = (DrawerItem)iterator.next();
            items.add(drawerItem);
        } while (true);
        notifyDataSetChanged();
    }
}
