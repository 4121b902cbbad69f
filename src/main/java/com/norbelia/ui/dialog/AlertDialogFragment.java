/*
 * DialogBuilder and the subclasses fill package-private fields, show adds the fragment under its
 * class name, and onCreateDialog turns those fields into a support AlertDialog. Button taps come
 * back to this fragment's own onClick, which writes the checkbox preferences and then calls the
 * stored listener. ListDialog adds its list through the onCreateBuilder hook.
 */
package com.norbelia.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An alert dialog kept in a support DialogFragment: icon, title, message (optionally with links),
 * checkboxes bound to boolean preferences, and a positive and a negative button. The checkboxes'
 * states are stored before a button's listener runs. Arguments live in fields, so a dialog that the
 * system recreates comes back empty.
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * icon, title and messageRes are resource ids; 0 means that part is left out.
     */
    int icon;
    int title;
    int messageRes;
    /**
     * Used only when messageRes is 0.
     */
    CharSequence message;
    boolean linkText;
    List<CheckBoxData> checkBoxData;
    /**
     * Views made in onCreateDialog, in the same order as checkBoxData, so index i of one list
     * matches index i of the other.
     */
    private final List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
    private int positiveText;
    private int negativeText;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    /**
     * Returns this so the factories can chain calls. It is package-private, so only this package
     * sets these four values.
     */
    final AlertDialogFragment set(int icon, int title, CharSequence message, int messageRes) {
        this.icon = icon;
        this.title = title;
        this.message = message;
        this.messageRes = messageRes;
        return this;
    }

    /**
     * A null listener gives a button that only closes the dialog.
     */
    public AlertDialogFragment setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public AlertDialogFragment setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public void show(FragmentActivity activity) {
        // The tag is the simple class name, for example "ListDialog" for a ListDialog.
        show(activity.getSupportFragmentManager(), getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (icon != 0) {
            builder.setIcon(icon);
        }
        if (title != 0) {
            builder.setTitle(title);
        }
        // A resource message wins: when both messageRes and message are set, message is ignored.
        CharSequence text = messageRes != 0 ? getString(messageRes) : message;
        if (text != null) {
            if (linkText) {
                // Linkify works on a Spannable, so the text is copied into one. The links only
                // respond to taps once onStart sets the movement method.
                SpannableString links = new SpannableString(text);
                Linkify.addLinks(links, Linkify.ALL);
                text = links;
            }
            builder.setMessage(text);
        }
        if (checkBoxData != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            // Converts 16 dp to pixels and drops the fraction: a density of 1.5 gives 24, and 2.75
            // gives 44.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, 0, padding, 0);
            // Cleared first because onCreateDialog can run again for the same fragment, and
            // onClick pairs the checkboxes with checkBoxData by index.
            checkBoxes.clear();
            for (CheckBoxData data : checkBoxData) {
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(data.label);
                // A key that was never stored shows defaultValue. Nothing is written until a
                // button is pressed.
                checkBox.setChecked(prefs.getBoolean(data.key, data.defaultValue));
                layout.addView(checkBox);
                checkBoxes.add(checkBox);
            }
            builder.setView(layout);
        }
        if (positiveText != 0) {
            // Both buttons report to this fragment rather than straight to their listeners, so the
            // checkboxes are stored first.
            builder.setPositiveButton(positiveText, this);
        }
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, this);
        }
        // Runs last, so a subclass's additions go onto a builder that already has its message and
        // buttons.
        onCreateBuilder(builder);
        return builder.create();
    }

    /**
     * Lets subclasses add to the dialog before it is made.
     */
    void onCreateBuilder(AlertDialog.Builder builder) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The message view exists only once the dialog is shown, which super.onStart does. That is
        // why the movement method is set here and not in onCreateDialog.
        if (linkText && getDialog() != null) {
            TextView messageView = (TextView) getDialog().findViewById(android.R.id.message);
            if (messageView != null) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Either button first stores the checkboxes, then runs its listener.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Storing is skipped when the fragment has no activity, since the preferences need a
        // context. The listener still runs.
        if (checkBoxData != null && getActivity() != null) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
            for (int i = 0; i < checkBoxes.size(); i++) {
                editor.putBoolean(checkBoxData.get(i).key, checkBoxes.get(i).isChecked());
            }
            // commit writes synchronously, so a listener that reads the same preferences sees the
            // new values.
            editor.commit();
        }
        // Any other which, such as a neutral button or a list position, finds no listener here.
        DialogInterface.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? positiveListener
                : which == DialogInterface.BUTTON_NEGATIVE ? negativeListener : null;
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
