/*
 * Exercises the Wi-Fi hotspot screen and its home-screen widget against a WifiManager whose hidden
 * access-point calls are answered from ApShadow's static apState. setUp resets that state, clears
 * the WifiNetworkHelper singleton and stores an access-point configuration. show opens the screen
 * through the drawer and returns its switch, and status reads the status line. The tests check
 * that the fields mirror the stored configuration and broadcast state, and that switching on is
 * refused or reported as failed.
 */
package com.norbelia.uninstallmaster.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norbelia.model.DrawerItem;
import com.norbelia.ui.activity.DrawerAdapter;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.WifiNetworkHelper;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HotspotTest.ApShadow.class)
public class HotspotTest {
	/** Hidden AP calls answered as a device would (Robolectric says 0). */
	@Implements(WifiManager.class)
	public static class ApShadow extends ShadowWifiManager {
		/**
		 * Static so that the shadow Robolectric creates and the test code share one value. 13 is
		 * the only value isWifiApEnabled reports as enabled.
		 */
		static int apState;

		@Implementation
		protected int getWifiApState() {
			return apState;
		}

		@Implementation
		protected boolean isWifiApEnabled() {
			return apState == 13;
		}
	}

	private Context app;
	private WifiManager wifi;
	private HotspotFragment fragment;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each test starts at 11, which the screen shows as hotspot_status_disabled.
		ApShadow.apState = 11;
		// Clears the static instance field by reflection, so a helper created in an earlier test
		// is not reused with this test's application.
		Field f = WifiNetworkHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "MyAP";
		config.preSharedKey = "secret123";
		wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// The screen is expected to read MyAP and secret123 back from this configuration into its
		// fields.
		wifi.setWifiApConfiguration(config);
	}

	private ToggleButton show() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Group 4 of the drawer is the hotspot entry. redirect shows it, and
		// executePendingTransactions commits it now so that getView is not null.
		DrawerItem item = ((DrawerAdapter) activity.getExpandableListView().getExpandableListAdapter()).getGroup(4);
		activity.redirect(item, false);
		activity.getSupportFragmentManager().executePendingTransactions();
		fragment = (HotspotFragment) item.fragment;
		return (ToggleButton) fragment.getView().findViewById(android.R.id.toggle);
	}

	private String status() {
		return ((TextView) fragment.getView().findViewById(android.R.id.text1)).getText().toString();
	}

	@Test
	public void fieldsShowApConfig() {
		ToggleButton toggle = show();
		assertTrue(toggle.isEnabled());
		assertEquals(app.getString(R.string.hotspot_status_disabled), status());
		assertEquals("MyAP", fragment.ssidField.getText().toString());
		assertEquals("secret123", fragment.passwordField.getText().toString());
		// A 5-character password disables the switch, while the 9-character one left it enabled.
		fragment.passwordField.setText("short");
		assertFalse(toggle.isEnabled());
	}

	@Test
	public void showsStateFromSystem() {
		ToggleButton toggle = show();
		// Only the broadcast carries state 13, while apState stays 11, so the status and fields
		// follow the intent extra.
		app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("MyAP", status());
		assertFalse(fragment.ssidField.isEnabled());
		// mirroring it into the switch starts nothing
		assertTrue(toggle.isChecked());
		assertEquals(null, ShadowToast.getLatestToast());
	}

	@Test
	public void switchRefusesInAirplaneMode() {
		// Airplane mode is set before the screen opens, so it is already on at the first click.
		Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
		ToggleButton toggle = show();
		toggle.performClick();
		assertFalse(toggle.isChecked());
		assertEquals(app.getString(R.string.wifi_hotspot_airplane), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchReportsMissingHiddenCall() {
		ToggleButton toggle = show();
		toggle.performClick();
		// API 35 lacks setWifiApEnabled
		assertFalse(toggle.isChecked());
		assertEquals(app.getString(R.string.wifi_error), status());
		// A failed start still leaves the Wi-Fi radio enabled.
		assertTrue(wifi.isWifiEnabled());
	}

	private static int icon(ShadowAppWidgetManager widgets, int id) {
		// Returns the resource id that the widget's icon drawable was created from, read through
		// the drawable's shadow.
		return shadowOf(((ImageView) widgets.getViewFor(id).findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void widgetShowsStateAndClickToggles() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WiFiTetheringWidget.class, R.layout.widget_wifi_tethering);
		assertEquals(R.drawable.ic_hotspot_off, icon(widgets, id));
		// An explicit-component broadcast with the widget's click action, the same intent a tap on
		// the widget sends.
		app.sendBroadcast(new Intent(app, WiFiTetheringWidget.class).setAction("com.norbelia.uninstallmaster.action.APPWIDGET_CLICK"));
		shadowOf(Looper.getMainLooper()).idle();
		// The icon turns busy and both toasts appear: first the enabling notice, then the error
		// from the failed attempt.
		assertEquals(R.drawable.ic_hotspot_busy, icon(widgets, id));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.hotspot_status_enabling)));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.wifi_error)));
	}
}
