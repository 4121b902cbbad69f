/*
 * Turns the index picked in the share dialog into one ACTION_SEND intent and shows it through a
 * chooser. The text and the APK come from the constructor, so each dialog gets its own listener.
 */
package com.norbelia.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.norbelia.common.StringResourceIds;

import java.io.File;

/**
 * Shares an app in the way picked from share_ways: 0 the store link, 1 the link with the APK
 * attached, 2 the APK only.
 */
final class ShareWayListener implements DialogInterface.OnClickListener
{
	private final Activity activity;
	private final String text;
	private final File apk;

	ShareWayListener(Activity activity, String text, File apk)
	{
		this.activity = activity;
		this.text = text;
		this.apk = apk;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// which 0 sends plain text. 1 and 2 send the APK type: with which 1 both the text and the
		// stream are attached, with 2 only the stream.
		intent.setType(which == 0 ? "text/plain" : "application/vnd.android.package-archive");
		if (which != 2)
		{
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		if (which != 0)
		{
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(apk));
		}
		// The chooser lets the user pick the target app even if one is set as default for this
		// type.
		activity.startActivity(Intent.createChooser(intent, activity.getString(StringResourceIds.choose_share_client)));
	}
}
