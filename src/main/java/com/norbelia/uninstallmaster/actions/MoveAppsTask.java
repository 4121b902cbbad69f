/*
 * Moves a list of apps to one install location through a root shell in the background, then
 * reports the outcome. onPreExecute shows a progress dialog whose dismissal cancels the task.
 * doInBackground adds one install per entry to a single command and runs it with su. onPostExecute
 * shows a toast on success, or one of three failure dialogs, and then dismisses the progress
 * dialog.
 */
package com.norbelia.uninstallmaster.actions;

import com.norbelia.root.RootCommand;
import com.norbelia.root.RootTools;
import com.norbelia.root.ShellResult;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.ui.dialog.ProgressDialog;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.util.AppUtil;
import com.norbelia.util.EncodingUtil;
import com.norbelia.util.Logger;

import java.util.Iterator;
import java.util.List;

import org.holoeverywhere.app.Activity;

public final class MoveAppsTask extends BaseActionTask
{
	private ProgressDialog progressDialog;
	List entries;

	public MoveAppsTask(Activity activity, List entries)
	{
		super(activity);
		this.entries = entries;
	}

	@Override
	protected final Object doInBackground(Object... params)
	{
		// The first parameter must be an Integer install location. A missing or non-Integer value
		// fails at this line.
		int location = (Integer) params[0];
		RootCommand cmd = RootTools.command().grant();
		for (Iterator iterator = entries.iterator(); iterator.hasNext();)
		{
			AppEntry app = (AppEntry) iterator.next();
			// Each entry adds an install of its APK to the same command object. The installs run
			// together in the one su() call below.
			cmd.install(app.apk, location);
		}
		return cmd.su();
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		ShellResult cmd = (ShellResult) result;

		StringBuilder builder = new StringBuilder(
				getActivity().getString(cmd.outSuccess() ? R.string.result_success : R.string.result_failed));

		// If root access was not given, the outcome depends on the selection. When the only
		// selected app cannot be moved from its detail page, a failure dialog adds a hint.
		// Otherwise the user is offered the detail pages through MoveDialogClickListener. If root
		// access was given but the command failed, the dialog shows the shell's err and out.
		if (!cmd.outSuccess())
			if (!cmd.accessGiven)
				if (entries.size() == 1 && !((AppEntry) entries.get(0)).canBeMovedByDetailPage())
					DialogBuilder
							.newAlertDialog(R.string.result_failed_title,
									builder.append("(")
											.append(getActivity().getString(R.string.selected_cannot_move_hint))
											.append(")").toString())
							.show(getActivity());
				else
					DialogBuilder
							.newAlertDialog(R.string.result_failed_title, R.string.err_root_not_granted)
							.setPositiveButton(android.R.string.ok, new MoveDialogClickListener(this, builder))
							.setNegativeButton(android.R.string.cancel, null).show(getActivity());
			else
				DialogBuilder
						.newAlertDialog(R.string.result_failed_title,
								builder.append("(err:" + cmd.err + " out:" + cmd.out + ")").toString())
						.show(getActivity());
		else
			AppUtil.longToast(getActivity(), builder.toString());
		// Dismissing the dialog also fires CancelOnDismissListener. The state-loss variant lets
		// the dismissal proceed after the activity has saved its state.
		progressDialog.dismissAllowingStateLoss();
		Logger.d(this, "App2SDTask:" + cmd.toString());
	}

	@Override
	protected final void onPreExecute()
	{
		progressDialog = DialogBuilder.newIndeterminateProgressDialog(new StringBuilder(
				String.valueOf(getActivity().getString(R.string.wait_hint))).append(EncodingUtil.LINE_SEPARATOR)
				.append(getActivity().getString(R.string.process_hint)).toString());
		// The back key cannot close the dialog, but any dismissal still cancels the task through
		// the listener set below.
		progressDialog.setCancelable(false);
		progressDialog.setOnDismissListener(new CancelOnDismissListener(this));
		progressDialog.show(getActivity());
	}
}
