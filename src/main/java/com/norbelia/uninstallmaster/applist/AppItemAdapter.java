/*
 * Binds app entries to list rows and sends row taps and long presses to app actions. Each bind
 * gives the row a new ItemClickListener for its entry. A long press and the overflow button both
 * open showItemMenu, whose ItemMenuListener runs the chosen action or lets the user change the
 * default. The adapter holds defaultAction, which sets the action button's icon level and is what
 * that button runs; CustomChoiceListener replaces it. Trash pages show a restore button and a
 * system label in place of the expand controls.
 */
package com.norbelia.uninstallmaster.applist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.appdata.ActionMenu;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppListAdapter;

public final class AppItemAdapter extends AppListAdapter implements AdapterView.OnItemLongClickListener {

	ActionMenu menu;
	ActionType defaultAction;

	/**
	 * Builds the page's menu and reads its default before starting loader 0, whose callbacks go to
	 * the parent fragment.
	 */
	public AppItemAdapter(AppPageFragment parentFragment) {
		super(parentFragment);
		menu = new ActionMenu(parentFragment.getSupportActivity(),parentFragment.mAppType);
		defaultAction = menu.getDefaultAction();
		parentFragment.getLoaderManager().initLoader(0, null, parentFragment);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AppEntry entry = getItem(position);
		AppViewHolder entryHolder = AppViewHolder.createOrRecycle(getInflater(), parent, convertView);
		entryHolder.entry = entry;
		ItemClickListener listener = new ItemClickListener(this, entry);
		entry.ensureIcon(getContext());
		entryHolder.icon.setImageDrawable(entry.icon);
		entryHolder.title.setText(entry.label);
		entryHolder.updateSizeText();
		// On the trash page, entries whose package is also installed get a note appended after the
		// size text.
		if (getParentFragment().isRecycle() && entry.installed)
			entryHolder.firstInfo.append(" " + getParentFragment().getString(R.string.external_package));
		entryHolder.firstInfo.setCompoundDrawables(null, null, entry.onSdcard ? defaultIcon : null, null);
		entryHolder.secondInfo.setVisibility(View.VISIBLE);
		entryHolder.secondInfo.setText(entry.apkPath);
		
		if (!getParentFragment().isRecycle()) {
			entryHolder.freezeIcon.setVisibility(entry.disabled ? View.VISIBLE : View.GONE);
			entryHolder.expand.setVisibility(View.VISIBLE);
			entryHolder.expand.setTag(entryHolder);
			entryHolder.expand.setChecked(entry.expanded);
			entryHolder.expand.setOnCheckedChangeListener(checkListener);
			entryHolder.expandInfo.setVisibility(entry.expanded ? View.VISIBLE : View.GONE);
			if (entry.expanded) entryHolder.updateExpandInfo();
		} else {
			entryHolder.expandInfo.setText(R.string.type_system);
			entryHolder.expandInfo.setVisibility(entry.systemApp ? View.VISIBLE : View.GONE);
		}
		
		entryHolder.overflow.setOnClickListener(listener);
		entryHolder.action.setOnClickListener(listener);
		// The icon is picked through the drawable level, which is the default action's enum
		// ordinal.
		entryHolder.action.setImageLevel(defaultAction.ordinal());
		entryHolder.restore.setOnClickListener(listener);
		entryHolder.restore.setVisibility(getParentFragment().isRecycle() ? View.VISIBLE : View.GONE);
		entryHolder.play.setOnClickListener(listener);
		entryHolder.play.setVisibility(entry.disabled || !entry.launchAble() ? View.INVISIBLE : View.VISIBLE);

		entryHolder.checkbox.setTag(entryHolder);
		// Detaches the listener before setChecked so restoring a recycled row's state does not
		// fire the fragment's callback.
		entryHolder.checkbox.setOnCheckedChangeListener(null);
		entryHolder.checkbox.setChecked(entry.checked);
		entryHolder.checkbox.setOnCheckedChangeListener(getParentFragment());
		// Remove then add, so a recycled root view bound again is not listed twice.
		activeRows.remove(entryHolder.rootView);
		activeRows.add(entryHolder.rootView);
		return entryHolder.rootView;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		showItemMenu(getItem(position), view.findViewById(R.id.overflow));
		// Returning true consumes the long press so no ordinary click follows it.
		return true;
	}

	/**
	 * Rebuilds the menu on each call. Trash pages get Delete; other pages get Uninstall, Freeze
	 * labelled by the entry's current disabled state, and App info. All pages then get market,
	 * search, share and customize.
	 */
	public void showItemMenu(AppEntry entry, View anchor) {
		boolean inRecycle = getParentFragment().isRecycle();
		menu.clear();
		menu.add(inRecycle ? ActionType.DELETE : ActionType.UNINSTALL, inRecycle ? R.string.delete_package : R.string.uninstall_package);
		if (!inRecycle) {
			menu.add(ActionType.FREEZE, entry.disabled ? R.string.umfreeze_enable_package : R.string.umfreeze_disable_package);
			menu.add(ActionType.APP_DETAIL, R.string.dialog_title_app_info);
		}
		menu.add(ActionType.MARKET_DETAIL, R.string.view_in_market);
		menu.add(ActionType.SEARCH, R.string.search_menu_title);
		menu.add(ActionType.SHARE, R.string.menu_share);
		menu.add(ActionType.CUSTOM, R.string.customize);
		menu.showMenu(anchor, new ItemMenuListener(this, entry));
	}
}
