/*
 * Accepts user apps on internal storage that the can-be-on-sdcard filter judges movable, leaving
 * out the package UnlockerExcludeFilter rejects.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class UserAppCanBeOnSdcardFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
			return AppFilters.USER_APP_ON_PHONE_FILTER.filterApp(appInfo)
					&& AppFilters.CANBE_ON_SDCARD_FILTER.filterApp(appInfo)
					&& AppFilters.UNLOCKER_EXCLUDE_FILTER.filterApp(appInfo);
	}	
	
	@Override
	public final void init() {
	}
}
