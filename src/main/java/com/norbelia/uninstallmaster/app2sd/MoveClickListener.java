/*
 * Starts a move of the single entry bound to a row when its move button is tapped. The entry goes
 * in a one-item list with the adapter's captured install location, the same argument form
 * App2SDFragment uses for a multi-app move.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.view.View;

import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;

import java.util.Arrays;

final class MoveClickListener implements View.OnClickListener
{
	final AppListAdapter adapter;
	private final AppEntry entry;

	MoveClickListener(AppListAdapter adapter, AppEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View view)
	{
		new AppActions(adapter.getParentFragment(), ActionType.MOVE)
				.execute(Arrays.asList(new AppEntry[] { entry }), adapter.app2SDLocation);
	}
}
