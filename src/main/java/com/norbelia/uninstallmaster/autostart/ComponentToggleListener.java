/*
 * Reacts to a component row's switch by running a ComponentStateTask for that single component
 * with the new checked state.
 */
package com.norbelia.uninstallmaster.autostart;

import android.widget.CompoundButton;

import com.norbelia.model.EasyComponent;
import com.norbelia.uninstallmaster.actions.ComponentStateTask;

import java.util.Arrays;

import org.holoeverywhere.app.Activity;

final class ComponentToggleListener implements CompoundButton.OnCheckedChangeListener
{
	final ComponentListAdapter adapter;

	private final EasyComponent component;

	ComponentToggleListener(ComponentListAdapter adapter, EasyComponent component)
	{
		this.adapter = adapter;
		this.component = component;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked)
	{
		// The inflater's context is cast to the holo Activity, so the adapter must be built with
		// an inflater that belongs to an activity.
		ComponentStateTask task = new ComponentStateTask((Activity) adapter.inflater.getContext(), Arrays.asList(component), checked);
		task.execute();
	}
}
