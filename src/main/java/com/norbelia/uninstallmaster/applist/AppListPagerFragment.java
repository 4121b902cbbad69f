/*
 * Hosts the user, system and trash pages and handles the host's main button, menu and storage line
 * for the page held in fragment. The main button uninstalls the selection. On the trash page it
 * restores the selection instead, but first shows an unlock dialog unless a fake unlock is allowed
 * or the don't-show setting is on. Menu items delete the selected or all trash entries, or open
 * the trash folder in a file explorer package. updateStorageUsage writes entry counts and the data
 * and free sizes of the page's storage.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.norbelia.model.StorageSpace;
import com.norbelia.ui.dialog.CheckBoxData;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.uninstallmaster.ui.AppListHost;
import com.norbelia.util.FormatUtil;
import com.norbelia.util.PackageUtils;

import java.util.ArrayList;
import java.util.List;

public final class AppListPagerFragment extends AppListHost {

	@Override
	protected String getTitle() {
		return getString(fragment.isRecycle() ? R.string.title_fragment_recycle : R.string.uninstall_package);
	}

	@Override
	protected int getMenuResId() {
		return fragment.isRecycle() ? R.menu.menu_trash : R.menu.menu_app_list;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case android.R.id.button1:
				if (fragment.isRecycle()) {
					if (unlockChecker.isFakeUnlockAllow()
							|| UMApplication.SETTING.isNotShowSilentRestorePurchase()) {
						// Restores straight away, with no dialog.
						new AppActions(fragment, ActionType.RESTORE).execute(fragment.getSelected());
					} else {
						UnlockDialogListener dialogListener = new UnlockDialogListener(this);
						CheckBoxData cb = new CheckBoxData(R.string.unlockerpayment_feature_title,
								"key_notshow_silent_restore_purchase", false);
						// Through UnlockDialogListener the positive button opens the unlocker's
						// market page and the negative one still restores. The checkbox starts
						// unchecked and carries the key key_notshow_silent_restore_purchase.
						DialogBuilder.newCheckBoxDialog(R.string.title_restore_package,
								new StringBuilder(getString(R.string.unlockerpayment_feature_detail))
										.append(getString(R.string.unlockerpayment_feature_extra)).toString(), cb)
								.setPositiveButton(R.string.title_restore_package, dialogListener)
								.setNegativeButton(R.string.button_cancel, dialogListener)
								.show(getSupportActivity());
					}
				} else {
					new AppActions(fragment, ActionType.UNINSTALL).execute(fragment.getSelected());
				}
				break;
		}
	}

	@Override
	public List onCreatePages() {
		// List order is tab order: user, system, trash.
		List<AppPageFragment> pages = new ArrayList<AppPageFragment>();
		pages.add(AppPageFragment.instantiate(getString(R.string.type_user), AppType.USER));
		pages.add(AppPageFragment.instantiate(getString(R.string.type_system), AppType.SYSTEM));
		pages.add(AppPageFragment.instantiate(getString(R.string.type_trash), AppType.TRASH));
		return pages;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
			case R.id.delete_selected:
				new AppActions(fragment, ActionType.DELETE).execute(fragment.getSelected());
				break;
			case R.id.delete_all:
				// Passes every entry the adapter holds, whether checked or not.
				new AppActions(fragment, ActionType.DELETE).execute(fragment.getListAdapter().getAllEntries());
				break;
			case R.id.choose:
				// When the explorer package is missing, the alert's OK opens its market page.
				// Otherwise the explorer is launched with extra_path set to the trash directory.
				boolean installed = PackageUtils.isPackageInstalled(getActivity(), "com.norbelia.fileexplorer");
				if (!installed) {
					DialogBuilder.newAlertDialog(R.string.package_not_found_title,
							getString(R.string.external_package_not_found, getActivity().getString(R.string.explorer_name)))
							.setPositiveButton(android.R.string.ok, new FileExplorerDialogListener(this)).show(getSupportActivity());
				} else {
					Intent intent = getActivity().getPackageManager()
							.getLaunchIntentForPackage("com.norbelia.fileexplorer").putExtra("extra_path", CoreManager.TRASH.getPath());
					startActivity(intent);
				}
				break;
			default:
				result = super.onMenuItemClick(item);
				break;
		}
		return result;
	}

	@Override
	public void updateStorageUsage() {
		super.updateStorageUsage();
		// Assumes the host's current fragment is an AppPageFragment.
		AppPageFragment pageFragment = (AppPageFragment) fragment;
		storageText.setText(getString(R.string.package_list_used, pageFragment.getTotal()));
		if (!pageFragment.isRecycle()) {
			storageText.append(", ");
			storageText.append(getString(R.string.package_list_disabled, pageFragment.getFrozen()));
		}
		storageText.append(", ");
		long available = 0, total = 0;
		// Both sizes stay 0 when there is no storage info, or on the trash page when that storage
		// is unavailable. The data page reads its space even if available is false.
		if (pageFragment.storageInfo != null && (pageFragment.storageInfo.available || !pageFragment.isRecycle())) {
			StorageSpace ss = pageFragment.storageInfo.getSpace();
			// StorageSpace carries available bytes in first and total bytes in second, as boxed
			// longs.
			available = (Long) ss.first;
			total = (Long) ss.second;
		}
		storageText.append(getString(R.string.package_list_data, FormatUtil.formatBytes(getActivity(), total)));
		storageText.append(", ");
		storageText.append(getString(R.string.package_list_free, FormatUtil.formatBytes(getActivity(), available)));
	}
}
