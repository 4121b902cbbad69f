/*
 * One page of the move list, built either for movable apps or for apps already on the SD card. Its
 * type sets the install location passed to moves and the filter the loader applies. It also
 * decides whether storage changes rebuild the page. AppListLoader produces the data,
 * onLoadFinished fills the adapter, and package, size and storage callbacks refresh the list or
 * single rows.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.norbelia.root.RootTools;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppComparator;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppFilters;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;
import com.norbelia.util.StorageInfo;

import java.util.ArrayList;

public final class AppListFragment extends com.norbelia.uninstallmaster.ui.AppListFragment
{
	private AppListFragment(AppType type)
	{
		super(type);
	}

	/**
	 * For the system, which re-creates the page from its arguments.
	 */
	public AppListFragment()
	{
		this(null);
	}

	/**
	 * The title goes into the arguments under EXTRA_TITLE and the type under EXTRA_APP_TYPE.
	 */
	public static AppListFragment instantiate(final String title, AppType type)
	{
		AppListFragment fragment = new AppListFragment(type);
		final Bundle args = new Bundle();
		args.putString(Intent.EXTRA_TITLE, title);
		// Stored as Serializable so the type is restored with the title when the framework
		// re-creates the page from its arguments.
		args.putSerializable(EXTRA_APP_TYPE, type);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A MOVEABLE page moves apps to external storage, and any other type, such as SDCARD, moves
	 * them to internal storage.
	 */
	public final int getApp2SDLocation()
	{
		// install location handed to the move command
		return getType().equals(AppType.MOVEABLE) ? PackageUtils.APP_INSTALL_EXTERNAL
				: PackageUtils.APP_INSTALL_INTERNAL;
	}

	@Override
	public final AppFilter getAppFilter()
	{
		// The SDCARD page lists apps on the card. Other pages list all user apps on the phone when
		// root is granted, or else only apps that can live on the SD card. Root is checked on
		// every call, so a later grant changes the next load.
		return mAppType.equals(AppType.SDCARD) ? AppFilters.ON_SDCARD_FILTER
				: RootTools.isGrant() ? AppFilters.USER_APP_ON_PHONE_FILTER
						: AppFilters.USER_APP_CANBE_ON_SDCARD_FILTER;
	}

	@Override
	public final AppListAdapter getListAdapter()
	{
		return (AppListAdapter) super.getListAdapter();
	}

	@Override
	public final boolean isRecycle()
	{
		return false;
	}

	@Override
	public final void onAllSizesComputed()
	{
		// Only when the last sort was by size is the list sorted again once all sizes are known.
		if (lastSort == AppComparator.SORT_BY_SIZE)
			reloadSorted(false);
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args)
	{
		return new AppListLoader(this);
	}

	@Override
	public final void onLoadFinished(Loader loader, ArrayList data)
	{
		// The empty text depends on whether removable storage is present when the load finishes.
		setEmptyText(getString(StorageHelper.isRemovableStorageAvailable(getActivity()) ? R.string.move_sdcard_empty
				: R.string.all_app_empty));
		getListAdapter().applyData(data, filterText);
		setListShownNoAnimation(true);
		// The superclass is called only after the adapter holds the new data and the list is
		// shown.
		super.onLoadFinished(loader, data);
	}

	@Override
	public final void onLoaderReset(Loader loader)
	{}

	@Override
	public final void onPackageListChanged(boolean isRefresh)
	{
		reloadSorted(isRefresh);
	}

	@Override
	public final void onPackageSizeChanged(String packageName)
	{
		// Only rows the adapter currently tracks are scanned. The first row for the package
		// updates its size text under the entry's lock, and the scan stops.
		for (View view : (ArrayList<View>) getListAdapter().getActiveRows())
		{
			AppViewHolder holder = (AppViewHolder) view.getTag();
			if (holder.entry.info.packageName.equals(packageName))
			{
				synchronized (holder.entry)
				{
					holder.updateSizeText();
				}
				break;
			}
		}
	}

	@Override
	public final void onStorageStateChanged(StorageInfo info)
	{
		// Only the SD card page rebuilds when the storage state changes.
		if (getType().equals(AppType.SDCARD))
			rebuild();
	}

	@Override
	public final void onTrashListChanged(boolean isRefresh)
	{}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The adapter is created once the view exists, and its constructor starts the loader. The
		// list stays hidden until onLoadFinished shows it.
		setListAdapter(new AppListAdapter(this));
		setListShown(false);
	}
}
