/*
 * Stand-in for the HoloEverywhere UI library (not served): a fragment showing a HoloEverywhere
 * ListView (@android:id/list), with a progress indicator until the list is shown and an empty
 * text, like the support ListFragment.
 */
package org.holoeverywhere.app;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.widget.ListView;

public class ListFragment extends Fragment {
    private ListAdapter adapter;
    private ListView list;
    private View root;
    private TextView standardEmptyView;
    private View progressContainer;
    private View listContainer;
    private CharSequence emptyText;
    private boolean listShown;

    private final AdapterView.OnItemClickListener onClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            onListItemClick((ListView) parent, v, position, id);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        FrameLayout frame = new FrameLayout(context);
        ViewGroup.LayoutParams match = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout progress = new LinearLayout(context);
        progress.setOrientation(LinearLayout.VERTICAL);
        progress.setVisibility(View.GONE);
        progress.setGravity(Gravity.CENTER);
        progress.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleLarge),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(progress, match);

        FrameLayout listFrame = new FrameLayout(context);
        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        listFrame.addView(empty, match);
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setDrawSelectorOnTop(false);
        listFrame.addView(listView, match);
        frame.addView(listFrame, match);

        root = frame;
        progressContainer = progress;
        listContainer = listFrame;
        standardEmptyView = empty;
        return frame;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ensureList();
    }

    @Override
    public void onDestroyView() {
        list = null;
        listShown = false;
        root = progressContainer = listContainer = null;
        standardEmptyView = null;
        super.onDestroyView();
    }

    /**
     * Called when a row of the list is clicked.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    public void setListAdapter(ListAdapter adapter) {
        boolean hadAdapter = this.adapter != null;
        this.adapter = adapter;
        if (list != null) {
            list.setAdapter(adapter);
            if (!listShown && !hadAdapter) {
                setListShown(true, getView().getWindowToken() != null);
            }
        }
    }

    public ListAdapter getListAdapter() {
        return adapter;
    }

    public ListView getListView() {
        ensureList();
        return list;
    }

    public void setEmptyText(CharSequence text) {
        ensureList();
        if (standardEmptyView == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        standardEmptyView.setText(text);
        if (emptyText == null) {
            list.setEmptyView(standardEmptyView);
        }
        emptyText = text;
    }

    public void setListShown(boolean shown) {
        setListShown(shown, true);
    }

    public void setListShownNoAnimation(boolean shown) {
        setListShown(shown, false);
    }

    private void setListShown(boolean shown, boolean animate) {
        ensureList();
        if (progressContainer == null) {
            throw new IllegalStateException("Can't be used with a custom content view");
        }
        if (listShown == shown) {
            return;
        }
        listShown = shown;
        View hide = shown ? progressContainer : listContainer;
        View show = shown ? listContainer : progressContainer;
        if (animate) {
            hide.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out));
            show.startAnimation(AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in));
        } else {
            hide.clearAnimation();
            show.clearAnimation();
        }
        hide.setVisibility(View.GONE);
        show.setVisibility(View.VISIBLE);
    }

    private void ensureList() {
        if (list != null) {
            return;
        }
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        if (view != root) {
            // a subclass made its own content view
            progressContainer = listContainer = null;
            standardEmptyView = null;
        }
        if (view instanceof ListView) {
            list = (ListView) view;
        } else {
            View rawList = view.findViewById(android.R.id.list);
            if (!(rawList instanceof ListView)) {
                throw new RuntimeException(rawList == null
                        ? "Your content must have a ListView whose id attribute is 'android.R.id.list'"
                        : "Content has view with id attribute 'android.R.id.list' that is not a ListView class");
            }
            list = (ListView) rawList;
            View emptyView = view.findViewById(android.R.id.empty);
            if (emptyView != null) {
                list.setEmptyView(emptyView);
            } else if (emptyText != null) {
                standardEmptyView.setText(emptyText);
                list.setEmptyView(standardEmptyView);
            }
        }
        listShown = true;
        // Unlike the support ListFragment, whose list lookup ends by posting a request to move
        // focus to the list, this stub never asks for focus here, so the list only gets focus
        // however the framework hands it out.
        list.setOnItemClickListener(onClickListener);
        if (adapter != null) {
            ListAdapter a = adapter;
            adapter = null;
            setListAdapter(a);
        } else if (progressContainer != null) {
            // Until an adapter is set, the progress indicator shows.
            setListShown(false, false);
        }
    }
}
