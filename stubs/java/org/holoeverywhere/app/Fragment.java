/*
 * Stand-in for the HoloEverywhere UI library (not served): a support fragment with the
 * HoloEverywhere accessors and an onCreateView that takes the HoloEverywhere LayoutInflater.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.LayoutInflater;

public class Fragment extends android.support.v4.app.Fragment {

    public Activity getSupportActivity() {
        return (Activity) getActivity();
    }

    public ActionBar getSupportActionBar() {
        return getSupportActivity().getSupportActionBar();
    }

    /**
     * The action bar's themed context, or the activity when it has no action bar.
     */
    public Context getSupportActionBarContext() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? actionBar.getThemedContext() : getActivity();
    }

    public Application getSupportApplication() {
        return (Application) getActivity().getApplication();
    }

    public Object getSystemService(String name) {
        return getActivity().getSystemService(name);
    }

    public LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LayoutInflater holoInflater = inflater instanceof LayoutInflater ? (LayoutInflater) inflater
                : new LayoutInflater(inflater, inflater.getContext());
        return onCreateView(holoInflater, container, savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
