/*
 * Handles the restore unlock dialog. The positive button opens the unlocker package's market page.
 * The negative button restores the selected entries of the page held in fragment.fragment anyway.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.DialogInterface;

import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.util.IntentUtils;

final class UnlockDialogListener implements DialogInterface.OnClickListener {

	final AppListPagerFragment fragment;

	UnlockDialogListener(AppListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			case DialogInterface.BUTTON_POSITIVE:
				IntentUtils.showAppMarketDetail(fragment.getActivity(), "com.norbelia.uninstallmaster.unlocker");
				break;
			case DialogInterface.BUTTON_NEGATIVE:
				new AppActions(fragment.fragment, ActionType.RESTORE).execute(fragment.fragment.getSelected());
				break;
		}
	}
}
