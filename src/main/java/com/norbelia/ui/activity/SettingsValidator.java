package com.norbelia.ui.activity;

/**
 * Opens the settings intent with request code 1. Returning false stops any fragment switch.
 */
final class SettingsValidator implements OnValidateListener {
    final DrawerMainActivity activity;
    private final DrawerMenu menu;

    SettingsValidator(DrawerMainActivity drawermainactivity, DrawerMenu drawermenu) {
        activity = drawermainactivity;
        menu = drawermenu;
    }

    public final boolean onVailidate() {
        activity.startActivityForResult(menu.intentSetting, 1);
        return false;
    }
}
