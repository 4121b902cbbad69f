/*
 * Registers one receiver for six Wi-Fi broadcast actions and routes each one to the owning
 * fragment. State changes go to applyWifiState, scan and saved-network changes go to
 * reloadIfEnabled, and network, supplicant and signal changes go to updateConnectionState. The
 * registered flag makes register and unregister safe to repeat. It stops a second registration and
 * an unregister of a receiver that was never added, which Android rejects.
 */
package com.norbelia.uninstallmaster.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Turns the Wi-Fi state, scan, saved-network, network-state, supplicant and RSSI broadcasts into
 * calls on the owning WifiSettingsFragment while it is registered (onResume to onPause).
 */
final class WifiStateReceiver extends BroadcastReceiver {
	private final WifiSettingsFragment owner;
	/**
	 * Registration and unregistration both go through this one context, as Android requires.
	 */
	private final Context context;
	private final IntentFilter filter;
	private boolean registered;

	WifiStateReceiver(final WifiSettingsFragment owner, final Context context) {
		this.owner = owner;
		this.context = context;
		filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(WifiManager.CONFIGURED_NETWORKS_CHANGED_ACTION);
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
	}

	final void register() {
		if (!registered) {
			context.registerReceiver(this, filter);
			registered = true;
		}
	}

	final void unregister() {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public final void onReceive(final Context c, final Intent intent) {
		final String action = intent.getAction();
		if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// A broadcast without the extra reads as WIFI_STATE_UNKNOWN.
			owner.applyWifiState(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
		} else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action) || WifiManager.CONFIGURED_NETWORKS_CHANGED_ACTION.equals(action)) {
			owner.reloadIfEnabled();
		} else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
			final NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
			if (info != null) {
				// Error 0 is passed, so a network change never counts as a failed authentication.
				owner.updateConnectionState(info.getDetailedState(), 0);
			}
		} else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
			final SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
			if (state != null) {
				// An error of 1 (ERROR_AUTHENTICATING) makes the fragment forget the network it
				// just tried and ask for the password again.
				owner.updateConnectionState(WifiInfo.getDetailedStateOf(state), intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0));
			}
		} else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
			// Signal changes carry no detailed state, so null is passed with error 0.
			owner.updateConnectionState(null, 0);
		}
	}
}
