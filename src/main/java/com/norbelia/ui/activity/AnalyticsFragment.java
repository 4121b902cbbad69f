/*
 * Base fragment that reports its lifecycle to two analytics libraries. Umeng's MobclickAgent is
 * told on resume and pause, and EasyTracker on start and stop, each after the superclass call and
 * with the host activity. Subclasses that override these methods must call super to keep tracking.
 */
package com.norbelia.ui.activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

import org.holoeverywhere.app.Fragment;

public abstract class AnalyticsFragment extends Fragment {

    public AnalyticsFragment() {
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
}
