/*
 * Robolectric test of UnlockManager. It checks that unlocking stays off while the unlocker package
 * is missing or signed differently from the app, and that unlocking turns on once the unlocker
 * carries the app's own signature.
 */
package com.norbelia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.holoeverywhere.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnlockManagerTest {

    @Test
    public void lockedUnlessGenuineUnlocker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnlockManager manager = new UnlockManager(activity);
        // No unlocker package is installed yet, so unlocking must be refused.
        assertFalse(manager.isUnlockAllow());

        // The app's own package info is changed in place through the shadow, so that the app has a
        // signature to compare against.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] { new Signature("0a0b") };
        PackageInfo unlocker = new PackageInfo();
        unlocker.packageName = AppUtil.PKG_UNLOCKER;
        unlocker.signatures = new Signature[] { new Signature("0c0d") };
        shadowOf(activity.getPackageManager()).installPackage(unlocker);
        // An unlocker whose signature differs from the app's must allow neither the real unlock
        // nor the fake one.
        assertFalse(manager.isUnlockAllow());
        assertFalse(manager.isFakeUnlockAllow());

        // The same PackageInfo is installed again with the app's signature. The same manager then
        // allows unlocking, so the check is made at each call rather than when the manager is
        // built.
        unlocker.signatures = new Signature[] { new Signature("0a0b") };
        shadowOf(activity.getPackageManager()).installPackage(unlocker);
        assertTrue(manager.isUnlockAllow());
    }
}
