/*
 * Accepts user apps not on external storage, leaving out the package that UnlockerExcludeFilter
 * rejects.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class UserAppOnPhoneFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return AppFilters.USER_APP_FILTER.filterApp(appInfo)
				&& AppFilters.UNLOCKER_EXCLUDE_FILTER.filterApp(appInfo)
				&& !AppFilters.ON_SDCARD_FILTER.filterApp(appInfo);
	}	
	
	@Override
	public final void init() {
	}
}
