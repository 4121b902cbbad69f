/*
 * Reads and writes app settings in the default SharedPreferences file. Typed getters and setters
 * for fixed keys, some of them built per package, sit on top of the generic setBoolean, setInt,
 * setLong and setString and their matching getters. Each setter opens its own editor and commits
 * at once. getInstance lazily creates one shared instance, and the public constructor can make
 * more instances over the same file.
 */
package com.norbelia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.holoeverywhere.ThemeManager;

public class AppPreferences {
    /**
     * Created by the first getInstance call from the Context given then, and reused by every later
     * call.
     */
    private static AppPreferences instance = null;

    /**
     * The null check and the assignment are separate steps, so only the call that creates the
     * instance uses its Context; later calls ignore the argument.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }
    public static final String KEY_NOTSHOW_RELEASE_TIPS = "key_notshow_release_tips";
    public static final String KEY_THEME = "key_theme";

    private SharedPreferences preferences;

    public AppPreferences(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * isCreatedShortCut reads this same literal key, so both must change together.
     */
    public boolean setCreatedShortCut(boolean created) {
        return setBoolean("key_created_shortcut", created);
    }

    public boolean setDrawerGroupExpandedMask(int mask) {
        return setInt("key_drawer_groupexpanded_mask", mask);
    }

    /**
     * Returns 0 until a mask has been stored, so every bit reads as clear by default.
     */
    public int getDrawerGroupExpandedMask() {
        return getInt("key_drawer_groupexpanded_mask", 0);
    }

    public boolean getDrawerNotCollapseMenu() {
        return getBoolean("key_drawer_not_collapse_menu", false);
    }

    public boolean isCreatedShortCut() {
        return getBoolean("key_created_shortcut", false);
    }

    /**
     * The key is the prefix plus the package name, so each package gets its own flag: package a.b
     * uses key_app_promote_a.b. A package that was never stored reads false.
     */
    public boolean isNotShowAppPromote(String packageName) {
        return getBoolean("key_app_promote_" + packageName, false);
    }

    /**
     * Reads the KEY_NOTSHOW_RELEASE_TIPS key, the same key setNotShowRateTips writes.
     */
    public boolean isNotShowRateTips() {
        return getBoolean(KEY_NOTSHOW_RELEASE_TIPS, false);
    }

    public boolean setNotShowAppPromote(String packageName, boolean notShow) {
        return setBoolean("key_app_promote_" + packageName, notShow);
    }


    public boolean setNotShowRateTips(boolean notShow) {
        return setBoolean(KEY_NOTSHOW_RELEASE_TIPS, notShow);
    }

    /**
     * The key ends with the given context's package name, built the same way as in
     * getSplashShowTime, so both calls need contexts from the same package to meet.
     */
    public boolean setSplashShowTime(Context context, int time) {
        return setInt("key_splash_show_action_" + context.getPackageName(), time);
    }


    public int getSplashShowTime(Context context) {
        // Falls back to 3 until setSplashShowTime has stored a value for this package.
        return getInt("key_splash_show_action_" + context.getPackageName(), 3);
    }

    /**
     * commit() writes synchronously and returns false if the write fails. Each setter uses a
     * separate editor, so storing two values is two independent writes.
     */
    public boolean setBoolean(String key, boolean preference) {
        return this.preferences.edit().putBoolean(key, preference).commit();
    }

    public boolean setInt(String key, int preference) {
        return this.preferences.edit().putInt(key, preference).commit();
    }

    public boolean setLong(String key, long preference) {
        return this.preferences.edit().putLong(key, preference).commit();
    }

    public boolean setString(String key, String preference) {
        return this.preferences.edit().putString(key, preference).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }


    public String getSortState() {
        return this.getString("key_sort_state", "");
    }


    public int getInt(String key, int defaultValue) {
        return this.preferences.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return this.preferences.getString(key, defaultValue);
    }

    /**
     * A missing KEY_THEME reads as true and gives ThemeManager.LIGHT; only a stored false gives
     * DARK.
     */
    public int getTheme() {
        return this.getBoolean(KEY_THEME, true) ? ThemeManager.LIGHT : ThemeManager.DARK;
    }

    public boolean setSortState(String state) {
        return this.setString("key_sort_state", state);
    }
}
