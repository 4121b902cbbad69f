/*
 * Binds each auto-start app entry to a list row. A row shows the entry's icon, label and APK path,
 * plus a line naming which auto-start types it has, with disabled types struck through. It also
 * wires the selection checkbox, the detail icon and the on/off switch. Building the adapter starts
 * loader 0 on the owning fragment, and that loader produces the entries.
 */
package com.norbelia.uninstallmaster.autostart;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppListAdapter;
import com.norbelia.uninstallmaster.appdata.EntryViewHolder;
import com.norbelia.uninstallmaster.ui.AppListFragment;

public final class AutoStartListAdapter extends AppListAdapter
{

	public AutoStartListAdapter(AppListFragment fragment)
	{
		super(fragment);
		// Uses loader id 0 with the fragment as its callbacks; the fragment's onCreateLoader
		// supplies the loader whose results fill this adapter.
		fragment.getLoaderManager().initLoader(0, null, fragment);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		AppEntry entry = getItem(position);

		AutoStartViewHolder holder = AutoStartViewHolder.createOrRecycle(getInflater(), parent, convertView);

		DetailClickListener detailListener = new DetailClickListener(this, entry);

		holder.entry = entry;

		// The icon is loaded lazily on first bind, before it is read just below.
		entry.ensureIcon(getContext());

		// set icon
		holder.icon.setImageDrawable(entry.icon);

		// set title
		holder.title.setText(entry.label);

		// set apk path
		holder.secondInfo.setText(entry.apkPath);

		// The extra info line is shown only for system apps.
		holder.expandInfo.setVisibility(entry.systemApp ? View.VISIBLE : View.GONE);
		boolean isBootCompletedEnable = entry.bootCompletedEnabled();
		boolean isBackgroundEnable = entry.backgroundEnabled();

		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (!entry.bootReceivers.isEmpty())
		{
			builder.append(getContext().getString(R.string.uninstallmaster_autostart_type_boot_completed));
			if (!isBootCompletedEnable)
			{
				// This is the first text appended, so a span from 0 to the current length covers
				// exactly the boot-completed label.
				builder.setSpan(new StrikethroughSpan(), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}

		if (!entry.backgroundReceivers.isEmpty())
		{
			// The comma separator is added only when both labels are present.
			if (!entry.bootReceivers.isEmpty())
			{
				builder.append(", ");
			}

			String str = getContext().getString(R.string.uninstallmaster_autostart_type_background);
			builder.append(str);
			if (!isBackgroundEnable)
			{
				// lastIndexOf finds where the background label begins, so only that label is
				// struck. For example, with a 4-character boot label the text is that label, ", "
				// and str, so the span starts at 6.
				builder.setSpan(new StrikethroughSpan(), builder.toString().lastIndexOf(str), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}

		holder.firstInfo.setText(builder);

		holder.checkbox.setTag(holder);

		// The listener is detached before setChecked so that restoring a recycled row's state does
		// not reach the fragment's checked-change callback.
		holder.checkbox.setOnCheckedChangeListener(null);

		holder.checkbox.setChecked(entry.checked);

		holder.checkbox.setOnCheckedChangeListener(getParentFragment());

		holder.detail.setOnClickListener(detailListener);
		holder.detail.getDrawable().setAlpha(EntryViewHolder.ALPHA);

		holder.toggle.setOnCheckedChangeListener(null);
		// The switch is on when either auto-start type is enabled. Its listener is cleared first
		// so that this setChecked does not run an auto-start action.
		holder.toggle.setChecked(isBootCompletedEnable || isBackgroundEnable);
		holder.toggle.setOnCheckedChangeListener(new AutoStartToggleListener(this, entry));
		return holder.rootView;
	}
}
