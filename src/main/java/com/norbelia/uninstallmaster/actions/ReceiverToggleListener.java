/*
 * On OK, collects every boot and background receiver of all chosen apps into one list. It toggles
 * them together in a single ComponentStateTask with showAppLabel(true).
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.uninstallmaster.appdata.AppEntry;

import java.util.ArrayList;
import java.util.List;

final class ReceiverToggleListener implements
		DialogInterface.OnClickListener {
	private final List apps;
	private final boolean enable;

	final AppActions owner;

	ReceiverToggleListener(AppActions owner, List apps, boolean enable) {
		this.owner = owner;
		this.apps = apps;
		this.enable = enable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		List list = new ArrayList();
		for (AppEntry app : (List<AppEntry>) apps) {
			list.addAll(app.bootReceivers);
			list.addAll(app.backgroundReceivers);
		}
		new ComponentStateTask(owner.activity, list, enable).showAppLabel(true).execute();
	}
}
