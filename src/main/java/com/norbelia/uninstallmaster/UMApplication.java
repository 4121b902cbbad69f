/*
 * At class load, the app's ui package is registered with the HoloEverywhere inflater and dark and
 * light themes are mapped to app styles. onCreate builds the global SETTING and then starts
 * CoreManager. Two in-memory maps are kept as well. One holds the default action for each AppType,
 * loaded lazily from the saved JSON and saved again on each change by SaveDefaultActionTask. The
 * other maps package names to AppEntry apk files for restore deletion.
 */
package com.norbelia.uninstallmaster;

import android.text.TextUtils;
import android.util.SparseArray;

import com.norbelia.common.HoloApplication;
import com.norbelia.uninstallmaster.appdata.AppEntry;
import com.norbelia.uninstallmaster.appdata.AppType;
import com.norbelia.uninstallmaster.appdata.CoreManager;

import java.io.File;
import java.util.HashMap;

import org.holoeverywhere.LayoutInflater;
import org.holoeverywhere.ThemeManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UMApplication extends HoloApplication {

	public static String AD_UNITID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/**
	 * Assigned in onCreate, so it is null before that runs.
	 */
	public static AppSettings SETTING;

	private static final String packageName = UMApplication.class
			.getPackage().getName();

	static {
		// register the app's custom views and map the holo themes
		LayoutInflater.registerPackage(packageName + ".ui");
		ThemeManager.map(ThemeManager.DARK, R.style.Theme_App_Holo);
		ThemeManager.map(ThemeManager.LIGHT, R.style.Theme_App_Holo_Light);
	}

	SparseArray defaultActions;

	private CoreManager coreManager;

	private HashMap restoreDelFiles = new HashMap();

	public void addRestoreDelFile(AppEntry entry) {
		synchronized (restoreDelFiles) {
			restoreDelFiles.put(entry.info.packageName, entry.apk);
		}
	}

	/**
	 * On the first call the map is created and filled from SETTING, using each item's "type" int
	 * as the key and its "action" as the value. A JSON error stops the fill but keeps the items
	 * already loaded, and the map is never rebuilt. A type with no saved action gets null.
	 */
	public String getDefaultAction(AppType type) {
		if (defaultActions == null) {
			defaultActions = new SparseArray();
			synchronized (defaultActions) {
				String defaultAction = SETTING.getDefaultAction();
				if (!TextUtils.isEmpty(defaultAction)) {
					try {
						JSONObject object = new JSONObject(defaultAction);
						JSONArray array = object.optJSONArray("key_default_action");
						if (array != null) {
							for (int i = 0; i < array.length(); i++) {
								JSONObject item = (JSONObject) array.opt(i);
								defaultActions.put(item.getInt("type"),
										item.getString("action"));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Keys are AppType ordinals, so reordering the enum constants remaps saved actions.
		return (String) defaultActions.get(type.ordinal());
	}

	public File getRestoreDelFile(String packageName) {
		return (File) this.restoreDelFiles.get(packageName);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		SETTING = new AppSettings(this);
		coreManager = CoreManager.getInstance(this);
		coreManager.onCreate();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		coreManager.onTerminate();
	}

	public void removeRestoreDelFile(String packageName) {
		synchronized (restoreDelFiles) {
			restoreDelFiles.remove(packageName);
		}
	}

	/**
	 * defaultActions is only created in getDefaultAction, so that must run first. The whole map is
	 * then saved again in the background.
	 */
	public void setDefaultAction(AppType type, String action) {
		defaultActions.put(type.ordinal(), action);
		new SaveDefaultActionTask(this).execute(new Void[0]);
	}

}
