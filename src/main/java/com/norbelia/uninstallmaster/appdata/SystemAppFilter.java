/*
 * Accepts non-null apps that have the system flag, except the package that SelfExcludeFilter
 * rejects.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class SystemAppFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return appInfo != null
				&& (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
				&& AppFilters.SELT_EXCLUDE_FILTER.filterApp(appInfo);
	}	
	
	@Override
	public final void init() {
	}
}
