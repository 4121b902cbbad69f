/*
 * Handles the missing-explorer alert, which only sets it on OK, by opening the file explorer
 * package's market page for any button.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.DialogInterface;

import com.norbelia.util.IntentUtils;

final class FileExplorerDialogListener implements DialogInterface.OnClickListener {

	final AppListPagerFragment fragment;

	FileExplorerDialogListener(AppListPagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		IntentUtils.showAppMarketDetail(fragment.getActivity(), "com.norbelia.fileexplorer");
	}
}
