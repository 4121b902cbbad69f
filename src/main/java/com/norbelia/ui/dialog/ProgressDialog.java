/*
 * Holds a platform progress dialog inside a support DialogFragment, built in onCreateDialog from
 * messageRes or message. setMessage also updates the live dialog when one exists, and onDismiss
 * passes the dismissal on to an optional listener.
 */
package com.norbelia.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

/**
 * An indeterminate progress dialog in a support DialogFragment. The message can change while it
 * shows.
 */
public class ProgressDialog extends DialogFragment {
    CharSequence message;
    int messageRes;
    private DialogInterface.OnDismissListener dismissListener;

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        // messageRes is cleared because onCreateDialog prefers it; otherwise a rebuilt dialog
        // would bring back the old text.
        this.messageRes = 0;
        // The cast holds because onCreateDialog always makes an android.app.ProgressDialog.
        if (getDialog() != null) {
            ((android.app.ProgressDialog) getDialog()).setMessage(message);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.ProgressDialog dialog = new android.app.ProgressDialog(getActivity());
        dialog.setIndeterminate(true);
        dialog.setMessage(messageRes != 0 ? getString(messageRes) : message);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismiss handling runs before the listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
