/*
 * Treats tapping a list item as choosing it and confirming at once.
 */
package com.norbelia.uninstallmaster.ui;

import android.content.DialogInterface;

final class TrashPathItemListener implements DialogInterface.OnClickListener {
	final TrashPathPreference preference;

	TrashPathItemListener(TrashPathPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onClick(DialogInterface d, int which) {
		// Set before onClick so that the preference reads the tapped index.
		preference.clickedIndex = which;
		preference.onClick(d, DialogInterface.BUTTON_POSITIVE);
		d.dismiss();
	}
}
