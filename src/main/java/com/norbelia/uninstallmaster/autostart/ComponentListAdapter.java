/*
 * Feeds the detail screen's expandable list from a list of ComponentGroup objects. Each group
 * becomes a title row, and each EasyComponent in it becomes a row with its class name, its type
 * and a switch for its enabled state. Flipping a switch hands that component to a
 * ComponentToggleListener.
 */
package com.norbelia.uninstallmaster.autostart;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.norbelia.model.EasyComponent;
import com.norbelia.uninstallmaster.R;

import java.util.List;

public final class ComponentListAdapter extends BaseExpandableListAdapter
{

	LayoutInflater	inflater;

	private List	groups;

	private PackageManager	packageManager;

	public ComponentListAdapter(LayoutInflater inflater, List groups)
	{
		this.groups = groups;
		this.inflater = inflater;
		// Fetched once and used by every child row to read each component's current state.
		packageManager = inflater.getContext().getPackageManager();
	}

	@Override
	public final EasyComponent getChild(int groupPosition, int childPosition)
	{
		ComponentGroup group = getGroup(groupPosition);

		// The group's list is untyped, so each element is cast here; any item that is not an
		// EasyComponent throws.
		return (EasyComponent) group.components.get(childPosition);
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition)
	{
		// Every child id is 0, which is tolerated because hasStableIds returns false.
		return 0;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent)
	{
		EasyComponent component = getChild(groupPosition, childPosition);

		ComponentViewHolder holder = ComponentViewHolder.createOrRecycle(inflater, parent, view);

		holder.title.setText(component.getComponentName().getClassName());
		holder.icon.setImageResource(android.R.drawable.sym_def_app_icon);
		holder.firstInfo.setText(component.getTypeName(inflater.getContext()));
		// The type text is green when the component has a filter and red when it has none.
		holder.firstInfo.setTextColor(inflater.getContext().getResources().getColor(component.filter != null ? R.color.green_holo_light : R.color.red_holo_light));

		// The listener is cleared before setChecked, so binding a recycled row does not start a
		// state-change task.
		holder.toggle.setOnCheckedChangeListener(null);
		holder.toggle.setChecked(component.enabled(packageManager));
		holder.toggle.setOnCheckedChangeListener(new ComponentToggleListener(this, component));
		
		return holder.rootView;
	}

	@Override
	public final int getChildrenCount(int groupPosition)
	{
		ComponentGroup group = getGroup(groupPosition);
		return group.components.size();
	}

	@Override
	public final ComponentGroup getGroup(int groupPosition)
	{

		return (ComponentGroup) groups.get(groupPosition);
	}

	@Override
	public final int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public final long getGroupId(int groupPosition)
	{
		// Group ids are simply positions, which stay fixed because the group list is never changed
		// after construction.
		return groupPosition;
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent)
	{
		GroupViewHolder holder = GroupViewHolder.createOrRecycle(inflater, parent, view);
		holder.tvTitle.setText(getGroup(groupPosition).title);
		return holder.rootView;
	}

	@Override
	public final boolean hasStableIds()
	{
		return false;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Child rows cannot be selected; state changes go only through the switch.
		return false;
	}
}
