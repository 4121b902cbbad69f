/*
 * Pairs an action type with its display title, resolved once from a string resource through the
 * parent menu's application.
 */
package com.norbelia.uninstallmaster.appdata;

import com.norbelia.uninstallmaster.actions.ActionType;

public final class ActionMenuItem {
	public String title;
	public ActionType type;
	final ActionMenu menu;

	public ActionMenuItem(ActionMenu parent, ActionType type, int titleId) {
		this.menu = parent;
		this.type = type;
		this.title = parent.app.getString(titleId);
	}
}
