/*
 * Checks the order of work in a DialogBuilder checkbox dialog. The checkbox value must be written
 * to the default shared preferences before the positive button's listener runs, so that the
 * listener already sees the user's choice.
 */
package com.norbelia.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.norbelia.common.StringResourceIds;
import com.norbelia.uninstallmaster.R;

import org.holoeverywhere.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogBuilderTest {

    @Test
    public void checkBoxStoredBeforeListener() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-element array lets the anonymous listener hand its result back to the test.
        final Boolean[] seen = new Boolean[1];
        DialogBuilder.newCheckBoxDialog(StringResourceIds.share, "m", new CheckBoxData(StringResourceIds.notshow_next, "key_x", true))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads with default true, the same as the checkbox's initial state, so
                        // only a value written as false by the dialog can make seen false.
                        seen[0] = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("key_x", true);
                    }
                }).show(activity);
        // show posts its work to the main looper, and that work must run before the dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup custom = (ViewGroup) dialog.findViewById(R.id.custom);
        ((CheckBox) ((ViewGroup) custom.getChildAt(0)).getChildAt(0)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work run before seen is read. seen stays null if the listener
        // never ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, seen[0]);
    }
}
