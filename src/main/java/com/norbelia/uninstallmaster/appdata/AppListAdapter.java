/*
 * Backs an app list with two lists. allEntries holds the full data set, and entries holds the
 * keyword-filtered view that getCount, getItem and getItemId read. applyData replaces both and
 * refreshes the views. While filtering, filterEntries marks each match by setting a colored span
 * directly on the entry's label and path text. The highlight span and default icon are static:
 * they are built once from the first adapter's resources and shared by every later instance.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.ui.AppListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppListAdapter extends ArrayAdapter<AppEntry> implements Filterable {
	protected final ArrayList<View> activeRows = new ArrayList<View>();
	private static ForegroundColorSpan highlightSpan;
	protected static Drawable defaultIcon;
	private AppListFragment fragment;
	private LayoutInflater inflater;
	List<AppEntry> allEntries;
	List<AppEntry> entries;
	/**
	 * Both the filter and the check listener hold this adapter and work through it.
	 */
	private Filter filter = new KeywordFilter(this);;
	protected CompoundButton.OnCheckedChangeListener checkListener = new ExpandToggleListener(this);

	public AppListAdapter(AppListFragment fragment) {
		super(fragment.getActivity(), 0);
		this.fragment = fragment;
		this.inflater = (LayoutInflater) fragment.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (highlightSpan == null)
			highlightSpan = new ForegroundColorSpan(fragment.getResources().getColor(R.color.holo_blue_dark));

		if (defaultIcon == null) {
			defaultIcon = fragment.getResources().getDrawable(R.drawable.ic_launcher);
			defaultIcon.setAlpha(EntryViewHolder.ALPHA);
			// These settings apply to the one shared Drawable instance, so every row that uses
			// defaultIcon gets this alpha and a 40 by 40 pixel bound.
			defaultIcon.setBounds(0, 0, 40, 40);
		}
	}

	/**
	 * Null keywords or a null list return the input unchanged. Keywords go through
	 * AppEntry.normalize and are matched against the lowercased normalized label and the
	 * lowercased apk path. Example: keywords "cam" against label "camera" gives l = 0, and a span
	 * from 0 to 3 is set. With empty keywords, indexOf returns 0, so every entry is kept and its
	 * spans are removed. Spans are changed on the shared entry objects, so the highlight also
	 * shows through allEntries.
	 */
	static List<AppEntry> filterEntries(String keywords, List<AppEntry> entryList) {
		if (keywords == null || entryList == null)
			return entryList;
		keywords = AppEntry.normalize(keywords);
		List<AppEntry> filtedEntries = new ArrayList<AppEntry>();

		for (AppEntry entry : entryList) {
			String labelLowcase = entry.getNormalizedLabel().toLowerCase(Locale.getDefault());
			int l = labelLowcase.indexOf(keywords);
			int k = entry.apkPath.toString().toLowerCase(Locale.getDefault()).indexOf(keywords);

			if (l != -1 && keywords.length() > 0) {
				entry.label.setSpan(highlightSpan, l, l + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				entry.label.removeSpan(highlightSpan);
			}
			if (k != -1 && keywords.length() > 0) {
				entry.apkPath.setSpan(highlightSpan, k, k + keywords.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				entry.apkPath.removeSpan(highlightSpan);
			}
			if (l != -1 || k != -1) {
				filtedEntries.add(entry);
			}
		}
		return filtedEntries;
	}

	protected final LayoutInflater getInflater() {
		return inflater;
	}

	public void applyData(List<AppEntry> data, String keywords) {
		allEntries = data;
		entries = filterEntries(keywords, data);
		notifyDataSetChanged();
	}

	public ArrayList<View> getActiveRows() {
		return activeRows;
	}

	public List<AppEntry> getAllEntries() {
		return allEntries;
	}

	@Override
	public int getCount() {
		// Before the first applyData, entries is null and the list reports no rows.
		return (entries != null ? entries.size() : 0);
	}

	public List<AppEntry> getEntries() {
		return entries;
	}

	@Override
	public Filter getFilter() {
		return filter;
	}

	@Override
	public AppEntry getItem(int index) {
		// Indexes the filtered list, not allEntries.
		return entries.get(index);
	}

	@Override
	public long getItemId(int index) {
		return entries.get(index).id;
	}

	public AppListFragment getParentFragment() {
		return fragment;
	}
}
