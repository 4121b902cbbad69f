/*
 * Handles one row's auto-start switch. Each change runs the AUTO_START action on that row's entry
 * alone, in the direction of the new checked state, and then asks the adapter to rebind its rows.
 */
package com.norbelia.uninstallmaster.autostart;

import android.widget.CompoundButton;

import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;

import java.util.Arrays;
import java.util.List;

final class AutoStartToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final AutoStartListAdapter adapter;
	private final AppEntry entry;

	AutoStartToggleListener(AutoStartListAdapter adapter, AppEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		AppActions action = new AppActions(adapter.getParentFragment(), ActionType.AUTO_START);
		// The action takes a list, so the single entry is wrapped in a one-element list.
		List<AppEntry> selectedApps = Arrays.asList(entry);
		action.execute(selectedApps, checked);
		// Rebinding makes each row re-read the enabled state of its entry.
		adapter.notifyDataSetChanged();
	}
}
