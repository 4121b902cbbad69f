package com.norbelia.ui.activity;

/**
 * Starts unlocking and returns false so no fragment opens.
 */
final class UnlockValidator implements OnValidateListener {
    final DrawerMainActivity activity;

    UnlockValidator(DrawerMainActivity activity) {
        this.activity = activity;
    }

    public final boolean onVailidate() {
        activity.unlocker.unlockMe();
        return false;
    }
}
