/*
 * Caches the views of one auto-start app row so a recycled row can be rebound without repeated
 * lookups. When no view is given, createOrRecycle inflates a new row, fills every field and stores
 * the holder as the view's tag. Otherwise it returns the tag of the recycled view.
 */
package com.norbelia.uninstallmaster.autostart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;

import org.holoeverywhere.widget.Switch;

public final class AutoStartViewHolder extends EntryViewHolder
{

	/**
	 * The icon that opens the detail screen; the adapter sets its click listener and alpha on
	 * every bind.
	 */
	public ImageView	detail;

	/**
	 * The switch that shows whether either auto-start type is enabled.
	 */
	public Switch		toggle;

	public AutoStartViewHolder(Context context)
	{
		super(context);
	}

	public static AutoStartViewHolder createOrRecycle(LayoutInflater inflater, ViewGroup parent, View view)
	{
		if (view == null)
		{
			view = inflater.inflate(R.layout.uninstallmaster_autostart_layout_simple_list_item_2, parent, false);
			AutoStartViewHolder holder = new AutoStartViewHolder(inflater.getContext());
			holder.rootView = view;
			holder.title = (TextView) view.findViewById(android.R.id.title);
			holder.icon = (ImageView) view.findViewById(android.R.id.icon);
			holder.firstInfo = (TextView) view.findViewById(android.R.id.text1);
			holder.secondInfo = (TextView) view.findViewById(android.R.id.text2);
			holder.expandInfo = (TextView) view.findViewById(android.R.id.summary);
			holder.container = view.findViewById(android.R.id.content);
			holder.checkbox = (CheckBox) view.findViewById(android.R.id.checkbox);

			holder.toggle = (Switch) view.findViewById(android.R.id.toggle);
			// Unlike the other views, the detail icon is found by an app-defined id.
			holder.detail = (ImageView) view.findViewById(R.id.action_detail);

			view.setTag(holder);
			return holder;
		}

		// The recycled view must have been created by this method, or the cast of its tag fails.
		return (AutoStartViewHolder) view.getTag();
	}

}
