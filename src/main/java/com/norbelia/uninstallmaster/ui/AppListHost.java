/*
 * Hosts list pages in a ViewPager and keeps the shared controls in step with the page shown.
 * onCreate builds the page list once. onViewCreated swaps in pages the fragment manager restored,
 * wires the pager and buttons, and picks the first page. Page changes, filter edits and selection
 * changes all act on the field fragment. The filter text is re-applied to a newly shown page, and
 * the bulk button shows that page's selection count. Subclasses supply the pages, title, first
 * page and sort menu, and may override updateStorageUsage, which KeywordFilter calls after each
 * filter pass.
 */
package com.norbelia.uninstallmaster.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norbelia.ui.activity.AnalyticsFragment;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.TabPagerAdapter;
import com.norbelia.util.PopupMenuHelper;
import com.norbelia.util.UnlockManager;

import java.util.List;

import org.holoeverywhere.LayoutInflater;

/**
 * Tab host for list pages: a ViewPager of the pages from onCreatePages, a status line and three
 * buttons. button1 is the bulk action of the current page (its text is getTitle() and the number
 * of checked entries), button2 shows or hides the text filter, button3 opens the sort menu.
 */
public abstract class AppListHost extends AnalyticsFragment implements View.OnClickListener,
		MenuItem.OnMenuItemClickListener, ViewPager.OnPageChangeListener, TextWatcher {
	/**
	 * The page currently shown.
	 */
	public AppListFragment fragment;
	/**
	 * Null until onViewCreated.
	 */
	protected TextView storageText;
	/**
	 * Taken from MainActivity in onViewCreated, so this host works only inside that activity.
	 */
	protected UnlockManager unlockChecker;
	/**
	 * The list from onCreatePages; onViewCreated replaces its entries with restored page
	 * instances.
	 */
	private List pages;
	private ViewPager pager;
	private TabPagerAdapter adapter;
	private Button actionButton;
	private EditText filterBox;

	/**
	 * Text of the bulk button; it may depend on the current page.
	 */
	protected String getTitle() {
		return "";
	}

	/**
	 * The page shown first.
	 */
	protected int getPageIndex() {
		return 0;
	}

	/**
	 * The popup menu of button3; 0 hides the button.
	 */
	protected int getMenuResId() {
		return 0;
	}

	public abstract List onCreatePages();

	public void notifySelectionChanged() {
		// Does nothing before the view exists or before a page is chosen.
		if (actionButton == null || fragment == null)
			return;
		int count = fragment.getSelected().size();
		// With title T and 3 checked entries the button reads "T (3)"; with 0 it reads "T (0)" and
		// is disabled.
		actionButton.setText(getTitle() + " (" + count + ")");
		actionButton.setEnabled(count > 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case android.R.id.button2:
				// Hiding the box also clears its text, and afterTextChanged then re-filters the
				// page with empty text.
				boolean show = filterBox.getVisibility() != View.VISIBLE;
				filterBox.setVisibility(show ? View.VISIBLE : View.GONE);
				if (show)
					filterBox.requestFocus();
				else
					filterBox.setText("");
				break;
			case android.R.id.button3:
				PopupMenuHelper.getInstance(getSupportActivity())
						.makeMenu(v, getMenuResId(), this, fragment.lastSort).show();
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built once, so the pager finds the same page instances when the view is made again.
		pages = onCreatePages();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.app_list_host, container, false);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Sort items carry their AppComparator key as their order.
		fragment.sort(item.getOrder());
		return true;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {
		// After a restore this is the re-created page, because onViewCreated put it into the list.
		fragment = adapter.getItem(position);
		// Only a page whose list adapter exists gets the current filter text and a storage
		// refresh; the button is updated either way.
		if (fragment.getListAdapter() != null) {
			filter(filterBox.getText().toString());
			updateStorageUsage();
		}
		notifySelectionChanged();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		unlockChecker = ((MainActivity) getActivity()).getLVL();
		storageText = (TextView) view.findViewById(R.id.storage);
		filterBox = (EditText) view.findViewById(R.id.filter);
		filterBox.addTextChangedListener(this);
		actionButton = (Button) view.findViewById(android.R.id.button1);
		actionButton.setOnClickListener(this);
		view.findViewById(android.R.id.button2).setOnClickListener(this);
		// Pages that the system re-created take the place of the new ones, so this host acts on the
		// pages that the pager shows. FragmentPagerAdapter tags them by pager id and position.
		for (int i = 0; i < pages.size(); i++) {
			Object restored = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
			if (restored != null)
				pages.set(i, restored);
		}
		// Created after the loop, so the adapter holds the replaced pages.
		adapter = new TabPagerAdapter(this, pages);
		// Set here, because onPageSelected is not registered yet when setCurrentItem runs below.
		fragment = adapter.getItem(getPageIndex());
		View menuButton = view.findViewById(android.R.id.button3);
		menuButton.setOnClickListener(this);
		menuButton.setVisibility(getMenuResId() == 0 ? View.GONE : View.VISIBLE);
		pager = (ViewPager) view.findViewById(R.id.pager);
		pager.setAdapter(adapter);
		pager.setCurrentItem(getPageIndex());
		// Added last, so the setCurrentItem above does not trigger onPageSelected.
		pager.addOnPageChangeListener(this);
		notifySelectionChanged();
	}

	/**
	 * Does nothing here; KeywordFilter calls it after each filter pass while the host is resumed.
	 */
	public void updateStorageUsage() {}

	/**
	 * A page that has not loaded yet takes the filter text when its data comes.
	 */
	private void filter(String text) {
		if (fragment.getListAdapter() != null && fragment.getListAdapter().getAllEntries() != null)
			fragment.applyFilter(text);
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Every edit, including the clear in onClick, re-filters only the current page; other
		// pages take the text when they are shown.
		filter(s.toString());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
