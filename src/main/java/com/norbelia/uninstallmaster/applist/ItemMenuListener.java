/*
 * Runs the action picked from one entry's item menu. The item's order is used to find its sub-menu
 * and ActionType. CUSTOM opens a single-choice dialog of the custom items with the current default
 * checked. Any other type is executed on the entry.
 */
package com.norbelia.uninstallmaster.applist;

import android.view.MenuItem;

import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;

final class ItemMenuListener implements MenuItem.OnMenuItemClickListener {

	final AppItemAdapter adapter;
	private final AppEntry entry;

	ItemMenuListener(AppItemAdapter adapter, AppEntry entry) {
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Looks the sub-menu up by the item's order, not by its id.
		ActionType action = adapter.menu.getSubMenu(item.getOrder()).type;
		if (action == ActionType.CUSTOM) {
			int checkedIndex = adapter.menu.getCustomCheckedIndex();
			CustomChoiceListener choiceListener = new CustomChoiceListener(this, checkedIndex);
			DialogBuilder.newSingleChoiceListDialog(R.string.customize,
					checkedIndex, adapter.menu.getCustomMenuItems()).setListClickListener(
					choiceListener).show(adapter.getParentFragment().getSupportActivity());
		} else {
			new AppActions(adapter.getParentFragment(), action).execute(entry);
		}
		return true;
	}
}
