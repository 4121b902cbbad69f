/*
 * Narrows an AppListAdapter's entries to those matching a text constraint. performFiltering builds
 * the matching list from adapter.allEntries on the Filter's worker thread. publishResults then
 * swaps that list into adapter.entries on the UI thread, refreshes the list, and asks the resumed
 * AppListHost two fragment levels up to update its storage line.
 */
package com.norbelia.uninstallmaster.appdata;

import android.widget.Filter;

import com.norbelia.uninstallmaster.ui.AppListHost;

import java.util.List;

final class KeywordFilter extends Filter {
	final AppListAdapter adapter;

	KeywordFilter(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected final Filter.FilterResults performFiltering(CharSequence constraint) {
		// constraint is used without a null check, so callers always pass text, possibly empty.
		String filterString = constraint.toString();
		List entryList = AppListAdapter.filterEntries(filterString, adapter.allEntries);
		FilterResults results = new FilterResults();

		results.values = entryList;
		results.count = entryList.size();
		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		adapter.entries = ((List) results.values);
		adapter.notifyDataSetChanged();

		// The adapter's parent fragment's parent is cast to AppListHost; when that is null, or the
		// host is not resumed, the storage line is left alone.
		AppListHost host = (AppListHost) adapter.getParentFragment().getParentFragment();

		if (host != null && host.isResumed())
			host.updateStorageUsage();
	}
}
