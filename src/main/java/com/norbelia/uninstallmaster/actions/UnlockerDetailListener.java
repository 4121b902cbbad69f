/*
 * When the premium notice button is pressed, opens the unlocker app's details through the owner's
 * unlock manager.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

final class UnlockerDetailListener implements
		DialogInterface.OnClickListener {

	final AppActions owner;

	UnlockerDetailListener(AppActions owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		owner.lvl.showUnlockerAppDetail();
	}
}
