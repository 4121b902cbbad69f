/*
 * Acts on MoveTrashService replies by changing the settings fragment's state. It dismisses and
 * clears the progress dialog, and it unbinds from the service once the move ends.
 */
package com.norbelia.uninstallmaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norbelia.uninstallmaster.actions.MoveTrashService;
import com.norbelia.uninstallmaster.ui.SettingsActivity.SettingFragment;
import com.norbelia.util.AppUtil;

/**
 * Handles replies from the trash-move service. MSG_PROGRESS carries progress text, while
 * MSG_UNREGISTER_CLIENT and MSG_FINISHED end the operation.
 */
final class SettingsMessageHandler implements Handler.Callback {
	/**
	 * Owner of the dialog, the preference and the binding that the handler updates.
	 */
	final SettingFragment fragment;

	SettingsMessageHandler(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MoveTrashService.MSG_PROGRESS:
				// progress text
				fragment.showProgress(msg.obj.toString());
				break;
			case MoveTrashService.MSG_UNREGISTER_CLIENT:
			case MoveTrashService.MSG_FINISHED:
				// The dialog may already be gone, and nulling the field keeps it from being
				// dismissed twice.
				if (fragment.progressDialog != null) {
					fragment.progressDialog.dismiss();
					fragment.progressDialog = null;
				}
				// 4: move finished, obj holds the message to show
				if (msg.what == MoveTrashService.MSG_FINISHED) {
					AppUtil.longToast(fragment.getActivity(), msg.obj.toString());
					fragment.trashPathPreference.updateSummary();
					// Tells the calling activity that the trash path changed.
					fragment.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("trash_path", true));
				}
				fragment.unbindTrashService();
				break;
		}
		// Returning false lets the Handler run its own handleMessage as well.
		return false;
	}
}
