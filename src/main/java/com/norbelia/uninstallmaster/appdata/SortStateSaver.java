/*
 * Serializes every stored sort comparator to JSON on a background thread and writes the string to
 * the app settings, where SortStateStore's constructor reads it back. The output is one object
 * whose KEY_STATES array holds, per app type, its type, sort field and ascending flag.
 */
package com.norbelia.uninstallmaster.appdata;

import android.os.AsyncTask;

import com.norbelia.uninstallmaster.UMApplication;

import org.json.JSONException;
import org.json.JSONStringer;

final class SortStateSaver extends AsyncTask {
	final SortStateStore store;

	SortStateSaver(SortStateStore sortStateStore) {
		this.store = sortStateStore;
	}

	private JSONStringer saveSortStates() {

		JSONStringer builder = new JSONStringer();

		try {
			builder.object();
			builder.key(SortStateStore.KEY_STATES).array();
			// Entries come out in SparseArray key order, i.e. ascending app-type ordinal. The lock
			// is the one getDefaultComparator takes to add entries.
			synchronized (store.comparators) {
				for (int i = 0; i < store.comparators.size(); i++) {
					AppComparator appComparator = (AppComparator) store.comparators.valueAt(i);
					builder.object().key(SortStateStore.KEY_APP_TYPE).value(appComparator.type).key(SortStateStore.KEY_SORT_BY).value(appComparator.sort).key(SortStateStore.KEY_SORT_ASC).value(appComparator.asc).endObject();
				}
			}
			builder.endArray();
			builder.endObject();

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs even after a JSONException, because the catch only prints it.
		UMApplication.SETTING.setSortState(builder.toString());
		return builder;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return saveSortStates();
	}
}
