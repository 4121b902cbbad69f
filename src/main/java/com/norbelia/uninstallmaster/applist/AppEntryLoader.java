/*
 * Builds the sorted list of entries a page shows, on the loader's worker thread. With no re-sort
 * pending it rebuilds the list: installed packages passed through the fragment's filter, or trash
 * packages when there is no filter. It keeps a copy in sortedItems. With a re-sort pending it
 * starts from that copy instead. Either way it clears fragment.fromSort and sorts with the
 * fragment's comparator.
 */
package com.norbelia.uninstallmaster.applist;

import android.content.pm.PackageInfo;

import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppListLoader;
import com.norbelia.uninstallmaster.ui.AppListFragment;

import java.util.ArrayList;
import java.util.Collections;

public final class AppEntryLoader extends AppListLoader {
	public AppEntryLoader(AppListFragment f) {super(f);}

	@Override
	public ArrayList loadInBackground() {
		ArrayList<AppEntry> list;
		if (isSortPending()) list = new ArrayList<AppEntry>(sortedItems);
		else list = new ArrayList<AppEntry>();
		if (!isSortPending()) {
			AppFilter filter = fragment.getAppFilter();
			if (filter != null) {
				// Holds the entries map lock while the filter is set up and entries are fetched;
				// the package list is copied first so the loop walks a snapshot.
				synchronized (helper.mEntriesMap) {
					filter.init();
					ArrayList<PackageInfo> appList = new ArrayList<PackageInfo>(helper.mApplications);
					for (PackageInfo pi : appList) {
						if (filter.filterApp(pi.applicationInfo)) {
							AppEntry entry = helper.getEntry(pi);
							entry.ensureLabel();
							entry.ensureExtInfo();
							list.add(entry);
						}
					}
				}
			} else {
				synchronized (helper.mTrashsMap) {
					ArrayList<PackageInfo> appList = new ArrayList<PackageInfo>(helper.mTrashInfos);
					for (PackageInfo pi : appList) {
						AppEntry entry = helper.getRecycleEntry(pi);
						entry.ensureLabel();
						list.add(entry);
					}
				}
			}
			// Saved so a later load with a sort pending can re-sort these entries without
			// rebuilding them.
			sortedItems = new ArrayList<AppEntry>(list);//for sort
		}
		fragment.fromSort = false;
		Collections.sort(list, fragment.comparator);
		return list;
	}
}
