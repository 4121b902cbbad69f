/*
 * Keeps an optional toggle and listener in step with the soft AP state. resume registers for the
 * AP broadcast and pushes the current state at once; pause stops updates. applyState is the one
 * path for both broadcast states and local failures. toggle and setSoftapEnabled drive the hotspot
 * through WifiNetworkHelper. The mirroring flag breaks the loop in which setChecked fires the
 * toggle's own change listener, which would otherwise call setSoftapEnabled again. The receiver is
 * delivered on the main thread, where the toggle is also changed.
 */
package com.norbelia.uninstallmaster.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.widget.CompoundButton;

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.AppUtil;
import com.norbelia.util.Logger;
import com.norbelia.util.WifiNetworkHelper;

/**
 * Switches the Wi-Fi hotspot through WifiNetworkHelper and mirrors its state into an optional
 * toggle. The state is always read from the system, so a new instance sees the same state.
 */
final class WifiTetheringToggle {
	/** Hidden WifiManager.WIFI_AP_STATE_CHANGED_ACTION and EXTRA_WIFI_AP_STATE. */
	private static final String ACTION_WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED";
	private static final String EXTRA_WIFI_AP_STATE = "wifi_state";

	private final Context context;
	private final CompoundButton toggle;
	private final WifiNetworkHelper helper;
	/**
	 * Null means no listener; set it before resume to hear the first state.
	 */
	private WifiApStateChangedListener listener;
	private boolean registered;
	/**
	 * True only while applyState itself is setting the toggle.
	 */
	private boolean mirroring;

	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without the extra counts as a failure.
			applyState(intent.getIntExtra(EXTRA_WIFI_AP_STATE, WifiNetworkHelper.WIFI_AP_STATE_FAILED));
		}
	};

	WifiTetheringToggle(Context context) {
		this(context, null);
	}

	WifiTetheringToggle(Context context, CompoundButton toggle) {
		this.context = context;
		this.toggle = toggle;
		this.helper = WifiNetworkHelper.get(context);
	}

	void setWifiApStateChangedListener(WifiApStateChangedListener listener) {
		this.listener = listener;
	}

	void resume() {
		if (!registered) {
			context.registerReceiver(receiver, new IntentFilter(ACTION_WIFI_AP_STATE_CHANGED));
			registered = true;
		}
		// The current state is applied even when already registered, so a resume shows changes
		// made while paused.
		applyState(helper.getWifiApState());
	}

	void pause() {
		if (registered) {
			context.unregisterReceiver(receiver);
			registered = false;
		}
	}

	/**
	 * True while the hotspot is turning on or off.
	 */
	boolean processing() {
		int state = helper.getWifiApState();
		return state == WifiNetworkHelper.WIFI_STATE_ENABLING || state == WifiNetworkHelper.WIFI_STATE_DISABLING;
	}

	/**
	 * Turns an enabled hotspot off, or a disabled one on with its stored configuration. Does nothing
	 * while it is turning on or off.
	 */
	void toggle() {
		if (processing()) {
			return;
		}
		// An enabled hotspot is stopped with a null config; otherwise it is started with the SSID
		// and key the helper reports.
		if (helper.isApEnabled()) {
			setSoftapEnabled(null, false);
		} else {
			setSoftapEnabled(helper.getApSSID(), helper.getApKey(), true);
		}
	}

	/**
	 * Builds a WPA2-PSK configuration from the SSID and key.
	 */
	void setSoftapEnabled(String ssid, String key, boolean enable) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = ssid;
		config.preSharedKey = key;
		config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA2_PSK);
		config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
		setSoftapEnabled(config, enable);
	}

	/**
	 * Client Wi-Fi is turned off before the hotspot starts, and back on if it fails to start. A call
	 * made by the toggle's own listener while the state is mirrored into the toggle does nothing.
	 */
	void setSoftapEnabled(WifiConfiguration config, boolean enable) {
		if (mirroring) {
			return;
		}
		boolean wifiWasOn = false;
		if (enable) {
			// Records whether client Wi-Fi was on, so only a radio this call turned off is turned
			// back on after a failure.
			wifiWasOn = helper.isWifiEnabled();
			if (wifiWasOn) {
				helper.setWifiEnabled(false);
			}
		}
		// Only a false return is handled here; on success the broadcast reports the new state
		// later.
		if (!helper.setWifiApEnabled(config, enable)) {
			Logger.e(this, "setWifiApEnabled(" + enable + ") failed");
			if (wifiWasOn) {
				helper.setWifiEnabled(true);
			}
			AppUtil.shortToast(context, R.string.wifi_error);
			// FAILED is not an on state, so the toggle goes back off and the listener hears the
			// failure.
			applyState(WifiNetworkHelper.WIFI_AP_STATE_FAILED);
		}
	}

	private void applyState(int state) {
		if (toggle != null) {
			// Enabling or enabled in either numbering checks the toggle; every other state
			// unchecks it.
			boolean on = state == WifiNetworkHelper.WIFI_STATE_ENABLING || state == WifiNetworkHelper.WIFI_STATE_ENABLED
					|| state == WifiNetworkHelper.WIFI_AP_STATE_ENABLING || state == WifiNetworkHelper.WIFI_AP_STATE_ENABLED;
			// setChecked is called only when the value differs, so no needless change event fires.
			if (toggle.isChecked() != on) {
				// setChecked calls the toggle's change listener synchronously; the flag makes that
				// call to setSoftapEnabled return at once.
				mirroring = true;
				toggle.setChecked(on);
				mirroring = false;
			}
		}
		// The listener hears every state, whether or not the toggle changed.
		if (listener != null) {
			listener.onStateChanged(state);
		}
	}
}
