package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import java.util.List;

final class MoveToTrashListener implements
		DialogInterface.OnClickListener {

	/**
	 * True when the uninstall was started from the system app list, the same flag that adds the
	 * numbered root tip.
	 */
	private final boolean enable;
	private final List items;
	final AppActions owner;

	MoveToTrashListener(AppActions owner, List items, boolean enable) {
		this.owner = owner;
		this.items = items;
		this.enable = enable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new UninstallTask(owner.activity, items, enable, owner.lvl).execute();
	}
}
