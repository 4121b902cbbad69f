/*
 * Abstract base for loaders that hand an ArrayList to an AppListFragment; subclasses supply the
 * background load itself. It caches the last result in items and redelivers it on start. A reload
 * is forced when content changed, no list is cached, or the shared config tracker reports a
 * change. Starting and resetting are reported to the CoreManager singleton.
 */
package com.norbelia.uninstallmaster.appdata;

import android.support.v4.content.AsyncTaskLoader;

import com.norbelia.uninstallmaster.ui.AppListFragment;

import java.util.ArrayList;

public abstract class AppListLoader extends AsyncTaskLoader {
	protected AppListFragment fragment;
	protected CoreManager helper;
	protected ArrayList items;
	protected ArrayList sortedItems;

	public AppListLoader(AppListFragment fragment) {
		super(fragment.getActivity());
		this.fragment = fragment;
		this.helper =  CoreManager.getInstance(fragment.getActivity());
	} 

	/**
	 * True only when the fragment asked for a re-sort and a sorted list already exists.
	 */
	protected final boolean isSortPending() {
		return fragment.fromSort && sortedItems != null;
	}

	@Override
	public void deliverResult(Object datas) {
		deliverResult((ArrayList) datas);
	}

	/**
	 * Caches even while stopped, so onStartLoading can hand the list over later.
	 */
	public void deliverResult(ArrayList datas) {
		items = datas;

		if (isStarted()) {
			super.deliverResult(datas);
		}
	}

	@Override
	protected void onReset() {
		super.onReset();

		helper.onStopLoading(fragment);
		// Dropping the cache makes the next start force a fresh load.
		items = null;
	}

	@Override
	protected void onStartLoading() {
		helper.onStartLoading(fragment);

		if (items != null) {
			deliverResult(items);
		}

		// always force a load if config changed
		boolean isConfigChanged = CoreManager.mConfigChanges.applyNewConfig(getContext().getResources());

		// applyNewConfig was called above and not inside this condition, so short-circuiting can't
		// skip it and the tracker stays current on every start.
		if (takeContentChanged() || items == null || isConfigChanged) {
			forceLoad();
		}
	}

	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}
}
