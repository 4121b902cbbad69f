/*
 * Merges saved configurations and current scan results into one WiFiAP list, sorts it, and then
 * splits it into groups. The connected entry and mLastPriority are set again on each load and are
 * read from the loader after it finishes.
 */
package com.norbelia.uninstallmaster.network;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.AsyncTaskLoader;

import com.norbelia.uninstallmaster.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Loads saved and scanned networks as up to three groups, in order: in range (saved or open),
 * secured and not saved, out of range.
 * Empty groups are left out. The connected network goes into no group and is read through
 * getConnected.
 */
public final class WifiListLoader extends AsyncTaskLoader<ArrayList<WifiGroup>> {
	private WiFiAP connected;
	/**
	 * Highest priority among the saved networks; it is reset to 0 only when the saved list is
	 * non-null, so negative priorities leave it at 0.
	 */
	public int mLastPriority;
	private boolean showDisabled;
	private WifiManager wifiManager;

	public WifiListLoader(Context context) {
		super(context);
		this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	}

	public final WiFiAP getConnected() {
        return this.connected;
    }

	@Override
	public final  ArrayList<WifiGroup> loadInBackground() {
        ArrayList groups = new ArrayList();
        // Cleared so an entry from an earlier load cannot remain as the connected one.
        connected = null;
        List accessPoints = new ArrayList();
        List configurations = this.wifiManager.getConfiguredNetworks();
        if (configurations != null) {
        	Iterator iterConfig = configurations.iterator();
        	mLastPriority = 0;
        	while (iterConfig.hasNext()) {
        		WifiConfiguration configuration = (WifiConfiguration) iterConfig.next();
	        	if (configuration.priority > this.mLastPriority) {
	        		this.mLastPriority = configuration.priority;
	        	}
	        	// A CURRENT status is changed to ENABLED on the configuration before it is
	        	// wrapped; the connected network is found later by network id instead.
	        	if (configuration.status == WifiConfiguration.Status.CURRENT) {
	        		configuration.status = WifiConfiguration.Status.ENABLED;
	        	} else if (this.showDisabled && configuration.status == WifiConfiguration.Status.DISABLED) {
	        		configuration.status = WifiConfiguration.Status.CURRENT;
	        	}
	        	accessPoints.add(new WiFiAP(getContext(), configuration));
        	}
        }
        List<ScanResult> results = this.wifiManager.getScanResults();
        // No scan results (for example with Wi-Fi off) leave only the saved networks.
        for(ScanResult result : results != null ? results : new ArrayList<ScanResult>()) {
        	// Results with a null or empty SSID are dropped.
        	if (result.SSID != null) {
        		if (result.SSID.length() != 0) {
        			// ad-hoc networks are skipped
        			if (result.capabilities.contains("[IBSS]") == false){
        				// Several scan results that the same entry's update accepts merge into
        				// that entry; only results no entry accepts create a new unsaved entry.
        				Iterator iterAP = accessPoints.iterator();
		        		boolean flagFound = false;
		        		while (iterAP.hasNext()) {
		        			WiFiAP accessPoint = (WiFiAP) iterAP.next();
		        			if (accessPoint.update(getContext(), result)) {
		        				flagFound = true;
		        				break;
		        			}
		        		}
		        		if (!flagFound) {
		        			accessPoints.add(new WiFiAP(getContext(), result));
		        		}
        			}
        		}
        	}
        }
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();
       	// Sorting before grouping means each group keeps WiFiAP's natural ordering.
       	Collections.sort(accessPoints);
        WifiGroup availableGroup = new WifiGroup(getContext().getString(R.string.wifi_entry_in_range));
        WifiGroup unavailableGroup = new WifiGroup(getContext().getString(R.string.wifi_entry_saved));
        WifiGroup outOfRangeGroup = new WifiGroup(getContext().getString(R.string.wifi_entry_out_of_range));
        for (Iterator iterator = accessPoints.iterator(); iterator.hasNext();) {
	      	WiFiAP accessPoint = (WiFiAP) iterator.next();
	      	// Without the INVALID check, an unsaved entry (id -1) would match when the phone is
	      	// not connected, since getNetworkId then also returns -1.
	      	if (accessPoint.networkId != WifiConfiguration.INVALID_NETWORK_ID && accessPoint.networkId == wifiInfo.getNetworkId()) {
	      		this.connected = accessPoint;
	      	} else if (accessPoint.notInRange()) {
	      		outOfRangeGroup.add(accessPoint);
	      	} else if (accessPoint.available()) {
				availableGroup.add(accessPoint);
			} else {
				unavailableGroup.add(accessPoint);
			}
        }
        if (!availableGroup.getChilden().isEmpty())
            groups.add(availableGroup);
        if (!unavailableGroup.getChilden().isEmpty())
            groups.add(unavailableGroup);
        if (!outOfRangeGroup.getChilden().isEmpty())
            groups.add(outOfRangeGroup);
		return groups;
	}
}
