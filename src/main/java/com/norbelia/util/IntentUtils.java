/*
 * Wraps the platform intents the app starts: in-app browsing, launcher shortcuts, APK install and
 * uninstall, launching, mail, sharing, and store or settings pages. Each method builds one intent
 * from a package name, URL, address or file, then hands it to startActivity, sendBroadcast, a
 * chooser or ActivityHelper.startEnsureActivity. None of them keeps state. Where the target app
 * may be missing, launch, sendEmail and showAppMarketDetail check first and fall back to a toast
 * or the web page. shareApp is the only two-step path: it shows a list dialog, and the dialog's
 * ShareWayListener builds the send intent once the user picks a way.
 */
package com.norbelia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.norbelia.common.StringIds;
import com.norbelia.common.StringResourceIds;
import com.norbelia.ui.activity.WebViewActivity;
import com.norbelia.ui.dialog.DialogBuilder;

import java.io.File;

/**
 * Builds and starts the intents for store pages, app details, mail, install, uninstall, launch,
 * sharing, shortcuts and the in-app browser.
 */
public final class IntentUtils
{
	public static void browse(Activity activity, String url)
	{
		if (!url.contains("://"))
		{
			url = "http://" + url;
		}
		// The page opens inside WebViewActivity, with the URL as the intent's data, not in an
		// outside browser.
		activity.startActivity(new Intent(activity, WebViewActivity.class).setData(Uri.parse(url)));
	}

	public static void createShortCut(Context context, String label, int iconRes, Intent intent)
	{
		context.sendBroadcast(getShortcutIntent(context, label, iconRes, intent));
	}

	public static Intent getShortcutIntent(Context context, int labelRes, int iconRes, Intent intent)
	{
		// Resolves the label resource first, then builds the same broadcast as the String
		// overload.
		return getShortcutIntent(context, context.getString(labelRes), iconRes, intent);
	}

	/**
	 * The launcher's INSTALL_SHORTCUT broadcast for intent; it asks for no duplicate.
	 */
	public static Intent getShortcutIntent(Context context, String label, int iconRes, Intent intent)
	{
		return new Intent(AppUtil.ACTION_INSTALL_SHORTCUT).putExtra(Intent.EXTRA_SHORTCUT_NAME, label)
				.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes))
				.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent).putExtra(AppUtil.EXTRA_SHORTCUT_DUPLICATE, false);
	}

	public static void install(Activity activity, File apk)
	{
		// The file: URI together with the APK MIME type is what lets an installer activity match
		// this VIEW intent.
		ActivityHelper.startEnsureActivity(activity,
				new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
	}

	public static void launch(Activity activity, String pkg)
	{
		// getLaunchIntentForPackage returns null both when the package is not installed and when
		// it has no launcher activity, so the toast covers both cases.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg);
		if (intent == null)
		{
			AppUtil.shortToast(activity, StringResourceIds.activity_not_found);
		}
		else
		{
			activity.startActivity(intent);
		}
	}

	/**
	 * The message goes to the address to; without a mail app a toast asks for one.
	 */
	public static void sendEmail(Context context, String subject, String body, String to)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to)).putExtra(Intent.EXTRA_SUBJECT, subject)
				.putExtra(Intent.EXTRA_TEXT, body);
		// The check comes before the chooser because createChooser would still show a chooser with
		// no mail app. Resolving the mailto SENDTO intent is what finds out that none exists.
		if (intent.resolveActivity(context.getPackageManager()) == null)
		{
			AppUtil.shortToast(context, StringResourceIds.install_mail_client);
		}
		else
		{
			context.startActivity(Intent.createChooser(intent, context.getString(StringResourceIds.choose_mail_client)));
		}
	}

	/**
	 * Asks how to share (share_ways), then shares appName's store link and extra, the APK, or both.
	 */
	public static void shareApp(FragmentActivity activity, String appName, String pkg, String extra, File apk)
	{
		// extra follows the link with no separator added. For example, appName "alpha" gives
		// "alpha " + link + extra.
		String text = appName + " " + AppUtil.getMarketUrlLink(activity, pkg) + extra;
		// The dialog lists the StringIds.share_ways entries, and the index the user clicks reaches
		// ShareWayListener as which.
		DialogBuilder.newListDialog(StringResourceIds.share, android.R.layout.simple_list_item_1, StringIds.share_ways)
				.setListClickListener(new ShareWayListener(activity, text, apk)).show(activity);
	}

	public static void showAppDetail(Context context, String pkg)
	{
		// The "package:" URI names the app whose settings details page opens.
		ActivityHelper.startEnsureActivity(context,
				new Intent(AppUtil.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg)));
	}

	/**
	 * Opens pkg in the store app; without one (and always on the Amazon channel) the store's web
	 * page.
	 */
	public static void showAppMarketDetail(Context context, String pkg)
	{
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
		// The channel is checked first, so on the Amazon channel the market: intent is never
		// started, even when a store app would resolve it.
		if (!AppUtil.isAmazonChannel(context) && market.resolveActivity(context.getPackageManager()) != null)
		{
			context.startActivity(market);
		}
		else
		{
			// Falls back to the same web link that shareApp puts in its text, passing
			// market_cannot_find along to ActivityHelper.
			ActivityHelper.startEnsureActivity(context,
					new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtil.getMarketUrlLink(context, pkg))), StringResourceIds.market_cannot_find);
		}
	}

	public static void uninstall(Activity activity, String pkg)
	{
		ActivityHelper.startEnsureActivity(activity, new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + pkg)));
	}
}
