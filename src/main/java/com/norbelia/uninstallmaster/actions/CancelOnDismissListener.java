/*
 * Cancels the bound move task, with interruption, whenever the dialog this listener is attached to
 * is dismissed.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

final class CancelOnDismissListener implements DialogInterface.OnDismissListener
{
	final MoveAppsTask task;

	CancelOnDismissListener(MoveAppsTask task)
	{
		this.task = task;
	}

	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		task.cancel(true);
	}
}
