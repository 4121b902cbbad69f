/*
 * Robolectric test checking that PopupMenuHelper.makeMenu builds a list menu whose item at the
 * given index is both checkable and checked.
 */
package com.norbelia.util;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MenuItem;
import android.view.View;

import org.holoeverywhere.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupMenuHelperTest {

    @Test
    public void listMenuShowsTheCheckedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument, 1, is the index expected to end up checked, so item 1 ("B") is the
        // one read back.
        MenuItem item = PopupMenuHelper.getInstance(activity)
                .makeMenu(new View(activity), new CharSequence[] { "A", "B" }, null, 1).getMenu().getItem(1);
        assertTrue(item.isCheckable() && item.isChecked());
    }
}
