/*
 * Application that holds process-wide state shared between screens. It keeps a list of apps queued
 * for removal without repeated packages, a list of apps currently being operated on that each add
 * replaces, per-package restore flags, a market-detail flag, and the unlock state held in d.
 * onCreate must run before isUnlockAllow or setUnlockAllow, because unlockState is created there.
 */
package com.norbelia.uninstallmaster.common;

import com.norbelia.common.a_2;
import com.norbelia.uninstallmaster.a.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.holoeverywhere.app.Application;

public class UMApplication extends Application {
	private d unlockState;
    public List<g> appRemove = new ArrayList<g>();
    public List<g> mAppOper;
    private boolean showMarketDetail;
	public HashMap<String, Boolean> mapsRestore = new HashMap<String, Boolean>();
	
	public void addAppEntryOper(g appEntry) {
		List<g> list = new ArrayList<g>();
		list.add(appEntry);
		addAppEntryOper(list);
	}
	
	public void addAppEntryOper(List<g> list) {
		if (mAppOper == null) {
			mAppOper = new ArrayList<g>(list);
		}
		// This replaces rather than appends: after addAppEntryOper(x), only x is held.
		mAppOper.clear();
		mAppOper.addAll(list);
	}
	
	public void addRemoveApp(g appEntry) {
		// Duplicates are matched by pkgName, case-sensitively; the first entry added for a package
		// is kept and later ones are dropped.
		for (g app : appRemove) {
			if (app.pkgName.equals(appEntry.pkgName)) {
				return;
			}
		}
		appRemove.add(appEntry);
	}
	
	public void clearRemoveAppInfo() {
		appRemove.clear();
	}
	
	public g getAppEntryOper(String packageName) {
		if (mAppOper != null && !mAppOper.isEmpty()) {
			for (g appEntry : mAppOper) {
				// Unlike addRemoveApp, this match ignores case. It returns null when nothing is
				// held or when no package matches.
				if (appEntry.pkgName.equalsIgnoreCase(packageName)) {
					return appEntry;
				}
			}
		}
		return null;
	}

	public List<g> getRemoveInfo() {
		return appRemove;
	}
	
	public boolean isAppEntryRestore(g entry) {
		// A package whose restore state was never set reports false.
		if (mapsRestore.get(entry.pkgName) != null) {
			return (Boolean) mapsRestore.get(entry.pkgName);
		} else {
			return false;
		}
	}

	public boolean isFakeUnlockAllow() {
		// Returns true when unlocking is allowed, and also when a_2's channel check passes even
		// though unlocking is not allowed.
		return isUnlockAllow() || a_2.isAmazonChannel(this);
	}
	
	public boolean isUnlockAllow() {
		return unlockState.isUnlockAllow();
	}

    @Override
	public void onCreate() {
		super.onCreate();
		unlockState = new d(this);
    }
	
	public void setAppEntryRestoreState(g entry, boolean state) {
		mapsRestore.put(entry.pkgName, state);
	}

	public void setShowUnlockerMarketDetail(boolean show) {
		showMarketDetail = show;
	}
	
	public void setUnlockAllow(boolean allowed) {
		unlockState.setUnlockAllow(allowed);
	}

	public boolean showUnlockerMarketDetail() {
		return showMarketDetail;
	}
}
