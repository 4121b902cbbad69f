/*
 * One page of the app list, showing user apps, system apps or trash packages according to its
 * AppType. instantiate stores the title and type in the arguments. onViewCreated installs an
 * AppItemAdapter, and that adapter starts the loader, which onCreateLoader backs with
 * AppEntryLoader. onLoadFinished refreshes storageInfo, the empty text and the adapter data.
 * Package and trash changes trigger a re-sorted reload, storage changes a rebuild, and size
 * changes an update of the matching visible row.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.CompoundButton;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppComparator;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppFilters;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;
import com.norbelia.uninstallmaster.ui.AppListFragment;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.StorageInfo;

import java.util.ArrayList;
import java.util.List;

public final class AppPageFragment extends AppListFragment {

	/**
	 * Refreshed on each finished load. On the trash page it holds the external storage at the
	 * trash path; on other pages, the data directory. The pager reads it for the storage line.
	 */
	public StorageInfo storageInfo;

	/**
	 * Private; create pages through instantiate so the title and type land in the arguments
	 * under EXTRA_TITLE and EXTRA_APP_TYPE.
	 */
	private AppPageFragment(AppType appType) {
		super(appType);
	}

	/**
	 * For the system, which re-creates the page from its arguments.
	 */
	public AppPageFragment() {
		this(null);
	}

	public static AppPageFragment instantiate(String title, AppType appType) {
		AppPageFragment fragment = new AppPageFragment(appType);
		Bundle arguments = new Bundle();
		arguments.putString(Intent.EXTRA_TITLE, title);
		arguments.putSerializable(EXTRA_APP_TYPE, appType);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public AppFilter getAppFilter() {
		// TRASH matches no case and returns null, which makes AppEntryLoader read trash packages
		// instead.
		AppFilter filter = null;
		switch (mAppType) {
			case USER:
				filter = AppFilters.USER_APP_FILTER;
				break;
			case SYSTEM:
				filter = AppFilters.SYSTEM_APP_FILTER;
				break;
		}
		return filter;
	}

	public int getFrozen() {
		int count = 0;
		// Counts disabled entries among the adapter's current entries; returns 0 when the adapter
		// has none.
		List<AppEntry> entries = getListAdapter().getEntries();
		if (entries != null) {
			for (AppEntry entry : entries) {
				if (entry.disabled) {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public boolean isRecycle() {
		return mAppType.equals(AppType.TRASH);
	}

	@Override
	public void onAllSizesComputed() {
		// Re-sorts only when lastSort is by size, once all sizes are known.
		if (lastSort == AppComparator.SORT_BY_SIZE) reloadSorted(false);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		EntryViewHolder viewHolder = (EntryViewHolder) buttonView.getTag();
		switch (buttonView.getId()) {
			case android.R.id.checkbox: {
				// When the package has active device admins, the check is undone. The parent is
				// then given the box's actual state rather than isChecked.
				if (AppActions.showPackageHasActiveAdmins(
						getSupportActivity(), viewHolder.entry.info.packageName)) {
					buttonView.setChecked(false);
				}
				break;
			}
		}
		super.onCheckedChanged(buttonView, buttonView.isChecked());
	}

	@Override
	public Loader onCreateLoader(int id, Bundle arg) {
		return new AppEntryLoader(this);
	}

	@Override
	public void onLoadFinished(Loader loader, ArrayList list) {
		// Storage is looked up again on every load, so the empty text and storage line follow
		// mounts and setting changes.
		storageInfo = isRecycle() ? StorageHelper.getExternalStorageInfo(getSupportApplication(),
				UMApplication.SETTING.getTrashPath()) : StorageHelper.getDataDirectoryInfo(getSupportApplication());
		// On the trash page with unavailable storage, the empty text points to external storage as
		// the cause.
		setEmptyText(getString(!storageInfo.available && isRecycle() ? R.string.package_list_empty_external : R.string.empty_package_list));
		getListAdapter().applyData(list, filterText);
		setListShownNoAnimation(true);
		super.onLoadFinished(loader, list);
	}

	@Override
	public void onLoaderReset(Loader loader) {}

	@Override
	public void onPackageListChanged(boolean isRefresh) {
		reloadSorted(isRefresh);
	}

	@Override
	public void onPackageSizeChanged(String packageName) {
		// Only rows now on screen are touched, and the first row for the package ends the loop.
		// The entry's lock is held while both texts are rewritten.
		for (View v : getListAdapter().getActiveRows()) {
			AppViewHolder holder = (AppViewHolder) v.getTag();
			if (!holder.entry.info.packageName.equals(packageName)) continue;
			synchronized (holder.entry) {
				holder.updateSizeText();
				holder.updateExpandInfo();
			}
			break;
		}
	}

	@Override
	public void onStorageStateChanged(StorageInfo storageInfo) {
		// Rebuilds only on the trash page, and only for the storage that holds the trash path.
		if (isRecycle() && storageInfo.getPath().equals(UMApplication.SETTING.getTrashPath())) {
			rebuild();
		}
	}

	@Override
	public void onTrashListChanged(boolean isRefresh) {
		reloadSorted(isRefresh);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created once the view exists, because the adapter's constructor starts the loader for
		// this page.
		AppItemAdapter adapter = new AppItemAdapter(this);
		setListAdapter(adapter);
		setListShown(false);
		getListView().setOnItemLongClickListener(adapter);
	}
}
