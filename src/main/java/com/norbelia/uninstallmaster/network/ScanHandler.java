/*
 * Drives a repeating Wi-Fi scan loop for WifiSettingsFragment. It asks the owner's WifiManager to
 * scan, then requeues itself every 8 seconds until stopScanning removes the pending message.
 */
package com.norbelia.uninstallmaster.network;

import android.os.Handler;
import android.os.Message;

final class ScanHandler extends Handler {
	final WifiSettingsFragment owner;
	private static final int	SCAN	= 0;
	/**
	 * Counts consecutive refused startScan calls. A success or the third failure resets it to 0:
	 * fail, fail, fail gives 1, 2, then 0.
	 */
	private int scanAttempts = 0;

	ScanHandler(final WifiSettingsFragment owner) {
		super();
		this.owner = owner;
	}

	final void startScanning() {
		// A SCAN message that is already queued means the loop is running, so repeated calls never
		// start a second loop.
		if (!hasMessages(SCAN)) {
			sendEmptyMessage(SCAN);
		}
	}

	final void stopScanning() {
		scanAttempts = 0;
		removeMessages(SCAN);
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case SCAN: {
				if (owner.wifiManager.startScan() || ++scanAttempts >= 3) {
					scanAttempts = 0;
				}
				sendEmptyMessageDelayed(SCAN, 8000);
			}
			break;
		}
	}
}
