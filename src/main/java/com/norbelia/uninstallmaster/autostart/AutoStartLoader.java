/*
 * Builds, off the main thread, the app list for one auto-start page. An app is kept only if it
 * passes the page's filter, is launchable, has receivers per ensureReceivers, and has an
 * enabled-or-not auto-start state matching the page type. The result is then sorted for
 * auto-start.
 */
package com.norbelia.uninstallmaster.autostart;

import android.content.pm.PackageInfo;

import com.norbelia.uninstallmaster.appdata.AppComparator;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppListLoader;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.ui.AppListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AutoStartLoader extends AppListLoader
{

	public AutoStartLoader(AppListFragment fragment)
	{
		super(fragment);
	}

	@Override
	public final ArrayList loadInBackground()
	{
		final boolean isEnabled = fragment.getType().equals(AppType.ENABLED);
		ArrayList items = new ArrayList();
		AppFilter filter = fragment.getAppFilter();

		if (filter != null)
		{
			// Filter init, the copy of the application list and every entry lookup all happen
			// under the map's lock. A null filter skips all of this and returns an empty list.
			synchronized (helper.mEntriesMap)
			{
				filter.init();

				// Iterates over a copy of the application list.
				List<PackageInfo> apps = new ArrayList<PackageInfo>(helper.mApplications);

				for (PackageInfo app : apps)
				{
					if (filter.filterApp(app.applicationInfo))
					{
						AppEntry entry = helper.getEntry(app);

						if ((entry.launchAble()) && entry.ensureReceivers())
						{

							// An app counts as enabled when either background or boot-completed
							// auto-start is on. The ENABLED page keeps those apps and the other
							// page keeps the rest.
							boolean isAutoStartEnabled = entry.backgroundEnabled() || entry.bootCompletedEnabled();

							if (isEnabled == isAutoStartEnabled)
							{
								// Labels are loaded only for the entries that are kept.
								entry.ensureLabel();
								items.add(entry);
							}
						}
					}

				}
			}
		}

		// Clears the fragment's fromSort flag, then sorts with the page type's ordinal and the
		// auto-start sort key.
		fragment.fromSort = false;
		Collections.sort(items, new AppComparator(fragment.getType().ordinal(), AppComparator.SORT_BY_AUTOSTART, true));
		return items;
	}
}
