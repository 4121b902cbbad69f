/*
 * Shows one app's auto-start components in an expandable list. The package name in the launch
 * intent picks an entry from CoreManager's shared map, and a header row shows that entry's icon,
 * label and package. Up to two groups follow: the entry's own component list, titled with the
 * broadcast-receiver string, and the services from its package info. Both groups go to a
 * ComponentListAdapter, every group starts expanded, and the action-bar home button navigates up.
 */
package com.norbelia.uninstallmaster.autostart;

import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelia.model.EasyComponent;
import com.norbelia.ui.activity.ExpandableListActivityBase;
import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.CoreManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.holoeverywhere.widget.ExpandableListView;

public class AutoStartDetailActivity extends ExpandableListActivityBase
{

	private AppEntry entry;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstallmaster_autostart_layout_detail);
		String packageName = getIntent().getStringExtra(AppEntry.class.getName());

		// The extra key is AppEntry's class name, matching what DetailClickListener writes. The
		// entry is dereferenced right below, so the map must already hold this package when the
		// screen opens.
		entry = (AppEntry) CoreManager.getInstance(this).mEntriesMap.get(packageName);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		ExpandableListView listView = getExpandableListView();
		listView.setGroupIndicator(null);
		listView.setDivider(getResources().getDrawable(R.drawable.uninstallmaster_shape_separator));
		listView.setDividerHeight(10);

		// headview
		View header = getLayoutInflater().inflate(R.layout.uninstallmaster_autostart_layout_simple_list_item_1);
		// The header reuses the layout of the component rows, so its switch is hidden here.
		header.findViewById(android.R.id.toggle).setVisibility(View.GONE);
		ImageView icon = (ImageView) header.findViewById(android.R.id.icon);
		TextView text1 = (TextView) header.findViewById(android.R.id.title);
		TextView text2 = (TextView) header.findViewById(android.R.id.text1);

		icon.setImageDrawable(entry.icon);
		text1.setText(entry.label);
		text2.setText(entry.info.packageName);

		listView.addHeaderView(header);

		List<ComponentGroup> groups = new ArrayList<ComponentGroup>();
		if (!entry.components.isEmpty())
		{
			// Sorts the shared entry's list in place, so the new order stays on the entry after
			// this screen closes; the elements must be mutually comparable.
			Collections.sort(entry.components);
			groups.add(new ComponentGroup(this, getString(R.string.uninstallmaster_autostart_broadcast_receiver), entry.components));
		}

		// A null or empty services array adds no group. Each ServiceInfo is wrapped in an
		// EasyComponent because the adapter casts every child to that type.
		if ((entry.info.services != null) && (entry.info.services.length > 0))
		{
			List<EasyComponent> services = new ArrayList<EasyComponent>();
			for (ServiceInfo serviceInfo : entry.info.services)
			{
				services.add(new EasyComponent(serviceInfo));
			}

			groups.add(new ComponentGroup(this, getString(R.string.uninstallmaster_autostart_background_services), services));
		}

		setListAdapter(new ComponentListAdapter(getLayoutInflater(), groups));

		// Counts down from groupCount - 1 to 0: with two groups it expands 1, then 0, and with no
		// groups the body never runs.
		int groupCount = getExpandableListAdapter().getGroupCount();
		while (--groupCount >= 0)
		{
			getExpandableListView().expandGroup(groupCount);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
			// Returns to the parent activity declared for this one instead of only finishing.
			NavUtils.navigateUpFromSameTask(this);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	};

}
