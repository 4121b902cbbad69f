/*
 * Drawer action that calls unlockMe on the activity's unlocker and returns false, so no fragment
 * opens.
 */
package com.norbelia.ui.activity;

final class UnlockValidator implements OnValidateListener {
    final DrawerMainActivity activity;

    UnlockValidator(DrawerMainActivity drawermainactivity) {
        activity = drawermainactivity;
    }

    public final boolean onVailidate() {
        activity.unlocker.unlockMe();
        return false;
    }
}
