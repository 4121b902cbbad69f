package com.norbelia.uninstallmaster.app2sd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.support.v7.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The app2sd screen as the launch action opens it; root goes through stubs/bin/su. */
@RunWith(RobolectricTestRunner.class)
public class App2SDTest {
	final Context app = RuntimeEnvironment.getApplication();
	final File deny = new File(System.getenv("SU_DENY_FILE"));
	MainActivity act;
	App2SDFragment host;

	void pkg(String name, int flags, int location) throws Exception {
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.flags = flags;
		pi.applicationInfo.installLocation = location;
		File apk = new File(app.getCacheDir(), name + ".apk");
		apk.createNewFile();
		pi.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(pi);
	}

	void idle() throws Exception {
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(ActivityHelper.getBackgroundHandler(act).getLooper()).idle();
			Thread.sleep(100);
		}
	}

	List<String> page(int i) {
		List<String> names = new ArrayList<String>();
		for (AppEntry e : ((AppListFragment) host.getChildFragmentManager().getFragments().get(i)).getListAdapter().getEntries())
			names.add(e.info.packageName);
		return names;
	}

	void start(boolean root) throws Exception {
		if (!root)
			deny.createNewFile();
		// AppCompat 23's TintResources load framework drawable classes through the system class
		// loader; inflating these once through the app's resources caches the sandbox classes.
		for (String n : new String[] { "progress_large_material", "progress_medium_material" })
			app.getDrawable(app.getResources().getIdentifier(n, "drawable", "android"));
		shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
				new StorageVolumeBuilder("sd", Environment.getExternalStorageDirectory(), "SD", UserHandle.SYSTEM, "mounted")
						.setIsRemovable(true).build());
		pkg("com.example.auto", 0, 0);
		pkg("com.example.internal", 0, 1);
		pkg("com.example.onsd", ApplicationInfo.FLAG_EXTERNAL_STORAGE, 0);
		pkg("com.example.sys", ApplicationInfo.FLAG_SYSTEM, 0);
		act = Robolectric.buildActivity(MainActivity.class, new Intent(App2SDFragment.ACTION_APP2SD)).setup().get();
		idle();
		host = (App2SDFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Moves the first row of the phone page and confirms. */
	void move() throws Exception {
		host.fragment.getListView().getChildAt(0).findViewById(R.id.move).performClick();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@After
	public void end() {
		deny.delete();
		RootTools.onDestory();
	}

	@Test
	public void tabsWithRoot() throws Exception {
		start(true);
		assertEquals("[com.example.auto, com.example.internal]", page(0).toString());
		assertEquals("[com.example.onsd]", page(1).toString());
	}

	@Test
	public void moveWithRoot() throws Exception {
		start(true);
		move();
		assertEquals(app.getString(R.string.result_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moveWithoutRootOpensDetails() throws Exception {
		start(false);
		assertEquals("[com.example.auto]", page(0).toString());
		Intent detail = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:com.example.auto"));
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(detail, new ResolveInfo());
		move();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(detail.getData(), shadowOf(act).getNextStartedActivity().getData());
	}
}
