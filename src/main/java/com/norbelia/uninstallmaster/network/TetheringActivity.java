/*
 * Lets the user set a hotspot SSID and key, toggle tethering and watch its state. onCreate builds
 * a TetherManager from this activity and the toggle, then fills both fields from the manager's
 * stored SSID and key. A text watcher on both fields enables the toggle only while both values are
 * valid. onStart and onStop resume and pause the manager. onStateChanged turns each state code
 * into a status label, drawable and colour, and locks the fields while tethering is on or turning
 * on.
 */
package com.norbelia.uninstallmaster.network;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbelia.ui.activity.ActivityBase;
import com.norbelia.uninstallmaster.R;

public class TetheringActivity extends ActivityBase implements TextWatcher, TetherStateListener {
	EditText ssidEdit;
	EditText keyEdit;
	TetherManager tetherManager;
	private TextView statusText;
	private ToggleButton toggleButton;
	/**
	 * Built with this activity as its argument and attached to the toggle in onCreate.
	 */
	private CompoundButton.OnCheckedChangeListener checkedListener = new TetherToggleListener(this);

	@Override
	public void afterTextChanged(Editable editable) {
		// Both fields are read again on every edit, because one watcher serves both; for example
		// SSID "home" with a 7-character key leaves the toggle disabled.
		Editable key = keyEdit.getText();
		// The hotspot can only be started with an SSID and a key of at least 8 characters
		toggleButton.setEnabled(!TextUtils.isEmpty(ssidEdit.getText())
				&& !TextUtils.isEmpty(key) && key.length() >= 8);
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		toggleButton = ((ToggleButton) findViewById(android.R.id.toggle));
		toggleButton.setOnCheckedChangeListener(checkedListener);
		// The toggle is found and given its listener before the manager is built, since the
		// manager takes the toggle as an argument.
		tetherManager = new TetherManager(this, toggleButton);
		statusText = ((TextView) findViewById(android.R.id.text1));
		ssidEdit = ((EditText) findViewById(android.R.id.edit));
		keyEdit = ((EditText) findViewById(android.R.id.input));
		// Each watcher is added before its setText, so filling in the stored values runs
		// afterTextChanged and sets the toggle's first enabled state; keyEdit must already be
		// found, because the watcher reads it.
		ssidEdit.addTextChangedListener(this);
		ssidEdit.setText(tetherManager.getSSID());
		keyEdit.addTextChangedListener(this);
		keyEdit.setText(tetherManager.getKey());
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.tethering);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// Home finishes the activity and still falls through to the base handler.
		return super.onOptionsItemSelected(item);
	}

	public void onStart() {
		super.onStart();
		// Paired with pause in onStop, so the manager is only active while the screen is visible.
		tetherManager.resume();
	}

	/**
	 * Codes 1/11 unlock the fields, 2/12 and 3/13 lock them, and 3/13 shows the SSID as the
	 * status. 10/0 change only the text and colour, and any other code gets a generic label.
	 */
	public void onStateChanged(int state) {
		switch (state) {
		case 1:
		case 11:
			statusText.setText(R.string.tethering_status_off);
			statusText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.btn_switch_off_holo_dark, 0, 0);
			ssidEdit.setEnabled(true);
			keyEdit.setEnabled(true);
			statusText.setTextColor(getResources().getColor(
					R.color.se_holo_blue_bright));
			break;
		case 2:
		case 12:
			ssidEdit.setEnabled(false);
			keyEdit.setEnabled(false);
			statusText.setText(R.string.tethering_status_turningon);
			break;
		case 3:
		case 13:
			statusText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.btn_switch_on_holo_dark, 0, 0);
			statusText.setText(ssidEdit.getText());
			ssidEdit.setEnabled(false);
			keyEdit.setEnabled(false);
			statusText.setTextColor(getResources().getColor(
					R.color.holo_orange_light));
			break;
		case 10:
		case 0:
			statusText.setText(R.string.tethering_status_turingoff);
			statusText.setTextColor(getResources().getColor(
					R.color.se_holo_blue_bright));
			break;
		default:
			statusText.setText(R.string.pref_network);
			break;
		}
	}

	public void onStop() {
		super.onStop();
		tetherManager.pause();
	}

	public void onTextChanged(CharSequence s, int start,
			int before, int count) {
	}
}
