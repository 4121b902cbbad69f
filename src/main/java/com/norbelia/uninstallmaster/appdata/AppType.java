/*
 * App list categories; SortStateStore keys saved sort states by ordinal, so order matters.
 */
package com.norbelia.uninstallmaster.appdata;

public enum AppType {
	USER, SYSTEM, TRASH, MOVEABLE, SDCARD, ENABLED, DISABLED
}
