/*
 * Holds an ordered list of actions for one app list type, supplies their titles to a popup menu,
 * and saves which action is the default through the application object. The titles from
 * getMenuItems are in the same order as items, so a position clicked in the popup can be passed
 * straight to getSubMenu or setDefaultSubMenu. getDefaultAction reads the saved action name back.
 */
package com.norbelia.uninstallmaster.appdata;

import android.view.MenuItem;
import android.view.View;

import com.norbelia.uninstallmaster.UMApplication;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.util.Logger;
import com.norbelia.util.PopupMenuHelper;

import java.util.ArrayList;
import java.util.List;

import org.holoeverywhere.app.Activity;

public final class ActionMenu {
	private List items = new ArrayList();
	UMApplication app;
	private AppType listType;
	private PopupMenuHelper menuDialogs;

	public ActionMenu(Activity activity, AppType type) {
		this.app = (UMApplication) activity.getApplication();
		this.listType = type;
		this.menuDialogs = PopupMenuHelper.getInstance(activity);
	}

	public final void add(ActionType type, int titleId) {
		items.add(new ActionMenuItem(this, type, titleId));
	}

	public final void clear() {
		items.clear();
	}

	/**
	 * Scans items for the first entry whose type equals the current default; returns 0 when none
	 * match, including on an empty list.
	 */
	public final int getCustomCheckedIndex() {
		for (int i = 0; i < items.size(); i++) {
			if (((ActionMenuItem) items.get(i)).type == getDefaultAction()) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Skips CUSTOM entries, so positions here can differ from positions in getMenuItems once a
	 * CUSTOM entry comes before other entries.
	 */
	public final String[] getCustomMenuItems() {
		List<String> itemList = new ArrayList<String>();

		for (int i = 0; i < items.size(); i++) {
			ActionMenuItem currItem = (ActionMenuItem) items.get(i);

			if (currItem.type != ActionType.CUSTOM) {
				itemList.add(currItem.title);
			}
		}
		return itemList.toArray(new String[itemList.size()]);
	}

	/**
	 * The saved value is matched against enum names; a null or unknown name matches nothing and
	 * falls back to DELETE for TRASH lists and UNINSTALL for any other list.
	 */
	public final ActionType getDefaultAction() {
		ActionType type;
		ActionType[] allTypes = ActionType.values();
		String savedTypeName = app.getDefaultAction(listType);

		for (ActionType actionType : allTypes) {
			if (actionType.name().equals(savedTypeName)) {
				type = actionType;

				Logger.d(this, "getDefaultAction::" + type.name());
				return type;
			}
		}
		if (listType.equals(AppType.TRASH))
			type = ActionType.DELETE;
		else
			type = ActionType.UNINSTALL;
		return type;
	}

	public final String[] getMenuItems() {
		String[] menu = new String[items.size()];

		for (int i = 0; i < items.size(); i++) {
			menu[i] = ((ActionMenuItem) items.get(i)).title;
		}
		return menu;
	}

	public final ActionMenuItem getSubMenu(int position) {
		return (ActionMenuItem) items.get(position);
	}

	/**
	 * Saves the enum name so that getDefaultAction can match it back; index must be a valid
	 * position in items.
	 */
	public final ActionType setDefaultSubMenu(int index) {
		ActionType type = ((ActionMenuItem) items.get(index)).type;
		app.setDefaultAction(listType, type.name());
		return type;
	}

	/**
	 * Titles come from getMenuItems, so the listener's click positions line up with indices in
	 * items.
	 */
	public final void showMenu(View anchor, MenuItem.OnMenuItemClickListener listener) {
		menuDialogs.makeMenu(anchor, getMenuItems(), listener, -1).show();
	}
}
