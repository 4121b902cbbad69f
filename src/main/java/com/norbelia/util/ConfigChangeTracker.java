/*
 * Reports whether a resources update changed locale, screen layout, UI mode or screen density
 * since the previous check.
 */
package com.norbelia.util;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ConfigChangeTracker {
    final Configuration configuration = new Configuration();
    int densityDpi;

    public final boolean applyNewConfig(Resources res) {
        // updateFrom copies the new values and returns a mask of ActivityInfo CONFIG bits for the
        // fields that differed. The first call starts from an empty Configuration and density 0,
        // so it normally reports a change.
        int changes = configuration.updateFrom(res.getConfiguration());

        boolean densityDpiChanged = (densityDpi != res.getDisplayMetrics().densityDpi);
        boolean configChanges = ((changes & ActivityInfo.CONFIG_LOCALE) != 0) || ((changes & ActivityInfo.CONFIG_SCREEN_LAYOUT) != 0) || ((changes & ActivityInfo.CONFIG_UI_MODE) != 0);

        if ( densityDpiChanged || configChanges ) {
            densityDpi = res.getDisplayMetrics().densityDpi;
            return true;
        }

        return false;
    }
}
