/*
 * Positive button of the exit dialog: true, for the purchase tip, opens the unlocker's details
 * through UnlockManager; false, for the rate tip, opens this app's own store page.
 */
package com.norbelia.util;

import android.content.DialogInterface;

import org.holoeverywhere.app.Activity;

final class UnlockDialogListener implements DialogInterface.OnClickListener
{
	private final boolean unlocker;
	private final UnlockManager purchaseHelper;
	private final Activity activity;

	UnlockDialogListener(boolean unlocker, UnlockManager purchaseHelper, Activity activity)
	{
		this.unlocker = unlocker;
		this.purchaseHelper = purchaseHelper;
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (unlocker)
		{
			purchaseHelper.showUnlockerAppDetail();
		}
		else
		{
			IntentUtils.showAppMarketDetail(activity, activity.getPackageName());
		}
	}
}
