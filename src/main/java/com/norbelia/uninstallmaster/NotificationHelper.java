/*
 * Posts the app's notifications through a wrapped util NotificationHelper. The app2sd suggestion
 * and the autostart notice can be dismissed and open the launcher activity with a custom action. A
 * separate ongoing notification is toggled from settings. One instance is kept for the process,
 * built from the first Context given to getInstance, and later contexts are ignored. Each kind
 * uses its R.id as both the notification id and the PendingIntent request code, so posting again
 * replaces the earlier one of that kind.
 */
package com.norbelia.uninstallmaster;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;

import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.util.PackageUtils;

public final class NotificationHelper {

	private static NotificationHelper instance;

	private Context context;

	/**
	 * Holds the ongoing notification, built the first time it is enabled and reused afterwards.
	 */
	private Notification notification;

	private NotificationHelper(Context context) {
		notifier = com.norbelia.util.NotificationHelper.getInstance(context);
		this.context = context;
	}

	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	private com.norbelia.util.NotificationHelper notifier;

	/**
	 * Posts only when three things hold: the app2sd setting (default true) is on, the package info
	 * is non-null, and the AppEntry reports canBeApp2SD. ensureLabel runs before the label is read
	 * into the message.
	 */
	public final void showApp2SDIfCan(String packageName) {
		boolean enable = UMApplication.SETTING.getBoolean(
				AppSettings.KEY_SHOW_APP2SD_NOTICATION, true);
		PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
		if (enable && info != null) {
			AppEntry entry = new AppEntry(context, info);
			if (entry.canBeApp2SD(context)) {
				entry.ensureLabel();

				// FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and refreshes
				// its contents. The app2sd action sets it apart from the plain launch intent used
				// by the ongoing notification.
				PendingIntent pending = PendingIntent.getActivity(
						context,
						R.id.notification_app2sd,
						context.getPackageManager()
								.getLaunchIntentForPackage(
										context.getPackageName()).setAction(
										"com.norbelia.uninstallmaster.action.app2sd"),
						PendingIntent.FLAG_UPDATE_CURRENT);

				String message = context.getString(R.string.msg_ask_app2sd,
						entry.label.toString());

				notifier.notify(
						R.id.notification_app2sd,
						notifier.getBuilder()
								.setContentIntent(pending)
								.setLargeIcon(
										BitmapFactory
												.decodeResource(
														context.getResources(),
														R.drawable.ic_launcher))
								.setSmallIcon(R.drawable.ic_stat_help_outline)
								.setContentTitle(context.getString(R.string.app_name))
								.setTicker(message).setContentText(message)
								.setOngoing(false).setAutoCancel(true).build());
			}
		}
	}

	/**
	 * Uses the same gating as showApp2SDIfCan, but checks the autostart setting and
	 * AppEntry.isAutoStart, then passes a message naming the app to showsAutostart.
	 */
	public final void showAutostartIfCan(String packageName) {
		boolean enable = UMApplication.SETTING.getBoolean(
				AppSettings.KEY_SHOW_AUTOSTART_NOTICATION, true);
		PackageInfo info = PackageUtils.getPackageInfo(context, packageName);
		if (enable && info != null) {
			AppEntry entry = new AppEntry(context, info);
			if (entry.isAutoStart()) {
				entry.ensureLabel();
				showsAutostart(context.getString(
						R.string.msg_notification_autostart_detected,
						entry.label.toString()));
			}
		}
	}

	/**
	 * BootCompletedReceiver also calls this with its uptime message. Both callers share the
	 * notification_autostart id, so the newer message replaces the older one.
	 */
	public final void showsAutostart(String message) {
		PendingIntent pending = PendingIntent.getActivity(
				context,
				R.id.notification_autostart,
				context.getPackageManager()
						.getLaunchIntentForPackage(context.getPackageName())
						.setAction("com.norbelia.uninstallmaster.action.autostart"),
				PendingIntent.FLAG_UPDATE_CURRENT);

		notifier.notify(
				R.id.notification_autostart,
				notifier.getBuilder()
						.setContentIntent(pending)
						.setLargeIcon(
								BitmapFactory.decodeResource(
										context.getResources(),
										R.drawable.ic_launcher))
						.setSmallIcon(R.drawable.ic_stat_help_outline)
						.setContentTitle(context.getString(R.string.app_name))
						.setTicker(message).setContentText(message)
						.setOngoing(false).setAutoCancel(true).build());
	}

	/**
	 * When enabled, posts the cached notification, which is ongoing and does not auto-cancel.
	 * Otherwise it is cancelled by id. The cached object is kept after a cancel, so enabling again
	 * reposts that same Notification.
	 */
	public final void updateNotication(boolean enabled) {
		if (enabled) {
			// the ongoing notification is built once and reused
			if (notification == null) {
				// No action is set on this launch intent, so tapping it opens the launcher
				// activity as a normal launch.
				PendingIntent pending = PendingIntent.getActivity(
						context,
						R.id.notification,
						context.getPackageManager()
								.getLaunchIntentForPackage(
										context.getPackageName()),
						PendingIntent.FLAG_UPDATE_CURRENT);

				notification = notifier
						.getBuilder()
						.setContentIntent(pending)
						.setLargeIcon(
								BitmapFactory.decodeResource(
										context.getResources(),
										R.drawable.ic_launcher))
						.setSmallIcon(R.drawable.ic_stat_help_outline)
						.setContentTitle(context.getString(R.string.app_name))
						.setContentText(
								context.getString(R.string.msg_change_notification_settings))
						.setOngoing(true).setAutoCancel(false).build();
			}
			notifier.notify(R.id.notification, notification);
		} else {
			notifier.cancel(R.id.notification);
		}
	}

}
