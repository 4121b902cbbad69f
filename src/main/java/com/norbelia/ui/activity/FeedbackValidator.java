/*
 * Opens an email through IntentUtils.sendEmail, with the app name followed by the version name in
 * parentheses (app "Notes" at version "1.2" gives "Notes(1.2)"), an empty string and a fixed
 * address. It returns false, so no fragment opens.
 */
package com.norbelia.ui.activity;

import com.norbelia.util.AppUtil;
import com.norbelia.util.IntentUtils;

final class FeedbackValidator implements OnValidateListener {
    final DrawerMainActivity activity;
    private final DrawerMenu menu;

    FeedbackValidator(DrawerMainActivity activity, DrawerMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    public final boolean onVailidate() {
        IntentUtils.sendEmail(activity, (new StringBuilder(menu.appName)).append("(").append(AppUtil.getAppVerName(activity)).append(")").toString(), "", "support@mail.example");
        return false;
    }
}
