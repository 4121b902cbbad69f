/*
 * Contract for a per-application test on ApplicationInfo, plus a separate init hook.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.ApplicationInfo;

public interface AppFilter {

	public abstract void init();
	
	public abstract boolean filterApp(final ApplicationInfo appInfo);

}
