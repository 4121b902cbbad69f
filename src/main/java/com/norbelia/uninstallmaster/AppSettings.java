/*
 * Typed accessors over the preference store inherited from AppPreferences, keyed by the string
 * constants declared here. Each getter supplies a fallback for an unset key: false for every
 * boolean, an empty string for the default action, and the external storage path for the trash
 * location. Setters return the boolean result of the inherited setString or setBoolean.
 */
package com.norbelia.uninstallmaster;

import android.content.Context;
import android.os.Environment;

import com.norbelia.util.AppPreferences;

public final class AppSettings extends AppPreferences {

	/**
	 * Some keys, such as the app2sd, autostart and bootup-time ones, have no accessor here. Other
	 * classes read them directly through getBoolean with their own default of true.
	 */
	public static final String KEY_APP2SD_NOSHOW_RECOMMENED = "key_app2sd_noshow_recommened";
	public static final String KEY_DEFAULT_ACTION = "key_default_action";
	public static final String KEY_GET_ROOT_TIPS = "key_get_root_tips";
	public static final String KEY_KEEPDATA = "key_keepdata";
	public static final String KEY_MOVETO_TRASH = "key_moveto_trash";
	public static final String KEY_NOTSHOW_SET_APPSTATE_TIPS = "key_notshow_set_appstate_tips";
	public static final String KEY_NOTSHOW_SET_COMPONENT_TIPS = "key_notshow_set_component_tips";
	public static final String KEY_NOTSHOW_SILENT_RESTORE_PURCHASE = "key_notshow_silent_restore_purchase";
	public static final String KEY_RESTORE_DEL_TRASH = "key_restore_del_trash";
	public static final String KEY_SHOW_APP2SD_NOTICATION = "key_show_app2sd_notication";
	public static final String KEY_SHOW_AUTOSTART_NOTICATION = "key_show_autostart_notification";
	public static final String KEY_SHOW_BOOTUP_TIME_NOTIFICATION = "key_show_bootup_time_notification";
	public static final String KEY_SHOW_NOTICATION_BAR = "key_show_notication_bar";
	public static final String KEY_WIFI_SHOW_PASSWORD = "key_wifi_show_password";
	public static final String TRASH_PATH = "trash_path";

	public AppSettings(Context context) {
		super(context);
	}

	public final String getDefaultAction() {
		// Holds the JSON text written by SaveDefaultActionTask and parsed by
		// UMApplication.getDefaultAction. An unset key yields an empty string, which that parser
		// treats as no saved actions.
		return getString(KEY_DEFAULT_ACTION, "");
	}

	public final boolean setNotShowSetAppStateTips(boolean notShow) {
		return setBoolean(KEY_NOTSHOW_SET_APPSTATE_TIPS, notShow);
	}

	public final String getTrashPath() {
		// The fallback is resolved on each call, so until a path is saved it follows the current
		// external storage directory.
		return getString(TRASH_PATH, Environment
				.getExternalStorageDirectory().getPath());
	}

	public final boolean isKeepData() {
		return getBoolean(KEY_KEEPDATA, false);
	}

	public final boolean isMoveToTrash() {
		return getBoolean(KEY_MOVETO_TRASH, false);
	}

	public final boolean isNotShowSetAppStateTips() {
		return getBoolean(KEY_NOTSHOW_SET_APPSTATE_TIPS, false);
	}

	public final boolean isNotShowSilentRestorePurchase() {
		return getBoolean(KEY_NOTSHOW_SILENT_RESTORE_PURCHASE, false);
	}

	public final boolean isRestoreDelTrash() {
		return getBoolean(KEY_RESTORE_DEL_TRASH, false);
	}

	public final boolean isShowNotification() {
		return getBoolean(KEY_SHOW_NOTICATION_BAR, false);
	}

	public final boolean setDefaultAction(String action) {
		return setString(KEY_DEFAULT_ACTION, action);
	}

	public final boolean setRestoreDelTrash(boolean restore) {
		return setBoolean(KEY_RESTORE_DEL_TRASH, restore);
	}

	public final boolean setTrashPath(String path) {
		return setString(TRASH_PATH, path);
	}

}
