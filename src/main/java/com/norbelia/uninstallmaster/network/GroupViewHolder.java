/*
 * Holds the title view of a group header row, inflating the header once and keeping the holder in
 * the row's tag so recycled headers reuse it.
 */
package com.norbelia.uninstallmaster.network;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;

final class GroupViewHolder {
	
	public TextView tvTitle;
	
	public View rootView;
	
	/**
	 * Private, so holders come only from createOrRecycle.
	 */
	private GroupViewHolder(){};
	
	public static GroupViewHolder createOrRecycle(LayoutInflater inflater, View convertView) {
		GroupViewHolder holder = null;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.autostart_detail_group_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(android.R.id.title);
			holder.rootView = convertView;
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		return holder;
	}
}
