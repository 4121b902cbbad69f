/*
 * Builds popup menus anchored to a view, either from a menu resource or from an array of titles.
 * The same click listener goes on every item, and the item whose order equals checkId is checked.
 * The helper keeps only the latest PopupMenu and dismisses the previous one before building the
 * next. Menus are returned unshown, so callers call show().
 */
package com.norbelia.util;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import org.holoeverywhere.app.Activity;

public final class PopupMenuHelper {
	private static PopupMenuHelper instance = null;

	/**
	 * Keeps the Activity from the first call; later calls build menus with it, whatever Activity
	 * they pass.
	 */
	public static PopupMenuHelper getInstance(Activity activity) {
		if (instance == null) {
			instance = new PopupMenuHelper(activity);
		}
		return instance;
	}

	private Activity activity;
	private PopupMenu popupMenu;

	private PopupMenuHelper(Activity activity) {
		this.activity = activity;
	}

	public final PopupMenu makeMenu(View anchor, int menuResId,
			MenuItem.OnMenuItemClickListener itemClickListener, int checkId) {
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
		popupMenu = new PopupMenu(activity, anchor);
		Menu menu = popupMenu.getMenu();
		activity.getMenuInflater().inflate(menuResId, menu);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			item.setOnMenuItemClickListener(itemClickListener);
			int order = item.getOrder();
			// checkId is compared with each item's order from the resource, not its item id.
			if (order == checkId) {
				item.setChecked(true);
			}
		}
		return popupMenu;
	}

	public final PopupMenu makeMenu(View anchor, CharSequence[] menuItems,
			MenuItem.OnMenuItemClickListener itemClickListener, int checkId) {
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
		popupMenu = new PopupMenu(activity, anchor);
		for (int i = 0; i < menuItems.length; i++) {
			// Every item gets id 0 and order i, so listeners must tell items apart by order or
			// title. With titles A, B and C and checkId 1, B is checked.
			MenuItem item = popupMenu.getMenu().add(0, 0, i, menuItems[i]);
			if (item.getOrder() == checkId) {
				// Added items are not checkable, so the check mark needs this first.
				item.setCheckable(true).setChecked(true);
			}
			item.setOnMenuItemClickListener(itemClickListener);
		}
		return popupMenu;
	}
}
