/*
 * Feeds an expandable list whose children are WiFiAP rows drawn through ApViewHolder. applyData
 * swaps in the groups, and update pushes new connection info into the APs before refreshing. Which
 * rows show their detail text is kept as a list of BSSIDs, so that state follows the AP rather
 * than a recycled row view.
 */
package com.norbelia.uninstallmaster.network;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo.DetailedState;
import android.net.wifi.WifiInfo;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.norbelia.uninstallmaster.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WiFiListAdapter extends BaseExpandableListAdapter implements
		OnCheckedChangeListener {
	
	/**
	 * Filled and emptied by onCheckedChanged; getChildView reads it on every bind.
	 */
	private List<String> checkedBssids;

	private ArrayList<WifiGroup> groups;
	private Activity activity;

	public static int GROUP_ID = 1000;
	
	public WiFiListAdapter(Activity activity) {
		this.activity = activity;
		this.checkedBssids = new ArrayList<String>();
	}

	private boolean isChecked(WiFiAP ap) {
		return checkedBssids.contains(ap.BSSID);
	}
	
	public final void applyData(ArrayList<WifiGroup> groups) {
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public final WiFiAP getChild(int groupPosition, int childPosition) {
		return groups != null ? groups.get(groupPosition).getChild(childPosition) : null;
	}

	@Override
	public final long getChildId(int groupPosition, int childPosition) {
		// Unique only within one group.
		return childPosition;
	}

	@Override
	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		WiFiAP ap = getChild(groupPosition, childPosition);
		ApViewHolder holder = ApViewHolder.createOrRecycle(activity.getLayoutInflater(), parent, convertView);
		boolean checked = isChecked(ap);
		
		holder.title.setText(ap.SSID);
		holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				ap.is5G() ? R.drawable.items_signal_5g : 0, 0);
		holder.title.setCompoundDrawablePadding(8);
		holder.ap = ap;
		Drawable wifiSignalDrawable = activity.getResources().getDrawable(
				ap.available() ? R.drawable.ic_ap
						: R.drawable.ic_ap_lock);
		Pair<Integer, String> signal = ap.getSignal();
		// The four-step level from getSignal selects the signal image.
		wifiSignalDrawable.setLevel(signal.first);
		holder.signalText.setCompoundDrawablesWithIntrinsicBounds(null,
				wifiSignalDrawable, null, null);
		holder.signalText.setText(signal.second);
		// Out-of-range APs hide the checkbox, but their detail text still follows the stored
		// checked state.
		boolean expandable = !ap.notInRange();
		if (expandable) {
			// ap was assigned above, so if this recycled box still carries the listener, the
			// callback fired by setChecked refers to the new AP and only restates its stored
			// state.
			holder.expand.setTag(holder);
			holder.expand.setChecked(checked);
			holder.expand.setOnCheckedChangeListener(this);
		}
		holder.expand.setVisibility(expandable ? View.VISIBLE : View.GONE);
		holder.updateExpandInfo(checked);
		holder.firstInfo.setText(ap.summary);
		return holder.rootView;
	}

	@Override
	public final int getChildrenCount(int groupPosition) {
		return groups != null ? groups.get(groupPosition).getChildCount() : 0;
	}

	@Override
	public final WifiGroup getGroup(int groupPosition) {
		return groups != null ? groups.get(groupPosition) : null;
	}

	@Override
	public final int getGroupCount() {
		return groups != null ? groups.size() : 0;
	}

	@Override
	public final long getGroupId(int groupPosition) {
		// Ids are stable, so each group is known by its title across refreshes.
		return GROUP_ID + getGroup(groupPosition).title.hashCode();
	}

	@Override
	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder = GroupViewHolder.createOrRecycle(activity.getLayoutInflater(), convertView);
		holder.tvTitle.setText(getGroup(groupPosition).title);
		return holder.rootView;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The tag is the holder set in getChildView.
		ApViewHolder holder = (ApViewHolder) buttonView.getTag();
		String bssid = holder.ap.BSSID;
		if (isChecked) {
			// The contains check keeps a BSSID from being stored twice.
			if (!isChecked(holder.ap)) {
				checkedBssids.add(bssid);
			}
		} else {
			checkedBssids.remove(bssid);
		}

		// The detail view is toggled directly, without notifying the list.
		holder.updateExpandInfo(isChecked);
	}

	public final void update(WifiInfo info, DetailedState state) {
		if (groups != null && !groups.isEmpty()) {
			for (WifiGroup group : groups) {
				// Each child up to the first one whose update matches the connection info is
				// refreshed. That AP is removed from its group, and the rest of that group is not
				// visited. A null or empty group list skips the refresh.
				Iterator<WiFiAP> iterator = group.getChilden().iterator();
				while (iterator.hasNext()) {
					if (iterator.next().update(activity, info, state)) {
						iterator.remove();
						break;
					}
				}
			}
			notifyDataSetChanged();
		}
	}
}
