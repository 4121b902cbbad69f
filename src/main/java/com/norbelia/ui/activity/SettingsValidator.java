/*
 * Starts the menu's settings intent for a result with request code 1, so the reply reaches the
 * activity's onActivityResult under that code. It returns false.
 */
package com.norbelia.ui.activity;

final class SettingsValidator implements OnValidateListener {
    final DrawerMainActivity activity;
    private final DrawerMenu menu;

    SettingsValidator(DrawerMainActivity activity, DrawerMenu menu) {
        this.activity = activity;
        this.menu = menu;
    }

    public final boolean onVailidate() {
        activity.startActivityForResult(menu.intentSetting, 1);
        return false;
    }
}
