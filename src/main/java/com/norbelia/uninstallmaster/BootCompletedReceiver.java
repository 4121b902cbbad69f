/*
 * When its broadcast arrives, it calls PackageUtils.ensureReceiverEnabled. It then posts or
 * cancels the ongoing notification according to the saved setting. Unless the bootup-time setting
 * (default true) is off, it also posts the system uptime, formatted as a duration.
 */
package com.norbelia.uninstallmaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.norbelia.util.FormatUtil;
import com.norbelia.util.PackageUtils;

public class BootCompletedReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		PackageUtils.ensureReceiverEnabled(context);

		NotificationHelper.getInstance(context).updateNotication(
				UMApplication.SETTING.isShowNotification());

		if (UMApplication.SETTING.getBoolean(
				AppSettings.KEY_SHOW_BOOTUP_TIME_NOTIFICATION, true)) {
			// uptimeMillis counts time since boot, not counting deep sleep, and it stands in for
			// the boot duration. A value of zero posts nothing.
			long time = SystemClock.uptimeMillis();
			if (time > 0) {
				NotificationHelper.getInstance(context).showsAutostart(
						context.getString(R.string.msg_last_boot_completed,
								FormatUtil.formatDuration(time)));
			}
		}
	}

}
