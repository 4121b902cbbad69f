package com.norbelia.uninstallmaster.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.ActivityHelper;
import com.norbelia.util.PopupMenuHelper;

import java.io.File;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The uninstall screen as MainActivity shows it, with packages in Robolectric's package manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppListTest {
	Context app = RuntimeEnvironment.getApplication();
	File deny = new File(System.getenv("SU_DENY_FILE"));
	MainActivity act;
	AppListPagerFragment host;

	File pkg(String name, int flags, InputStream apkData) throws Exception {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.versionName = "2.0";
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.flags = flags;
		pi.applicationInfo.nonLocalizedLabel = name.substring(12);
		File apk = new File(app.getCacheDir(), name + ".apk");
		FileOutputStream out = new FileOutputStream(apk);
		out.write(apkData == null ? new byte[name.length() * 100] : apkData.readAllBytes());
		out.close();
		pi.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(pi);
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name)));
		return apk;
	}

	void idle() throws Exception {
		for (int i = 0; i < 15; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			shadowOf(ActivityHelper.getBackgroundHandler(app).getLooper()).idle();
		}
	}

	String text(View v) {
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
		return v.isShown() ? s : "";
	}

	View row(String title) {
		ViewGroup list = host.fragment.getListView();
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i)).startsWith(title)) return list.getChildAt(i);
		throw new AssertionError(title + " not in " + text(list));
	}

	void tab(int page) throws Exception {
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(page);
		idle();
	}

	void click(View v) throws Exception {
		v.performClick();
		idle();
	}

	AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	void button(int which) throws Exception {
		click(dialog().getButton(which));
	}

	void item(int pos) throws Exception {
		dialog().getListView().performItemClick(null, pos, 0);
		idle();
	}

	/** Picks an item of the popup menu on screen (PopupMenuHelper keeps it). */
	void menu(int id, int pos) throws Exception {
		Field f = PopupMenuHelper.class.getDeclaredField("popupMenu");
		f.setAccessible(true);
		MenuBuilder m = (MenuBuilder) ((PopupMenu) f.get(PopupMenuHelper.getInstance(act))).getMenu();
		m.performItemAction(id != 0 ? m.findItem(id) : m.getItem(pos), 0);
		idle();
	}

	Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Before
	public void start() throws Exception {
		shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
				new StorageVolumeBuilder("sd", Environment.getExternalStorageDirectory(), "SD", UserHandle.SYSTEM, "mounted").build());
		// Handlers for the system screens the actions open.
		ComponentName system = new ComponentName(app, "System");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(system);
		IntentFilter filter = new IntentFilter(Intent.ACTION_DELETE);
		filter.addAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		filter.addDataScheme("package");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(system, filter);
		filter = new IntentFilter(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
		filter.addDataScheme("file");
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(system, filter);
		// warms the framework drawable cache (see report: TintResources loads it through the system class loader)
		new android.widget.ProgressBar(app, null, android.R.attr.progressBarStyleLarge);
		pkg("com.example.beta", 0, null);
		pkg("com.example.alpha", 0, null);
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		host = (AppListPagerFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@After
	public void allowRoot() {
		deny.delete();
	}

	@Test
	public void listShowsPackagesSortsAndFilters() throws Exception {
		String screen = text(act.findViewById(R.id.pager));
		assertTrue(screen, screen.contains("alpha 2.0\n") && screen.contains("1.70 kB"));
		assertTrue(text(act.findViewById(R.id.storage)).startsWith("2 apps, 0 frozen"));
		click(act.findViewById(android.R.id.button3));
		menu(R.id.sort_name, 0);
		String l = text(host.fragment.getListView()); assertTrue(l, l.matches("(?s).*alpha.*beta.*"));
		click(act.findViewById(android.R.id.button3));
		menu(R.id.sort_name, 0);
		assertTrue(text(host.fragment.getListView()).matches("(?s).*beta.*alpha.*"));

		click(act.findViewById(android.R.id.button2));
		((TextView) act.findViewById(R.id.filter)).setText("alp");
		idle();
		assertFalse(text(host.fragment.getListView()).contains("beta"));
		assertTrue(text(act.findViewById(R.id.storage)).startsWith("1 apps"));
	}

	@Test
	public void uninstallToTrashThenRestoreAndDelete() throws Exception {
		assertTrue(deny.createNewFile());
		File apk = pkg("com.example.trashed", 0, getClass().getResourceAsStream("/applist/trashed.apk"));
		idle();
		click(row("trashed 2.0").findViewById(android.R.id.checkbox));
		click(act.findViewById(android.R.id.button1));
		button(DialogInterface.BUTTON_POSITIVE); // "move to trash" is on
		assertEquals(Uri.parse("package:com.example.trashed"), started().getData());
		File trashed = new File(CoreManager.TRASH, apk.getName());
		assertTrue(trashed.exists());

		tab(2);
		click(row("Trashed 3.0").findViewById(android.R.id.checkbox));
		click(act.findViewById(android.R.id.button1));
		button(DialogInterface.BUTTON_NEGATIVE); // restore without the unlocker
		button(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Uri.fromFile(trashed), started().getData());

		click(act.findViewById(android.R.id.button3));
		menu(R.id.delete_all, 0);
		button(DialogInterface.BUTTON_POSITIVE);
		assertFalse(trashed.exists());
		assertFalse(text(host.fragment.getListView()).contains("Trashed"));
	}
}
