/*
 * Feeds DrawerItem objects to an ExpandableListView: each top-level item is a group and its
 * children are the child rows. addData appends one group and setData replaces all groups, and both
 * call notifyDataSetChanged. The group and child views reuse rows through DrawerItemViewHolder and
 * fill in the icon, title and counter. An icon id of 0 hides the icon, and the counter shows only
 * when it is above 0. Ids are plain positions, and hasStableIds reports false.
 */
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

public final class DrawerAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List items;

    public DrawerAdapter(Context context) {
        this.context = context;
        items = new ArrayList();
    }

    /**
     * Returns the same item so the caller can add children to it. Children added later are not
     * announced, because DrawerItem.addChild does not notify.
     */
    public final DrawerItem addData(DrawerItem drawerItem) {
        items.add(drawerItem);
        notifyDataSetChanged();
        return drawerItem;
    }

    public final DrawerItem getChild(int groupPosition, int childPosition) {
        DrawerItem drawerItem = getGroup(groupPosition);
        // A group with no children gives null. An out-of-range child index also gives null,
        // through DrawerItem.getChild.
        if (!drawerItem.isChildenEmpty())
            return drawerItem.getChild(childPosition);
        else
            return null;
    }

    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        DrawerItem drawerItem = getChild(groupPosition, childPosition);
        // Passing false selects the child row layout when a row is first inflated; a recycled
        // convertView is reused as it is.
        DrawerItemViewHolder drawerItemViewHolder = DrawerItemViewHolder.createOrRecycle(LayoutInflater.from(context), convertView, false);
        drawerItemViewHolder.icon.setImageResource(drawerItem.icon);
        int visibility;
        // An icon id of 0 hides the icon.
        if (drawerItem.icon != 0)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        drawerItemViewHolder.icon.setVisibility(visibility);
        drawerItemViewHolder.title.setText(drawerItem.title);
        // The count text is set even when the view is hidden: a counter of 3 shows "3", while 0 or
        // a negative value writes the number but sets the view to GONE.
        drawerItemViewHolder.counter.setText(String.valueOf(drawerItem.counter));
        if (drawerItem.counter > 0)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        drawerItemViewHolder.counter.setVisibility(visibility);
        return drawerItemViewHolder.rootView;
    }

    public final int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getChildCount();
    }

    public final DrawerItem getGroup(int groupPosition) {
        // Uses ArrayList.get, so a bad group position throws IndexOutOfBoundsException rather than
        // returning null.
        return (DrawerItem)items.get(groupPosition);
    }

    public final int getGroupCount() {
        return items.size();
    }

    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DrawerItem drawerItem = getGroup(groupPosition);
        // Passing true selects the group row layout for a new row.
        DrawerItemViewHolder drawerItemViewHolder = DrawerItemViewHolder.createOrRecycle(LayoutInflater.from(context), convertView, true);
        drawerItemViewHolder.icon.setImageResource(drawerItem.icon);
        int visibility;
        if (drawerItem.icon != 0)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        drawerItemViewHolder.icon.setVisibility(visibility);
        drawerItemViewHolder.title.setText(drawerItem.title);
        drawerItemViewHolder.counter.setText(String.valueOf(drawerItem.counter));
        if (drawerItem.counter > 0)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        drawerItemViewHolder.counter.setVisibility(visibility);
        return drawerItemViewHolder.rootView;
    }

    public final boolean hasStableIds() {
        return false;
    }

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the given list are not
     * seen. The list must not be null.
     */
    public final void setData(List list) {
        items.clear();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            DrawerItem drawerItem = (DrawerItem)iterator.next();
            items.add(drawerItem);
        }
        notifyDataSetChanged();
    }
}
