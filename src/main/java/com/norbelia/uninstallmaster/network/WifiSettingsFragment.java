/*
 * Builds a Wi-Fi settings screen with an on/off switch, a header describing the current connection
 * and an expandable list of access points. A footer row adds a network. onViewCreated sets up the
 * views and applies the current Wi-Fi state, and onActivityCreated creates the state receiver and
 * loader 0. onResume registers that receiver, reloads the list and attaches the switch listener;
 * onPause undoes all three. applyWifiState and updateConnectionState redraw the switch, status and
 * header from system state, and onLoadFinished feeds the access-point groups to the adapter. The
 * fragment and its small listener classes share connectionInfo, connectionState, the open
 * configDialog and selectedNetworkId.
 */
package com.norbelia.uninstallmaster.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.ui.dialog.AlertDialogFragment;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.ActivityHelper;
import com.norbelia.util.AppUtil;
import com.norbelia.util.EncodingUtil;
import com.norbelia.util.IntentUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.widget.ExpandableListView;
import org.holoeverywhere.widget.Switch;

public final class WifiSettingsFragment extends Fragment implements DialogInterface.OnClickListener, LoaderManager.LoaderCallbacks<ArrayList<WifiGroup>>, View.OnClickListener, AdapterView.OnItemLongClickListener, CompoundButton.OnCheckedChangeListener, ExpandableListView.OnChildClickListener {
	private CheckBox detailsBox;
	private TextView footerView;
	private TextView ssidView;
	private TextView signalTextView;
	private TextView detailView;
	private TextView statusView;
	private TextView ipDetailsView;
	private ImageView disconnectIcon;
	private View emptyView;
	private View headerView;
	private Drawable signalDrawable;

	private WifiConfigDialog configDialog;

	private ExpandableListView listView;
	private WifiInfo connectionInfo;
	private WiFiListAdapter accessPointAdapter;
	private boolean disconnectRequested;
	AtomicBoolean scanRunning = new AtomicBoolean(false);
	/**
	 * Starts as IDLE. updateConnectionState replaces it whenever it gets a non-null state, and
	 * applyWifiState resets it to DISCONNECTED for every state except ENABLED.
	 */
	private NetworkInfo.DetailedState connectionState = DetailedState.IDLE;
	/**
	 * Set by onItemLongClick just before the forget dialog opens; ForgetNetworkListener reads it
	 * when OK is pressed.
	 */
	int selectedNetworkId = WifiConfiguration.INVALID_NETWORK_ID;	
	WifiManager wifiManager;
	private WifiStateReceiver wifiReceiver;
	private ScanHandler scanHandler;
	private Switch wifiSwitch;
	private WifiListLoader apLoader;
	/**
	 * Makes onLoadFinished expand all groups only once. It is cleared in onActivityCreated and
	 * when Wi-Fi starts disabling, so the next populated load expands the groups again.
	 */
	private boolean groupsExpanded;
	/**
	 * Stays true only while setSwitchSilently changes the switch. During that time the TOGGLE
	 * branch of onCheckedChanged does not call setWifiEnabled.
	 */
	private boolean suppressSwitchEvents;
	
	
	/**
	 * ADD_NETWORK is the footer's view id and SHORTCUT is the menu item id; onClick and
	 * onOptionsItemSelected route on these ids.
	 */
	private static final int ADD_NETWORK = 0x2, SHORTCUT = 0x1, TOGGLE = android.R.id.toggle, MENU_TOGGLE = 0x3;
	
	/**
	 * Forces loader 0 to reload only while Wi-Fi is enabled; in every other state the list is left
	 * alone. Loader 0 exists only after initLoader in onActivityCreated.
	 */
	final void reloadIfEnabled() {
		switch (wifiManager.getWifiState()) {
			case WifiManager.WIFI_STATE_ENABLED: {
				getLoaderManager().getLoader(0).forceLoad();
			}
		}
	}
	
	/**
	 * Maps a WifiManager state to the switch, status text and list visibility. ENABLED starts
	 * scanning and returns early, which keeps the connection fields. Every other state falls
	 * through to the reset below, clearing connectionInfo, marking the state DISCONNECTED and
	 * stopping the scan loop.
	 */
	void applyWifiState(final int wifiState) {
		switch (wifiState) {
			case WifiManager.WIFI_STATE_DISABLING: {
				// The switch stays disabled during the transition; the DISABLED or ENABLED case
				// re-enables it.
				wifiSwitch.setEnabled(false);
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
				statusView.setText(R.string.wifi_sleep_policy_never);
				groupsExpanded = false;
			}
			break;
			
			case WifiManager.WIFI_STATE_ENABLED: {
				scanHandler.startScanning();
				// The switch is set silently so that showing the system state does not call
				// setWifiEnabled again.
				setSwitchSilently(wifiSwitch, true);
				wifiSwitch.setEnabled(true);
				statusView.setText(R.string.wifi_status_on);
				getSupportActivity().supportInvalidateOptionsMenu();
			}
			return;
			
			case WifiManager.WIFI_STATE_ENABLING: {
				wifiSwitch.setEnabled(false);
				statusView.setText(R.string.wifi_status_enabling);
			}
			break;
			
			case WifiManager.WIFI_STATE_DISABLED: {
				setSwitchSilently(wifiSwitch, false);
				wifiSwitch.setEnabled(true);
				statusView.setText(R.string.wifi_status_off);
				listView.setVisibility(View.GONE);
				getSupportActivity().supportInvalidateOptionsMenu();
			}
			break;
			
			case WifiManager.WIFI_STATE_UNKNOWN:
			default: {
				setSwitchSilently(wifiSwitch, false);
				wifiSwitch.setEnabled(true);
			}
		}
		
		connectionInfo = null;
		connectionState = DetailedState.DISCONNECTED;
		scanHandler.stopScanning();
	}
	
	/**
	 * A null state only redraws the header and keeps connectionState, which is how onLoadFinished
	 * calls it. With Wi-Fi off, the method just stops scanning. Scanning is paused while an IP
	 * address is being obtained and resumed for any other state.
	 */
	void updateConnectionState(final DetailedState state, final int supplicantError) {
		if (!wifiManager.isWifiEnabled()) {
			scanHandler.stopScanning();
			return;
		}
		
		if (state != DetailedState.OBTAINING_IPADDR) {
			scanHandler.startScanning();
		} else {
			scanHandler.stopScanning();
		}
		
		connectionInfo = wifiManager.getConnectionInfo();
		// The SSID from WifiInfo may come wrapped in double quotes, so they are stripped before it
		// is compared or shown.
		final String SSID = EncodingUtil.removeDoubleQuotes(connectionInfo.getSSID());
		
		if (state != null) {
			connectionState = state;
			
			// On ERROR_AUTHENTICATING, the network in the open config dialog is removed. If the user
			// did not request a disconnect, the fragment disconnects, shows a toast and reopens
			// the dialog.
			if (supplicantError == WifiManager.ERROR_AUTHENTICATING && configDialog != null && forgetNetwork(configDialog.getConfig().networkId)) {
				// The removed id must not be reused when the user retries from the dialog.
				configDialog.config.networkId = WifiConfiguration.INVALID_NETWORK_ID;
				if (!disconnectRequested) {
					wifiManager.disconnect();
					AppUtil.shortToast(getActivity(), R.string.forget_network_success);
					configDialog.show();
				}
				disconnectRequested = false;
			}
			
			// Re-checking with the CONNECTED result only has an effect on DISCONNECTED. The box is
			// then unchecked, and onCheckedChanged hides the IP details.
			if ((state == DetailedState.CONNECTED || state == DetailedState.DISCONNECTED) && detailsBox.isChecked()) {				
				detailsBox.setChecked(state == DetailedState.CONNECTED);
			}
		}
		
		final boolean connected = connectionState == DetailedState.CONNECTED;
		// The signal and 5 GHz badge come from the loader's connected entry and fall back to N/A
		// when none is known.
		final WiFiAP ap = apLoader.getConnected();
		
		if (connected && ap != null) {			
			final Pair<Integer, String> signal = ap.getSignal();
			// The pair's first value is the drawable level and its second is the label text.
			signalDrawable.setLevel(signal.first.intValue());
			signalTextView.setCompoundDrawablesWithIntrinsicBounds(null, signalDrawable, null, null);
			signalTextView.setText(signal.second);
		} else {
			signalTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.items_signal_null, 0, 0);
			signalTextView.setText("N/A");
		}
		
		// The header shows "disconnected" when the SSID is empty, unknown or "0x", or the state is
		// DISCONNECTED or SCANNING, even if a stale SSID is present.
		if (TextUtils.isEmpty(SSID) || WiFiAP.UNKNOWN_SSID.equals(SSID) || "0x".equals(SSID) || connectionState == DetailedState.DISCONNECTED || connectionState == DetailedState.SCANNING) {
			ssidView.setText(R.string.wifi_disconnected);
			ssidView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			detailView.setVisibility(View.GONE);
		} else {
			ssidView.setText(SSID);
			ssidView.setCompoundDrawablesWithIntrinsicBounds(0, 0, ap != null && ap.is5G() ? R.drawable.items_signal_5g : 0, 0);
			ssidView.setCompoundDrawablePadding(8);
			detailView.setVisibility(View.VISIBLE);			
			detailView.setText(WiFiAP.getSummary(getActivity(), connectionState));			
			// The link speed is added only when connected: a speed of 72 appends ",72Mbps" after
			// the state summary.
			if (connected) {
				detailView.append(",");
				detailView.append(connectionInfo.getLinkSpeed()+"Mbps");
			}
		}
		
		// The details box is visible only while connected, together with the disconnect icon.
		disconnectIcon.setVisibility(connected ? View.VISIBLE : View.GONE);
		detailsBox.setVisibility(disconnectIcon.getVisibility());
		// The adapter gets the same connection info and state, so list rows stay in step with the
		// header.
		accessPointAdapter.update(connectionInfo, connectionState);
	}
	
	/**
	 * Returns true only if the system removed the network; the list is then reloaded if Wi-Fi is
	 * on. When removal fails, nothing else changes.
	 */
	final boolean forgetNetwork(final int networkId) {
		if (wifiManager.removeNetwork(networkId)) {
			reloadIfEnabled();
			return true;
		}
		
		return false;
	}
	
	/**
	 * Builds a shortcut intent whose target opens MainActivity with the PICK_WIFI_NETWORK action.
	 */
	public static Intent obtainShortCutIntent(final Context c) {
		return IntentUtils.getShortcutIntent(c, R.string.wifi_settings, R.drawable.ic_wifi_shortcut
		, new Intent(c, MainActivity.class).setAction("android.net.wifi.PICK_WIFI_NETWORK"));
	}
	
	/**
	 * An unsaved configuration is added first, and the id the system assigns is written back into
	 * config. Then the network is enabled with disableOthers set to true, which steers the
	 * connection to it.
	 */
	private void enableConfiguredNetwork(final WifiConfiguration config) {
		if (config.networkId == WifiConfiguration.INVALID_NETWORK_ID) {
			config.networkId = wifiManager.addNetwork(config);
		}
		wifiManager.enableNetwork(config.networkId, true);
	}
	
	/**
	 * The switch changes only when the value differs, and the flag is raised just around
	 * setChecked. No listener event fires when the switch already matches.
	 */
	private void setSwitchSilently(final Switch s, final boolean value) {
		if (value != s.isChecked()) {
			suppressSwitchEvents = true;
			s.setChecked(value);
			suppressSwitchEvents = false;
		}
	}
	
	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		wifiReceiver = new WifiStateReceiver(this, getActivity());
		// Loader id 0 here must match getLoader(0) in reloadIfEnabled.
		getLoaderManager().initLoader(0, null, this);
		setHasOptionsMenu(true);
		groupsExpanded = false;
	}
	
	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		switch (buttonView.getId()) {
			case android.R.id.checkbox: {
				// Builds the details text from the AP summary, MAC address, optional vendor, IP
				// address and DHCP server, gateway, mask and both DNS entries. formatIpAddress
				// turns each int address into dotted form.
				final boolean checked = detailsBox.isChecked();
				final WiFiAP ap = apLoader.getConnected();
				ipDetailsView.setVisibility(checked ? View.VISIBLE : View.GONE);
				ipDetailsView.setText(ap != null ? ap.getAPSummary(getActivity()) + EncodingUtil.LINE_SEPARATOR + EncodingUtil.LINE_SEPARATOR : "");
				ipDetailsView.append(getString(R.string.wifi_show_mac, connectionInfo.getMacAddress()));

				final EthouiVendor vendor = EthouiVendor.getInstance(getActivity()).getEthoui(connectionInfo.getMacAddress());
				if (vendor != null) {
					ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + vendor.vendor);
				}
				ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + getString(R.string.wifi_show_ipaddr, Formatter.formatIpAddress(connectionInfo.getIpAddress())));

				final DhcpInfo dhcp = wifiManager.getDhcpInfo();
				ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + getString(R.string.wifi_show_server, Formatter.formatIpAddress(dhcp.serverAddress)));
				ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + getString(R.string.wifi_show_gw, Formatter.formatIpAddress(dhcp.gateway)));
				ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + getString(R.string.wifi_show_mask, Formatter.formatIpAddress(dhcp.netmask)));
				ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + getString(R.string.wifi_show_dns1, Formatter.formatIpAddress(dhcp.dns1)));
				ipDetailsView.append(EncodingUtil.LINE_SEPARATOR + getString(R.string.wifi_show_dns2, Formatter.formatIpAddress(dhcp.dns2)));
			}
			break;
			
			// A user change asks the system to switch Wi-Fi. On success the switch is disabled
			// until applyWifiState re-enables it for the resulting state; on failure a toast is
			// shown.
			case TOGGLE: {
				if (!suppressSwitchEvents) {
					if (wifiManager.setWifiEnabled(isChecked)) {
						buttonView.setEnabled(false);
					} else {
						AppUtil.longToast(getActivity(), R.string.wifi_error);
					}
				}
			}
			break;
		}
	}
	
	@Override
	public final boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
		// Out-of-range entries are ignored. For in-range ones configDialog is always replaced, so
		// a later authentication error can remove and reopen this access point's dialog.
		final WiFiAP ap = accessPointAdapter.getChild(groupPosition, childPosition);
		if (!ap.notInRange()) {
			configDialog = new WifiConfigDialog(getActivity(), ap);
			configDialog.setDialogOnClickListener(this);
			// A saved network connects directly and an unsaved open network connects with the
			// dialog's config without showing it. Any other unsaved network shows the dialog for
			// credentials. The click is always consumed.
			if (ap.networkId == WifiConfiguration.INVALID_NETWORK_ID) {
				switch (ap.security) {
					case NONE:
						enableConfiguredNetwork(configDialog.getConfig());
						break;
						
					default:
						configDialog.show();
						break;
				}
			} else {
				enableConfiguredNetwork(ap);
			}
		}
		return true;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Only the positive button connects, using whatever configuration the dialog now holds.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			enableConfiguredNetwork(configDialog.getConfig());
		}
	}
	
	@Override
	public final void onClick(final View v) {
		switch (v.getId()) {
			case ADD_NETWORK: {
				configDialog = new WifiConfigDialog(getActivity(), null);
				configDialog.setDialogOnClickListener(this);
				configDialog.show();
			}
			break;
			
			// The disconnect icon disables the current network and records whether the disconnect
			// was accepted. When it was, updateConnectionState's authentication-error path neither
			// disconnects again nor reopens the dialog.
			case R.id.icon: {
				wifiManager.disableNetwork(connectionInfo.getNetworkId());
				disconnectRequested = wifiManager.disconnect();
			}
		}
	}
	
	@Override
	public final Loader<ArrayList<WifiGroup>> onCreateLoader(final int id, final Bundle args) {
		// The loader is kept in apLoader so updateConnectionState and the details box can ask it
		// for the connected access point.
		return apLoader = new WifiListLoader(getActivity());
	}
	
	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		// The menu is cleared first, so only the shortcut item, always shown as an action,
		// appears.
		menu.clear();
		MenuItemCompat.setShowAsAction(menu.add(0, SHORTCUT, 0, R.string.new_shortcut).setIcon(R.drawable.ic_shortcut_on), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
	}
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return inflater.inflate(R.layout.wifi_settings_fragment);
	}
	
	@Override
	public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// Long-pressing the header targets the current connection, an access-point row targets its
		// own network, and any other view leaves the id invalid. Returning false then lets the
		// event pass on without opening a dialog.
		String ssid = "";
		selectedNetworkId = WifiConfiguration.INVALID_NETWORK_ID;
		
		if (view == headerView) {
			selectedNetworkId = connectionInfo.getNetworkId();
			ssid = connectionInfo.getSSID();
		} else if (view.getTag() instanceof ApViewHolder) {
			final WiFiAP ap = ((ApViewHolder) view.getTag()).ap;
			selectedNetworkId = ap.networkId;
			ssid = ap.SSID;
		}
		
		if (selectedNetworkId != WifiConfiguration.INVALID_NETWORK_ID) {
			final AlertDialogFragment adb = DialogBuilder.newAlertDialog(R.string.forget_network_title, getString(R.string.forget_network_summary, ssid));
			adb.setPositiveButton(android.R.string.ok, new ForgetNetworkListener(this));			
			adb.setNegativeButton(android.R.string.cancel, null);
			adb.show(getSupportActivity());
			return true;
		}
		return false;
	}
	
	@Override
	public final void onLoadFinished(final Loader<ArrayList<WifiGroup>> loader, final ArrayList<WifiGroup> data) {
		
		// The adapter always receives the new data. The list is shown only when the data is
		// non-empty and Wi-Fi is on, so an empty result keeps whatever visibility was set before.
		final ExpandableListAdapter adapter = listView.getExpandableListAdapter();
		((WiFiListAdapter) adapter).applyData(data);
		
		if (!data.isEmpty() && wifiManager.isWifiEnabled()) {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			
			if (!groupsExpanded) {
				for (int i = 0; i < adapter.getGroupCount(); i++) {
					listView.expandGroup(i);
				}
				groupsExpanded = true;
			}
		}
		
		// A null state redraws the header against the new list without changing connectionState.
		updateConnectionState(null, 0);
	}
	
	@Override
	public final void onLoaderReset(final Loader<ArrayList<WifiGroup>> loader) {
	}
	
	@Override
	public final boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case SHORTCUT:
			// Opens a confirmation first; the shortcut is broadcast only from
			// ShortcutDialogListener on OK.
			DialogBuilder.newAlertDialog(R.string.new_shortcut, R.string.create_shortcut_summary)
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new ShortcutDialogListener(this))
			.show(getSupportActivity());
			break;
				
			case MENU_TOGGLE:
			wifiSwitch.setChecked(!wifiManager.isWifiEnabled());
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// Unregistering, stopping scans and detaching the switch listener mean no state update,
		// scan or setWifiEnabled call happens while paused. onResume restores all three.
		wifiReceiver.unregister();
		scanHandler.stopScanning();
		wifiSwitch.setOnCheckedChangeListener(null);
	}
	
	@Override
	public final void onResume() {
		super.onResume();		
		wifiReceiver.register();
		// The list is refreshed on every return, since access points may have changed while
		// paused.
		reloadIfEnabled();		
		wifiSwitch.setOnCheckedChangeListener(this);
	}
	
	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// wifiManager and scanHandler are created before anything else, because applyWifiState at
		// the end and the ScanHandler loop both use them.
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		
		scanHandler = new ScanHandler(this);
		
		statusView = (TextView) view.findViewById(android.R.id.empty);
		emptyView = view.findViewById(R.id.empty_view);
		
		wifiSwitch = (Switch) view.findViewById(TOGGLE);
	
		signalDrawable = getResources().getDrawable(R.drawable.ic_ap);	
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.wifi_settings);
		
		listView = (ExpandableListView) view.findViewById(android.R.id.list);
		listView.setGroupIndicator(null);
		listView.setOnGroupClickListener(null);
		listView.setOnChildClickListener(this);		
		listView.setOnChildClickListener(this);
		// The header and footer come from the lazy builders below, which also cache the header's
		// child views for updateConnectionState.
		listView.addHeaderView(obtainHeaderView());
		listView.addFooterView(obtainFooterView());
		listView.setOnItemLongClickListener(this);
		listView.setDivider(getResources().getDrawable(R.drawable.divider));
		listView.setOnTouchListener(ActivityHelper.getOnTouchListener(getSupportActionBar()));
		listView.setAdapter(accessPointAdapter = new WiFiListAdapter(getActivity()));
		
		// The current Wi-Fi state is applied last, because it uses the switch, status text, list
		// and scan handler set up above.
		applyWifiState(wifiManager.getWifiState());
	}
	
	/**
	 * Built once and reused. Its id ADD_NETWORK routes its clicks to the add-network branch of
	 * onClick.
	 */
	private TextView obtainFooterView() {
		if (footerView == null) {
			footerView = new TextView(getActivity());
			footerView.setId(ADD_NETWORK);
			footerView.setText(R.string.add_network);
			footerView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shortcut_on, 0, 0, 0);
			footerView.setCompoundDrawablePadding(4);
			footerView.setGravity(Gravity.CENTER_VERTICAL);
			footerView.setOnClickListener(this);
		}
		return footerView;
	}
	
	/**
	 * Inflated once. It caches the views that updateConnectionState and onCheckedChanged write to,
	 * and it routes the disconnect icon and details box back to this fragment. The icon's alpha of
	 * 180 out of 255 draws it at about 70% opacity.
	 */
	private View obtainHeaderView() {
		if (headerView == null) {
			headerView = getLayoutInflater().inflate(R.layout.wifi_header_view);
			signalTextView = (TextView) headerView.findViewById(android.R.id.icon);
			ssidView = (TextView) headerView.findViewById(android.R.id.title);
			detailView = (TextView) headerView.findViewById(android.R.id.text1);
			disconnectIcon = (ImageView) headerView.findViewById(R.id.icon);
			disconnectIcon.setOnClickListener(this);
			disconnectIcon.getDrawable().setAlpha(180);
			detailsBox = (CheckBox) headerView.findViewById(android.R.id.checkbox);
			detailsBox.setOnCheckedChangeListener(this);
			ipDetailsView = (TextView) headerView.findViewById(android.R.id.summary);
		}
		return headerView;
	}
}
