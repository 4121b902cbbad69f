/*
 * Rejects one fixed package name, also listed in NorbeliaExcludeFilter, and accepts all others.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class SelfExcludeFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return !appInfo.packageName.equals("com.beltadex.uninstallmaster");
	}	
	
	@Override
	public final void init() {
	}
}
