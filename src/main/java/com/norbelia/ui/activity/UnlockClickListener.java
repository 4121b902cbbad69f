/*
 * Click handler for a view that asks the activity's unlocker to run unlockMe, reading the unlocker
 * field at click time.
 */
package com.norbelia.ui.activity;

import android.view.View;

final class UnlockClickListener implements View.OnClickListener {
    final DrawerMainActivity activity;

    UnlockClickListener(DrawerMainActivity drawermainactivity) {
        activity = drawermainactivity;
    }

    public final void onClick(View view) {
        activity.unlocker.unlockMe();
    }
}
