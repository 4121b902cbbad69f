/*
 * Opens a Baidu mobile search for the entry, with MessageFormat filling the word parameter. When
 * which is 0 it searches the package name; any other value searches the label loaded from the
 * package manager.
 */
package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.util.IntentUtils;

import java.text.MessageFormat;

final class SearchClickListener implements
		DialogInterface.OnClickListener {
	private final AppEntry entry;

	final AppActions owner;

	SearchClickListener(AppActions owner, AppEntry entry) {
		this.owner = owner;
		this.entry = entry;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		IntentUtils
				.browse(
						owner.activity,
						MessageFormat
								.format("m.baidu.com/s?word={0}",
										which == 0 ? entry.info.packageName
												: entry.info.applicationInfo
														.loadLabel(owner.activity
																.getPackageManager())));
	}
}
