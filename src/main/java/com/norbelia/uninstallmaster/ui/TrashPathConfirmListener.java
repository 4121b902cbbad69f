/*
 * Confirm action of the trash-path dialog. It saves the chosen path, shows progress and builds the
 * MoveTrashService intent with the path as EXTRA_TEXT. It then binds, and TrashServiceConnection
 * starts the service once the binding connects.
 */
package com.norbelia.uninstallmaster.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.MoveTrashService;
import com.norbelia.uninstallmaster.ui.SettingsActivity.SettingFragment;

final class TrashPathConfirmListener implements DialogInterface.OnClickListener {
	final SettingFragment fragment;
	/**
	 * The chosen path, used through toString.
	 */
	private final Object value;

	TrashPathConfirmListener(SettingFragment settingFragment, Object o) {
		this.fragment = settingFragment;
		this.value = o;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		fragment.trashPathPreference.setValue(value.toString());
		fragment.showProgress(fragment.getString(R.string.moving_trash));
		fragment.moveIntent = new Intent(fragment.getActivity(), MoveTrashService.class);
		fragment.moveIntent.putExtra(Intent.EXTRA_TEXT, value.toString());
		// Must be set before binding so that onServiceConnected sees the pending start.
		fragment.startPending = true;
		fragment.bindTrashService();
	}
}
