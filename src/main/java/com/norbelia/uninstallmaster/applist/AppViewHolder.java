/*
 * Holds the views of one app row so rebinding does not search the layout again. For a new row,
 * createOrRecycle inflates app_list_item, finds each child view, dims the play, action and
 * overflow icons, and stores the holder as the root view's tag. For a recycled row it reads that
 * tag back.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;

public final class AppViewHolder extends EntryViewHolder {

	/**
	 * Row buttons beyond those EntryViewHolder declares; AppItemAdapter.getView wires their clicks
	 * for each entry.
	 */
	public ImageView overflow, action, play;

	public AppViewHolder(Context context) {
		super(context);
	}

	public static AppViewHolder createOrRecycle(LayoutInflater inflater, ViewGroup parent, View convertView) {
		AppViewHolder entryHolder;
		if (convertView == null) {
			entryHolder = new AppViewHolder(inflater.getContext());
			entryHolder.rootView = inflater.inflate(R.layout.app_list_item, parent, false);
			View v = entryHolder.rootView;
			entryHolder.title = (TextView) v.findViewById(android.R.id.title);
			entryHolder.secondInfo = (TextView) v.findViewById(android.R.id.text2);
			entryHolder.expandInfo = (TextView) v.findViewById(android.R.id.summary);
			entryHolder.icon = (ImageView) v.findViewById(android.R.id.icon);
			entryHolder.freezeIcon = (ImageView) v.findViewById(android.R.id.icon1);
			entryHolder.firstInfo = (TextView) v.findViewById(android.R.id.text1);
			entryHolder.play = (ImageView) v.findViewById(R.id.play);
			// Alpha 180 of 255 leaves these icons about 71% opaque.
			entryHolder.play.getDrawable().setAlpha(180);
			entryHolder.restore = (ImageView) v.findViewById(R.id.restore);
			entryHolder.action = (ImageView) v.findViewById(R.id.action);
			entryHolder.action.getDrawable().setAlpha(180);
			entryHolder.overflow = (ImageView) v.findViewById(R.id.overflow);
			entryHolder.overflow.getDrawable().setAlpha(180);
			entryHolder.container = v.findViewById(android.R.id.content);
			entryHolder.checkbox = (CheckBox) v.findViewById(android.R.id.checkbox);
			entryHolder.expand = (CheckBox) v.findViewById(R.id.expand);
			// The tag is what the recycle branch below and onPackageSizeChanged read back.
			v.setTag(entryHolder);
		} else entryHolder = (AppViewHolder) convertView.getTag();
		return entryHolder;
	}
}
