package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.norbelia.util.PackageUtils;

final class InstallLocationChecker {
	// Default install location of the device.
	int installLocation; 

	/**
	 * Apps already on external storage always count as movable. System apps and null info never
	 * do.
	 */
	final boolean isMovable(ApplicationInfo appInfo) {
        if(appInfo != null) {
			// Already on external storage.
			if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
				return true;
			}
			// System app can't be moved.
			if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				// Stays 1 (internal only) if reflection cannot read the field, so the app counts
				// as not movable.
				int location = PackageInfo.INSTALL_LOCATION_INTERNAL_ONLY;

				try {
					location = appInfo.getClass()
							.getField("installLocation").getInt(appInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 2: prefer external, 0: auto, -1: unspecified (follows the default location)
				if (location == PackageInfo.INSTALL_LOCATION_PREFER_EXTERNAL || location == PackageInfo.INSTALL_LOCATION_AUTO
						|| (location == PackageUtils.INSTALL_LOCATION_UNSPECIFIED
								&& installLocation == PackageUtils.APP_INSTALL_EXTERNAL))
				{
					return true;
				}
			}
		}

		return false;
	}

}
