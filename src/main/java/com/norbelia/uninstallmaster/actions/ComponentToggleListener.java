/*
 * Starts a ComponentStateTask for the entry's package with entry.disabled as the target state, so
 * a frozen app is enabled and an active one is disabled. Both click arguments are ignored.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.model.EasyComponent;
import com.norbelia.uninstallmaster.appdata.AppEntry;

import java.util.Arrays;

final class ComponentToggleListener implements
		DialogInterface.OnClickListener {
	private final AppEntry entry;

	final AppActions owner;

	ComponentToggleListener(AppActions owner, AppEntry entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new ComponentStateTask(owner.activity, Arrays.asList(new EasyComponent(entry.info)),
				entry.disabled).execute();
	}
}
