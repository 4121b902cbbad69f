/*
 * Pairs a title with the components listed under it in the detail screen, plus the activity that
 * built the group.
 */
package com.norbelia.uninstallmaster.autostart;

import java.util.List;

public final class ComponentGroup
{
	public String title;

	public List components;

	final AutoStartDetailActivity activity;

	public ComponentGroup(AutoStartDetailActivity activity, String title, List components)
	{
		this.activity = activity;
		this.title = title;
		this.components = components;
	}
}
