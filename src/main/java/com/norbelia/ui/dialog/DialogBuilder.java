/*
 * Static factories that each create a new dialog fragment and set its package-private fields. None
 * of them shows the dialog.
 */
package com.norbelia.ui.dialog;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the app's dialogs; show them with show(activity).
 */
public class DialogBuilder {

    public static AlertDialogFragment newAlertDialog(int title, String message) {
        // Keeps the message as text. The int overload below keeps a resource id, which is resolved
        // when the dialog is built.
        return new AlertDialogFragment().set(0, title, message, 0);
    }

    public static AlertDialogFragment newAlertDialog(int title, int message) {
        return new AlertDialogFragment().set(0, title, null, message);
    }

    public static AlertDialogFragment newCheckBoxDialog(int title, String message, CheckBoxData checkBox) {
        // Arrays.asList gives a fixed-size list with one element.
        return newCheckBoxDialog(title, message, Arrays.asList(checkBox));
    }

    public static AlertDialogFragment newCheckBoxDialog(int title, String message, List<CheckBoxData> checkBoxes) {
        AlertDialogFragment dialog = newAlertDialog(title, message);
        // The list is stored as given, so its order is the order of the checkboxes.
        dialog.checkBoxData = checkBoxes;
        return dialog;
    }

    /**
     * The message's web addresses, e-mail addresses and phone numbers become links.
     */
    public static AlertDialogFragment newLinkTextDialog(int icon, int title, String message) {
        AlertDialogFragment dialog = new AlertDialogFragment().set(icon, title, message, 0);
        dialog.linkText = true;
        return dialog;
    }

    public static ListDialog newListDialog(int title, int itemLayout, int arrayRes) {
        ListDialog dialog = new ListDialog();
        // Neither a message nor a message resource is set, so only the title and the list show.
        // The string array is read when the dialog is built.
        dialog.set(0, title, null, 0);
        dialog.itemLayout = itemLayout;
        dialog.arrayRes = arrayRes;
        return dialog;
    }

    public static ListDialog newSingleChoiceListDialog(int title, int checkedIndex, String[] items) {
        ListDialog dialog = new ListDialog();
        dialog.set(0, title, null, 0);
        dialog.items = items;
        dialog.singleChoice = true;
        // checkedIndex goes to setSingleChoiceItems unchanged; -1 there means no item starts
        // checked.
        dialog.checkedIndex = checkedIndex;
        return dialog;
    }

    public static ProgressDialog newIndeterminateProgressDialog(int message) {
        ProgressDialog dialog = new ProgressDialog();
        // A resource message, resolved in onCreateDialog. A later setMessage replaces it.
        dialog.messageRes = message;
        return dialog;
    }

    public static ProgressDialog newIndeterminateProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.message = message;
        return dialog;
    }
}
