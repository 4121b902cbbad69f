/*
 * One tab of the auto-start screen, listing either enabled or disabled apps according to its
 * AppType. When its view is created it installs an AutoStartListAdapter, whose constructor starts
 * the AutoStartLoader this page creates. When loading finishes, the page hands the data to that
 * adapter and shows the list. Package-list changes trigger a reload, while the size, storage and
 * trash callbacks do nothing.
 */
package com.norbelia.uninstallmaster.autostart;

import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppFilters;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.ui.AppListFragment;
import com.norbelia.util.StorageInfo;

import java.util.ArrayList;

public final class AutoStartPage extends AppListFragment
{
	final View.OnClickListener	clickListener	= new PageClickListener(this);

	/**
	 * The title goes into the arguments under EXTRA_TITLE and the type under EXTRA_APP_TYPE.
	 */
	public static AutoStartPage instantiate(String title, AppType type)
	{
		AutoStartPage f = new AutoStartPage(type);
		Bundle bundle = new Bundle();
		bundle.putString(android.content.Intent.EXTRA_TITLE, title);
		bundle.putSerializable(EXTRA_APP_TYPE, type);
		f.setArguments(bundle);
		return f;
	}

	private AutoStartPage(AppType type)
	{
		super(type);
	}

	/**
	 * For the system, which re-creates the page from its arguments.
	 */
	public AutoStartPage()
	{
		this(null);
	}

	@Override
	public final AppFilter getAppFilter()
	{
		// The same filter is returned for every load; AutoStartLoader calls its init before each
		// pass.
		return AppFilters.NORBELIA_EXCLUDE_FILTER;
	}

	@Override
	public final boolean isRecycle()
	{
		return false;
	}

	@Override
	public final void onAllSizesComputed()
	{
	}

	@Override
	public final Loader onCreateLoader(int id, Bundle args)
	{
		return new AutoStartLoader(this);
	}

	@Override
	public final void onLoaderReset(Loader loader)
	{
	}

	@Override
	public final void onPackageListChanged(boolean sort)
	{
		// Passes the sort flag through to a reload of the list.
		reloadSorted(sort);
	}

	@Override
	public final void onPackageSizeChanged(String packageName)
	{
	}

	@Override
	public final void onStorageStateChanged(StorageInfo storage)
	{
	}

	@Override
	public final void onTrashListChanged(boolean sort)
	{
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The adapter's constructor calls initLoader, so creating it here starts the load as soon
		// as the view exists.
		setListAdapter(new AutoStartListAdapter(this));
		// The list stays hidden until onLoadFinished shows it.
		setListShown(false);
	}

	@Override
	public final void onLoadFinished(Loader loader, ArrayList data)
	{
		// The empty text is set before the data is applied, so an empty result shows the
		// description.
		setEmptyText(getString(R.string.uninstallmaster_common_empty_description));
		// The loaded entries are applied together with the current filterText.
		getListAdapter().applyData(data, filterText);

		setListShownNoAnimation(true);
		// The superclass runs only after the adapter already holds the new data.
		super.onLoadFinished(loader, data);
	}
}
