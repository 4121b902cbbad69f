/*
 * Wraps ConnectivityManager, WifiManager and settings access behind a lazily created singleton, to
 * query and switch Wi-Fi, mobile data and the Wi-Fi hotspot. Public Wi-Fi and network calls go
 * straight to the managers. Hotspot, tethering and mobile-data calls reach hidden methods through
 * ReflectUtil and swallow their failures. The hotspot name and key come from WifiConfiguration
 * fields first, then from an optional mWifiApProfile object found by reflection, which
 * setWifiApEnabled also fills before enabling.
 */
package com.norbelia.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Field;

public final class WifiNetworkHelper {
	private static WifiNetworkHelper instance;

	/**
	 * Hotspot states run from 10 to 14, each 10 above the matching WIFI_STATE value below, and
	 * getWifiApState relies on that.
	 */
	public static final int WIFI_AP_STATE_DISABLED = 11;
	public static final int WIFI_AP_STATE_DISABLING = 10;
	public static final int WIFI_AP_STATE_ENABLED = 13;
	public static final int WIFI_AP_STATE_ENABLING = 12;
	public static final int WIFI_AP_STATE_FAILED = 14;
	public static final int WIFI_STATE_DISABLED = 1;

	/**
	 * These match the public WifiManager WIFI_STATE values that getWifiState returns.
	 */
	public static final int WIFI_STATE_DISABLING = 0;
	public static final int WIFI_STATE_ENABLED = 3;
	public static final int WIFI_STATE_ENABLING = 2;
	public static final int WIFI_STATE_UNKNOWN = 4;
	/**
	 * The first caller's Context supplies the managers; later Context arguments are ignored.
	 */
	public static WifiNetworkHelper get(Context context) {
		if (instance == null) {
			instance = new WifiNetworkHelper(context);
		}
		return instance;
	}

	private ConnectivityManager connectivityManager;
	private ContentResolver contentResolver;
	private WifiManager wifiManager;
	/**
	 * Cached reflective handle on WifiConfiguration's mWifiApProfile; it stays null when that
	 * class has no such field.
	 */
	private Field wifiApProfileField;

	private WifiNetworkHelper(Context context) {
		this.connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		this.wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		this.contentResolver = context.getContentResolver();
	}

	private Field getWifiApProfileField() {
		if (wifiApProfileField == null) {
			try {
				wifiApProfileField = WifiConfiguration.class
						.getDeclaredField("mWifiApProfile");
				// A missing field throws, is printed and leaves the cache null, so every later
				// call repeats the lookup.
				if (wifiApProfileField != null)
					wifiApProfileField.setAccessible(true);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
		return wifiApProfileField;
	}

	public final NetworkInfo getActiveNetworkInfo() {
		return connectivityManager.getActiveNetworkInfo();
	}

	public final String getApKey() {
		try {
			WifiConfiguration config = getWifiApConfiguration();
			// Lookup order is the first WEP key, then preSharedKey, then the profile's key field.
			// A null configuration throws inside the try and also ends at the fallback below.
			if (config.wepKeys[0] != null) {
				return config.wepKeys[0];
			} else {
				if (config.preSharedKey != null) {
					return config.preSharedKey;
				} else if (getWifiApProfileField() != null) {
					Object obj = getWifiApProfileField().get(config);
					if (obj != null) {
						Field keyField = obj.getClass()
								.getDeclaredField("key");
						keyField.setAccessible(true);
						obj = keyField.get(obj);
						if (obj != null) {
							keyField.setAccessible(false);
							return (String) obj;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Fixed fallback returned whenever no key could be read.
		return "12345678";
	}

	public final String getApSSID() {
		try {
			WifiConfiguration config = getWifiApConfiguration();
			// Reads SSID first, then the profile's SSID field, with the same null and failure
			// handling as getApKey.
			if (config.SSID != null) {
				return config.SSID;
			} else if (getWifiApProfileField() != null) {
				Object obj = getWifiApProfileField().get(config);
				if (obj != null) {
					Field ssidField = obj.getClass().getDeclaredField("SSID");
					ssidField.setAccessible(true);
					obj = ssidField.get(obj);
					if (obj != null) {
						ssidField.setAccessible(false);
						return (String) obj;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "MasterAP";
	}

	public final boolean getMobileDataEnabled() {
		boolean enabled = false;
		try {
			// false comes back both when data is off and when the hidden call fails.
			enabled = (Boolean) ReflectUtil.invoke(connectivityManager,
					"getMobileDataEnabled");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return enabled;
	}

	public final String[] getTetherableWifiRegexs() {
		String[] regexs = null;
		try {
			regexs = (String[]) ReflectUtil.invoke(connectivityManager,
					"getTetherableWifiRegexs");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// null when the reflective call fails.
		return regexs;
	}

	/**
	 * Returns null on failure, which getApKey and getApSSID turn into their fallbacks.
	 */
	public final WifiConfiguration getWifiApConfiguration() {
		WifiConfiguration config = null;
		try {
			config = (WifiConfiguration) ReflectUtil.invoke(wifiManager,
					"getWifiApConfiguration");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * WIFI_STATE_UNKNOWN is kept when the call fails.
	 */
	public final int getWifiApState() {
		int state = WIFI_STATE_UNKNOWN;
		try {
			state = (Integer) ReflectUtil.invoke(wifiManager, "getWifiApState",
					new Class[0]);
			// Maps hotspot states onto the WIFI_STATE scale: 13 becomes 3, equal to
			// WIFI_STATE_ENABLED. Values below 10 are kept as they are.
			if (state >= 10) {
				state = state - 10;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	public final int getWifiState() {
		return wifiManager.getWifiState();
	}

	public final boolean isAirplaneModeOn() {
		boolean enabled = false;
		try {
			int result = SettingsCompat.getInt(contentResolver,
					Settings.System.AIRPLANE_MODE_ON);
			// Only the value 1 counts as on; a failed read is logged and gives false.
			enabled = result == 1;
		} catch (Exception e) {
			Logger.e(this, "airplane error", e);
		}
		return enabled;
	}

	public final boolean isApEnabled() {
		boolean enabled = false;
		try {
			enabled = (Boolean) ReflectUtil.invoke(wifiManager,
					"isWifiApEnabled", new Class[0]);
		} catch (Exception e) {
			e.printStackTrace();
			// Fallback when isWifiApEnabled cannot be called: hotspot state 13 maps to 3 and so
			// reads as enabled.
			enabled = getWifiApState() == WIFI_STATE_ENABLED;
		}
		return enabled;
	}

	public final boolean isNetworkAvailable() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Only an active network in the CONNECTED state counts; a connecting network or no network
		// gives false.
		return info != null
				&& info.getState() == NetworkInfo.State.CONNECTED;
	}

	public final boolean isTetheringSupported() {
		boolean result = false;
		try {
			// On SDK 8 and below the hidden call is skipped and false is returned.
			if (android.os.Build.VERSION.SDK_INT > 8) {
				return (Boolean) ReflectUtil.invoke(
						connectivityManager, "isTetheringSupported");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final boolean isUsingProxy() {
		String proxy = Proxy.getDefaultHost();
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// True only when the active network is a connected mobile network and a default proxy host
		// is set; Wi-Fi connections never count.
		return (info != null) && (proxy != null)
				&& (info.getState() == NetworkInfo.State.CONNECTED)
				&& (info.getType() == ConnectivityManager.TYPE_MOBILE);
	}

	public final boolean isWifiAvailable() {
		NetworkInfo info = getActiveNetworkInfo();
		// The active network must be connected Wi-Fi; Wi-Fi that is switched on but is not the
		// active connection gives false.
		return info != null && info.isConnected()
				&& (info.getType() == ConnectivityManager.TYPE_WIFI);
	}

	public final boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public final void setMobileDataEnabled(boolean enabled) {
		try {
			// Failures are only printed; the caller gets no result.
			ReflectUtil.invoke(connectivityManager, "setMobileDataEnabled",
					new Class[] { boolean.class }, enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final boolean setWifiApEnabled(WifiConfiguration config,
			boolean enabled) {
		boolean result = false;
		try {
			// Profile fields are filled only when enabling and when both the profile field and
			// config exist; disabling passes config straight through.
			if (getWifiApProfileField() != null && config != null) {
				if (enabled) {
					Object profile = getWifiApProfileField().get(config);
					Field ssidField = profile.getClass().getDeclaredField("SSID");
					ssidField.setAccessible(true);
					ssidField.set(profile, config.SSID);
					Field keyField = profile.getClass().getDeclaredField("key");
					keyField.setAccessible(true);
					keyField.set(profile, config.preSharedKey);
					Field typeField = profile.getClass().getDeclaredField(
							"secureType");
					typeField.setAccessible(true);
					// secureType and dhcpEnable get fixed values, whatever key management the
					// config uses.
					typeField.set(profile, "wpa2-psk");
					Field dhcpField = profile.getClass().getDeclaredField(
							"dhcpEnable");
					dhcpField.setAccessible(true);
					dhcpField.set(profile, 1);
				}
			}
			// If any profile step throws, for example because the profile object is null, this
			// call is skipped and false is returned.
			result = (Boolean) ReflectUtil.invoke(wifiManager,
					"setWifiApEnabled", new Class[] { WifiConfiguration.class,
							boolean.class }, config, enabled);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final boolean setWifiEnabled(boolean enabled) {
		return wifiManager.setWifiEnabled(enabled);
	}

}
