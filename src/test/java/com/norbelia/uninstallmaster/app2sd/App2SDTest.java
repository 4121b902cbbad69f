/*
 * Drives the app2sd screen that MainActivity opens for App2SDFragment.ACTION_APP2SD. Four fake
 * packages are installed and a removable SD volume is added, and the test runs the main and
 * background loopers until the pager's pages fill. It checks which package lands on which tab, the
 * status count, the notice's launch intent, and that the pages survive recreation. It also checks
 * both outcomes of moving an app: a success toast with root, and the app details page without it.
 * Root is refused by creating the SU_DENY_FILE file before RootTools is reset.
 */
package com.norbelia.uninstallmaster.app2sd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.norbelia.root.RootTools;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.ActivityHelper;
import com.norbelia.util.StorageHelper;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The app2sd screen as the launch action opens it; root goes through stubs/bin/su. */
@RunWith(RobolectricTestRunner.class)
public class App2SDTest {
	final Context app = RuntimeEnvironment.getApplication();
	/**
	 * While this file exists the stub su refuses root; end deletes it after every test.
	 */
	final File deny = new File(System.getenv("SU_DENY_FILE"));
	ActivityController<MainActivity> controller;
	MainActivity act;
	App2SDFragment host;
	/**
	 * The move confirmation, kept so that the no-root test can wait for a different dialog.
	 */
	AlertDialog confirm;

	void pkg(String name, int flags, int location) throws Exception {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.flags = flags;
		// installLocation 0 is the platform's auto and 1 is internal only. With root both appear
		// on the phone page; without root only the auto one does.
		pi.applicationInfo.installLocation = location;
		File apk = new File(app.getCacheDir(), name + ".apk");
		// An empty file is enough to give the package a source path that exists.
		apk.createNewFile();
		pi.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(pi);
		// Announced like a real install, so the app's receiver picks the package up.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
	}

	void idle(BooleanSupplier done) throws Exception {
		// At most 200 rounds of 50 ms, about 10 s. On timeout it returns quietly, and the
		// assertions that follow fail instead.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(ActivityHelper.getBackgroundHandler(act).getLooper()).idle();
			Thread.sleep(50);
		}
	}

	List<AppEntry> entries(int i) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so page i
		// is found only once the pager has created it.
		AppListFragment page = (AppListFragment) host.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
		// Null until both the page and its adapter exist, which is what the idle conditions wait
		// for.
		return page == null || page.getListAdapter() == null ? null : page.getListAdapter().getEntries();
	}

	Set<String> page(int i) {
		// A TreeSet sorts the names, so the string comparisons do not depend on list order, e.g.
		// "[com.example.auto, com.example.internal]".
		Set<String> names = new TreeSet<String>();
		for (AppEntry e : entries(i))
			names.add(e.info.packageName);
		return names;
	}

	void start(boolean root) throws Exception {
		// Created before RootTools.onDestory and before the launch, so the screen starts out
		// without root.
		if (!root)
			deny.createNewFile();
		shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
				new StorageVolumeBuilder("sd", Environment.getExternalStorageDirectory(), "SD", UserHandle.SYSTEM, "mounted")
						.setIsRemovable(true).build());
		// rescan makes StorageHelper see the volume just added.
		StorageHelper.rescan(app);
		RootTools.onDestory();
		// Four cases: auto and internal on the phone, onsd already flagged as external, and sys a
		// system app. The assertions show sys on no page and onsd only on page 1.
		pkg("com.example.auto", 0, 0);
		pkg("com.example.internal", 0, 1);
		pkg("com.example.onsd", ApplicationInfo.FLAG_EXTERNAL_STORAGE, 0);
		pkg("com.example.sys", ApplicationInfo.FLAG_SYSTEM, 0);
		// setup runs the activity to resumed, and the intent's action picks the app2sd screen.
		controller = Robolectric.buildActivity(MainActivity.class, new Intent(App2SDFragment.ACTION_APP2SD)).setup();
		showHost();
	}

	void showHost() throws Exception {
		act = controller.get();
		host = (App2SDFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		idle(() -> entries(0) != null);
	}

	/** Moves the first row of the phone page, confirms and waits for the result. */
	void move(BooleanSupplier done) throws Exception {
		// Row 0 of the current page; in the no-root test that is com.example.auto, the only one
		// listed.
		host.fragment.getListView().getChildAt(0).findViewById(R.id.move).performClick();
		idle(() -> ShadowDialog.getLatestDialog() != null);
		confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button starts the move, and done decides when the result has arrived.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(done);
	}

	@After
	public void end() {
		deny.delete();
		RootTools.onDestory();
	}

	@Test
	public void tabsWithRoot() throws Exception {
		start(true);
		// the post-install notice opens this screen through its launch action
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// The notice is posted asynchronously, so the loopers run until one exists.
		idle(() -> nm.size() > 0);
		PendingIntent notice = nm.getAllNotifications().get(0).contentIntent;
		assertEquals(App2SDFragment.ACTION_APP2SD, shadowOf(notice).getSavedIntent().getAction());
		assertEquals("[com.example.auto, com.example.internal]", page(0).toString());
		// the SD tab loads when the user turns to it
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
		idle(() -> entries(1) != null);
		assertEquals("[com.example.onsd]", page(1).toString());
		String status = ((TextView) act.findViewById(R.id.storage)).getText().toString();
		// The count formatted into selected_count_text is 1 here, matching com.example.onsd, and
		// the status goes on after ", ".
		assertTrue(status, status.startsWith(app.getString(R.string.selected_count_text, 1) + ", "));
	}

	@Test
	public void pagesKeepTheirTypeWhenRecreated() throws Exception {
		start(true);
		// recreate destroys and rebuilds the activity, so act and host must be looked up again.
		controller.recreate();
		showHost();
		assertEquals("[com.example.auto, com.example.internal]", page(0).toString());
		String status = ((TextView) act.findViewById(R.id.storage)).getText().toString();
		// The count is 2 after recreation: the two phone-page entries, so page 0 is still the
		// phone page.
		assertTrue(status, status.startsWith(app.getString(R.string.selected_count_text, 2) + ", "));
	}

	@Test
	public void moveWithRoot() throws Exception {
		start(true);
		move(() -> ShadowToast.getLatestToast() != null);
		assertEquals(app.getString(R.string.result_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moveWithoutRootOpensDetails() throws Exception {
		start(false);
		// Without root the internal-only package is not listed, leaving only the auto one.
		assertEquals("[com.example.auto]", page(0).toString());
		ComponentName settings = new ComponentName(app, "Settings");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
		IntentFilter filter = new IntentFilter("android.settings.APPLICATION_DETAILS_SETTINGS");
		filter.addDataScheme("package");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The activity with this filter (action, package scheme, default category) lets the
		// details intent resolve.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);
		// Waits for a new AlertDialog other than the confirmation; this is the one shown when root
		// is refused.
		move(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != confirm);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started;
		// Earlier starts without data, such as the splash screen, are skipped until the one
		// carrying a URI.
		do // skips the splash screen
			started = shadowOf(act).getNextStartedActivity();
		while (started.getData() == null);
		assertEquals("package:com.example.auto", started.getDataString());
	}
}
