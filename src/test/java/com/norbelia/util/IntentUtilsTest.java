package com.norbelia.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.norbelia.ui.activity.WebViewActivity;

import org.holoeverywhere.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Config swaps in the plain framework Application, so the app's own application class is not
 * started for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentUtilsTest {

    @Test
    public void browseAddsScheme() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.browse(activity, "m.example.com/s?word=a");
        // getNextStartedActivity returns the intent that startActivity recorded, since Robolectric
        // does not launch the target.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://m.example.com/s?word=a", intent.getDataString());
    }
}
