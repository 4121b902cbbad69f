/*
 * Caches the views of one component row in the detail screen. When it gets no view,
 * createOrRecycle inflates a new row and tags it with the holder; otherwise it returns the
 * recycled view's tag.
 */
package com.norbelia.uninstallmaster.autostart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;

import org.holoeverywhere.widget.Switch;

final class ComponentViewHolder extends com.norbelia.uninstallmaster.appdata.EntryViewHolder
{

	public Switch	toggle;

	public ComponentViewHolder(Context context)
	{
		super(context);
	}

	public static ComponentViewHolder createOrRecycle(LayoutInflater inflater, ViewGroup parent, View view)
	{
		if (view == null)
		{
			ComponentViewHolder holder = new ComponentViewHolder(inflater.getContext());
			// This is the same layout as the detail screen's header. Only the icon, title, text1
			// and toggle are looked up, so the other inherited fields stay unset.
			view = inflater.inflate(R.layout.uninstallmaster_autostart_layout_simple_list_item_1, parent, false);
			holder.icon = (ImageView) view.findViewById(android.R.id.icon);
			holder.title = (TextView) view.findViewById(android.R.id.title);
			holder.firstInfo = (TextView) view.findViewById(android.R.id.text1);
			holder.toggle = (Switch) view.findViewById(android.R.id.toggle);
			holder.rootView = view;
			view.setTag(holder);
			return holder;
		}

		// The recycled view must carry a ComponentViewHolder tag, or this cast fails.
		return (ComponentViewHolder) view.getTag();
	}

}
