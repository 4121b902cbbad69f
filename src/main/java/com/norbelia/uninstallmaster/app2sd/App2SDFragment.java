/*
 * Hosts two app-list pages, one for movable apps and one for apps on the SD card. Clicking button1
 * starts a move of the selected apps on the host's current fragment. The target location comes
 * from that page's getApp2SDLocation, so the MOVEABLE page moves to external storage and the SD
 * card page moves to internal. The storage line shows the count from getTotal and the summed size
 * of every entry in the page's adapter.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.ui.AppListHost;
import com.norbelia.util.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public final class App2SDFragment extends AppListHost
{
	public static final String ACTION_APP2SD = "com.norbelia.uninstallmaster.action.app2sd";

	@Override
	public final void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
		case android.R.id.button1:
		{
			// The host's fragment field is cast to the app2sd AppListFragment that both pages are
			// built from.
			final AppListFragment f = (AppListFragment) fragment;
			new AppActions(f, ActionType.MOVE).execute(f.getSelected(), f.getApp2SDLocation());
			break;
		}
		default:
		}
	}

	@Override
	protected final String getTitle()
	{
		return getString(R.string.app2sd_title);
	}

	@Override
	protected final int getMenuResId()
	{
		return R.menu.sort_app2sd;
	}

	@Override
	public final List onCreatePages()
	{
		List list = new ArrayList();
		list.add(AppListFragment.instantiate(getString(R.string.move_phone_title), AppType.MOVEABLE));
		list.add(AppListFragment.instantiate(getString(R.string.move_sdcard_title), AppType.SDCARD));
		return list;
	}

	@Override
	public final void updateStorageUsage()
	{
		super.updateStorageUsage();
		storageText.setText(getString(R.string.selected_count_text, fragment.getTotal()));
		storageText.append(", ");
		final FragmentActivity activity = getActivity();
		final List entries = fragment.getListAdapter().getEntries();
		long size = 0L;
		// With null entries the size stays 0. Entries of 3 MB and 5 MB give 8 MB, formatted by
		// formatBytes.
		if (entries != null)
			for (AppEntry entry : (List<AppEntry>) entries)
				size += entry.size;
		storageText.append(getString(R.string.selected_size_text, FormatUtil.formatBytes(activity, size)));
	}

}
