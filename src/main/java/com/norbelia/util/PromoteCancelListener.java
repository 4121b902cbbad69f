/*
 * Dialog button handler that marks the promoted package as never to be promoted again, then
 * finishes the activity, so declining also exits.
 */
package com.norbelia.util;

import android.content.DialogInterface;

import org.holoeverywhere.app.Activity;

final class PromoteCancelListener implements DialogInterface.OnClickListener
{
	private final Activity activity;
	private final String pkg;

	PromoteCancelListener(Activity activity, String pkg)
	{
		this.activity = activity;
		this.pkg = pkg;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		AppPreferences.getInstance(activity).setNotShowAppPromote(pkg, true);
		activity.finish();
	}
}
