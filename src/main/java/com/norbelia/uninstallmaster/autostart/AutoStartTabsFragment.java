/*
 * Hosts the two auto-start pages, enabled first and disabled second, and drives the shared action
 * button. The title and the direction of the action follow the type of the host's fragment.
 * Pressing button1 runs the AUTO_START action on the selected entries, which turns them on from
 * the disabled page and off from the enabled page. Two of the host's other buttons are hidden, and
 * the storage text shows the fragment's total.
 */
package com.norbelia.uninstallmaster.autostart;

import android.os.Bundle;
import android.view.View;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.ui.AppListHost;

import java.util.ArrayList;
import java.util.List;

public final class AutoStartTabsFragment extends AppListHost
{

	public static final String ACTION_AUTOSTART = "com.norbelia.uninstallmaster.action.autostart";

	@Override
	protected final String getTitle()
	{
		return getString(isPageEnabled() ? R.string.uninstallmaster_autostart_imb_enabled_string : R.string.uninstallmaster_autostart_imb_disabled_string);
	}

	@Override
	protected final int getPageIndex()
	{
		// Index 0 matches the enabled page, the first one onCreatePages adds.
		return 0;
	}

	public final boolean isPageEnabled()
	{
		AppType type = fragment.getType();
		return type.equals(AppType.ENABLED);
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case android.R.id.button1:
			AppActions action = new AppActions(fragment, ActionType.AUTO_START);
			List<AppEntry> selectedApps = fragment.getSelected();
			// Passes the inverse of the page state. On the enabled page this is false, so the
			// selected apps are switched off; on the disabled page it is true, so they are
			// switched on.
			action.execute(selectedApps, !isPageEnabled());
			break;
		}
	}

	@Override
	public final List onCreatePages()
	{
		List fs = new ArrayList();
		// The order here fixes the page positions: enabled at 0, disabled at 1.
		fs.add(AutoStartPage.instantiate(getString(R.string.uninstallmaster_autostart_page_enabled), AppType.ENABLED));
		fs.add(AutoStartPage.instantiate(getString(R.string.uninstallmaster_autostart_page_disabled), AppType.DISABLED));
		return fs;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// button2 and button3 are hidden because this screen uses only button1.
		View ingore = view.findViewById(android.R.id.button2);
		ingore.setVisibility(View.GONE);

		View detail = view.findViewById(android.R.id.button3);
		detail.setVisibility(View.GONE);

	}

	@Override
	public final void updateStorageUsage()
	{
		super.updateStorageUsage();

		// Formats the storage string with the fragment's total, replacing whatever the superclass
		// just set.
		storageText.setText(getString(R.string.uninstallmaster_autostart_storage, fragment.getTotal()));
	}
}
