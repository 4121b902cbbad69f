/*
 * Runnable that lists the receivers and services declared in this app's own manifest through
 * PackageUtils.queryEasyComponents and switches each explicitly disabled one back to enabled.
 */
package com.norbelia.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.norbelia.model.EasyComponent;

import java.util.Iterator;
import java.util.List;

final class ReceiverEnabler implements Runnable {
	private final Context context;

	ReceiverEnabler(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		PackageManager pm = this.context.getPackageManager();
		List easyComponents = PackageUtils.queryEasyComponents(
				this.context, this.context.getPackageName());
		Iterator it = easyComponents.iterator();
		while (it.hasNext()) {
			EasyComponent easy = (EasyComponent) it.next();
			ComponentName componentName = easy.getComponentName();
			// Only the DISABLED state is changed, so components in the default or another state
			// keep their setting. DONT_KILL_APP asks the system not to stop the app while applying
			// the change.
			if (pm.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
				pm.setComponentEnabledSetting(componentName,
						PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			}
		}
	}
}
