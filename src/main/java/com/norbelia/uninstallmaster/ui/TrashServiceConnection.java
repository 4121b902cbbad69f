/*
 * Links the settings fragment to MoveTrashService. On connect it stores the service messenger,
 * registers the fragment's reply messenger and starts a move that is waiting, if there is one.
 */
package com.norbelia.uninstallmaster.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.norbelia.uninstallmaster.actions.MoveTrashService;
import com.norbelia.uninstallmaster.ui.SettingsActivity.SettingFragment;

final class TrashServiceConnection implements ServiceConnection {
	final SettingFragment fragment;

	TrashServiceConnection(SettingFragment settingFragment) {
		this.fragment = settingFragment;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		fragment.serviceMessenger = new Messenger(service);
		fragment.isBound = true;
		try {
			// register the reply messenger with the service
			Message msg = Message.obtain(null, MoveTrashService.MSG_REGISTER_CLIENT);
			msg.replyTo = fragment.replyMessenger;
			// Registration comes before startService so that progress replies have a destination
			// from the start.
			fragment.serviceMessenger.send(msg);
			if (fragment.startPending) {
				fragment.getActivity().startService(fragment.moveIntent);
				// Cleared so that a later reconnect does not start the move again.
				fragment.startPending = false;
			}
		} catch (RemoteException e) {}
	}

	@Override
	public final void onServiceDisconnected(ComponentName className) {
		// Dropping the messenger and the bound flag marks that no messages can be sent.
		fragment.serviceMessenger = null;
		fragment.isBound = false;
	}
}
