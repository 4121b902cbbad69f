/*
 * Which WPA pre-shared-key variants a scanned access point advertises.
 */
package com.norbelia.uninstallmaster.network;

enum PskType {
	UNKNOWN, WPA, WPA2, WPA_WPA2
}
