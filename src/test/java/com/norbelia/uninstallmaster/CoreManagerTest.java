/*
 * Checks what CoreManager does on ACTION_PACKAGE_ADDED for an app whose APK is waiting in the
 * trash as a restore. The package joins mApplications, the trash copy is deleted, and the restore
 * record is cleared. The receiver runs on the main looper and hands work to the background
 * handler, so the test drains both, in that order. A last step checks that loading the size still
 * finishes when the size call fails.
 */
package com.norbelia.uninstallmaster;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.util.ActivityHelper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreManagerTest {

	@Test
	public void packageAddedBroadcastReloadsAndDeletesRestoredTrashFile() throws Exception {
		UMApplication app = (UMApplication) RuntimeEnvironment.getApplication();
		CoreManager core = CoreManager.getInstance(app);
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.added";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		File apk = new File(CoreManager.TRASH, "added.apk");
		assertTrue(apk.createNewFile());
		info.applicationInfo.sourceDir = apk.getPath();
		// Records the trash APK as awaiting deletion once this package is installed; the broadcast
		// is expected to use up the record.
		app.addRestoreDelFile(new AppEntry(app, info));
		// The package is installed before the broadcast, so the reload the broadcast starts finds
		// it.
		shadowOf(app.getPackageManager()).installPackage(info);

		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + info.packageName)));
		shadowOf(Looper.getMainLooper()).idle();
		Looper background = ActivityHelper.getBackgroundHandler(app).getLooper();
		// Drains the background work the receiver posted. Without it, none of the checks below
		// would hold yet.
		shadowOf(background).idle();

		boolean listed = false;
		for (Object pi : core.mApplications)
			listed |= ((PackageInfo) pi).packageName.equals(info.packageName);
		assertTrue(listed);
		assertFalse(apk.exists());
		assertTrue(app.getRestoreDelFile(info.packageName) == null);

		// the hidden size call fails on this system; the entry still leaves "calculating"
		AppEntry entry = core.getEntry(info);
		shadowOf(background).idle();
		// sizeStale false means the entry left the calculating state even though the call failed.
		assertFalse(entry.sizeStale);
	}
}
