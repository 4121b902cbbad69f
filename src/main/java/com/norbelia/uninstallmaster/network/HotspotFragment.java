/*
 * Shows and controls the device's Wi-Fi hotspot through an SSID field, a password field, a toggle
 * button and a status line. onViewCreated wires the views, creates a WifiTetheringToggle bound to
 * the toggle, registers this fragment as its state listener and fills both fields from the stored
 * hotspot SSID and key. onStart and onStop resume and pause that manager. Text edits decide
 * whether the toggle may be pressed, and HotspotToggleListener turns presses into setSoftapEnabled
 * calls. Reported AP states come back through onStateChanged, which updates the status line and
 * locks or unlocks the fields.
 */
package com.norbelia.uninstallmaster.network;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.WifiNetworkHelper;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;

public final class HotspotFragment extends Fragment implements TextWatcher, WifiApStateChangedListener {
	EditText ssidField;
	EditText passwordField;
	private TextView statusView;
	private ToggleButton hotspotToggle;
	WifiTetheringToggle hotspotManager;
	/**
	 * The listener reads ssidField, passwordField and hotspotManager from this fragment only when
	 * the toggle changes, so they must be set before the user can press it.
	 */
	private CompoundButton.OnCheckedChangeListener toggleListener = new HotspotToggleListener(this);

	@Override
	public final void afterTextChanged(final Editable s) {
		final Editable password = passwordField.getText();
		hotspotToggle.setEnabled(!TextUtils.isEmpty(ssidField.getText()) && !TextUtils.isEmpty(password) && password.length() >= 8);
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.hotspot_fragment);
	}

	@Override
	public final void onStart() {
		super.onStart();
		// hotspotManager is created in onViewCreated, which runs before onStart, so it is never
		// null here.
		hotspotManager.resume();
	}

	@Override
	public final void onStateChanged(final int state) {

		// soft AP state values, both the older (0-3) and the newer (10-13) numbering
		switch (state) {
			case WifiNetworkHelper.WIFI_STATE_DISABLING:
			case WifiNetworkHelper.WIFI_AP_STATE_DISABLING: {
				statusView.setText(R.string.hotspot_status_off);
				statusView.setTextColor(getResources().getColor(R.color.holo_red_light));
			}
			break;

			case WifiNetworkHelper.WIFI_STATE_DISABLED:
			case WifiNetworkHelper.WIFI_AP_STATE_DISABLED: {
				statusView.setText(R.string.hotspot_status_disabled);
				statusView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_hotspot_off, 0, 0);
				ssidField.setEnabled(true);
				passwordField.setEnabled(true);
				statusView.setTextColor(getResources().getColor(R.color.holo_red_light));
			}
			break;

			case WifiNetworkHelper.WIFI_STATE_ENABLING:
			case WifiNetworkHelper.WIFI_AP_STATE_ENABLING: {
				ssidField.setEnabled(false);
				passwordField.setEnabled(false);
				statusView.setText(R.string.hotspot_status_enabling);
			}

			break;
			case WifiNetworkHelper.WIFI_STATE_ENABLED:
			case WifiNetworkHelper.WIFI_AP_STATE_ENABLED: {
				statusView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_hotspot_on, 0, 0);
				// While enabled, the status line shows the SSID from the field rather than a fixed
				// string.
				statusView.setText(ssidField.getText());
				ssidField.setEnabled(false);
				passwordField.setEnabled(false);
				statusView.setTextColor(getResources().getColor(R.color.holo_blue_dark));
			}
			break;
			default: {
				// Any state outside the eight listed values shows an error text and leaves the
				// fields, icon and colour as they were.
				statusView.setText(R.string.wifi_error);
			}
			break;
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		hotspotManager.pause();
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hotspotToggle = (ToggleButton) view.findViewById(android.R.id.toggle);
		hotspotToggle.setOnCheckedChangeListener(toggleListener);
		// The manager gets the toggle button itself, together with the activity.
		hotspotManager = new WifiTetheringToggle(getActivity(), hotspotToggle);
		hotspotManager.setWifiApStateChangedListener(this);
		statusView = (TextView) view.findViewById(android.R.id.text1);

		ssidField = (EditText) view.findViewById(android.R.id.edit);
		passwordField = (EditText) view.findViewById(android.R.id.input);
		// Both fields and hotspotToggle are assigned before the watchers are added. The setText
		// calls below fire afterTextChanged, which reads all three, and this order keeps them
		// non-null; it also sets the toggle's initial enabled state from the stored SSID and key.
		ssidField.addTextChangedListener(this);
		ssidField.setText(WifiNetworkHelper.get(getActivity()).getApSSID());
		passwordField.addTextChangedListener(this);
		passwordField.setText(WifiNetworkHelper.get(getActivity()).getApKey());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.wifi_hotspot);
	}
}
