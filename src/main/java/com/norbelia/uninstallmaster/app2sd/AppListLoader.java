/*
 * Builds the sorted entry list for a move page in the background. On a full load it filters the
 * helper's installed packages with the page's filter. It fills in the label, extra info and widget
 * flag for each kept entry, then caches the result in sortedItems. When only a re-sort is pending,
 * it sorts a copy of that cache instead.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageInfo;

import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppFilters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListLoader extends com.norbelia.uninstallmaster.appdata.AppListLoader
{
	public AppListLoader(com.norbelia.uninstallmaster.ui.AppListFragment fragment)
	{
		super(fragment);
	}

	@Override
	public final ArrayList loadInBackground()
	{
		final ArrayList list;
		if (isSortPending())
			list = new ArrayList(sortedItems);
		else
			list = new ArrayList();

		final AppFilter filter = fragment.getAppFilter();

		if (!isSortPending())
		{
			final List<PackageInfo> source = new ArrayList(helper.mApplications);
			List<String> packages = new ArrayList();
			// Collects the packages that own at least one widget provider, each once; two widgets
			// from one app add its package a single time.
			for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(getContext()).getInstalledProviders())
			{
				String pk = info.provider.getPackageName();
				if (!packages.contains(pk))
					packages.add(pk);
			}

			for (PackageInfo pi : source)
			{
				if (filter.filterApp(pi.applicationInfo))
				{
					AppEntry entry = helper.getEntry(pi);
					// Disabled apps are dropped only under the can-be-on-SD-card filter.
					if (filter != AppFilters.USER_APP_CANBE_ON_SDCARD_FILTER || !entry.disabled)
					{
						entry.ensureLabel();
						entry.ensureExtInfo();
						entry.containWidgets = packages.contains(entry.info.packageName);

						list.add(entry);
					}
				}
			}
			// The list is cached before sorting, and the next sort-only load starts from this
			// copy.
			sortedItems = new ArrayList(list);
		}

		fragment.fromSort = false;
		Collections.sort(list, fragment.comparator);
		return list;
	}
}
