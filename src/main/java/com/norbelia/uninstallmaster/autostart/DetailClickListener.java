/*
 * Opens AutoStartDetailActivity for the row's entry when the row's detail icon is tapped.
 */
package com.norbelia.uninstallmaster.autostart;

import android.content.Intent;
import android.view.View;

import com.norbelia.uninstallmaster.appdata.AppEntry;

final class DetailClickListener implements View.OnClickListener
{
	final AutoStartListAdapter adapter;
	private final AppEntry entry;

	DetailClickListener(AutoStartListAdapter adapter, AppEntry entry)
	{
		this.adapter = adapter;
		this.entry = entry;
	}

	@Override
	public final void onClick(View v)
	{
		Intent intent = new Intent(adapter.getContext(), AutoStartDetailActivity.class);
		// Only the package name is passed, under AppEntry's class name. The detail screen uses the
		// same key to look the entry up again in CoreManager's map.
		intent.putExtra(AppEntry.class.getName(), entry.info.packageName);
		adapter.getContext().startActivity(intent);
	}
}
