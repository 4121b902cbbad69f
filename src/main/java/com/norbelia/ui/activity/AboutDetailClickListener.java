/*
 * Handles a dialog button by opening the system app-details screen for the activity's own package,
 * reached through the owning AboutValidator. It ignores which button was pressed.
 */
package com.norbelia.ui.activity;

import android.content.DialogInterface;

import com.norbelia.util.IntentUtils;

final class AboutDetailClickListener implements DialogInterface.OnClickListener {
    final AboutValidator owner;

    AboutDetailClickListener(AboutValidator owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        IntentUtils.showAppDetail(owner.activity, owner.activity.getPackageName());
    }
}
