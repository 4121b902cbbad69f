/*
 * Dialog button handler that opens the store page for the promoted package and records it so the
 * promotion is not shown again; the activity stays open.
 */
package com.norbelia.util;

import android.content.DialogInterface;

import org.holoeverywhere.app.Activity;

final class PromoteOkListener implements DialogInterface.OnClickListener
{
	private final Activity activity;
	private final String pkg;

	PromoteOkListener(Activity activity, String pkg)
	{
		this.activity = activity;
		this.pkg = pkg;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		IntentUtils.showAppMarketDetail(activity, pkg);
		AppPreferences.getInstance(activity).setNotShowAppPromote(pkg, true);
	}
}
