/*
 * Handles a pick in the customize dialog. Picking an index other than the one already checked
 * makes it the menu's default, stores the returned action in the adapter, and redraws the list so
 * every row's action icon follows.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.DialogInterface;

final class CustomChoiceListener implements DialogInterface.OnClickListener {

	final ItemMenuListener menuListener;
	private final int checkedIndex;

	CustomChoiceListener(ItemMenuListener menuListener, int checkedIndex) {
		this.menuListener = menuListener;
		this.checkedIndex = checkedIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which != checkedIndex) {
			menuListener.adapter.defaultAction = menuListener.adapter.menu.setDefaultSubMenu(which);
			menuListener.adapter.notifyDataSetChanged();
		}
	}
}
