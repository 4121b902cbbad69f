/*
 * Models one access point for the list, built from a scan result or from a saved network
 * configuration. It derives the security class, PSK variant and WPS flag. Each constructor and
 * both update methods end in updateSummary, which rebuilds the display text from the current
 * state. An rssi of Integer.MAX_VALUE means no signal has been seen, and scaleLevel, notInRange
 * and updateSummary treat it as out of range.
 */
package com.norbelia.uninstallmaster.network;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Pair;

import com.norbelia.uninstallmaster.R;
import com.norbelia.util.EncodingUtil;

import java.text.NumberFormat;

public class WiFiAP extends WifiConfiguration implements
		Comparable<WiFiAP> {
	
	public static final String UNKNOWN_SSID = "<unknown ssid>";

	// 有此AP的返回的WifiInfo信息
	public WifiInfo wifiInfo;
	public NetworkInfo.DetailedState detailedState; // 连接状态
	/**
	 * APs built from a saved configuration keep this sentinel until a scan or connection update
	 * supplies a level.
	 */
	public int rssi = Integer.MAX_VALUE; // 信号强度
	public int frequency; // 频率

	public com.norbelia.uninstallmaster.network.SecurityType security;

	public String summary; // 显示文本
	private boolean wpsAvailable = false; // 是否有wps

	private PskType pskType = PskType.UNKNOWN; // psk加密的类型

	public WiFiAP(Context context, ScanResult result) {
		super();
		this.SSID = result.SSID;
		// Scan-built APs carry no network id, so available() and updateSummary treat them as not
		// remembered.
		this.networkId = INVALID_NETWORK_ID;
		this.rssi = result.level;
		this.frequency = result.frequency;
		this.BSSID = result.BSSID;
		security = securityOf(result);
		wpsAvailable = security != com.norbelia.uninstallmaster.network.SecurityType.EAP
				&& result.capabilities.contains("WPS");
		if (security == com.norbelia.uninstallmaster.network.SecurityType.PSK)
			pskType = pskTypeOf(result);
		updateSummary(context);
	}

	public WiFiAP(Context context, WifiConfiguration config) {
		this.networkId = config.networkId;
		this.status = config.status;
		// Quotes are stripped so the SSID can match the scan SSID that update(Context, ScanResult)
		// compares with; a null SSID becomes empty.
		this.SSID = config.SSID != null ? EncodingUtil.removeDoubleQuotes(config.SSID) : "";
		this.BSSID = config.BSSID;
		this.preSharedKey = config.preSharedKey;
		this.wepKeys = config.wepKeys;
		this.wepTxKeyIndex = config.wepTxKeyIndex;
		this.priority = config.priority;
		this.hiddenSSID = config.hiddenSSID;
		this.allowedKeyManagement = config.allowedKeyManagement;
		this.allowedProtocols = config.allowedProtocols;
		this.allowedAuthAlgorithms = config.allowedAuthAlgorithms;
		this.allowedPairwiseCiphers = config.allowedPairwiseCiphers;
		this.allowedGroupCiphers = config.allowedGroupCiphers;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			this.enterpriseConfig = config.enterpriseConfig;

		// Precedence is WPA_PSK, then WPA_EAP or IEEE8021X, then a first WEP key, else open.
		security = config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK) ? com.norbelia.uninstallmaster.network.SecurityType.PSK
				: ((config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)) || (config.allowedKeyManagement
						.get(WifiConfiguration.KeyMgmt.IEEE8021X))) ? com.norbelia.uninstallmaster.network.SecurityType.EAP
						: (config.wepKeys[0] != null) ? com.norbelia.uninstallmaster.network.SecurityType.WEP : com.norbelia.uninstallmaster.network.SecurityType.NONE;

		updateSummary(context);
	}

	/**
	 * Maps rssi linearly from -100..-55 dBm onto 0..max-1, clamping outside that range; the
	 * sentinel passes through unchanged. For -70 and max 4, 3*30/45 gives 2; for max 101,
	 * 100*30/45 gives 66.
	 */
	private static int scaleLevel(int rssi, int max) {
		if (rssi == Integer.MAX_VALUE)
			return rssi;
		if (rssi <= -100)
			return 0;
		else if (rssi >= -55)
			return max - 1;
		return (int) (((float) (max - 1) * (rssi + 100)) / (-55 - (-100)));
	}

	/** 获得此AP的PSK类型 */
	private static PskType pskTypeOf(ScanResult result) {
		// "WPA2-PSK" does not contain "WPA-PSK", so the two checks are independent and an AP
		// listing both yields WPA_WPA2.
		boolean wpa = result.capabilities.contains("WPA-PSK");
		boolean wpa2 = result.capabilities.contains("WPA2-PSK");
		if (wpa2 && wpa)
			return PskType.WPA_WPA2;
		else if (wpa2)
			return PskType.WPA2;
		else if (wpa)
			return PskType.WPA;
		else
			return PskType.UNKNOWN;
	}

	/** 更新要显示的文本 */
	private void updateSummary(Context context) {
		// Order decides: a connection state wins, then an AP with no signal shows its security,
		// then a remembered network, then open. Only a secured, unsaved AP in range gets the WPS
		// suffix.
		if (detailedState != null)
			summary = getSummary(context, detailedState);
		else if (rssi == Integer.MAX_VALUE)
			summary = getSecurityString(context);
		else if (networkId != INVALID_NETWORK_ID)
			summary = context.getString(R.string.wifi_remembered);
		else if (security.equals(com.norbelia.uninstallmaster.network.SecurityType.NONE))
			summary = context.getString(R.string.wifi_security_open);
		else {
			summary = getSecurityString(context);
			if (wpsAvailable)
				summary += ("(" + context
						.getString(R.string.wifi_wps_available) + ")");
		}
	}

	public static String getSummary(Context context,
			NetworkInfo.DetailedState state) {
		// Picks the entry at the state's ordinal; an index past the array or an empty entry gives
		// null.
		String[] formats = context.getResources().getStringArray(
				R.array.wifi_status);
		int index = state.ordinal();

		if (index < formats.length
				&& formats[index].length() != 0) {
			return String.format(formats[index]);
		}
		return null;
	}

	public boolean available() {
		// True for remembered or open networks; the adapter shows the unlocked icon for these.
		return (networkId != INVALID_NETWORK_ID || security == com.norbelia.uninstallmaster.network.SecurityType.NONE);
	}

	/** 信号强度的比较 */
	@Override
	public int compareTo(WiFiAP another) {
		// Arguments are swapped so a stronger signal sorts first; equal levels fall back to
		// case-insensitive SSID order.
		int result = WifiManager.compareSignalLevel(another.rssi, rssi);
		if (result == 0) {
			result = SSID.compareToIgnoreCase(another.SSID);
		}
		return result;
	}

	public String getAPSummary(Context context) {
		StringBuilder builder = new StringBuilder();
		builder.append(context.getString(R.string.wifi_show_bssid, BSSID));
		// The lookup needs a non-null BSSID of at least eight characters; the vendor line is added
		// only when a row is found.
		EthouiVendor ethoui = EthouiVendor.getInstance(context).getEthoui(BSSID);
		if(ethoui != null)
			builder.append(EncodingUtil.LINE_SEPARATOR).append(ethoui.vendor);
		builder.append(EncodingUtil.LINE_SEPARATOR).append(
				context.getString(R.string.wifi_show_channel, getChannel()));
		builder.append(", ");
		builder.append(frequency);
		builder.append("MHz");
		builder.append(EncodingUtil.LINE_SEPARATOR).append(
				context.getString(R.string.wifi_show_signal, rssi + "dBm"));
		return builder.toString();
	}

	private Integer channel;

	public int getChannel() {
		// 2484 is checked first because the 2.4 GHz formula would give 15 for it. 2437 gives
		// 25/5+1 = 6, 5180 gives 10/5+34 = 36, and any other frequency gives -1.
		if (channel == null)
			if (frequency == 2484)
				channel = 14;
			else if (frequency >= 2412 && frequency <= 2484)// 2.4g
				channel = (frequency - 2412) / 5 + 1;
			else if (is5G())
				channel = (frequency - 5170) / 5 + 34;
			else
				channel = -1;
		return channel;
	}

	/** 获得加密方式的描述字串 */
	public String getSecurityString(Context context) {
		String securityStrFormat;
		switch (security) {
		case EAP:
			securityStrFormat = context.getString(R.string.wifi_security_eap);
			break;
		case PSK:
			switch (pskType) {
			case UNKNOWN:
				securityStrFormat = context.getString(R.string.wifi_security_psk);
				break;
			case WPA2:
				securityStrFormat = context.getString(R.string.wifi_security_wpa2);
				break;
			case WPA_WPA2:
				securityStrFormat = context.getString(R.string.wifi_security_wpa_wpa2);
				break;
			case WPA:
				securityStrFormat = context.getString(R.string.wifi_security_wpa);
				break;
			default:
				securityStrFormat = context.getString(R.string.wifi_security_psk);
			}
			break;
		case WEP:
			securityStrFormat = context.getString(R.string.wifi_security_wep);
			break;
		case NONE:
			securityStrFormat = context.getString(R.string.wifi_security_open);
			break;
		default:
			securityStrFormat = "";
		}
		
		return securityStrFormat;
	}

	public Pair<Integer, String> getSignal() {
		// Four steps give the icon level 0..3 and 101 steps give a whole percentage, so -70 dBm
		// yields level 2 and 0.66 shown as a percent. An out-of-range AP gets the sentinel level
		// and "N/A".
		int level = scaleLevel(rssi, 4);
		String percent = "N/A";
		if (!notInRange())
			percent = NumberFormat.getPercentInstance().format(((float) scaleLevel(rssi, 101)) / 100);
		return new Pair<Integer, String>(level, percent);
	}

	public boolean is5G() {
		return frequency >= 5170 && frequency <= 5825;
	}

	public boolean notInRange() {
		return rssi == Integer.MAX_VALUE;
	}

	@Override
	public String toString() {
		return "WiFiAP [detailedState=" + detailedState + ", rssi=" + rssi
				+ ", frequency=" + frequency + ", security=" + security
				+ ", summary=" + summary + ", wpsAvailable=" + wpsAvailable
				+ ", pskType=" + pskType + ", wifiInfo=" + wifiInfo
				+ ", channel=" + channel + "]";
	}

	public boolean update(Context context, ScanResult result) {
		// A match needs the same SSID and the same security class read from the scan; false leaves
		// this AP untouched.
		if (result.SSID.equals(SSID)
				&& security == securityOf(result)) {
			frequency = result.frequency;
			rssi = result.level;
			BSSID = result.BSSID;
			if (security == com.norbelia.uninstallmaster.network.SecurityType.PSK)
				pskType = pskTypeOf(result);
			updateSummary(context);
			return true;
		}
		return false;
	}

	public boolean update(Context context, WifiInfo info,
			NetworkInfo.DetailedState state) {
		boolean updated = false;
		// Only a remembered AP with the same network id takes the info. Any other AP that held
		// earlier info drops it and its state, so its summary stops showing the connection.
		if (info != null && networkId != INVALID_NETWORK_ID
				&& networkId == info.getNetworkId()) {
			rssi = info.getRssi();
			wifiInfo = info;
			detailedState = state;
			updated = true;
		} else if (wifiInfo != null) {
			wifiInfo = null;
			detailedState = null;
		}
		updateSummary(context);
		return updated;
	}

	/** 获得加密方式 */
	private static com.norbelia.uninstallmaster.network.SecurityType securityOf(ScanResult result) {
		// Checked in the order WEP, PSK, EAP, so capabilities naming both PSK and EAP count as
		// PSK.
		return result.capabilities.contains(com.norbelia.uninstallmaster.network.SecurityType.WEP.name()) ? com.norbelia.uninstallmaster.network.SecurityType.WEP
				: result.capabilities.contains(com.norbelia.uninstallmaster.network.SecurityType.PSK.name()) ? com.norbelia.uninstallmaster.network.SecurityType.PSK
						: result.capabilities
								.contains(com.norbelia.uninstallmaster.network.SecurityType.EAP.name()) ? com.norbelia.uninstallmaster.network.SecurityType.EAP
								: com.norbelia.uninstallmaster.network.SecurityType.NONE;
	}
}
