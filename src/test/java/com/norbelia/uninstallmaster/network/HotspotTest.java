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

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.WifiNetworkHelper;

import java.lang.reflect.Field;

import org.holoeverywhere.app.Activity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HotspotTest {
	private Context app;
	private HotspotFragment fragment;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Field f = WifiNetworkHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "MyAP";
		config.preSharedKey = "secret123";
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiApConfiguration(config);
	}

	private ToggleButton show() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		fragment = new HotspotFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		return (ToggleButton) fragment.getView().findViewById(android.R.id.toggle);
	}

	private String status() {
		return ((TextView) fragment.getView().findViewById(android.R.id.text1)).getText().toString();
	}

	@Test
	public void fieldsShowApConfig() {
		assertTrue(show().isEnabled());
		assertEquals("MyAP", fragment.ssidField.getText().toString());
		assertEquals("secret123", fragment.passwordField.getText().toString());
		fragment.passwordField.setText("short");
		assertFalse(fragment.getView().findViewById(android.R.id.toggle).isEnabled());
	}

	@Test
	public void showsStateFromSystem() {
		ToggleButton toggle = show();
		app.sendBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("MyAP", status());
		assertFalse(fragment.ssidField.isEnabled());
		// mirroring the state into the switch starts nothing
		assertTrue(toggle.isChecked());
		assertEquals(null, ShadowToast.getLatestToast());
	}

	@Test
	public void switchRefusesInAirplaneMode() {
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
		// API 35 has no WifiManager.setWifiApEnabled: the helper's call fails
		assertFalse(toggle.isChecked());
		assertEquals(app.getString(R.string.wifi_error), status());
		assertTrue(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
	}

	@Test
	public void widgetShowsStateAndClickToggles() {
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(WiFiTetheringWidget.class, R.layout.widget_wifi_tethering);
		ImageView icon = (ImageView) widgets.getViewFor(id).findViewById(android.R.id.icon);
		assertEquals(R.drawable.ic_hotspot_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
		app.sendBroadcast(new Intent(app, WiFiTetheringWidget.class).setAction("com.norbelia.uninstallmaster.action.APPWIDGET_CLICK"));
		shadowOf(Looper.getMainLooper()).idle();
		icon = (ImageView) widgets.getViewFor(id).findViewById(android.R.id.icon);
		assertEquals(R.drawable.ic_hotspot_busy, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertTrue(ShadowToast.showedToast(app.getString(R.string.hotspot_status_enabling)));
		assertTrue(ShadowToast.showedToast(app.getString(R.string.wifi_error)));
	}
}
