/*
 * Caches the title view of a group header row. createOrRecycle inflates and tags a new header when
 * no view is passed, and otherwise reuses the recycled view's tag.
 */
package com.norbelia.uninstallmaster.autostart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;

final class GroupViewHolder
{

	public TextView	tvTitle;

	public View		rootView;

	/**
	 * Private, so holders come only from createOrRecycle.
	 */
	private GroupViewHolder()
	{
	}

	public static GroupViewHolder createOrRecycle(LayoutInflater inflater, ViewGroup parent, View view)
	{
		if (view == null)
		{
			GroupViewHolder holder = new GroupViewHolder();
			view = inflater.inflate(R.layout.uninstallmaster_autostart_layout_simple_list_item_5, parent, false);
			holder.tvTitle = (TextView) view.findViewById(android.R.id.title);
			holder.rootView = view;

			view.setTag(holder);
			return holder;
		}

		// The recycled view must carry a GroupViewHolder tag, or this cast fails.
		return (GroupViewHolder) view.getTag();
	}

}
