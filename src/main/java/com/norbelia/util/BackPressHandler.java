/*
 * Handles the back key for an activity in stages: pop a fragment first, then give ActivityHelper a
 * chance to show exit tips or a promotion, and only then require a second press within 2000 ms to
 * finish.
 */
package com.norbelia.util;

import com.norbelia.common.StringResourceIds;
import org.holoeverywhere.app.Activity;

public final class BackPressHandler {
    private Activity activity;
    private long lastBackPressTime = 0;

    public BackPressHandler(Activity activity) {
        this.activity = activity;
    }
    
    public final void onBackPressed() {
        if (!activity.getSupportFragmentManager().popBackStackImmediate() ) {
            if (!ActivityHelper.showExitTips(activity) && !ActivityHelper.showAppPromote(activity)){
                // lastBackPressTime starts at 0, so the first press always shows the toast; a
                // second press within 2 s finishes the activity.
                if ( (System.currentTimeMillis() - lastBackPressTime) > 2000) {
                    AppUtil.shortToast(activity, StringResourceIds.click_again_exit);
                    lastBackPressTime = System.currentTimeMillis();
                } else {
                    activity.finish();
                }
            }
        }
    }
}
