package com.norbelia.ui.activity;

import android.content.DialogInterface;

import com.norbelia.util.IntentUtils;

/**
 * Opens the system details screen for this app's package.
 */
final class AboutDetailClickListener implements DialogInterface.OnClickListener {
    final AboutValidator owner;

    AboutDetailClickListener(AboutValidator aboutvalidator) {
        owner = aboutvalidator;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        IntentUtils.showAppDetail(owner.activity, owner.activity.getPackageName());
    }
}
