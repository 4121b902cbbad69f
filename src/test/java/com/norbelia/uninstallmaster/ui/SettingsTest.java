/*
 * Robolectric tests of the settings screen: each test builds SettingsActivity through its whole
 * start-up, takes the SettingFragment it places in the content frame, clicks a preference and
 * checks what the click left behind. The first test checks that the notification switch is saved
 * in UMApplication.SETTING and that it posts a notification. The second test adds a mounted SD
 * volume and puts a file in the current trash folder. It binds the fragment to a MoveTrashService
 * created by hand, walks the chooser and confirm dialogs, and then runs the service's work itself.
 * It checks that the file, the stored path, CoreManager.TRASH and the activity result all moved to
 * the volume.
 */
package com.norbelia.uninstallmaster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.UserHandle;
import android.os.storage.StorageManager;

import com.norbelia.uninstallmaster.AppSettings;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.actions.MoveTrashService;
import com.norbelia.uninstallmaster.appdata.CoreManager;
import com.norbelia.uninstallmaster.ui.SettingsActivity.SettingFragment;
import com.norbelia.util.StorageHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.StorageVolumeBuilder;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so the
     * activity has added its fragment by the time findFragmentById runs. The cast assumes that the
     * fragment at android.R.id.content is a SettingFragment.
     */
    private SettingFragment open() {
        Activity act = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        return (SettingFragment) act.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void notificationBarSwitchIsStoredAndPostsTheNotice() {
        SettingFragment f = open();
        // One click is expected to turn the setting on, so the preference must start off for this
        // test to pass.
        f.findPreference(AppSettings.KEY_SHOW_NOTICATION_BAR).performClick(f.getPreferenceScreen());
        assertTrue(UMApplication.SETTING.isShowNotification());
        NotificationManager nm = (NotificationManager) f.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow NotificationManager records what was posted, and the notice is looked up
        // there by the id R.id.notification.
        assertNotNull(shadowOf(nm).getNotification(R.id.notification));
    }

    @Test
    public void pickingAStorageMovesTheTrashThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fake volume's root is under the app's cache directory, so files moved there stay
        // inside the test's own storage.
        File sd = new File(app.getCacheDir(), "sd");
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("sd", sd, "SD", UserHandle.SYSTEM, "mounted").build());
        // Rescanned after the volume is added so that StorageHelper picks up the volume added
        // above.
        StorageHelper.rescan(app);
        File old = new File(CoreManager.TRASH, "a.apk");
        // createNewFile returns false when a.apk is already there, so this test needs a trash
        // folder without that file.
        assertTrue(old.createNewFile());
        // The service is only created here, because Robolectric neither starts nor binds it on its
        // own.
        ServiceController<MoveTrashService> service = Robolectric.buildService(MoveTrashService.class).create();
        // From here on, bindService for this component connects to the binder of the instance
        // created above, so the fragment talks to that same object.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MoveTrashService.class), service.get().onBind(null));
        SettingFragment f = open();

        f.trashPathPreference.performClick(f.getPreferenceScreen());
        // Item 0 of the chooser is expected to be the SD volume; the later assertions against sd
        // depend on that order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // idle() runs what the click posted to the main looper before the next dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // not shown: a ProgressBar does not inflate under this Robolectric set-up
        f.progressDialog = new ProgressDialog(f.getActivity());
        // The positive button of the newest dialog confirms the move, which should leave a
        // started-service intent for MoveTrashService.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records startService intents without running the service. So the newest
        // recorded intent is passed, through reflection, to the non-public onHandleIntent of the
        // same instance the fragment is bound to.
        Method work = MoveTrashService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        work.setAccessible(true);
        List<Intent> started = shadowOf(app).getAllStartedServices();
        work.invoke(service.get(), started.get(started.size() - 1));
        // A final idle delivers whatever the service posted back to the main thread before the
        // checks run.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(old.exists());
        assertTrue(new File(sd, CoreManager.TRASH_SUBDIR + "/a.apk").exists());
        // The stored setting is the volume root, while CoreManager.TRASH points at TRASH_SUBDIR
        // inside it.
        assertEquals(sd.getPath(), UMApplication.SETTING.getTrashPath());
        assertEquals(new File(sd, CoreManager.TRASH_SUBDIR), CoreManager.TRASH);
        assertEquals(Activity.RESULT_OK, shadowOf(f.getActivity()).getResultCode());
    }
}
