/*
 * On OK, starts one SystemInstallTask with both lists and the owner's unlock manager. AppActions
 * passes the user apps as installedList and the system apps as removedList.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import java.util.List;

final class RestoreConfirmListener implements
		DialogInterface.OnClickListener {
	private final List installedList;
	private final List removedList;
	final AppActions owner;

	RestoreConfirmListener(AppActions owner, List installedList,
			List removedList) {
		this.owner = owner;
		this.installedList = installedList;
		this.removedList = removedList;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new SystemInstallTask(owner.activity, installedList, removedList,
				owner.lvl).execute();
	}
}
