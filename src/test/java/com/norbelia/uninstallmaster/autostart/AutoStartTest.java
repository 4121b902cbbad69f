/*
 * Drives the auto-start screen of MainActivity under Robolectric. Each test installs two packages
 * that both have a launcher activity and a boot-completed receiver, with the receiver of the
 * second one disabled, and then opens the screen through AutoStartTabsFragment.ACTION_AUTOSTART.
 * The helpers must run in a fixed order: start installs the packages, builds the activity and
 * calls showHost, which idles and looks up the tabs fragment. Only after that can page and
 * toggleRow read or click the list of the tab being shown. Root is granted unless start(false)
 * creates the deny file before anything else runs, and end removes that file after every test.
 */
package com.norbelia.uninstallmaster.autostart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.norbelia.root.RootTools;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.ActivityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The auto-start screen as its launch action opens it; root goes through stubs/bin/su. */
@RunWith(RobolectricTestRunner.class)
public class AutoStartTest {
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * The presence of this file is what turns start(false) into a run without root. If
	 * SU_DENY_FILE is unset, new File(null) throws NullPointerException when the test class is
	 * constructed.
	 */
	final File deny = new File(System.getenv("SU_DENY_FILE"));
	ActivityController<MainActivity> controller;
	MainActivity act;
	/**
	 * Set by showHost. It must be looked up again after recreate, because the old fragment belongs
	 * to the destroyed activity.
	 */
	AutoStartTabsFragment host;

	/** An app with a launcher activity and a boot receiver, disabled when asked. */
	void pkg(String name, boolean disabled) throws Exception {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.sourceDir = name + ".apk";
		PackageManager pm = app.getPackageManager();
		// The package, its activity and its receiver are registered separately. The ComponentNames
		// below must use the same package.class names that component builds, or the intent filters
		// would attach to nothing.
		shadowOf(pm).installPackage(pi);
		shadowOf(pm).addOrUpdateActivity(component(pi, "Main"));
		shadowOf(pm).addOrUpdateReceiver(component(pi, "Boot"));
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(new ComponentName(name, name + ".Main"), main);
		ComponentName boot = new ComponentName(name, name + ".Boot");
		shadowOf(pm).addIntentFilterForReceiver(boot, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
		// Disabling only the receiver is what sorts com.example.off into the second tab.
		if (disabled)
			pm.setComponentEnabledSetting(boot, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
		// The PACKAGE_ADDED broadcast lets the app react as it would to a real install, and
		// installNoticeOpensScreen relies on the notice that follows. idle then lets that work
		// finish.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
		idle();
	}

	/**
	 * Receivers are also described by ActivityInfo, so one builder serves both. The name is fully
	 * qualified, for example com.example.on.Boot.
	 */
	ActivityInfo component(PackageInfo pi, String cls) {
		ActivityInfo info = new ActivityInfo();
		info.packageName = pi.packageName;
		info.name = pi.packageName + "." + cls;
		info.applicationInfo = pi.applicationInfo;
		return info;
	}

	void idle() throws Exception {
		// Runs fifteen rounds of idling the main looper and the app's background looper, 100 ms
		// apart, which adds up to about 1.5 s. This gives work that hops between the two threads
		// time to settle, since a single pass would miss results posted back after a background
		// step.
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(ActivityHelper.getBackgroundHandler(app).getLooper()).idle();
			Thread.sleep(100);
		}
	}

	void start(boolean root) throws Exception {
		if (!root)
			deny.createNewFile();
		pkg("com.example.on", false);
		pkg("com.example.off", true);
		// The intent action selects the screen here, not a drawer click.
		controller = Robolectric.buildActivity(MainActivity.class, new Intent(AutoStartTabsFragment.ACTION_AUTOSTART)).setup();
		showHost();
	}

	void showHost() throws Exception {
		act = controller.get();
		idle();
		host = (AutoStartTabsFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	List<String> page() {
		List<String> names = new ArrayList<String>();
		// Reads host.fragment, the page currently shown, so after a page change the result
		// reflects the new tab.
		for (AppEntry e : host.fragment.getListAdapter().getEntries())
			names.add(e.info.packageName);
		return names;
	}

	void toggleRow() throws Exception {
		// Clicks the toggle of the first visible row, which on the first tab is com.example.on.
		host.fragment.getListView().getChildAt(0).findViewById(android.R.id.toggle).performClick();
		idle();
	}

	// su ran "pm disable", but the stand-in's pm changes no state here: the task reports that
	String unchanged() {
		// For example, the expected toast is the ret_failed text immediately followed by
		// (err:null).
		return app.getString(R.string.ret_failed) + "(err:null)";
	}

	@After
	public void end() {
		// Runs even when an assertion failed, so a leftover deny file cannot turn a later
		// start(true) into a run without root.
		deny.delete();
		RootTools.onDestory();
	}

	@Test
	public void tabsByReceiverState() throws Exception {
		start(true);
		assertEquals("[com.example.on]", page().toString());
		// the user swipes to the disabled tab, which loads once shown
		((ViewPager) host.getView().findViewById(R.id.pager)).setCurrentItem(1);
		idle();
		assertEquals("[com.example.off]", page().toString());
	}

	@Test
	public void pagesKeepTheirTypeWhenRecreated() throws Exception {
		start(true);
		// recreate destroys and rebuilds MainActivity. showHost then fetches the new fragment,
		// whose first page must again list only the package with the enabled receiver.
		controller.recreate();
		showHost();
		assertEquals("[com.example.on]", page().toString());
	}

	@Test
	public void installNoticeOpensScreen() throws Exception {
		start(true);
		// The notice is looked up by R.id.notification_autostart. It was posted while pkg
		// installed the packages.
		Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(R.id.notification_autostart);
		assertEquals(AutoStartTabsFragment.ACTION_AUTOSTART, shadowOf(notice.contentIntent).getSavedIntent().getAction());
	}

	@Test
	public void toggleWithRoot() throws Exception {
		start(true);
		toggleRow();
		assertEquals(unchanged(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toggleWithoutRootShowsDialog() throws Exception {
		start(false);
		toggleRow();
		// Without root, the toggle shows a dialog instead of a toast, and the dialog's message
		// view carries tip_noroot_setcomponent.
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals(app.getString(R.string.tip_noroot_setcomponent), message.getText().toString());
	}

	@Test
	public void detailTogglesComponent() throws Exception {
		start(true);
		host.fragment.getListView().getChildAt(0).findViewById(R.id.action_detail).performClick();
		// The detail click only records the intent, so the test builds AutoStartDetailActivity
		// from it by hand.
		Intent intent = shadowOf(act).getNextStartedActivity();
		AutoStartDetailActivity detail = Robolectric.buildActivity(AutoStartDetailActivity.class, intent).setup().get();
		idle();
		// header, receiver group, the receiver
		View row = detail.getExpandableListView().getChildAt(2);
		assertEquals("com.example.on.Boot", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
		row.findViewById(android.R.id.toggle).performClick();
		idle();
		assertEquals(unchanged(), ShadowToast.getTextOfLatestToast());
	}
}
