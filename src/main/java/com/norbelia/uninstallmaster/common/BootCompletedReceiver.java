/*
 * On any broadcast, whatever its action, passes the isShowNotification flag of a fresh d to
 * NotificationHelper.updateNoticationBar.
 */
package com.norbelia.uninstallmaster.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		d settings = new d(context);
		NotificationHelper.getInstance(context).updateNoticationBar(settings.isShowNotification());
	}
}
