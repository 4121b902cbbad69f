/*
 * Accepts apps that InstallLocationChecker judges movable; init loads the device default install
 * location, which the checker uses for apps with an unspecified location.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

import com.norbelia.util.PackageUtils;

final class CanBeOnSdcardFilter implements AppFilter {
	final InstallLocationChecker checker;

	CanBeOnSdcardFilter () {
		this.checker = new InstallLocationChecker(); 
	}

	@Override
	public final boolean filterApp(final ApplicationInfo appInfo) {
		return checker.isMovable(appInfo);
	}

	@Override
	public final void init() {
		try {
			checker.installLocation = PackageUtils.getInstallLocation();
		} catch (Exception e) {
		}
	}

}
