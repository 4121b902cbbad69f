/*
 * Rejects four hard-coded package names, among them the ones SelfExcludeFilter and
 * UnlockerExcludeFilter reject, and accepts every other app; init has nothing to prepare.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

final class NorbeliaExcludeFilter implements AppFilter {
	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return !(appInfo.packageName.equals("com.norbelia.uninstallmaster.unlocker") 
				|| appInfo.packageName.equals("com.beltadex.uninstallmaster")
				|| appInfo.packageName.equals("com.norbelia.cleanexpert")
				|| appInfo.packageName.equals("com.norbelia.fileexplorer")
				);
	}	
	
	@Override
	public final void init() {
	}
}
