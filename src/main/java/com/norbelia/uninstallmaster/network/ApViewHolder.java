/*
 * Holds the views of one access-point row and the WiFiAP bound to it. createOrRecycle inflates the
 * row once and keeps the holder in the row's tag, so a recycled row returns the same holder.
 */
package com.norbelia.uninstallmaster.network;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;

public final class ApViewHolder extends EntryViewHolder {
	
	/**
	 * Set by the adapter on every bind; updateExpandInfo and the checkbox listener read it, so it
	 * must be assigned before either runs.
	 */
	public WiFiAP ap; 
	TextView signalText;
	private ImageView icon;
	private Context context;
	
	public ApViewHolder(Context context) {
		super(context);
		this.context = context;
	}
	
	/**
	 * With checked true, ap must already be non-null.
	 */
	public final void updateExpandInfo(boolean checked) {
		expandInfo.setVisibility(checked ? View.VISIBLE : View.GONE);
		if(checked)
			expandInfo.setText(ap.getAPSummary(getContext()));
	}
	
	public static ApViewHolder createOrRecycle(LayoutInflater inflater, ViewGroup parent, View convertView) {
		ApViewHolder holder = null;
		if (convertView == null) {
			holder = new ApViewHolder(inflater.getContext());
			convertView = inflater.inflate(R.layout.wifi_list_item, parent, false);
			holder.signalText = (TextView) convertView.findViewById(android.R.id.icon);
			holder.expand = (CheckBox) convertView.findViewById(R.id.checkbox);
			holder.expandInfo = (TextView) convertView.findViewById(android.R.id.summary);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(android.R.id.title);
			holder.firstInfo = (TextView) convertView.findViewById(android.R.id.text1);
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			// The cast only holds for views this method made, so convertView must come from an
			// earlier call.
			holder = (ApViewHolder) convertView.getTag();
		}
		return holder;
	}
}
