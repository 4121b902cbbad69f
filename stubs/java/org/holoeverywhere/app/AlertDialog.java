/*
 * Stand-in for the HoloEverywhere UI library (not served): the framework alert dialog with a
 * public constructor.
 */
package org.holoeverywhere.app;

import android.content.Context;

public class AlertDialog extends android.app.AlertDialog {
    public AlertDialog(Context context) {
        super(context);
    }
}
