/*
 * Binds app entries to rows of the move list, reusing row views through AppViewHolder. Each row's
 * detail and move buttons get listeners that act on that row's entry. The constructor starts the
 * fragment's loader and captures the install location that the move buttons pass on.
 */
package com.norbelia.uninstallmaster.app2sd;

import android.view.View;
import android.view.ViewGroup;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;
import com.norbelia.util.AppUtil;

public final class AppListAdapter extends com.norbelia.uninstallmaster.appdata.AppListAdapter
{
	int app2SDLocation;

	public AppListAdapter(AppListFragment fragment)
	{
		super(fragment);
		// The loader uses id 0 with the fragment as its callbacks, so the fragment receives
		// onCreateLoader and onLoadFinished.
		fragment.getLoaderManager().initLoader(0, null, fragment);
		// The location is read once here, and the move buttons use this value for the adapter's
		// lifetime.
		app2SDLocation = fragment.getApp2SDLocation();
	}

	@Override
	public final View getView(int pos, View view, ViewGroup parent)
	{
		AppEntry app = getItem(pos);
		// New listeners are made on each bind, so a recycled row acts on the entry now at its
		// position.
		final DetailClickListener detail = new DetailClickListener(this, app);
		final MoveClickListener move = new MoveClickListener(this, app);

		final AppViewHolder holder = AppViewHolder.createOrRecycle(getInflater(), parent, view);
		holder.entry = app;
		view = holder.rootView;

		app.ensureIcon(getContext());
		holder.icon.setImageDrawable(app.icon);
		holder.freezeIcon.setVisibility(app.disabled ? View.VISIBLE : View.GONE);
		holder.title.setText(app.label);
		holder.updateSizeText();
		holder.expand.setTag(holder);
		holder.expand.setChecked(app.expanded);
		holder.expand.setOnCheckedChangeListener(checkListener);

		holder.expandInfo.setVisibility(app.expanded ? View.VISIBLE : View.GONE);
		if (app.expanded)
			holder.updateExpandInfo();

		holder.firstInfo.setCompoundDrawables(null, null, app.onSdcard ? defaultIcon : null, null);
		holder.secondInfo.setText(app.apkPath);

		holder.widget.setText(R.string.contain_widgets);
		// The widgets note appears only for apps that are not on the SD card and provide a widget.
		holder.widget.setVisibility(app.onSdcard || !app.containWidgets ? View.GONE : View.VISIBLE);

		holder.detail.setOnClickListener(detail);
		holder.detail.getDrawable().setAlpha(EntryViewHolder.ALPHA);
		holder.move.setOnClickListener(move);
		holder.move.setImageResource(
				app.onSdcard ? AppUtil.getThemeResourceId(getContext(), R.attr.icon_item_move_sdcard)
						: R.drawable.icon_ab_move);

		holder.checkbox.setTag(holder);
		// The listener is removed before setChecked. Restoring a recycled row's check state
		// therefore does not report a change to the parent fragment.
		holder.checkbox.setOnCheckedChangeListener(null);
		holder.checkbox.setChecked(app.checked);
		holder.checkbox.setOnCheckedChangeListener(getParentFragment());

		// Removing and then adding keeps each row view once in activeRows, which
		// onPackageSizeChanged scans.
		activeRows.remove(view);
		activeRows.add(view);
		return view;
	}
}
