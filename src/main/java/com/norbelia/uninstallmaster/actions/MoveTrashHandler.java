/*
 * Keeps one client Messenger for MoveTrashService: register stores msg.replyTo, replacing any
 * earlier client, and unregister clears it. Returning false lets the Handler still run its own
 * handleMessage.
 */
package com.norbelia.uninstallmaster.actions;

import android.os.Handler;
import android.os.Message;

final class MoveTrashHandler implements Handler.Callback {
	final MoveTrashService service;

	MoveTrashHandler(MoveTrashService service) {
		this.service = service;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MoveTrashService.MSG_REGISTER_CLIENT: // 注册客户端
			service.mClient = msg.replyTo;
			break;
		case MoveTrashService.MSG_UNREGISTER_CLIENT: // 注销客户端
			service.mClient = null;
			break;
		default:
			break;
		}

		return false;
	}
}
