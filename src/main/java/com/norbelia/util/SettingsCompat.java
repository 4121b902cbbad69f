/*
 * Reads and writes integer settings in Settings.Global from API 17 on and in Settings.System
 * before that. getInt throws SettingNotFoundException when the name is absent, and putInt returns
 * whether the write succeeded.
 */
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
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global.getInt(cr, name) : Settings.System
				.getInt(cr, name);
	}

	public static boolean putInt(ContentResolver cr, String name, int value)
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? Settings.Global.putInt(cr, name, value)
				: Settings.System.putInt(cr, name, value);
	}
}
