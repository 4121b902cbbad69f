/*
 * Serves a fixed list of AppListFragment pages through the host's child fragment manager. Each tab
 * title is read from the fragment's EXTRA_TITLE argument, so every page must carry arguments with
 * that key.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;

import com.norbelia.uninstallmaster.ui.AppListFragment;
import com.norbelia.uninstallmaster.ui.AppListHost;

import java.util.List;

public final class TabPagerAdapter extends FragmentPagerAdapter {
	private List pages;

	public TabPagerAdapter(AppListHost host, List pages) {
		super(host.getChildFragmentManager());
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		return pages.size();
	}

	@Override
	public final AppListFragment getItem(int pos) {
		return (AppListFragment) pages.get(pos);
	}

	@Override
	public final CharSequence getPageTitle(int pos) {
		return getItem(pos).getArguments().getString(Intent.EXTRA_TITLE);
	}

	public final List getPages() {
		return pages;
	}
}
