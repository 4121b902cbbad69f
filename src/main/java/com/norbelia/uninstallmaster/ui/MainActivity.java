/*
 * Builds the drawer with five screens and records three of them under the intent actions that open
 * them. openAction looks up the launch or new intent's action in that map and redirects to the
 * matching item. A first launch, with no saved state, also shows the splash, creates the
 * home-screen shortcut and honours the launch action. A re-creation skips all three, so none of
 * them repeats. doInitBackgroud and onFinish implement BackgroundInitCallback.
 */
package com.norbelia.uninstallmaster.ui;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.norbelia.model.DrawerItem;
import com.norbelia.root.RootTools;
import com.norbelia.ui.activity.DrawerMainActivity;
import com.norbelia.ui.activity.DrawerMenu;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.uninstallmaster.app2sd.App2SDFragment;
import com.norbelia.uninstallmaster.applist.AppListPagerFragment;
import com.norbelia.uninstallmaster.autostart.AutoStartTabsFragment;
import com.norbelia.uninstallmaster.network.HotspotFragment;
import com.norbelia.uninstallmaster.network.WifiSettingsFragment;
import com.norbelia.util.ActivityHelper;
import com.norbelia.util.BackgroundInitCallback;
import com.norbelia.util.UnlockManager;

import java.util.HashMap;

/**
 * The launcher screen: the drawer lists the app's screens, and a launch intent whose action names
 * one of them (a notice, a shortcut) opens it.
 */
public class MainActivity extends DrawerMainActivity implements BackgroundInitCallback
{
	/**
	 * Keys are intent actions and values the drawer items they open; openAction finds nothing
	 * until onCreateDrawerMenu has filled it.
	 */
	private final HashMap<String, DrawerItem> actionItems = new HashMap<String, DrawerItem>();

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		ActivityHelper.initUmeng(this);
		if (bundle == null)
		{
			ActivityHelper.showSplash(this, R.string.app_name, R.drawable.ic_launcher, R.color.holo_blue_dark, 1500, 6);
			ActivityHelper.createShotCut(this, R.string.app_name, R.drawable.ic_launcher);
			openAction(getIntent());
		}
	}

	@Override
	protected void onCreateDrawerMenu(DrawerMenu menu)
	{
		menu.setDefaultTitle(getString(R.string.app_name));
		// The app list and hotspot items get no action key, so no intent can open them directly.
		menu.addItem(0, getString(R.string.uninstall_package), 0, new AppListPagerFragment(), null, true);
		actionItems.put(AutoStartTabsFragment.ACTION_AUTOSTART, menu.addItem(0, getString(R.string.uninstallmaster_autostart_title), 0, new AutoStartTabsFragment(), null, false));
		actionItems.put(App2SDFragment.ACTION_APP2SD, menu.addItem(0, getString(R.string.app2sd_title), 0, new App2SDFragment(), null, false));
		actionItems.put(WifiManager.ACTION_PICK_WIFI_NETWORK, menu.addItem(0, getString(R.string.wifi_settings), 0, new WifiSettingsFragment(), null, false));
		menu.addItem(0, getString(R.string.wifi_hotspot), 0, new HotspotFragment(), null, false);
		menu.setMoreMenuData(R.drawable.ic_launcher, new Intent(this, SettingsActivity.class));
		menu.setAdUnitId(UMApplication.AD_UNITID);
	}

	/**
	 * The licence checker that the actions consult.
	 */
	public UnlockManager getLVL()
	{
		// Returns the unlocker field inherited from DrawerMainActivity.
		return unlocker;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Any other result only reaches super; the recycle bin is reloaded only when the result
		// carries trash_path set to true.
		super.onActivityResult(requestCode, resultCode, data);
		// The settings screen reports a moved trash folder.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("trash_path", false))
			CoreManager.getInstance(this).loadRecycleBin();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		openAction(intent);
	}

	private void openAction(Intent intent)
	{
		// A null intent, a null action or an unknown action is a plain map miss, since HashMap
		// accepts a null key.
		DrawerItem item = intent == null ? null : actionItems.get(intent.getAction());
		if (item != null)
			redirect(item, false);
	}

	@Override
	public void doInitBackgroud()
	{
		// Asks su once while the splash shows, so that later checks use the cached answer.
		RootTools.isGrant();
	}

	@Override
	public void onFinish()
	{
	}
}
