/*
 * Looks up a vendor name for a BSSID in a table of a bundled SQLite database opened through
 * AssetsDatabaseManager. One lazily built instance holds the database. getEthoui returns row
 * objects built by the cursor constructor and caches them by prefix.
 */
package com.norbelia.uninstallmaster.network;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norbelia.util.AssetsDatabaseManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class EthouiVendor {
	public static final String TABLE_NAME = "ethouis";
	public static final String MAC = "mac";
	public static final String Vendor = "vendor";
	public static final String DB_NAME = "ethouis.db";
	
	public String mac;
	public String vendor;

	private static EthouiVendor instance;
	
	private SQLiteDatabase database;
	
	private static Map cache = new HashMap();
	
	private EthouiVendor(Context context) {
		AssetsDatabaseManager.initManager(context);
		AssetsDatabaseManager mg = AssetsDatabaseManager.getManager();
		database = mg.getDatabase(DB_NAME);
	}
	
	public EthouiVendor(Cursor cursor){
		mac = cursor.getString(cursor
				.getColumnIndexOrThrow(EthouiVendor.MAC));
		
		vendor = cursor.getString(cursor
				.getColumnIndexOrThrow(EthouiVendor.Vendor));
	}
	
	/**
	 * Built on the first call and reused afterwards; later context arguments are ignored.
	 */
	public static EthouiVendor getInstance(Context context){
		if(instance == null)
			instance = new EthouiVendor(context);
		return instance;
	}
	
	public final EthouiVendor getEthoui(String BSSID) {
		// For "aa:bb:cc:dd:ee:ff" the first eight characters "aa:bb:cc" become the key "AABBCC"; a
		// BSSID shorter than eight characters throws.
		String mac = BSSID.substring(0, 8).replace(":", "").toUpperCase(Locale.getDefault());
		EthouiVendor ethoui = (EthouiVendor) cache.get(mac);
		// Only hits are cached; a prefix with no row returns null and is queried again on the next
		// call.
		if(ethoui == null){
			Cursor cursor = database.query(TABLE_NAME, null, MAC + "=?", new String[] { mac}, null, null, null);
			if(cursor.moveToNext()){
				ethoui = new EthouiVendor(cursor);
				cache.put(mac, ethoui);
			}
			cursor.close();
		}
		return ethoui;
	}

	@Override
	public final String toString() {
		return "Ethouis [mac=" + mac + ", vendor="
				+ vendor + "]";
	}

}
