package com.norbelia.util;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class SettingsCompat
{
	public static int getInt(ContentResolver cr, String name) throws Settings.SettingNotFoundException
	{
		// Settings.Global exists from API 17. Older releases keep these values in Settings.System,
		// so the name is read from whichever table the running release uses.
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? android.provider.Settings.Global.getInt(cr, name) : android.provider.Settings.System
				.getInt(cr, name);
	}

	/**
	 * Uses the same split as getInt.
	 */
	public static boolean putInt(ContentResolver cr, String name, int value)
	{
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1 ? android.provider.Settings.Global.putInt(cr, name, value)
				: android.provider.Settings.System.putInt(cr, name, value);
	}
}
