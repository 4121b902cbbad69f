/*
 * Immutable description of one checkbox. label is a string resource id, and key with defaultValue
 * feeds getBoolean and putBoolean in AlertDialogFragment.
 */
package com.norbelia.ui.dialog;

/**
 * One checkbox of a dialog: its label and the boolean preference (default SharedPreferences) it
 * shows and stores.
 */
public final class CheckBoxData {
    public final int label;
    public final String key;
    public final boolean defaultValue;

    public CheckBoxData(int label, String key, boolean defaultValue) {
        this.label = label;
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
