/*
 * Dialog button handler that, when clicked, passes the owning install task's pending APK list back
 * to its interactive installer.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

final class RetryInstallListener implements DialogInterface.OnClickListener {
	final SystemInstallTask task;

	RetryInstallListener(SystemInstallTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		this.task.installApks(this.task.installApks);
	}
}
