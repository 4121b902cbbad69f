/*
 * Sets the default theme from the saved preference right after the base Application starts, before
 * any activity is created.
 */
package com.norbelia.common;

import com.norbelia.util.AppPreferences;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Application;

/**
 * Application base: starts with the theme the user chose last (AppPreferences key_theme).
 */
public class HoloApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ThemeManager.setDefaultTheme(AppPreferences.getInstance(this).getTheme());
	}
}
