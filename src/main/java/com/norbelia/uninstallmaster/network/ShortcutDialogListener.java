/*
 * Handles the OK button of the shortcut confirmation dialog by broadcasting, through the owner's
 * activity, the intent built by WifiSettingsFragment.obtainShortCutIntent.
 */
package com.norbelia.uninstallmaster.network;

import android.content.DialogInterface;

final class ShortcutDialogListener implements DialogInterface.OnClickListener {
	final WifiSettingsFragment owner;
	
	ShortcutDialogListener(final WifiSettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		owner.getSupportActivity().sendBroadcast(WifiSettingsFragment.obtainShortCutIntent(owner.getActivity()));
	}
}
