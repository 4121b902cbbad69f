/*
 * Security class of an access point, from scan capabilities or saved configuration.
 */
package com.norbelia.uninstallmaster.network;

enum SecurityType {
	NONE, WEP, PSK, EAP
}
