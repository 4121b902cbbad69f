/*
 * Dialog button listener that keeps the activity it starts the settings screen from.
 */
package com.norbelia.uninstallmaster.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.norbelia.util.ActivityHelper;
import com.norbelia.util.AppUtil;

/**
 * OK of the active-admin dialog: opens the device administrators list, where the admin must be
 * deactivated before the app can be uninstalled.
 */
final class ActiveAdminListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ActiveAdminListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is ignored, so any button wired to this listener opens the screen. The component
		// is named explicitly by its package and class.
		ActivityHelper.startEnsureActivity(activity,
				new Intent().setClassName(AppUtil.PKG_SETTINGS, AppUtil.CLS_DEVICE_ADMIN_SETTINGS));
	}
}
