/*
 * Holds the views of one move-list row so that inflated rows can be reused. createOrRecycle
 * inflates a new row and looks up each child view once. It shows the move and detail buttons,
 * hides the other action views and stores the holder in the row's tag. A recycled row returns its
 * stored holder.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;

public final class AppViewHolder extends EntryViewHolder
{
	public ImageView detail;

	public ImageView move;
	public TextView widget;

	public AppViewHolder(Context context)
	{
		super(context);
	}

	public static AppViewHolder createOrRecycle(LayoutInflater inflater, ViewGroup parent, View view)
	{
		// A non-null view must have been created here, because its tag is cast to AppViewHolder.
		if (view == null)
		{
			view = inflater.inflate(R.layout.app_list_item, parent, false);
			final AppViewHolder holder = new AppViewHolder(inflater.getContext());
			holder.rootView = view;
			holder.title = (TextView) view.findViewById(android.R.id.title);
			holder.icon = (ImageView) view.findViewById(android.R.id.icon);
			holder.freezeIcon = (ImageView) view.findViewById(android.R.id.icon1);
			holder.firstInfo = (TextView) view.findViewById(android.R.id.text1);
			holder.secondInfo = (TextView) view.findViewById(android.R.id.text2);
			holder.widget = (TextView) view.findViewById(android.R.id.summary);
			holder.expandInfo = (TextView) view.findViewById(R.id.expand_summary);
			holder.move = (ImageView) view.findViewById(R.id.move);
			holder.detail = (ImageView) view.findViewById(R.id.detail);
			holder.container = view.findViewById(android.R.id.content);
			holder.checkbox = (CheckBox) view.findViewById(android.R.id.checkbox);
			holder.expand = (CheckBox) view.findViewById(R.id.expand);
			// The row layout is shared with the uninstall lists: show this list's buttons only.
			holder.move.setVisibility(View.VISIBLE);
			holder.detail.setVisibility(View.VISIBLE);
			for (int id : new int[] { R.id.play, R.id.restore, R.id.action, R.id.overflow })
				view.findViewById(id).setVisibility(View.GONE);
			// The tag is read back when a row is recycled and by onPackageSizeChanged.
			view.setTag(holder);
			return holder;
		}
		else
			return (AppViewHolder) view.getTag();
	}
}
