/*
 * Keeps one sort comparator per AppType, keyed by ordinal, in a lazily created process-wide
 * singleton. The constructor restores comparators from the JSON setting that SortStateSaver
 * writes, and save() rewrites it asynchronously. getComparator hands out the stored object itself,
 * so changes made to it are what save() persists.
 */
package com.norbelia.uninstallmaster.appdata;

import android.text.TextUtils;
import android.util.SparseArray;

import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SortStateStore {
	// Constants for JSON
	static final String KEY_STATES = "key_states";
	static final String KEY_APP_TYPE = "key_app_type";
	static final String KEY_SORT_BY = "key_sort_by";
	static final String KEY_SORT_ASC = "key_sort_order";
	
	private static SortStateStore instance;
	private static Object lock = new Object();
	SparseArray comparators = new SparseArray();
	
	private SortStateStore() {
		// Restore data from settings
		String appSortStates = UMApplication.SETTING.getSortState();
		boolean emptyState = TextUtils.isEmpty(appSortStates);
		try {
			if (!emptyState) {
				JSONObject rootObj = new JSONObject(appSortStates);
				JSONArray appStates = rootObj.optJSONArray(KEY_STATES);

				if (appStates != null) {
					for (int i = 0; i < appStates.length(); i++) {
						JSONObject currObj = (JSONObject) appStates.opt(i);
						int appType = currObj.getInt(KEY_APP_TYPE);
						// A missing sort-order key reads as false; a missing type or sort key
						// throws, which ends the restore but keeps the entries already added.
						comparators.put(appType, new AppComparator(appType, currObj.getInt(KEY_SORT_BY), currObj.optBoolean(KEY_SORT_ASC)));
					}
				}
			}
		} catch (JSONException e) {
			Logger.e(this, e.toString());
		}
	}	
	
	public static SortStateStore getInstance() {
		synchronized (lock) {
			if (instance == null) {
				instance = new SortStateStore();
			}
			return instance;
		}
	}
	
	public final AppComparator getComparator(AppType appType) {

		AppComparator comparator = (AppComparator) comparators.get(appType.ordinal());
		
		return comparator == null ? getDefaultComparator(appType) : comparator;
		
	}

	/**
	 * Changes the shared comparator in place, so the new sort field holds for later getComparator
	 * calls.
	 */
	public final AppComparator getComparator(final AppType appType,
			final int sort) {
		AppComparator comparator = getComparator(appType);
		comparator.sort = sort;
		return comparator;
	}

	/**
	 * Replaces any existing entry for the type with a fresh ascending comparator that sorts by
	 * widgets for MOVEABLE and by date for every other type.
	 */
	public final AppComparator getDefaultComparator(AppType appType) {
		synchronized (comparators) {
			comparators.put(appType.ordinal(),
					new AppComparator(appType.ordinal(),
							appType.equals(AppType.MOVEABLE) ? AppComparator.SORT_BY_WIDGETS : AppComparator.SORT_BY_DATE,
							true));
			return (AppComparator) comparators.get(appType.ordinal());
		}
	}

	/** Save  all sorting into preference asynchronously */
	public final void save() {
		SortStateSaver task = new SortStateSaver(this);
		task.execute();
	}
}
