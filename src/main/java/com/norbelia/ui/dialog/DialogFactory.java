/*
 * Same factories as DialogBuilder, but the alert ones return AlertDialogBuilder. These static
 * methods hide the parent's, so the list form of newCheckBoxDialog still comes from DialogBuilder
 * and returns a plain AlertDialogFragment.
 */
package com.norbelia.ui.dialog;

import java.util.Arrays;

/**
 * DialogBuilder under another name; its alert dialogs are AlertDialogBuilders.
 */
public final class DialogFactory extends DialogBuilder {

    public static AlertDialogBuilder newAlertDialog(int title, String message) {
        // set returns this, so the cast always holds.
        return (AlertDialogBuilder) new AlertDialogBuilder().set(0, title, message, 0);
    }

    public static AlertDialogBuilder newAlertDialog(int title, int message) {
        return (AlertDialogBuilder) new AlertDialogBuilder().set(0, title, null, message);
    }

    public static AlertDialogBuilder newCheckBoxDialog(int title, String message, CheckBoxData checkBox) {
        AlertDialogBuilder dialog = newAlertDialog(title, message);
        dialog.checkBoxData = Arrays.asList(checkBox);
        return dialog;
    }
}
