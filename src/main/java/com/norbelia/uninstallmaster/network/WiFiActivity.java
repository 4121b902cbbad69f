/*
 * Wi-Fi screen that lists access points from a loader in an expandable list, under a header that
 * describes the current connection. onCreate builds the views, the adapter and loader 0, then
 * applies the current Wi-Fi state. onResume registers the receiver, forces a reload if Wi-Fi is on
 * and attaches the switch listener. onLoadFinished hands the results to the adapter, expands the
 * groups once and calls updateConnection to refresh the header. The fields connectionInfo,
 * detailedState, linkSpeed, lastSsid, userDisconnected and configDialog are shared between the
 * header logic and the click handlers.
 */
package com.norbelia.uninstallmaster.network;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.util.AppUtils;
import com.norbelia.util.ShortcutUtils;
import com.norbelia.util.StringUtils;
import com.norbelia.util.ViewUtils;
import com.norbelia.ui.activity.ExpandableListActivityBase;
import com.norbelia.ui.dialog.AlertDialogBuilder;
import com.norbelia.ui.dialog.DialogFactory;
import com.norbelia.uninstallmaster.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.holoeverywhere.widget.ExpandableListView;
import org.holoeverywhere.widget.Switch;

/**
 * The activity is its own listener for dialog buttons, header clicks, long clicks, the switch, the
 * details checkbox and child clicks, and it branches on the view or button id.
 */
@TargetApi(11)
public class WiFiActivity extends ExpandableListActivityBase implements
		DialogInterface.OnClickListener,
		LoaderManager.LoaderCallbacks, View.OnClickListener,
		AdapterView.OnItemLongClickListener,
		CompoundButton.OnCheckedChangeListener,
		ExpandableListView.OnChildClickListener {
	WifiManager wifiManager;
	private WifiStateHelper stateHelper;
	private WifiReceiver receiver;
	private TextView emptyText;
	private Switch wifiSwitch;
	private View headerView;
	private ImageView iconView;
	private TextView connectedSsidText;
	private TextView linkSpeedText;
	private TextView signalText;
	private TextView detailsText;
	private CheckBox detailsCheck;
	private WifiInfo connectionInfo;
	private WifiListAdapter adapter;
	private WifiLoader wifiLoader;
	private WifiConfigDialog configDialog;
	private View placeholderView;
	private boolean groupsExpanded;
	private NetworkInfo.DetailedState detailedState;
	/**
	 * Starts at 0, so the first connected update with a non-zero speed rebuilds the speed text.
	 */
	private int linkSpeed = 0;
	/**
	 * True only inside setSwitchSilently, so onCheckedChanged ignores switch changes made by code.
	 */
	private boolean suppressToggle;
	AtomicBoolean loaded = new AtomicBoolean(false);
	/**
	 * SSID last written into the header.
	 */
	private String lastSsid = WiFiAP.UNKNOWN_SSID;
	/**
	 * Holds the result of disconnect() after a header-icon click; the authentication-error branch
	 * reads it and then clears it.
	 */
	private boolean userDisconnected;

	/**
	 * Forces loader 0 only when Wi-Fi is enabled; this relies on initLoader in onCreate having
	 * created that loader.
	 */
	final void reloadOnEnabled() {
		switch (wifiManager.getWifiState()) {
		case WifiManager.WIFI_STATE_ENABLED:
			getSupportLoaderManager().getLoader(0).forceLoad();
			break;
		}
	}

	/**
	 * The enabled case returns early and keeps the connection data and stateHelper running; every
	 * other case falls through to the reset block at the end.
	 */
	private void applyWifiState(int state) {
		switch (state) {
		case WifiManager.WIFI_STATE_DISABLING:
			// The switch stays disabled until a final enabled or disabled state arrives.
			wifiSwitch.setEnabled(false);
			getExpandableListView().setVisibility(View.GONE);
			break;
		case WifiManager.WIFI_STATE_DISABLED:
			setSwitchSilently(wifiSwitch, false);
			wifiSwitch.setEnabled(true);
			emptyText.setText(R.string.wifi_state_disabled);
			placeholderView.setVisibility(View.VISIBLE);
			getExpandableListView().setVisibility(View.GONE);
			// Refreshes the menu so onPrepareOptionsMenu gives item 4 the right title.
			supportInvalidateOptionsMenu();
			// Cleared so the next non-empty load expands the groups again.
			groupsExpanded = false;
			break;
		case WifiManager.WIFI_STATE_ENABLING:
			wifiSwitch.setEnabled(false);
			emptyText.setText(R.string.wifi_state_enabling);
			break;
		case WifiManager.WIFI_STATE_ENABLED:
			stateHelper.resume();
			setSwitchSilently(wifiSwitch, true);
			wifiSwitch.setEnabled(true);
			emptyText.setText(R.string.wifi_state_loading);
			supportInvalidateOptionsMenu();
			return;
		default:
			setSwitchSilently(wifiSwitch, false);
			wifiSwitch.setEnabled(true);
			break;
		}
		// Any state other than enabled drops the cached connection, marks it DISCONNECTED and
		// pauses the helper.
		connectionInfo = null;
		detailedState = NetworkInfo.DetailedState.DISCONNECTED;
		stateHelper.pause();
	}

	/**
	 * A null state means "refresh only". onLoadFinished uses it to redraw the header without
	 * changing detailedState.
	 */
	private void updateConnection(NetworkInfo.DetailedState state, int supplicantError) {
		if (!wifiManager.isWifiEnabled()) {
			stateHelper.pause();
			return;
		}
		// The helper is paused while an IP address is being obtained and resumed in every other
		// state.
		if (state == NetworkInfo.DetailedState.OBTAINING_IPADDR)
			stateHelper.pause();
		else
			stateHelper.resume();
		connectionInfo = wifiManager.getConnectionInfo();
		String ssid = StringUtils.removeDoubleQuotes(connectionInfo.getSSID());
		if (state != null) {
			// The summary text and the password handling run only when the state actually changes.
			if (detailedState != state) {
				linkSpeedText.setText(WiFiAP.getSummary(this, state));
				// ERROR_AUTHENTICATING is handled as a rejected password. The network from the config
				// dialog is removed and, unless the user disconnected it, the dialog is shown
				// again.
				if (supplicantError == WifiManager.ERROR_AUTHENTICATING) {
					if (forgetNetwork(configDialog.getConfig().networkId)) {
						if (!userDisconnected) {
							wifiManager.disconnect();
							AppUtils.shortToast(this, R.string.info_wrong_password);
							configDialog.show();
						}
						// Cleared after each handled rejection, so one user disconnect holds back
						// only one re-show of the dialog.
						userDisconnected = false;
					}
				}
			}
			// Applies only when the state is CONNECTED or DISCONNECTED and details are shown:
			// connected keeps the box checked, and disconnected unchecks it, which hides the
			// details through onCheckedChanged.
			if ((!((state != NetworkInfo.DetailedState.CONNECTED) && (state != NetworkInfo.DetailedState.DISCONNECTED)))
					&& (detailsCheck.isChecked())) {
				detailsCheck.setChecked(state == NetworkInfo.DetailedState.CONNECTED);
			}
			detailedState = state;
		}
		// The text is rebuilt only when the speed changes; linkSpeed caches the last value shown.
		// For example, going from 54 to 72 shows "<summary>,72Mbps".
		if ((detailedState == NetworkInfo.DetailedState.CONNECTED)
				&& (connectionInfo.getLinkSpeed() != linkSpeed)) {
			linkSpeedText.setText(WiFiAP.getSummary(this, detailedState));
			linkSpeedText.append(",");
			linkSpeedText.append((linkSpeed = connectionInfo
					.getLinkSpeed()) + "Mbps");
		}
		// The adapter gets the same connection and state the header uses.
		adapter.update(connectionInfo, detailedState);
		boolean connected = detailedState == NetworkInfo.DetailedState.CONNECTED;
		int visibility = connected ? View.VISIBLE : View.GONE;
		// linkSpeedText, the disconnect icon and the details box always share one visibility, so
		// checking one view is enough.
		if (linkSpeedText.getVisibility() != visibility) {
			linkSpeedText.setVisibility(visibility);
			iconView.setVisibility(visibility);
			detailsCheck.setVisibility(visibility);
		}
		// getConnected may return null, for example before the first load, and then the signal
		// shows "N/A".
		WiFiAP ap = wifiLoader.getConnected();
		signalText.setText(ap == null ? "N/A" : ap.getSignalPercent());
		// The unknown-SSID layout clears the SSID icon, shows the Wi-Fi-off icon and "N/A" as the
		// signal.
		if (((detailedState == state) && (lastSsid == ssid)) || (WiFiAP.UNKNOWN_SSID
				.equals(ssid))) {
			connectedSsidText.setText(R.string.wifi_ssid_unknown);
			connectedSsidText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					0);
			signalText.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.ic_wifi_off, 0, 0);
			signalText.setText("N/A");
		} else {
			// The SSID appears only while connected, and the 5 GHz icon only when the connected AP
			// reports is5G; a drawable id of 0 means no icon.
			signalText
					.setCompoundDrawablesWithIntrinsicBounds(
							0,
							connected ? R.drawable.ic_wifi_connected
									: R.drawable.ic_wifi_off, 0, 0);
			connectedSsidText
					.setText(connected ? ssid : getString(R.string.wifi_ssid_unknown));
			int drawable = ((ap == null) || (!ap.is5G()) || (!connected)) ? 0
					: R.drawable.ic_5ghz;
			connectedSsidText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					drawable, 0);
			connectedSsidText.setCompoundDrawablePadding(8);
			// Recorded only on this branch, so lastSsid holds the last SSID actually displayed.
			lastSsid = ssid;
		}
	}

	/**
	 * An unsaved config (INVALID_NETWORK_ID) is first added, and the new id is written back into
	 * it; enableNetwork with true then disables the other networks while connecting.
	 */
	private void connectTo(WifiConfiguration config) {
		if (config.networkId == WifiConfiguration.INVALID_NETWORK_ID) {
			config.networkId = wifiManager.addNetwork(config);
		}
		wifiManager.enableNetwork(config.networkId, true);
	}

	/**
	 * Only flips the switch when its value differs, because an unchanged setChecked would not fire
	 * the listener anyway.
	 */
	private void setSwitchSilently(Switch view, boolean checked) {
		if (checked != view.isChecked()) {
			suppressToggle = true;
			view.setChecked(checked);
			suppressToggle = false;
		}
	}

	/**
	 * Reloads the list after a successful removal and returns removeNetwork's result to the
	 * caller.
	 */
	final boolean forgetNetwork(int networkId) {
		if (wifiManager.removeNetwork(networkId)) {
			reloadOnEnabled();
			return true;
		}
		return false;
	}

	public void onCheckedChanged(CompoundButton compoundButton,
			boolean checked) {
		switch (compoundButton.getId()) {
		case android.R.id.toggle:
			// A request the system accepts leaves the switch disabled until a later applyWifiState
			// re-enables it; a refused one shows a toast and changes nothing.
			if (!suppressToggle) {
				if (wifiManager.setWifiEnabled(checked)) {
					compoundButton.setEnabled(false);
				} else {
					AppUtils.longToast(this, R.string.pref_network);
				}
			}
			break;
		case android.R.id.checkbox:
			// The details text is rebuilt on every toggle, even when it is being hidden. It holds
			// the AP summary and a blank line, the MAC address, the vendor if Ethoui knows the
			// MAC, the IP address and then the DHCP server, gateway, netmask and two DNS
			// addresses.
			final boolean showDetails = detailsCheck.isChecked();
			final WiFiAP ap = wifiLoader.getConnected();
			detailsText.setVisibility(showDetails ? View.VISIBLE : View.GONE);
			detailsText.setText((ap == null ? "" : ap.getAPSummary(this)
					+ StringUtils.LINE_SEPARATOR + StringUtils.LINE_SEPARATOR));
			detailsText.append(getString(R.string.wifi_mac_address,
					connectionInfo.getMacAddress()));
			final Ethoui entry = Ethoui.getInstance(this).getEthoui(
					connectionInfo.getMacAddress());
			if (entry != null)
				detailsText.append(StringUtils.LINE_SEPARATOR + entry.vendor);
			detailsText.append(StringUtils.LINE_SEPARATOR + getString(R.string.wifi_ip_address, Formatter.formatIpAddress(connectionInfo.getIpAddress())));
			DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            detailsText.append(StringUtils.LINE_SEPARATOR + getString(R.string.wifi_dhcp_server, Formatter.formatIpAddress(dhcpInfo.serverAddress)));
            detailsText.append(StringUtils.LINE_SEPARATOR + getString(R.string.wifi_gateway, Formatter.formatIpAddress(dhcpInfo.gateway)));
            detailsText.append(StringUtils.LINE_SEPARATOR + getString(R.string.wifi_netmask, Formatter.formatIpAddress(dhcpInfo.netmask)));
            detailsText.append(StringUtils.LINE_SEPARATOR + getString(R.string.wifi_dns1, Formatter.formatIpAddress(dhcpInfo.dns1)));
			detailsText.append(StringUtils.LINE_SEPARATOR + getString(R.string.wifi_dns2, Formatter.formatIpAddress(dhcpInfo.dns2)));
			break;
		default:
			break;
		}
		
	}

	/**
	 * Clicks on APs that are out of range are consumed and ignored. Saved networks connect
	 * directly, and new ones go through a WifiConfigDialog that is kept in configDialog for the
	 * dialog button and the password-error path.
	 */
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		WiFiAP config = adapter.getChild(groupPosition, childPosition);
		if (!config.notInRange()) {
			configDialog = new WifiConfigDialog(this, config);
			if (config.networkId == WifiConfiguration.INVALID_NETWORK_ID) {
				// Open networks connect directly, secured ones ask for credentials first
				switch (config.security) {
				case NONE:
					connectTo(configDialog.getConfig());
					break;
				default:
					configDialog.show();
					break;
				}
			} else {
				connectTo(config);
			}
		}
		return true;
	}

	/**
	 * The positive button connects with the config of the most recently created configDialog.
	 */
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			connectTo(configDialog.getConfig());
			break;
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.icon2:
			// disableNetwork keeps the system from rejoining this network on its own. The
			// disconnect result goes into userDisconnected so a following authentication error
			// does not reopen the dialog.
			wifiManager.disableNetwork(connectionInfo.getNetworkId());
			userDisconnected = wifiManager.disconnect();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A shortcut request returns a shortcut intent that launches this activity and finishes at
		// once, without building any of the views.
		if ("android.intent.action.CREATE_SHORTCUT".equals(getIntent()
				.getAction())) {
			setResult(
					RESULT_OK,
					ShortcutUtils.getShortcutIntent(this,
							getString(R.string.wifi),
							R.drawable.ic_settings_wireless, new Intent(this,
									WiFiActivity.class)));
			finish();
		} else {
			setContentView(R.layout.tmp);
			wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
			stateHelper = new WifiStateHelper(this);
			receiver = new WifiReceiver(this);
			emptyText = ((TextView) findViewById(android.R.id.empty));
			placeholderView = findViewById(R.id.callLog);
			wifiSwitch = ((Switch) findViewById(android.R.id.toggle));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(R.string.wifi);
			getExpandableListView().setGroupIndicator(null);
			getExpandableListView().setOnGroupClickListener(null);
			getExpandableListView().setOnChildClickListener(this);
			
			
			
			
			getExpandableListView().setOnChildClickListener(this);
			ExpandableListView listView = getExpandableListView();
		
			
			// The header and its views are looked up once. The icon disconnects, the checkbox
			// shows or hides details, and the icon drawable is drawn at alpha 180 of 255.
			if (headerView == null) {
				headerView = getLayoutInflater().inflate(R.layout.header);
				signalText = ((TextView) headerView.findViewById(android.R.id.icon));
				connectedSsidText = ((TextView) headerView.findViewById(android.R.id.title));
				linkSpeedText = ((TextView) headerView.findViewById(android.R.id.text1));
				iconView = ((ImageView) headerView.findViewById(R.id.icon2));
				iconView.setOnClickListener(this);
				iconView.getDrawable().setAlpha(180);
				detailsCheck = ((CheckBox) headerView.findViewById(android.R.id.checkbox));
				detailsCheck.setOnCheckedChangeListener(this);
				detailsText = ((TextView) headerView.findViewById(android.R.id.summary));
			}

		
			
			
			
			// The header is added before setListAdapter, because ListView before API 19 only
			// accepts headers added before an adapter is set.
			listView.addHeaderView(headerView);
			getExpandableListView().setOnItemLongClickListener(this);
			getExpandableListView().setDivider(
					getResources().getDrawable(R.drawable.divider));
			getExpandableListView().setOnTouchListener(
					ViewUtils.getOnTouchListener(getSupportActionBar()));
			setListAdapter(adapter = new WifiListAdapter(this));
			// Loader id 0 is the same id reloadOnEnabled forces; onCreateLoader keeps the instance
			// in wifiLoader for the header code.
			getSupportLoaderManager().initLoader(0, null, this);
			applyWifiState(wifiManager.getWifiState());
		}
	}

	@Override
	public Loader onCreateLoader(int id, Bundle args) {
		return (wifiLoader = new WifiLoader(this));
	}

	/**
	 * Item ids 1, 3 and 4 are the ones onOptionsItemSelected dispatches on, and
	 * onPrepareOptionsMenu re-titles item 4.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu
				.add(0, 1, 0, R.string.pref_title_caching_size);
		item.setIcon(AppUtils.getThemeResourceId(this,
				R.attr.collapseGroupIndicator_light));
		MenuItemCompat
		.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		MenuItem add = menu.add(0, 3, 0, R.string.wifi_add_network);
		add.setIcon(AppUtils.getThemeResourceId(this,
				R.attr.collapseGroupIndicator_light));
		MenuItemCompat.setShowAsAction(add, MenuItemCompat.SHOW_AS_ACTION_NEVER);
		MenuItem wifiItem = menu.add(0, 4, 0, R.string.wifi_disable_network);
		wifiItem.setIcon(2130837791);
		MenuItemCompat.setShowAsAction(wifiItem, MenuItemCompat.SHOW_AS_ACTION_NEVER);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * For the header the network comes from connectionInfo, and for other rows from the
	 * WifiViewHolder tag. Unsaved networks return false so normal click handling goes on.
	 */
	public boolean onItemLongClick(android.widget.AdapterView<?> adapterView,
			View view, int position, long id) {
		WifiViewHolder holder = (WifiViewHolder) view.getTag();
		int networkId;
		if (view == headerView) {
			networkId = connectionInfo.getNetworkId();
		} else {
			networkId = holder.ap.networkId;
		}

		String ssid = view == headerView ? connectionInfo.getSSID()
				: holder.ap.SSID;
		if (networkId != WifiConfiguration.INVALID_NETWORK_ID) {
			AlertDialogBuilder builder = DialogFactory.newAlertDialog(R.string.wifi_forget, getString(R.string.info_forget, ssid));

			builder.setPositiveButton(android.R.string.ok,
					new ForgetNetworkListener(this, networkId));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.show(this);
			// Consumed, so the click does not also connect to the network.
			return true;
		}
		return false;
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// Raw-typed bridge that casts the loader data to a list and passes it to the overload.
		onLoadFinished(loader, (ArrayList) data);
	}

	/**
	 * The list is shown only for a non-empty result while Wi-Fi is on. Groups are expanded once
	 * until applyWifiState clears groupsExpanded, and the header is refreshed after every load.
	 */
	public void onLoadFinished(Loader loader,
			ArrayList loaderResults) {
		WifiListAdapter listadapter = ((WifiListAdapter) getExpandableListAdapter());
		listadapter.applyData(loaderResults);
		if ((!loaderResults.isEmpty() && wifiManager.isWifiEnabled())) {
			getExpandableListView().setVisibility(View.VISIBLE);
			placeholderView.setVisibility(View.GONE);
			if (groupsExpanded == false) {
				for (int i = 0; i < getExpandableListAdapter().getGroupCount(); i++) {
					getExpandableListView().expandGroup(i);
				}
				groupsExpanded = true;
			}
		}
		updateConnection(null, 0);
	}

	public void onLoaderReset(Loader loader) {
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			DialogFactory.newAlertDialog(R.string.pref_title_caching_size,
					R.string.pref_cache_time).setNegativeButton(
					android.R.string.cancel, null).setPositiveButton(
							android.R.string.ok, new ConfirmDialogListener(this)).show(
									this);
			break;
		case 3:
			// A null AP opens the dialog for adding a network by hand.
			configDialog = new WifiConfigDialog(this, null);
			configDialog.show();
			break;
		case 4:
			// Flips the switch, and onCheckedChanged then asks the system to change Wi-Fi; this
			// works only while the listener is attached, between onResume and onPause.
			wifiSwitch.setChecked(!wifiManager.isWifiEnabled());
			break;

		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onPause() {
		super.onPause();
		// The switch listener is removed so switch changes while paused cannot call
		// setWifiEnabled; onResume attaches it again.
		receiver.unregister();
		stateHelper.pause();
		wifiSwitch.setOnCheckedChangeListener(null);
	}

	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(4).setTitle(
				wifiManager.isWifiEnabled() ? R.string.wifi_disable_network
						: R.string.wifi_enable_network);
		return super.onPrepareOptionsMenu(menu);
	}

	protected void onResume() {
		super.onResume();
		receiver.register();
		
		
		reloadOnEnabled();
		// The listener is attached last, after the reload, mirroring onPause.
		wifiSwitch.setOnCheckedChangeListener(this);
	}
}
