package com.norbelia.uninstallmaster.actions;

import android.content.DialogInterface;

import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.util.IntentUtils;

import java.text.MessageFormat;

final class SearchClickListener implements
		DialogInterface.OnClickListener {
	private final AppEntry component;

	final AppActions owner;

	SearchClickListener(AppActions owner, AppEntry component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Item 0 of the search list searches by package name. Any other item searches by the app's
		// display label.
		IntentUtils
				.browse(
						owner.activity,
						MessageFormat
								.format("m.baidu.com/s?word={0}",
										which == 0 ? component.info.packageName
												: component.info.applicationInfo
														.loadLabel(owner.activity
																.getPackageManager())));
	}
}
