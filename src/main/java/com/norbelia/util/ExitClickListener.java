/*
 * Dialog button handler that finishes the given activity, whichever button triggered it.
 */
package com.norbelia.util;

import android.content.DialogInterface;

import org.holoeverywhere.app.Activity;

final class ExitClickListener implements DialogInterface.OnClickListener
{
	private final Activity activity;

	ExitClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
	}
}
