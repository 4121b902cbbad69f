/*
 * Stand-in for the HoloEverywhere UI library (not served): maps the theme modes DARK and LIGHT to
 * the app's theme resources and applies the current mode's theme to an activity.
 */
package org.holoeverywhere;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;

public final class ThemeManager {
    public static final int DARK = 1;
    public static final int LIGHT = 2;

    private static final SparseIntArray themes = new SparseIntArray();
    /** DARK until the application sets its mode. */
    private static int defaultTheme = DARK;

    private ThemeManager() {
    }

    public static synchronized void map(int mode, int themeResource) {
        themes.put(mode, themeResource);
    }

    public static synchronized void setDefaultTheme(int mode) {
        defaultTheme = mode;
    }

    public static synchronized int getDefaultTheme(Context context) {
        return defaultTheme;
    }

    /**
     * Sets the theme mapped for the current mode; call before the activity's views are made.
     * A mode with no mapped theme leaves the activity's theme as it is.
     */
    public static synchronized void applyTheme(Activity activity) {
        int theme = themes.get(getDefaultTheme(activity));
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }
}
