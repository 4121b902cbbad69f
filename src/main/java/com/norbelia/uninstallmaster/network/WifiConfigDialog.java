/*
 * Shows an editor for one Wi-Fi network: the constructor fills the fields from a WiFiAP, or leaves
 * them blank for adding a network when it is null, and registers the dialog as listener on every
 * input. Each edit, checkbox toggle or spinner change funnels into updateOkButton, which keeps the
 * connect button in step with the rules for the chosen security. getConfig then turns the current
 * field values into the single WifiConfiguration held in config.
 */
package com.norbelia.uninstallmaster.network;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.norbelia.util.EncodingUtil;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.AdapterView;
import org.holoeverywhere.widget.Spinner;

public final class WifiConfigDialog extends AlertDialog implements
		TextWatcher, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {
	/**
	 * Null means the dialog is adding a new network rather than editing a known one.
	 */
	private WiFiAP accessPoint;
	/**
	 * Created once in the constructor; getConfig fills and returns this same instance on every
	 * call.
	 */
	public WifiConfiguration config;
	private View contentView;
	private EditText passwordEdit;
	private Spinner securitySpinner;
	private EditText ssidEdit;

	public WifiConfigDialog(Context context, WiFiAP accessPoint) {
		super(context);
		this.accessPoint = accessPoint;
		this.contentView = LayoutInflater.inflate(getContext(), R.layout.wifi_config_dialog);
		setView(this.contentView);
		String titleText = accessPoint != null ? accessPoint.SSID : getContext().getString(R.string.wifi_add_network);
		setTitle(titleText);
		this.passwordEdit = (EditText) this.contentView.findViewById(android.R.id.edit);
		// This block and contentView0 are shown only when adding a new network.
		this.contentView.findViewById(R.id.contentView1).setVisibility(accessPoint == null ? View.VISIBLE : View.GONE);
		
		this.securitySpinner = (Spinner) this.contentView.findViewById(R.id.security);
		this.securitySpinner.setOnItemSelectedListener(this);
		this.securitySpinner.setSelection(accessPoint != null ? accessPoint.security.ordinal() : 0);
		this.contentView.findViewById(R.id.contentView0).setVisibility(accessPoint == null ? View.VISIBLE : View.GONE);
		
		this.ssidEdit = (EditText) this.contentView.findViewById(R.id.ssid);
		this.ssidEdit.setText(accessPoint != null ? accessPoint.SSID : "");
		// The listener is added after setText so filling in the initial SSID does not run
		// updateOkButton; onCreate runs it once the buttons exist.
		this.ssidEdit.addTextChangedListener(this);
		CheckBox checkBox = (CheckBox) this.contentView.findViewById(android.R.id.checkbox);
		checkBox.setOnCheckedChangeListener(this);
		// Restores the last show-password choice, which onCheckedChanged saves under the same key.
		checkBox.setChecked(UMApplication.SETTING.getBoolean("key_wifi_show_password", false));
		this.passwordEdit.addTextChangedListener(this);
		this.config = new WifiConfiguration();
		// An existing network keeps its id, so the returned config refers to it; a new one gets
		// INVALID_NETWORK_ID.
		this.config.networkId = this.accessPoint != null ? this.accessPoint.networkId : WifiConfiguration.INVALID_NETWORK_ID;
	}

	/**
	 * Enables connect only when the SSID is non-empty, a PSK password has at least 8 characters (7
	 * keeps it disabled, 8 enables it) and a WEP password is non-empty; any other security needs
	 * no password.
	 */
	private void updateOkButton() {
		int position = this.securitySpinner.getSelectedItemPosition();
		boolean enabled = this.ssidEdit.length() != 0
				&& ((position != SecurityType.PSK.ordinal()) || this.passwordEdit.length() >= 8)
				&& ((position != SecurityType.WEP.ordinal()) || this.passwordEdit.length() > 0);
		getButton(BUTTON_POSITIVE).setEnabled(enabled);
	}

	@Override
	public final void afterTextChanged(Editable editable) {
		updateOkButton();
	}
	
	@Override
	public final void beforeTextChanged(CharSequence  s, int start, int count, int after) {
	}
	
	public final WifiConfiguration getConfig() {
		// Spinner position 0 is open, 1 is WEP and 2 is PSK; any other position sets only the
		// SSID.
		this.config.SSID = EncodingUtil.getQuotedString(this.ssidEdit.getText().toString());
		String password = this.passwordEdit.getText().toString();
		int passwordLength = password.length();
		switch (this.securitySpinner.getSelectedItemPosition()) {
		case 0: {
			this.config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			break;
		}
		case 1: {
			this.config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			this.config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			this.config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
			if (passwordLength != 0) {
				// hex keys of a valid WEP length are used as-is, anything else is quoted
				if (passwordLength == 10 || passwordLength == 26 || passwordLength == 58) {
					if (password.matches("[0-9A-Fa-f]*")) {
						this.config.wepKeys[0] = password;
					
					} else {
						this.config.wepKeys[0] = '\"' + password + '\"';
					}
				} else {
					this.config.wepKeys[0] = '\"' + password + '\"';
				}
			}
			break;
		}
		case 2: {
			this.config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
			// An empty password leaves the key unset. A 64-digit hex key is stored bare and
			// anything else, such as "password1", is stored in quotes.
			if (passwordLength != 0) {
				if (password.matches("[0-9A-Fa-f]{64}")) {
					this.config.preSharedKey = password;
				} else {
					this.config.preSharedKey = '\"' + password + '\"';
				}
			}
			break;
		}
		default: {
			break;
		}
		
		}
		return this.config;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.passwordEdit.setTransformationMethod(isChecked ?
				HideReturnsTransformationMethod.getInstance() : 
					PasswordTransformationMethod.getInstance());
		// Moves the cursor to the end of the text after the display changes.
		if (this.passwordEdit.length() > 0) {
			this.passwordEdit.setSelection(this.passwordEdit.length());
		}
		// Saving the choice lets the next dialog open in the same state.
		UMApplication.SETTING.setBoolean("key_wifi_show_password", isChecked);
	}

	@Override
	protected final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Sets the button state once the dialog's buttons have been created.
      updateOkButton();
	}
	
	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		View passwordArea = this.contentView.findViewById(R.id.contentView2);
		int visibility;
		// Position 0 is the open choice, which has no password, so its password area is hidden.
		if (position == 0) {
			visibility = View.GONE;
		} else {
			visibility = View.VISIBLE;
		}
		passwordArea.setVisibility(visibility);
		updateOkButton();
	}
	
	@Override
	public final void onNothingSelected(AdapterView parent) {
	}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

    /**
     * Both buttons get the same listener, which tells them apart by the button argument it
     * receives.
     */
    public final void setDialogOnClickListener(DialogInterface.OnClickListener listener) {
    	setButton(BUTTON_POSITIVE, getContext().getText(R.string.wifi_connect), listener);
    	setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), listener);
    }
}
