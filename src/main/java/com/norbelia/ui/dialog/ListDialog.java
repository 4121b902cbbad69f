/*
 * Extends the alert dialog with a list that is added in onCreateBuilder. Its own onClick tells
 * button taps apart from item taps.
 */
package com.norbelia.ui.dialog;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ArrayAdapter;

/**
 * A dialog listing a string array (plain or single choice). Picking an item runs the list
 * listener, then closes the dialog.
 */
public class ListDialog extends AlertDialogFragment {
    int itemLayout;
    int arrayRes;
    String[] items;
    boolean singleChoice;
    int checkedIndex;
    private DialogInterface.OnClickListener listListener;

    public ListDialog setListClickListener(DialogInterface.OnClickListener listener) {
        listListener = listener;
        return this;
    }

    @Override
    void onCreateBuilder(AlertDialog.Builder builder) {
        // items wins over arrayRes. newListDialog sets only arrayRes, and
        // newSingleChoiceListDialog sets only items.
        String[] data = items != null ? items : getResources().getStringArray(arrayRes);
        if (singleChoice) {
            builder.setSingleChoiceItems(data, checkedIndex, this);
        } else {
            builder.setAdapter(new ArrayAdapter<String>(getActivity(), itemLayout, data), this);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button constants are negative and list positions start at 0. A negative which is
        // therefore a button, and it goes to the parent, which stores the checkboxes.
        if (which < 0) {
            super.onClick(dialog, which);
            return;
        }
        if (listListener != null) {
            listListener.onClick(dialog, which);
        }
        // Allows state loss, so picking an item closes the dialog even after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }
}
