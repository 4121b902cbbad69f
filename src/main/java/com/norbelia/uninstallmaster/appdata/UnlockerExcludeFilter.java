/*
 * Rejects one fixed package name and accepts all others; the user-app filters use it.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class UnlockerExcludeFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return !appInfo.packageName.equals("com.norbelia.uninstallmaster.unlocker");
	}	
	
	@Override
	public final void init() {
	}
}
