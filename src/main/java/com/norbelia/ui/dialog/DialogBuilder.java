package com.norbelia.ui.dialog;

import java.util.Arrays;
import java.util.List;

/**
 * Makes the app's dialogs; show them with show(activity).
 */
public class DialogBuilder {

    public static AlertDialog2 newAlertDialog(int title, String message) {
        return new AlertDialog2().set(0, title, message, 0);
    }

    public static AlertDialog2 newAlertDialog(int title, int message) {
        return new AlertDialog2().set(0, title, null, message);
    }

    public static AlertDialog2 newCheckBoxDialog(int title, String message, CheckBoxData checkBox) {
        return newCheckBoxDialog(title, message, Arrays.asList(checkBox));
    }

    public static AlertDialog2 newCheckBoxDialog(int title, String message, List<CheckBoxData> checkBoxes) {
        AlertDialog2 dialog = newAlertDialog(title, message);
        dialog.checkBoxData = checkBoxes;
        return dialog;
    }

    /**
     * The message's web addresses, e-mail addresses and phone numbers become links.
     */
    public static AlertDialog2 newLinkTextDialog(int icon, int title, String message) {
        AlertDialog2 dialog = new AlertDialog2().set(icon, title, message, 0);
        dialog.linkText = true;
        return dialog;
    }

    public static ListDialog newListDialog(int title, int itemLayout, int arrayRes) {
        ListDialog dialog = new ListDialog();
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
        dialog.checkedIndex = checkedIndex;
        return dialog;
    }

    public static ProgressDialog newIndeterminateProgressDialog(int message) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.messageRes = message;
        return dialog;
    }

    public static ProgressDialog newIndeterminateProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog();
        dialog.message = message;
        return dialog;
    }
}
