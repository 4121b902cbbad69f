/*
 * Wraps the system NotificationManager behind a lazily created singleton built from the first
 * Context given. getBuilder returns a fresh NotificationCompat.Builder each call. notify and
 * cancel forward by integer id, so posting again with the same id replaces that notification and
 * cancel removes it.
 */
package com.norbelia.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

public final class NotificationHelper {
	private static NotificationHelper instance = null;

	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationHelper(context);
		}
		return instance;
	}

	private Context context;
	private NotificationManager notificationManager;

	private NotificationHelper(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public final void cancel(int id) {
		this.notificationManager.cancel(id);
	}

	public final NotificationCompat.Builder getBuilder() {
		return new NotificationCompat.Builder(context);
	}

	public final void notify(int id, Notification notification) {
		this.notificationManager.notify(id, notification);
	}
}
