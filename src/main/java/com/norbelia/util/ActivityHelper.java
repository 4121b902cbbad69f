/*
 * Static helpers for activities: exit and promotion dialogs whose buttons are handled by the
 * listener classes, a one-time launcher shortcut, lazily created handlers, and a splash flow.
 * showSplash starts the splash screen with request code 1 and posts a SplashTask to the background
 * handler. That task later runs SplashFinishTask on the UI thread, which closes request code 1 and
 * bumps the stored show count. The touch fields are shared with ActionBarScrollListener, and
 * setActionCollapse toggles whether scrolling may hide the bar.
 */
package com.norbelia.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.norbelia.common.ColorIds;
import com.norbelia.common.StringResourceIds;
import com.norbelia.ui.activity.SplashActivity;
import com.norbelia.ui.dialog.CheckBoxData;
import com.norbelia.ui.dialog.DialogFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.holoeverywhere.app.Activity;

public final class ActivityHelper
{
	/**
	 * Package-visible so ActionBarScrollListener can read and update them; every listener created
	 * here shares these same values.
	 */
	static boolean actionCollapse = true;
	static boolean actionBarHidden;
	static float touchStartY;
	private static Handler backgroundHandler;
	private static Handler uiHandler;

	/**
	 * Shows the purchase or rate dialog on exit; returns whether it was shown.
	 */
	static boolean showExitTips(Activity activity)
	{
		boolean shown = true;
		UnlockManager unlockManager = new UnlockManager(activity);
		boolean showPurchase = !unlockManager.isNotShowPurchaseTipsExit() && !unlockManager.isFakeUnlockAllow()
				&& !activity.getPackageName().equals(AppUtil.PKG_UNLOCKER);
		// Equivalent to "rate tips not turned off, or purchase tips apply", so the dialog is
		// skipped only when rate tips are off and purchase is not offered.
		boolean showDialog = !(AppPreferences.getInstance(activity).isNotShowRateTips() && !showPurchase);
		// Preference key the dialog checkbox writes, so its "don't show next" option silences only
		// the tip being shown.
		String prefKey = showPurchase ? "key_notshow_purchase_tips" : "key_notshow_release_tips";
		String message = showPurchase
				? activity.getString(StringResourceIds.unlocker_buy_tips_stub, activity.getString(StringResourceIds.unlocker_buy_tips_exit),
						activity.getString(StringResourceIds.unlocker_buy_tips_more))
				: activity.getString(StringResourceIds.rate_tips);
		int titleRes = showPurchase ? StringResourceIds.purchase : StringResourceIds.rate;
		if (showDialog)
		{
			DialogFactory.newCheckBoxDialog(titleRes, message, new CheckBoxData(StringResourceIds.notshow_next, prefKey, false))
					.setPositiveButton(titleRes, new UnlockDialogListener(showPurchase, unlockManager, activity))
					.setNegativeButton(StringResourceIds.exit, new ExitClickListener(activity)).show(activity);
		}
		else
		{
			shown = false;
		}
		return shown;
	}

	/**
	 * Promotes the companion app if it is not installed; returns whether the dialog was shown.
	 */
	static boolean showAppPromote(Activity activity)
	{
		boolean isAppMaster = activity.getPackageName().equals(AppUtil.PKG_APPMASTER);
		// Always promotes the other app of the pair: from the package equal to PKG_APPMASTER it
		// promotes PKG_CLEANEXPERT, and from any other package it promotes PKG_APPMASTER.
		String promotePkg = isAppMaster ? AppUtil.PKG_CLEANEXPERT : AppUtil.PKG_APPMASTER;
		boolean shown;
		if (!AppPreferences.getInstance(activity).isNotShowAppPromote(promotePkg) && !PackageUtils.isPackageInstalled(activity, promotePkg))
		{
			DialogFactory.newAlertDialog(StringResourceIds.share,
					activity.getString(StringResourceIds.promote_main,
							activity.getString(isAppMaster ? StringResourceIds.promote_cleanexpert : StringResourceIds.promote_appmaster)))
					.setPositiveButton(android.R.string.ok, new PromoteOkListener(activity, promotePkg))
					.setNegativeButton(StringResourceIds.exit, new PromoteCancelListener(activity, promotePkg)).show(activity);
			shown = true;
		}
		else
		{
			shown = false;
		}
		return shown;
	}

	public static void createShotCut(Context context, int appTitleRes, int largeIconRes)
	{
		boolean isShortCutCreated = AppPreferences.getInstance(context).isCreatedShortCut();
		// The stored flag limits this to the first call; it is set only after the shortcut request
		// returns, so an exception there leaves it unset.
		if (!isShortCutCreated)
		{
			String label = context.getString(appTitleRes);
			final Intent shortCutIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			IntentUtils.createShortCut(context, label, largeIconRes, shortCutIntent);
			AppPreferences.getInstance(context).setCreatedShortCut(true);
		}
	}

	public static Handler getBackgroundHandler(Context context)
	{
		// Created on the first call and reused afterwards: one thread named after the package at
		// background priority, which nothing in this class quits.
		if (backgroundHandler == null)
		{
			final HandlerThread thread = new HandlerThread(context.getPackageName(), Process.THREAD_PRIORITY_BACKGROUND);
			thread.start();
			backgroundHandler = new Handler(thread.getLooper());
		}
		return backgroundHandler;
	}

	/**
	 * 滑动时显示/隐藏ActionBar
	 */
	public static View.OnTouchListener getOnTouchListener(ActionBar actionBar)
	{
		return new ActionBarScrollListener(actionBar);
	}

	public static Handler getUIHandler()
	{
		// new Handler() binds to the calling thread's Looper, so the first call must come from the
		// main thread for this handler to post to the UI.
		if (uiHandler == null)
		{
			uiHandler = new Handler();
		}
		return uiHandler;
	}

	public static void initUmeng(Context context)
	{
		MobclickAgent.onError(context);
		MobclickAgent.updateOnlineConfig(context);
	}

	public static boolean isMeiZuSystem()
	{
		return Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("meizu") || Build.BRAND.toLowerCase(Locale.getDefault()).contains("meizu");
	}

	/**
	 * 判断是否小米系统
	 */
	public static boolean isXiaoMiSystem()
	{
		return Build.MANUFACTURER.toLowerCase(Locale.getDefault()).contains("xiaomi");
	}

	public static void setActionCollapse(boolean enabled)
	{
		ActivityHelper.actionCollapse = enabled;
	}

	public static boolean showSplash(Activity activity, int appTitleRes, int largeIconRes, int categoryRes, long splashMinTimeMs, int maxAllowedShowTime)
	{
		boolean result = false;
		int splashShowTime = AppPreferences.getInstance(activity).getSplashShowTime(activity);
		// The stored count rises by one each time SplashFinishTask runs; for example, with
		// maxAllowedShowTime 3 the splash appears while the count is 0, 1 and 2.
		if (splashShowTime < maxAllowedShowTime)
		{
			final Intent intent = new Intent(activity, SplashActivity.class);
			final String appTitle = activity.getString(appTitleRes);
			intent.putExtra(Intent.EXTRA_TITLE, appTitle);
			intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, largeIconRes);
			intent.putExtra(ColorIds.class.getSimpleName(), categoryRes);
			// Request code 1 is the value SplashFinishTask passes to finishActivity to close this
			// splash.
			activity.startActivityForResult(intent, 1);
			final SplashTask splashTask = new SplashTask(activity, splashMinTimeMs, splashShowTime);
			getBackgroundHandler(activity).post(splashTask);
			result = true;
		}
		return result;
	}

	public static void startEnsureActivity(Context context, Intent intent)
	{
		startEnsureActivity(context, intent, StringResourceIds.activity_not_found);
	}

	public static void startEnsureActivity(Context context, Intent intent, int msgId)
	{
		// Checking resolution first turns a missing handler into a toast instead of an
		// ActivityNotFoundException from startActivity.
		if (intent.resolveActivity(context.getPackageManager()) == null)
		{
			AppUtil.shortToast(context, msgId);
		}
		else
		{
			context.startActivity(intent);
		}
	}
}
