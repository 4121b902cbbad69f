/*
 * Drives the Wi-Fi settings screen, opened through the PICK_WIFI_NETWORK action, against a shadow
 * WifiManager that holds one saved network, Home, and three fixed scan results. Loading runs off
 * the main thread, so load and reload poll the main looper until the expandable list's groups
 * appear or change title. Clicks go straight to the fragment's listener methods, using the group
 * and child positions found by SSID. Dialogs are completed through ShadowDialog, after which
 * lastEnabled reads the configuration the fragment enabled.
 */
package com.norbelia.uninstallmaster.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.ui.MainActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiSettingsTest {
	private WifiManager wm;
	private MainActivity activity;
	private WifiSettingsFragment fragment;
	/**
	 * The network id the shadow assigned to Home. Later assertions compare enabled and connected
	 * ids against it.
	 */
	private int homeId;

	@Before
	public void setUp() throws InterruptedException {
		// Spinner selection reaches its listener on layout, as on a device.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		WifiConfiguration home = new WifiConfiguration();
		// WifiConfiguration SSIDs carry literal quotes while scan results use the bare name, and
		// the assertions below expect the same quoting on networks the screen creates.
		home.SSID = "\"Home\"";
		home.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		homeId = wm.addNetwork(home);
		// With startScan failing, the groups come from the preset results below.
		shadowOf(wm).setStartScanSucceeds(false);
		// Home is saved and on 5180 MHz, Cafe is open ([ESS]), and Lab is secured but not saved.
		// Together they give the three connect paths tested below.
		shadowOf(wm).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("Home", "00:1a:11:00:00:01", "[WPA2-PSK-CCMP]", -50, 5180),
				ShadowScanResult.newInstance("Cafe", "00:00:0c:00:00:02", "[ESS]", -70, 2437),
				ShadowScanResult.newInstance("Lab", "00:00:0c:00:00:03", "[WPA2-PSK-CCMP]", -60, 2412)));
		// The launcher shortcut's action opens the screen.
		activity = Robolectric.buildActivity(MainActivity.class, new Intent("android.net.wifi.PICK_WIFI_NETWORK")).setup().get();
		fragment = (WifiSettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		load();
	}

	/** Loads again after a scan, until the first group has the given title. */
	private void reload(int firstTitle) throws InterruptedException {
		activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		// Polls up to 500 times, 10 ms apart, for about 5 s in all. On timeout the loop just
		// stops, and the caller's assertions fail instead.
		for (int i = 0; i < 500 && !((WifiGroup) adapter().getGroup(0)).title.equals(activity.getString(firstTitle)); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void load() throws InterruptedException {
		// Uses the same bound as reload. An empty group list means the first load has not been
		// delivered yet.
		for (int i = 0; i < 500 && adapter().getGroupCount() == 0; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Header (first) or footer (last) row of the list. */
	private View row(boolean header) {
		// ListView.getAdapter includes the header and footer views, so positions 0 and getCount()
		// - 1 are those rows.
		ListAdapter a = ((ListView) view(android.R.id.list)).getAdapter();
		return a.getView(header ? 0 : a.getCount() - 1, null, null);
	}

	private <T extends View> T view(int id) {
		return (T) fragment.getView().findViewById(id);
	}

	private ExpandableListAdapter adapter() {
		return ((android.widget.ExpandableListView) view(android.R.id.list)).getExpandableListAdapter();
	}

	/**
	 * Every group is searched, and a matching SSID is clicked once per match. onChildClick gets a
	 * null parent and a null view, so the fragment must work from the positions alone.
	 */
	private void click(String ssid) {
		for (int g = 0; g < adapter().getGroupCount(); g++)
			for (int c = 0; c < adapter().getChildrenCount(g); c++)
				if (((WiFiAP) adapter().getChild(g, c)).SSID.equals(ssid))
					fragment.onChildClick(null, null, g, c, 0);
	}

	private WifiConfiguration lastEnabled() {
		// getLastEnabledNetwork returns a pair whose first item is the network id, and the
		// configuration is then fetched by that id.
		return shadowOf(wm).getWifiConfiguration(shadowOf(wm).getLastEnabledNetwork().first);
	}

	private void enterPassword(String password) {
		((EditText) ShadowDialog.getLatestDialog().findViewById(android.R.id.edit)).setText(password);
		clickOk();
	}

	private void clickOk() {
		// Idling first lets the dialog finish showing. button1 is the positive button, and idling
		// afterwards runs whatever its click posted.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsScannedNetworksInGroups() {
		// The expected layout is group 0, in range, holding Home then Cafe, and group 1 holding
		// Lab.
		assertEquals(2, adapter().getGroupCount());
		assertEquals(activity.getString(R.string.wifi_entry_in_range), ((WifiGroup) adapter().getGroup(0)).title);
		WiFiAP home = (WiFiAP) adapter().getChild(0, 0);
		assertEquals("Home", home.SSID);
		// 5180 MHz maps to channel (5180 - 5000) / 5 = 36.
		assertEquals(36, home.getChannel());
		assertEquals("Cafe", ((WiFiAP) adapter().getChild(0, 1)).SSID);
		assertEquals("Lab", ((WiFiAP) adapter().getChild(1, 0)).SSID);
	}

	@Test
	public void expandedGroupStaysWithItsTitleAfterRefresh() throws InterruptedException {
		android.widget.ExpandableListView list = view(android.R.id.list);
		// Group 0 is collapsed before the scan shrinks to Lab alone. The assertions then expect
		// the saved group first and expanded, and the out-of-range group at index 1 collapsed.
		list.collapseGroup(0);
		shadowOf(wm).setScanResults(Arrays.asList(
				ShadowScanResult.newInstance("Lab", "00:00:0c:00:00:03", "[WPA2-PSK-CCMP]", -60, 2412)));
		reload(R.string.wifi_entry_saved);
		assertEquals(activity.getString(R.string.wifi_entry_out_of_range), ((WifiGroup) adapter().getGroup(1)).title);
		assertTrue(list.isGroupExpanded(0));
		assertFalse(list.isGroupExpanded(1));
	}

	@Test
	public void loadsWithoutScanResultsAndDropsAnOldConnection() {
		// Cast through Object because the loader manager's return type does not convert directly
		// to WifiListLoader. loadInBackground is then called on the test thread.
		WifiListLoader loader = (WifiListLoader) (Object) fragment.getLoaderManager().getLoader(0);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setNetworkId(homeId);
		shadowOf(wm).setConnectionInfo(info);
		loader.loadInBackground();
		// With the connection info naming Home's id, the loader reports Home as connected.
		assertEquals(homeId, loader.getConnected().networkId);
		// With null scan results and an empty connection info, the connection is dropped, and
		// Home, saved but unseen, lands in the out-of-range group.
		shadowOf(wm).setScanResults(null);
		shadowOf(wm).setConnectionInfo(ShadowWifiInfo.newInstance());
		List<WifiGroup> groups = loader.loadInBackground();
		assertNull(loader.getConnected());
		assertEquals(activity.getString(R.string.wifi_entry_out_of_range), groups.get(0).title);
		assertEquals(homeId, groups.get(0).getChild(0).networkId);
	}

	@Test
	public void connectsSavedOpenAndSecuredNetworks() {
		click("Home");
		// Home is already saved, so its existing id is enabled without any dialog.
		assertEquals(homeId, shadowOf(wm).getLastEnabledNetwork().first.intValue());
		click("Cafe");
		// Cafe is open, so a new configuration with KeyMgmt.NONE is enabled without asking.
		assertTrue(lastEnabled().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
		click("Lab");
		// Lab is secured and unsaved, so a password dialog appears, and the key is stored in
		// quotes.
		enterPassword("password1");
		assertEquals("\"Lab\"", lastEnabled().SSID);
		assertEquals("\"password1\"", lastEnabled().preSharedKey);
	}

	@Test
	public void wrongPasswordForgetsAndAsksAgain() {
		click("Lab");
		enterPassword("wrong-one");
		int tried = shadowOf(wm).getLastEnabledNetwork().first;
		// A DISCONNECTED state carrying an authentication error must remove the tried
		// configuration and bring the password dialog up again.
		activity.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NEW_STATE,
				(Parcelable) SupplicantState.DISCONNECTED).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(wm).getWifiConfiguration(tried));
		enterPassword("password1");
		assertEquals("\"password1\"", lastEnabled().preSharedKey);
	}

	@Test
	public void addsNetworkByHand() {
		// A click on the footer row opens the dialog for adding a network by its SSID.
		fragment.onClick(row(false));
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ssid)).setText("Hidden");
		clickOk();
		assertEquals("\"Hidden\"", lastEnabled().SSID);
	}

	@Test
	public void forgetsSavedNetwork() {
		View row = adapter().getChildView(0, 0, false, null, null);
		// The first long click opens a confirmation that is then dismissed, so nothing is removed
		// yet.
		assertTrue(fragment.onItemLongClick(null, row, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().dismiss();
		assertFalse(fragment.onItemLongClick(null, row(false), 0, 0)); // the footer forgets nothing
		assertTrue(fragment.onItemLongClick(null, row, 0, 0));
		clickOk();
		// Home was the only configured network, so an empty list means it was forgotten.
		assertTrue(wm.getConfiguredNetworks().isEmpty());
	}

	@Test
	public void showsConnectionDetails() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setNetworkId(homeId);
		shadowOf(info).setSSID("Home");
		shadowOf(info).setMacAddress("00:1a:11:aa:bb:cc");
		shadowOf(wm).setConnectionInfo(info);
		shadowOf(wm).setDhcpInfo(new DhcpInfo());
		// The CONNECTED network-state broadcast makes the header show the connected SSID from the
		// connection info.
		activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Home", ((TextView) row(true).findViewById(android.R.id.title)).getText().toString());
		((CheckBox) row(true).findViewById(android.R.id.checkbox)).setChecked(true);
		assertTrue(((TextView) row(true).findViewById(android.R.id.summary)).getText().toString().contains("Google"));
	}

	@Test
	public void switchTurnsWifiOff() {
		((CompoundButton) view(android.R.id.toggle)).setChecked(false);
		// Unchecking the switch turns Wi-Fi off at once. The empty-view text and the re-enabled
		// switch only follow the WIFI_STATE_CHANGED broadcast.
		assertFalse(wm.isWifiEnabled());
		activity.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.wifi_status_off), ((TextView) view(android.R.id.empty)).getText().toString());
		assertTrue(view(android.R.id.toggle).isEnabled());
	}

	@Test
	public void createsShortcut() {
		// Menu item id 1 starts the shortcut flow. OK in its dialog sends the install broadcast,
		// which is read as the last one sent.
		fragment.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(1));
		clickOk();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent shortcut = sent.get(sent.size() - 1);
		// The shortcut carries the same PICK_WIFI_NETWORK action that setUp uses to reach this
		// screen.
		assertEquals("android.net.wifi.PICK_WIFI_NETWORK", ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getAction());
	}
}
