/*
 * Handles the confirm button of the root-not-granted dialog by opening the detail page of every
 * selected entry that can be moved from there. If no entry qualifies, it shows a failure dialog
 * that appends the cannot-move hint to the shared result message.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;

import java.util.Iterator;

final class MoveDialogClickListener implements DialogInterface.OnClickListener
{
	final MoveAppsTask task;
	private final StringBuilder message;

	MoveDialogClickListener(MoveAppsTask task, StringBuilder message)
	{
		this.task = task;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		boolean moved = false;
		for (Iterator iterator = task.entries.iterator(); iterator.hasNext();)
		{
			AppEntry app = (AppEntry) iterator.next();
			if (app.canBeMovedByDetailPage())
			{
				new AppActions(task.getActivity(), ActionType.APP_DETAIL, null).execute(app);
				// One detail page opens for each qualifying entry, so three movable apps open
				// three pages.
				moved = true;
			}
		}
		if (!moved)
			DialogBuilder
					.newAlertDialog(R.string.result_failed_title,
							message.append("(").append(task.getActivity().getString(R.string.selected_cannot_move_hint))
									.append(")").toString())
					.show(task.getActivity());
	}
}
