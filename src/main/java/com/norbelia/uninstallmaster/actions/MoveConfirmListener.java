/*
 * On OK, starts a MoveAppsTask for the confirmed items and passes the target chosen in AppActions
 * as the task's execute argument.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import java.util.List;

final class MoveConfirmListener implements
		DialogInterface.OnClickListener {

	private final Integer target;

	private final List items;
	final AppActions owner;

	MoveConfirmListener(AppActions owner, List items, Integer target) {
		this.owner = owner;
		this.items = items;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new MoveAppsTask(owner.activity, items)
				.execute(target);
	}
}
