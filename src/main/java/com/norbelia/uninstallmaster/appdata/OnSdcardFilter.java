/*
 * Stateless filter shared as AppFilters.ON_SDCARD_FILTER; UserAppOnPhoneFilter negates it to keep
 * only apps on internal storage.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

/**
 * Matches apps whose FLAG_EXTERNAL_STORAGE bit is set.
 */
final class OnSdcardFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		// A null appInfo throws here rather than returning false.
		return (appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
	}

	@Override
	public final void init() {
	}
}
