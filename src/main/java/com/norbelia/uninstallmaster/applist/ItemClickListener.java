/*
 * Handles taps on one row's buttons for the entry it was made with. Play launches the app, restore
 * restores it, overflow opens the item menu anchored at the tapped view, and the action button
 * runs the adapter's default action.
 */
package com.norbelia.uninstallmaster.applist;

import android.view.View;

import com.norbelia.uninstallmaster.R;
import com.norbelia.uninstallmaster.actions.ActionType;
import com.norbelia.uninstallmaster.actions.AppActions;
import com.norbelia.uninstallmaster.appdata.AppEntry;

final class ItemClickListener implements View.OnClickListener {

    final AppItemAdapter adapter;
    private final AppEntry entry;

    /**
     * A new listener is made on each bind, so the entry always matches the row as currently shown.
     */
    ItemClickListener(AppItemAdapter adapter, AppEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play:
                new AppActions(adapter.getParentFragment(), ActionType.LAUNCH).execute(entry);
                break;
            case R.id.restore:
                new AppActions(adapter.getParentFragment(), ActionType.RESTORE).execute(entry);
                break;
            case R.id.overflow:
                adapter.showItemMenu(entry, v);
                break;
            case R.id.action:
                // defaultAction is read at tap time, so a change made in the customize dialog
                // applies straight away.
                new AppActions(adapter.getParentFragment(), adapter.defaultAction).execute(entry);
                break;
        }
    }
}
