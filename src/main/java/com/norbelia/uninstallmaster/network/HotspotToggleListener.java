/*
 * Turns the hotspot toggle into soft AP calls on the owning HotspotFragment's manager, using the
 * SSID and password currently typed in its fields.
 */
package com.norbelia.uninstallmaster.network;

import android.widget.CompoundButton;

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.AppUtil;
import com.norbelia.util.WifiNetworkHelper;

final class HotspotToggleListener implements CompoundButton.OnCheckedChangeListener {
	final HotspotFragment owner;
	
	HotspotToggleListener(final HotspotFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			final String ssid = owner.ssidField.getText().toString();
			final String password = owner.passwordField.getText().toString();
			// Check AirPlane Mode
			if (WifiNetworkHelper.get(owner.getSupportActivity()).isAirplaneModeOn()) {
				// Unchecking the button here fires this listener again with false. That call only
				// disables the AP if it is reported as enabled.
				AppUtil.shortToast(owner.getSupportActionBarContext(), R.string.wifi_hotspot_airplane);
				buttonView.setChecked(false);
			} else {
				owner.hotspotManager.setSoftapEnabled(ssid, password, true);
			}
		} else if (WifiNetworkHelper.get(owner.getActivity()).isApEnabled()) {
			// Switching off is skipped when no AP is enabled, so the uncheck after an
			// airplane-mode refusal does nothing.
			owner.hotspotManager.setSoftapEnabled(null, false);
		}
	}
}
