/*
 * Toggles a row's details. The button's tag must be its EntryViewHolder. The listener shows or
 * hides expandInfo, records the state on the entry, and rebuilds the text only when the row
 * expands.
 */
package com.norbelia.uninstallmaster.appdata;

import android.view.View;
import android.widget.CompoundButton;

final class ExpandToggleListener implements CompoundButton.OnCheckedChangeListener {
	final AppListAdapter adapter;

	ExpandToggleListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		EntryViewHolder holder = (EntryViewHolder) buttonView.getTag();
		holder.expandInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		holder.entry.expanded = isChecked;

		if (isChecked) {
			holder.updateExpandInfo();
		}
	}
}
