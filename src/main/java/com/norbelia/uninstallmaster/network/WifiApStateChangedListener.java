/*
 * Single callback through which WifiTetheringToggle reports every state it applies.
 */
package com.norbelia.uninstallmaster.network;

/**
 * Told of each soft AP state, in the older (0-4) or the newer (10-14) numbering.
 */
interface WifiApStateChangedListener {
	void onStateChanged(int state);
}
