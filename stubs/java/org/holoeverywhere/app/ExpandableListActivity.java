/*
 * Stand-in for the HoloEverywhere UI library (not served): an activity showing a HoloEverywhere
 * ExpandableListView, the view with id @android:id/list in its content (a bare one when no
 * content was set), and its adapter.
 */
package org.holoeverywhere.app;

import android.widget.ExpandableListAdapter;

import org.holoeverywhere.widget.ExpandableListView;

public class ExpandableListActivity extends Activity {
    private ExpandableListAdapter adapter;
    private ExpandableListView list;

    /**
     * Finds the list once setContentView has put it in place; before that (AppCompat installing
     * its own views) there is none yet.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ExpandableListView found = (ExpandableListView) findViewById(android.R.id.list);
        if (found == null) {
            return;
        }
        list = found;
        android.view.View empty = findViewById(android.R.id.empty);
        if (empty != null) {
            list.setEmptyView(empty);
        }
        if (adapter != null) {
            list.setAdapter(adapter);
        }
    }

    private void ensureList() {
        if (list == null) {
            ExpandableListView view = new ExpandableListView(this);
            view.setId(android.R.id.list);
            setContentView(view);
        }
    }

    public void setListAdapter(ExpandableListAdapter adapter) {
        synchronized (this) {
            ensureList();
            this.adapter = adapter;
            list.setAdapter(adapter);
        }
    }

    public ExpandableListAdapter getExpandableListAdapter() {
        return adapter;
    }

    public ExpandableListView getExpandableListView() {
        ensureList();
        return list;
    }
}
