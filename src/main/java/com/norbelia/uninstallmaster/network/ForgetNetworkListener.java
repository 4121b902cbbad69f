/*
 * Handles the OK button of the forget-network dialog by removing the network whose id
 * onItemLongClick stored in the owner's selectedNetworkId.
 */
package com.norbelia.uninstallmaster.network;

import android.content.DialogInterface;

final class ForgetNetworkListener implements DialogInterface.OnClickListener {
	final WifiSettingsFragment owner;
	
	ForgetNetworkListener(final WifiSettingsFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		owner.forgetNetwork(owner.selectedNetworkId);
	}
}
