/*
 * Shows an about dialog with the menu's about icon and an intro built from the menu's app name and
 * the app version name. The dialog's negative button opens the app-details screen. The method
 * returns false, so the drawer item never goes on to a fragment.
 */
package com.norbelia.ui.activity;

import com.norbelia.common.StringResourceIds;
import com.norbelia.ui.dialog.DialogBuilder;
import com.norbelia.util.AppUtil;

final class AboutValidator implements OnValidateListener {
    final DrawerMainActivity activity;
    private final DrawerMenu menu;

    AboutValidator(DrawerMainActivity activity, DrawerMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    public final boolean onVailidate() {
        DialogBuilder.newLinkTextDialog(menu.aboutIcon, StringResourceIds.about, activity.getString(StringResourceIds.about_intro,
            menu.appName, AppUtil.getAppVerName(activity))).setNegativeButton(StringResourceIds.app_detail, new AboutDetailClickListener(this)).show(activity);
        return false;
    }
}
