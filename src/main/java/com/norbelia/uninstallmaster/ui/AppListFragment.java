/*
 * Base list page for one AppType that tracks the user's checked entries, sorts through a
 * comparator taken from SortStateStore and reloads its data through loader 0. sort and
 * reloadSorted both rebuild that comparator, force loader 0 to reload and save the sort state.
 * When a load finishes, the parent fragment is told to refresh storage usage and selection.
 * Checkbox changes keep each entry's checked flag and the selected list in step, and a row tap
 * toggles the row's checkbox. onViewCreated must run before sort or reloadSorted, because it sets
 * comparator.
 */
package com.norbelia.uninstallmaster.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.norbelia.ui.activity.AnalyticsListFragment;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppChangeListener;
import com.norbelia.uninstallmaster.appdata.AppComparator;
import com.norbelia.uninstallmaster.appdata.AppFilter;
import com.norbelia.uninstallmaster.appdata.AppListAdapter;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;
import com.norbelia.uninstallmaster.appdata.SortStateStore;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.widget.ListView;

public abstract class AppListFragment extends AnalyticsListFragment implements LoaderCallbacks, OnCheckedChangeListener, AppChangeListener {
	/**
	 * Static, so the last filter text is shared by every page of every subclass rather than kept
	 * per page.
	 */
	protected static String filterText;
	/**
	 * Sort key of the latest rebuild; sort compares against it to decide whether to flip the
	 * direction.
	 */
	public int lastSort;
	/**
	 * Set true by sort and false by reloadSorted.
	 */
	public boolean fromSort;
	public AppType mAppType;
	/**
	 * Checked entries, each held once; emptied by reloadSorted.
	 */
	protected List selected = new ArrayList();
	public AppComparator comparator;

	/**
	 * Arguments key of the page's AppType, so that a page the system re-creates keeps its type.
	 */
	public static final String EXTRA_APP_TYPE = "app_type";

	/**
	 * Only a starting value, since onCreate replaces it from the arguments.
	 */
	protected AppListFragment(AppType type) {
		mAppType = type;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires arguments that hold EXTRA_APP_TYPE.
		mAppType = (AppType) getArguments().getSerializable(EXTRA_APP_TYPE);
	}

	protected final void applyFilter(String filter) {
		// With no adapter yet, the filter is dropped and filterText keeps its previous value.
		if (getListAdapter() == null)
			return;

		filterText = filter;
		getListAdapter().getFilter().filter(filter);
	}

	@SuppressLint("NewApi") @Override
	protected final void configureListView(ListView listView) {
		// NewApi is suppressed because this method needs API 11.
		listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
	}

	/** Reloads the list; when {@code switchAsc} is set the sort falls back to SORT_BY_DATE, ascending. */
	protected final void reloadSorted(boolean switchAsc) {
		if (isDetached())
			return;

		int sort = switchAsc ? AppComparator.SORT_BY_DATE : comparator.sort;
		boolean asc = switchAsc ? true : comparator.asc;
		// lastSort takes the key from the rebuilt comparator.
		lastSort = comparator.rebuild(sort, asc).sort;
		fromSort = false;
		// Loader 0 must already exist; the reload makes the new order take effect.
		getLoaderManager().getLoader(0).forceLoad();
		SortStateStore.getInstance().save();
		selected.clear();
	}

	public abstract AppFilter getAppFilter();

	@Override
	public AppListAdapter getListAdapter() {
		return (AppListAdapter) super.getListAdapter();
	}

	public List getSelected() {
		return selected;
	}

	public int getTotal() {
		return getListAdapter().getCount();
	}

	public AppType getType() {
		return mAppType;
	}

	public abstract boolean isRecycle();

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		EntryViewHolder holder = (EntryViewHolder) button.getTag();
		switch (button.getId()) {
			case android.R.id.checkbox:
				holder.entry.checked = checked;
				// The contains check keeps a re-checked entry from being added twice.
				if (holder.entry.checked && !selected.contains(holder.entry))
					selected.add(holder.entry);
				if (!holder.entry.checked)
					selected.remove(holder.entry);
				Fragment fr = getParentFragment();
				// The parent is only notified when it is an AppListHost.
				if (fr instanceof AppListHost) ((AppListHost) fr).notifySelectionChanged();
				break;
		}
	}

	@Override
	public void onListItemClick(ListView listView, View view, int pos, long id) {
		EntryViewHolder holder = (EntryViewHolder) view.getTag();

		// Rows without a holder tag are ignored.
		if (holder != null) holder.checkbox.setChecked(!holder.checkbox.isChecked());
	}

	@Override
	public void onLoadFinished(Loader loader, Object data) {
		// The untyped loader result is cast to ArrayList and passed to the overload below.
		onLoadFinished(loader, (ArrayList) data);
	}

	/**
	 * Unlike onCheckedChanged, this casts the parent without a check, so the parent must be an
	 * AppListHost.
	 */
	public void onLoadFinished(Loader loader, ArrayList data) {
		((AppListHost) getParentFragment()).updateStorageUsage();
		((AppListHost) getParentFragment()).notifySelectionChanged();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Each AppType gets its own stored comparator, and lastSort starts from that comparator's
		// key.
		comparator = SortStateStore.getInstance().getComparator(mAppType);
		lastSort = comparator.sort;
		getListView().setSelector(R.drawable.listview_selector);
		getListView().setDivider(null);
		getListView().setDividerHeight(10);
	}

	public void rebuild() {
		// Hidden pages skip the reload.
		if (isVisible()) reloadSorted(false);
	}

	public void sort(int sort) {
		if (isDetached())
			return;

		// Repeating the current key flips the direction, so with asc true a second sort(lastSort)
		// gives asc false; any other key starts ascending.
		lastSort = comparator.rebuild(sort, sort == lastSort ? !comparator.asc : true).sort;
		fromSort = true;
		getLoaderManager().getLoader(0).forceLoad();
		SortStateStore.getInstance().save();
	}
}
