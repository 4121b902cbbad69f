/*
 * Accepts apps that the system filter rejects, minus the package SelfExcludeFilter rejects, so
 * that package counts as neither user nor system.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class UserAppFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return !AppFilters.SYSTEM_APP_FILTER.filterApp(appInfo)
				&& AppFilters.SELT_EXCLUDE_FILTER.filterApp(appInfo);
	}	
	
	@Override
	public final void init() {
	}
}
