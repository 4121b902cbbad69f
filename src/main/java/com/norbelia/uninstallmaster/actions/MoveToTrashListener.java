/*
 * On OK, starts an UninstallTask for the confirmed items. requireRoot, which is true for the
 * system app list, and the owner's unlock manager are passed through unchanged.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import java.util.List;

final class MoveToTrashListener implements
		DialogInterface.OnClickListener {

	private final boolean requireRoot;
	private final List items;
	final AppActions owner;

	MoveToTrashListener(AppActions owner, List items, boolean requireRoot) {
		this.owner = owner;
		this.items = items;
		this.requireRoot = requireRoot;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new UninstallTask(owner.activity, items, requireRoot, owner.lvl).execute();
	}
}
