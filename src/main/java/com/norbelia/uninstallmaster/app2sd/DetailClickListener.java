/*
 * Opens the detail page of the entry bound to a row when its detail button is tapped, acting
 * through the adapter's parent fragment.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.view.View;

import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;

final class DetailClickListener implements View.OnClickListener
{
	final AppListAdapter adapter;
	private final AppEntry entry;

	DetailClickListener(AppListAdapter adapter, AppEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view)
	{
		new AppActions(adapter.getParentFragment(), ActionType.APP_DETAIL).execute(entry);
	}
}
