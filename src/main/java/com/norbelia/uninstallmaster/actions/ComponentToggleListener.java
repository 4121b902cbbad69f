package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.model.EasyComponent;
import com.norbelia.uninstallmaster.appdata.AppEntry;

import java.util.Arrays;

final class ComponentToggleListener implements
		DialogInterface.OnClickListener {
	private final AppEntry component;

	final AppActions owner;

	ComponentToggleListener(AppActions owner, AppEntry component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Passing the current disabled flag as the target state flips the app. A disabled app is
		// enabled, and an enabled one is disabled.
		new ComponentStateTask(owner.activity, Arrays.asList(new EasyComponent(component.info)),
				component.disabled).execute();
	}
}
