/*
 * On OK, deletes the confirmed package files by starting an ApkDeleteTask with the owner's
 * activity and the item list.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import java.util.List;

final class DeleteConfirmListener implements
		DialogInterface.OnClickListener {

	private final List items;
	final AppActions owner;

	DeleteConfirmListener(AppActions owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new ApkDeleteTask(owner.activity, items).execute();
	}
}
