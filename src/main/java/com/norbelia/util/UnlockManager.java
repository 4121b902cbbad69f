/*
 * Decides whether the paid features are open by comparing this app's signing certificate with the
 * unlocker package's through the package manager. It also drives the unlock flow: a purchase
 * dialog when the unlocker is missing, a success toast when it matches, and an error dialog when
 * it is installed but signed differently. The Amazon channel counts as unlocked only through
 * isFakeUnlockAllow. Every call goes through the activity given at construction.
 */
package com.norbelia.util;

import android.content.pm.PackageManager;

import com.norbelia.common.StringResourceIds;
import com.norbelia.ui.dialog.DialogBuilder;

import org.holoeverywhere.app.Activity;

/**
 * The paid features are unlocked by the separate unlocker app (AppUtil.PKG_UNLOCKER): only when it
 * is installed and signed with this app's own certificate.
 */
public final class UnlockManager
{
	private final Activity activity;

	public UnlockManager(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * True only when the genuine unlocker is installed: an unknown package or a foreign certificate
	 * gives false.
	 */
	public boolean isUnlockAllow()
	{
		// checkSignatures returns SIGNATURE_MATCH only when both packages are installed and their
		// signatures agree. Any other result, an unknown package included, gives false.
		return activity.getPackageManager().checkSignatures(activity.getPackageName(), AppUtil.PKG_UNLOCKER) == PackageManager.SIGNATURE_MATCH;
	}

	/**
	 * The Amazon build has no unlocker to sell, so its users get these features.
	 */
	public boolean isFakeUnlockAllow()
	{
		// The signature check runs first, and the channel is looked at only when it fails.
		return isUnlockAllow() || AppUtil.isAmazonChannel(activity);
	}

	/**
	 * Set by the checkbox of the exit dialog's purchase tip.
	 */
	public boolean isNotShowPurchaseTipsExit()
	{
		// The default false means the tip is shown until the key has been stored as true.
		return AppPreferences.getInstance(activity).getBoolean("key_notshow_purchase_tips", false);
	}

	public void showUnlockerAppDetail()
	{
		IntentUtils.showAppMarketDetail(activity, AppUtil.PKG_UNLOCKER);
	}

	/**
	 * Without the unlocker it offers the purchase; with an unlocker that is not genuine it says so.
	 */
	public void unlockMe()
	{
		// Installation is checked first, so the certificate dialog below is reached only for an
		// installed unlocker. A missing unlocker would also fail isUnlockAllow.
		if (!PackageUtils.isPackageInstalled(activity, AppUtil.PKG_UNLOCKER))
		{
			DialogBuilder.newAlertDialog(StringResourceIds.purchase, activity.getString(StringResourceIds.unlocker_buy_tips))
					.setPositiveButton(StringResourceIds.purchase, new UnlockDialogListener(true, this, activity))
					.setNegativeButton(android.R.string.cancel, null).show(activity);
		}
		else if (isUnlockAllow())
		{
			AppUtil.shortToast(activity, StringResourceIds.unlocker_success);
		}
		else
		{
			DialogBuilder.newAlertDialog(StringResourceIds.unlock, StringResourceIds.unlocker_invalid_cert)
					.setPositiveButton(android.R.string.ok, null).show(activity);
		}
	}
}
