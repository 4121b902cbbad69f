/*
 * Stateless app-wide helpers: constants for system actions, package, class and provider names, and
 * intent extras; toasts; version and manifest meta-data lookups; theme attribute resolution;
 * keyboard hiding; and killing the app's own process. The channel lookup reads the UMENG_CHANNEL
 * meta-data through getMetaDataValue, and both getMarketUrlLink and isAmazonChannel compare that
 * channel with CHANNEL_AMAZON.
 */
package com.norbelia.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.norbelia.common.StringResourceIds;

import java.util.List;

public final class AppUtil
{
	public static final String ACTION_APPLICATION_DETAILS_SETTINGS = "android.settings.APPLICATION_DETAILS_SETTINGS";
	public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
	public static final String ACTION_UNINSTALL_SHORTCUT = "com.android.launcher.action.UNINSTALL_SHORTCUT";
	public static final int MSG_SCROLL_UP = 100;
	public static final int MSG_SCROLL_DOWN = 101;

	public static final String CHANNEL_AMAZON = "amazon";
	public static final String CLS_APN_SETTINGS = "com.android.settings.ApnSettings";

	public static final String CLS_DEVICE_ADMIN_SETTINGS = "com.android.settings.DeviceAdminSettings";

	public static final String CLS_INSTALLED_APP_DETAILS = "com.android.settings.InstalledAppDetails";
	public static final String EXTRA_APP_PKGNAME = "com.android.settings.ApplicationPkgName";
	public static final String EXTRA_FILE = "file";
	public static final String EXTRA_PACKAGE = "package";
	public static final String EXTRA_PKG = "pkg";
	/**
	 * Extra key that launchers read to allow or refuse a duplicate shortcut.
	 */
	public static final String EXTRA_SHORTCUT_DUPLICATE = "duplicate";

	public static final String PKG_SETTINGS = "com.android.settings";
	public static final String PKG_SMS = "com.android.mms";
	public static final String PKG_GBROWSER = "com.android.browser";
	public static final String PKG_CHROME = "com.android.chrome";
	public static final String PKG_GMAIL = "com.google.android.gm";
	public static final String PKG_GEARTH = "com.google.earth";
	public static final String PKG_GMAP = "com.google.android.apps.maps";
	public static final String PKG_GTALK = "com.google.android.talk";
	public static final String PKG_AMAZON = "com.amazon.venezia";
	public static final String PKG_GBROWSER_2 = "com.google.android.browser";
	public static final String PKG_GOOGLE_PLAY = "com.android.vending";
	public static final String PROVIDER_GMAIL_SEARCH_SUGGESTION = "com.google.android.gm.SuggestionsProvider";
	public static final String PKG_EREXPLORER = "com.norbelia.fileexplorer";
	public static final String PKG_HIAPK = "com.hiapk.marketpho";
	public static final String PKG_APPMASTER = "com.beltadex.uninstallmaster";
	public static final String PROVIDER_GPLAY_SEARCH_SUGGESTION = "com.android.vending.SuggestionsProvider";
	public static final String PROVIDER_GPLAY_SEARCH_SUGGESTION_2 = "com.google.android.finsky.providers.RecentSuggestionsProvider";
	public static final String PROVIDER_GMAP_SEARCH_SUGGESTION = "com.google.googlenav.provider.SearchHistoryProvider";
	public static final String PROVIDER_GMAP_SEARCH_SUGGESTION_2 = "com.google.googlenav.suggest.android.SuggestContentProvider";
	public static final String PROVIDER_GMAP_SEARCH_SUGGESTION_3 = "com.google.android.maps.SearchHistoryProvider";
	public static final String PKG_UNLOCKER = "com.norbelia.uninstallmaster.unlocker";
	public static final String PKG_CLEANEXPERT = "com.norbelia.cleanexpert";
	public static final String PROVIDER_GTALK_SEARCH_SUGGESTION = "com.google.android.talk.SuggestionsProvider";
	public static final String PROVIDER_GEARTH_SEARCH_SUGGESTION = "com.google.earth.SearchSuggestion";

	public static boolean checkSelect(Context context, List<?> itemList)
	{
		boolean hasSelect = false;
		// Null and empty lists are treated alike: both show the please-select toast and return
		// false.
		if ((itemList == null || itemList.isEmpty()))
		{
			shortToast(context, StringResourceIds.pls_select);
		}
		else
		{
			hasSelect = true;
		}
		return hasSelect;
	}

	public static int getAppVerCode(Context context)
	{
		// Falls back to 0 when the package manager cannot find this package.
		int versionCode = 0;
		try
		{
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		}
		catch (NameNotFoundException e)
		{
		}
		return versionCode;
	}

	public static String getAppVerName(Context context)
	{
		// The empty string is returned when the package lookup throws NameNotFoundException.
		String versionName = "";
		try
		{
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (NameNotFoundException e)
		{
		}
		return versionName;
	}

	public static String getMarketUrlLink(Context ctx)
	{
		return getMarketUrlLink(ctx, ctx.getPackageName());
	}

	public static String getMarketUrlLink(Context ctx, String pkgName)
	{
		String link = "https://play.google.com/store/apps/details?id=";
		// Only a channel exactly equal to CHANNEL_AMAZON switches to the alternate store prefix;
		// the package name is then appended to whichever prefix was chosen.
		if (getUmengChannel(ctx).equals(CHANNEL_AMAZON))
		{
			link = "http://www.amazon.com/gp/mas/dl/android?p=";
		}
		link += pkgName;
		return link;
	}

	public static Object getMetaDataValue(Context context, String metaKey)
	{
		Object value = null;
		try
		{
			// Any failure is logged and yields null, including a missing meta-data bundle, whose
			// get call then throws.
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			return appInfo.metaData.get(metaKey);
		}
		catch (Exception e)
		{
			Logger.d(context, "getMetaDataValue, Exception: " + e.getMessage());
		}
		return value;
	}

	public static Drawable getThemeDrawable(Context context, int id)
	{
		// A theme attribute with no resource resolves to 0, which getDrawable cannot load, so the
		// attribute must be set in the current theme.
		return context.getResources().getDrawable(getThemeResourceId(context, id));
	}

	public static int getThemeResourceId(Context context, int id)
	{
		// Resolves the attribute against the current theme; index 0 matches the single requested
		// attribute.
		final TypedArray typedArray = context.getTheme().obtainStyledAttributes(new int[] { id });
		final int resourceId = typedArray.getResourceId(0, 0);
		// The id is read before recycling because the TypedArray must not be used once it is
		// returned to the pool.
		typedArray.recycle();
		return resourceId;
	}

	public static String getUmengChannel(Context ctx)
	{
		Object metaData = getMetaDataValue(ctx, "UMENG_CHANNEL");
		// A missing key gives "", so callers can call equals without a null check; a non-string
		// value such as a number comes back through toString.
		if (metaData == null)
		{
			return "";
		}
		else
		{
			return metaData.toString();
		}
	}

	public static void hideSoftInput(Context context, IBinder token)
	{
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard whether it was shown explicitly or implicitly.
		imm.hideSoftInputFromWindow(token, 0);
	}

	public static boolean isAmazonChannel(Context ctx)
	{
		return getUmengChannel(ctx).equals(CHANNEL_AMAZON);
	}

	public static void longToast(Context context, int resId)
	{
		Toast toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void longToast(Context context, String text)
	{
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		toast.show();
	}

	public static void selfKillProcess(Context context)
	{
		// Kills the current process at once; code after this call does not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static void shortToast(Context context, int resId)
	{
		Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		toast.show();
	}

	public static void shortToast(Context context, int resId, int x, int y)
	{
		Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		// x and y are pixel offsets from the top center of the screen.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
		toast.show();
	}

	public static void shortToast(Context context, String text)
	{
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
