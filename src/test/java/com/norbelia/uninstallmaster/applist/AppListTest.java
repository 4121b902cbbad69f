/*
 * Drives the uninstall screen of MainActivity end to end. Packages are put into Robolectric's
 * package manager and announced by broadcast, and a "System" component handles the delete,
 * details, install and market intents. Helpers click rows, buttons, dialogs and popup menus,
 * draining the main and background loopers after each step. The tests cover listing, sorting and
 * filtering, recreation, uninstall with and without root, the trash with restore and delete, root
 * removal of system apps, the premium freeze check, row actions, the customizable row button, and
 * apps held by a device admin.
 */
package com.norbelia.uninstallmaster.applist;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.ActivityHelper;
import com.norbelia.util.AppUtil;
import com.norbelia.util.PopupMenuHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The uninstall screen as MainActivity shows it, with packages in Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = AppListTest.Admins.class)
public class AppListTest {
	Context app = RuntimeEnvironment.getApplication();
	/**
	 * Root is refused while this file exists; allowRoot deletes it after every test.
	 */
	File deny = new File(System.getenv("SU_DENY_FILE"));
	ActivityController<MainActivity> controller;
	MainActivity act;
	AppListPagerFragment host;

	/** The hidden admin query, answered from the admins set on the shadow. */
	@Implements(DevicePolicyManager.class)
	public static class Admins extends ShadowDevicePolicyManager {
		@Implementation
		protected boolean packageHasActiveAdmins(String pkg) {
			for (ComponentName admin : getActiveAdmins()) if (admin.getPackageName().equals(pkg)) return true;
			return false;
		}
	}

	File pkg(String name, int flags, InputStream apkData) throws Exception {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		// Every package reports version 2.0, which row titles such as "alpha 2.0" rely on.
		pi.versionName = "2.0";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.flags = flags;
		// Drops the 12-character "com.example." prefix, so "com.example.alpha" is labelled
		// "alpha".
		pi.applicationInfo.nonLocalizedLabel = name.substring(12);
		File apk = new File(app.getCacheDir(), name + ".apk");
		FileOutputStream out = new FileOutputStream(apk);
		// Without apkData the file is name.length() * 100 zero bytes. "com.example.alpha" has 17
		// characters, which gives 1700 bytes, shown as "1.70 kB".
		out.write(apkData == null ? new byte[name.length() * 100] : apkData.readAllBytes());
		out.close();
		pi.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(pi);
		// Announced like an install, so the app's receiver adds the package to its lists.
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
		return apk;
	}

	/** Lets the activity cn handle action (with scheme and type when given). */
	void handle(ComponentName cn, String action, String scheme, String type) throws Exception {
		// The typed constructor also sets the MIME type the filter must match. It can throw on a
		// malformed type, hence the throws Exception.
		IntentFilter filter = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
		if (scheme != null) filter.addDataScheme(scheme);
		// A MAIN filter gets LAUNCHER so that getLaunchIntentForPackage finds it. Other actions
		// get DEFAULT, which implicit startActivity calls need in order to resolve.
		filter.addCategory(action.equals(Intent.ACTION_MAIN) ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(cn, filter);
	}

	void idle() throws Exception {
		// 15 rounds, each a 20 ms real sleep, 20 ms of main-looper clock and a full background
		// drain: about 300 ms of each in all.
		for (int i = 0; i < 15; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			shadowOf(ActivityHelper.getBackgroundHandler(app).getLooper()).idle();
		}
	}

	String text(View v) {
		// TextView texts are joined with newlines, depth first.
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
		// A hidden view and its subtree give nothing; the text is built first and then dropped.
		return v.isShown() ? s : "";
	}

	/** A view of the row showing title, once the list has (re)loaded. */
	View row(String title, int id) throws Exception {
		ViewGroup list = host.fragment.getListView();
		// Up to 20 passes with idle between, for a list that is still loading or reloading. The
		// title matches by substring, so "alpha" matches "alpha 2.0".
		for (int tries = 0; tries < 20; tries++, idle())
			for (int i = 0; i < list.getChildCount(); i++)
				if (text(list.getChildAt(i)).contains(title)) return list.getChildAt(i).findViewById(id);
		// The failure message lists what the list did show.
		throw new AssertionError(title + " not in " + text(list));
	}

	void click(View v) throws Exception {
		v.performClick();
		idle();
	}

	AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	String message() {
		// Throws if the latest dialog is not an AlertDialog or has no message view.
		return ((TextView) dialog().findViewById(android.R.id.message)).getText().toString();
	}

	void button(int which) throws Exception {
		click(dialog().getButton(which));
	}

	void item(int pos) throws Exception {
		// Clicks the list item at pos of the latest dialog as if tapped, passing no view and id 0.
		dialog().getListView().performItemClick(null, pos, 0);
		idle();
	}

	/** Picks an item of the popup menu on screen (PopupMenuHelper keeps it). */
	void menu(int id, int pos) throws Exception {
		// popupMenu is a private field of the PopupMenuHelper singleton, so it is read by
		// reflection.
		Field f = PopupMenuHelper.class.getDeclaredField("popupMenu");
		f.setAccessible(true);
		MenuBuilder m = (MenuBuilder) ((PopupMenu) f.get(PopupMenuHelper.getInstance(act))).getMenu();
		// A nonzero id picks the item by id; otherwise pos picks it by position.
		m.performItemAction(id != 0 ? m.findItem(id) : m.getItem(pos), 0);
		idle();
	}

	void rowMenu(String title, int pos) throws Exception {
		// The row's overflow button opens its popup menu, and the item is then chosen by position.
		click(row(title, R.id.overflow));
		menu(0, pos);
	}

	Intent started() throws Exception {
		Intent intent = null;
		// Up to 20 polls with idle between, since starts can come from background work. Returns
		// null if nothing was started.
		for (int tries = 0; intent == null && tries < 20; tries++, idle())
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		return intent;
	}

	@Before
	public void start() throws Exception {
		shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
				new StorageVolumeBuilder("sd", Environment.getExternalStorageDirectory(), "SD", UserHandle.SYSTEM, "mounted").build());
		ComponentName system = new ComponentName(app, "System");
		// One fake system activity answers uninstall, app details, APK install from file: URIs and
		// market: links, so those intents resolve.
		handle(system, Intent.ACTION_DELETE, "package", null);
		handle(system, AppUtil.ACTION_APPLICATION_DETAILS_SETTINGS, "package", null);
		handle(system, Intent.ACTION_VIEW, "file", "application/vnd.android.package-archive");
		handle(system, Intent.ACTION_VIEW, "market", null);
		// beta is installed before alpha, so the name-sort checks do not come from install order.
		pkg("com.example.beta", 0, null);
		pkg("com.example.alpha", 0, null);
		// Only alpha gets a launcher activity, which the play button needs.
		handle(new ComponentName("com.example.alpha", "Main"), Intent.ACTION_MAIN, null, null);
		// No action is set, so MainActivity opens its default uninstall screen, an
		// AppListPagerFragment.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		showHost();
	}

	void showHost() throws Exception {
		act = controller.get();
		idle();
		// Looked up after idle, once the fragment is attached.
		host = (AppListPagerFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@After
	public void allowRoot() {
		// Runs after every test, so the next one starts with root allowed.
		deny.delete();
	}

	@Test
	public void listShowsPackagesSortsAndFilters() throws Exception {
		String screen = text(act.findViewById(R.id.pager));
		// "alpha 2.0" and "1.70 kB" come from pkg's version name and file size.
		assertTrue(screen, screen.contains("alpha 2.0\n") && screen.contains("1.70 kB"));
		// Two apps: alpha and beta.
		assertTrue(text(act.findViewById(R.id.storage)).startsWith("2 apps, 0 frozen"));
		// button3 opens the sort menu. Choosing sort_name once gives ascending order, and choosing
		// it again gives descending.
		click(act.findViewById(android.R.id.button3));
		menu(R.id.sort_name, 0);
		assertTrue(text(host.fragment.getListView()).matches("(?s).*alpha.*beta.*"));
		click(act.findViewById(android.R.id.button3));
		menu(R.id.sort_name, 0);
		assertTrue(text(host.fragment.getListView()).matches("(?s).*beta.*alpha.*"));

		// button2 opens the filter field. "alp" leaves only alpha, and the status count follows
		// with 1.
		click(act.findViewById(android.R.id.button2));
		((TextView) act.findViewById(R.id.filter)).setText("alp");
		idle();
		assertFalse(text(host.fragment.getListView()).contains("beta"));
		assertTrue(text(act.findViewById(R.id.storage)).startsWith("1 apps"));
		click(act.findViewById(android.R.id.button2)); // closing the filter shows all again
		assertTrue(text(host.fragment.getListView()).contains("beta"));
	}

	@Test
	public void pagesKeepTheirTypeWhenRecreated() throws Exception {
		// recreate rebuilds the activity. The first page must come back as the uninstall list,
		// shown by alpha's checkbox row and the same status.
		controller.recreate();
		showHost();
		row("alpha 2.0", android.R.id.checkbox);
		assertTrue(text(act.findViewById(R.id.storage)).startsWith("2 apps, 0 frozen"));
	}

	@Test
	public void uninstallStartedWhileFinishing() throws Exception {
		click(row("alpha 2.0", android.R.id.checkbox));
		click(act.findViewById(android.R.id.button1));
		// The activity finishes before the confirmation is accepted, and the delete intent must
		// still be started.
		act.finish();
		button(BUTTON_POSITIVE); // the task then runs without its progress dialog
		assertEquals(Uri.parse("package:com.example.alpha"), started().getData());
	}

	@Test
	public void uninstallToTrashThenRestoreAndDelete() throws Exception {
		// Root is refused, so the app is uninstalled through the system uninstaller after its APK
		// is copied to the trash.
		assertTrue(deny.createNewFile());
		// A real APK file, so the trash row shows the file's own label and version, "Trashed 3.0",
		// rather than the package manager's "trashed 2.0".
		File apk = pkg("com.example.trashed", 0, new FileInputStream("src/test/data/trashed.apk"));
		idle();
		click(row("trashed 2.0", android.R.id.checkbox));
		click(act.findViewById(android.R.id.button1));
		button(BUTTON_POSITIVE); // "move to trash" is on
		assertEquals(Uri.parse("package:com.example.trashed"), started().getData());
		// The copy in CoreManager.TRASH keeps the APK's file name.
		File trashed = new File(CoreManager.TRASH, apk.getName());
		assertTrue(trashed.exists());
		CoreManager.getInstance(app).loadRecycleBin(); // the trash folder's observer gets no events here

		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(2);
		idle();
		click(row("Trashed 3.0", android.R.id.checkbox));
		click(act.findViewById(android.R.id.button1));
		button(BUTTON_NEGATIVE); // restore without the unlocker
		// Confirms the restore, which starts the install intent for the trash file's file: URI.
		button(BUTTON_POSITIVE);
		assertEquals(Uri.fromFile(trashed), started().getData());

		// delete_all from the page menu, once confirmed, removes both the file and its row.
		click(act.findViewById(android.R.id.button3));
		menu(R.id.delete_all, 0);
		button(BUTTON_POSITIVE);
		assertFalse(trashed.exists());
		assertFalse(text(host.fragment.getListView()).contains("Trashed"));
	}

	@Test
	public void systemAppIsRemovedThroughRoot() throws Exception {
		// FLAG_SYSTEM puts the app on page 1.
		File apk = pkg("com.example.sysapp", ApplicationInfo.FLAG_SYSTEM, null);
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
		idle();
		// Without root the removal is refused with err_move_to_trash_perm.
		assertTrue(deny.createNewFile());
		rowMenu("sysapp 2.0", 0);
		button(BUTTON_POSITIVE);
		assertEquals(act.getString(R.string.err_move_to_trash_perm), message());

		// With root the APK leaves its place, a reboot toast is shown, and the trash copy is named
		// after the package with ".system.apk".
		deny.delete();
		rowMenu("sysapp 2.0", 0);
		button(BUTTON_POSITIVE);
		assertEquals(act.getString(R.string.info_need_reboot_to_take_effect), ShadowToast.getTextOfLatestToast());
		assertFalse(apk.exists());
		assertTrue(new File(CoreManager.TRASH, "com.example.sysapp.system.apk").exists());
	}

	@Test
	public void freezeNeedsTheUnlockerAndRoot() throws Exception {
		// Menu position 1 is freeze; without the unlocker it shows the premium tip.
		rowMenu("alpha", 1);
		assertTrue(message().startsWith(act.getString(R.string.tip_premium_feature)));

		// This app and the unlocker get the same signature, so checkSignatures returns
		// SIGNATURE_MATCH and the unlock check passes.
		Signature[] own = { new Signature("0a0b") };
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = own;
		PackageInfo unlocker = new PackageInfo();
		unlocker.packageName = AppUtil.PKG_UNLOCKER;
		unlocker.signatures = own;
		shadowOf(app.getPackageManager()).installPackage(unlocker);
		// With the unlocker accepted but root refused, freezing stops at tip_noroot_setcomponent.
		assertTrue(deny.createNewFile());
		rowMenu("alpha", 1);
		button(BUTTON_POSITIVE);
		assertEquals(act.getString(R.string.tip_noroot_setcomponent), message());
	}

	@Test
	public void rowActionsOpenTheirScreens() throws Exception {
		// play launches alpha through its launcher activity.
		click(row("alpha", R.id.play));
		assertEquals("com.example.alpha", started().getComponent().getPackageName());
		// Position 2 opens app details. Position 3 opens the store page, whose market: intent
		// resolves, so it is started directly.
		rowMenu("alpha", 2);
		assertEquals(Uri.parse("package:com.example.alpha"), started().getData());
		rowMenu("alpha", 3);
		assertEquals(Uri.parse("market://details?id=com.example.alpha"), started().getData());
		// Position 4 with item 0 opens a web search for the package name in the in-app browser.
		rowMenu("alpha", 4);
		item(0);
		assertEquals(Uri.parse("http://m.baidu.com/s?word=com.example.alpha"), started().getData());
		// Position 5 with item 1 shares the link with the APK attached.
		rowMenu("alpha", 5);
		item(1);
		// The chooser wraps the send intent in EXTRA_INTENT, and its text starts with the label, a
		// space and the store link.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("alpha http"));
	}

	@Test
	public void customizedButtonRunsTheChosenAction() throws Exception {
		// Position 6 picks the row button's action; item 1 is Freeze.
		rowMenu("alpha", 6);
		item(1); // Freeze
		ImageView action = (ImageView) row("beta", R.id.action);
		// The level equals the action's ordinal, and beta's button shows it too, so the choice
		// applies to every row.
		assertEquals(ActionType.FREEZE.ordinal(), action.getDrawable().getLevel());
		// Clicking runs freeze, which without the unlocker shows the premium tip.
		click(action);
		assertTrue(message().startsWith(act.getString(R.string.tip_premium_feature)));
	}

	@Test
	public void appWithActiveAdminCannotBeSelected() throws Exception {
		// alpha gets an active admin, which the Admins shadow reports.
		shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
				.setActiveAdmin(new ComponentName("com.example.alpha", "Admin"));
		// The device admin settings activity is registered so that it can be started.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName(AppUtil.PKG_SETTINGS, AppUtil.CLS_DEVICE_ADMIN_SETTINGS));
		CompoundButton box = (CompoundButton) row("alpha", android.R.id.checkbox);
		click(box);
		// The box is neither checked nor selected: an app with an active admin cannot be picked.
		assertFalse(box.isChecked() || host.fragment.getSelected().size() > 0);
		// The positive button of the dialog this raises opens the device admin settings.
		button(BUTTON_POSITIVE);
		assertEquals(AppUtil.CLS_DEVICE_ADMIN_SETTINGS, started().getComponent().getClassName());
	}
}
