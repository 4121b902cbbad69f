/*
 * Opens the app store listing for the activity's own package, then returns false so the drawer
 * item never switches to a fragment.
 */
package com.norbelia.ui.activity;

import com.norbelia.util.IntentUtils;

final class MarketValidator implements OnValidateListener {
    final DrawerMainActivity activity;

    MarketValidator(DrawerMainActivity activity) {
        this.activity = activity;
    }

    public final boolean onVailidate() {
        IntentUtils.showAppMarketDetail(activity, activity.getPackageName());
        return false;
    }
}
