/*
 * Holds one shared instance of each app filter; the filters call each other through these fields,
 * e.g. the user-app filters build on SYSTEM_APP_FILTER and SELT_EXCLUDE_FILTER.
 * UNLOCKER_EXCLUDE_FILTER is package-private.
 */
package com.norbelia.uninstallmaster.appdata;

public final class AppFilters {
	
	public static final AppFilter CANBE_ON_SDCARD_FILTER = new CanBeOnSdcardFilter();

	public static final AppFilter ON_SDCARD_FILTER = new OnSdcardFilter();

	public static final AppFilter SELT_EXCLUDE_FILTER = new SelfExcludeFilter();

	static final AppFilter UNLOCKER_EXCLUDE_FILTER = new UnlockerExcludeFilter();

	public static final AppFilter NORBELIA_EXCLUDE_FILTER = new NorbeliaExcludeFilter();

	public static final AppFilter SYSTEM_APP_FILTER = new SystemAppFilter();

	public static final AppFilter USER_APP_FILTER = new UserAppFilter();

	public static final AppFilter USER_APP_ON_PHONE_FILTER = new UserAppOnPhoneFilter();

	public static final AppFilter USER_APP_CANBE_ON_SDCARD_FILTER = new UserAppCanBeOnSdcardFilter();

}
