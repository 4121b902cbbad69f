/*
 * Base list fragment with the same analytics reporting as AnalyticsFragment: MobclickAgent on
 * resume and pause, EasyTracker on start and stop. Once the view exists, onViewCreated turns on
 * fast scroll and sets a touch listener built from the support action bar. It then passes the list
 * to configureListView for subclasses to adjust.
 */
package com.norbelia.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.norbelia.util.ActivityHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;

public abstract class AnalyticsListFragment extends ListFragment {
    private ListView listView;

    public AnalyticsListFragment() {
    }

    /**
     * Hook run last in onViewCreated, so overrides can change fast scroll and the touch listener.
     */
    @SuppressLint("NewApi")
    protected void configureListView(ListView listview) {
        // The default puts the vertical scrollbar on the right. The SuppressLint annotation
        // silences lint's API-level check for this call.
        listview.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_RIGHT);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(getActivity()).activityStart(getActivity());
    }

    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(getActivity()).activityStop(getActivity());
    }

    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // getListView depends on the fragment's view, so the list is fetched only after
        // super.onViewCreated has run.
        listView = getListView();
        listView.setFastScrollEnabled(true);
        listView.setOnTouchListener(ActivityHelper.getOnTouchListener(getSupportActionBar()));
        // Called after fast scroll and the touch listener are set, so an override sees and can
        // replace both.
        configureListView(listView);
    }
}
