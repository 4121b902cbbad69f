package com.norbelia.uninstallmaster.applist;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.ui.MainActivity;
import com.norbelia.util.ActivityHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
	MainActivity act;
	AppListPagerFragment host;

	PackageInfo pkg(String name, String label, int flags, int size) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		PackageInfo pi = new PackageInfo();
		pi.packageName = name;
		pi.versionName = "1." + size;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = name;
		pi.applicationInfo.flags = flags;
		pi.applicationInfo.nonLocalizedLabel = label;
		File apk = new File(app.getCacheDir(), name + ".apk");
		FileOutputStream out = new FileOutputStream(apk);
		out.write(new byte[size]);
		out.close();
		pi.applicationInfo.sourceDir = apk.getPath();
		shadowOf(app.getPackageManager()).installPackage(pi);
		return pi;
	}

	void idle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			shadowOf(ActivityHelper.getBackgroundHandler(act).getLooper()).idle();
			Thread.sleep(30);
		}
	}

	String text(View v) {
		if (!v.isShown()) return "";
		String s = v instanceof TextView ? ((TextView) v).getText() + "\n" : "";
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	@Before
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
				new StorageVolumeBuilder("sd", Environment.getExternalStorageDirectory(), "SD", UserHandle.SYSTEM, "mounted").build());
		pkg("com.example.alpha", "Alpha", 0, 3000);
		pkg("com.example.beta", "Beta", 0, 1000);
		act = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		host = (AppListPagerFragment) act.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void listsShowPackages() throws Exception {
		String s = text(act.getWindow().getDecorView());
		System.out.println(s);
		assertTrue(s.contains("Alpha 1.3000"));
	}
}
