package com.norbelia.uninstallmaster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.norbelia.uninstallmaster.ui.SettingsActivity.SettingFragment;
import com.norbelia.util.AppUtil;

/**
 * Handles replies from the trash-move service. Code 3 carries progress text, while codes 2 and 4
 * end the operation.
 */
final class SettingsMessageHandler implements Handler.Callback {
	final SettingFragment fragment;

	SettingsMessageHandler(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
				// progress text
				fragment.showProgress(msg.obj.toString());
				break;
			case 2:
			case 4:
				// The dialog may already be gone, so it is dismissed only once.
				if (fragment.progressDialog != null) {
					fragment.progressDialog.dismiss();
					fragment.progressDialog = null;
				}
				// 4: move finished, obj holds the message to show
				if (msg.what == 4) {
					AppUtil.longToast(fragment.getActivity(), msg.obj.toString());
					fragment.trashPathPreference.updateSummary();
					fragment.getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("trash_path", true));
				}
				fragment.unbindTrashService();
				break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
