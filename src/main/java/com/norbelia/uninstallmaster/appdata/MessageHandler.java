/*
 * Passes CoreManager events to its listeners on the handler's thread, choosing the callback by the
 * message's what code. owner.listeners is read as a list of AppListFragment, so every registered
 * listener must be one. Size messages skip recycle fragments, and trash changes reach only the
 * first recycle fragment. Package list and storage messages reach every listener.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norbelia.uninstallmaster.ui.AppListFragment;
import com.norbelia.util.StorageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

final class MessageHandler extends Handler {
	final CoreManager owner;
	private WeakReference<Context> contextRef;

	public MessageHandler(CoreManager coreManager, Context context) {
		// The no-argument Handler constructor binds to the Looper of the thread that creates it,
		// so callbacks run on that thread.
		super();
		owner = coreManager;
		this.contextRef = new WeakReference<Context>(context);
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // package list changed
			for (AppListFragment fragment : (ArrayList<AppListFragment>) owner.listeners)
				fragment.onPackageListChanged((Boolean) msg.obj);
			return;
		case 2: // package size changed
			for (AppListFragment fragment : (ArrayList<AppListFragment>) owner.listeners) {
				if (!fragment.isRecycle()) {
					fragment.onPackageSizeChanged((String) msg.obj);
				}
			}
			return;
		case 3: // all sizes computed
			for (AppListFragment fragment : (ArrayList<AppListFragment>) owner.listeners) {
				if (!fragment.isRecycle()) {
					fragment.onAllSizesComputed();
				}
			}
			return;
		case 4: // trash list changed, only the first recycle fragment is notified
			for (AppListFragment fragment : (ArrayList<AppListFragment>) owner.listeners) {
				if (fragment.isRecycle()) {
					fragment.onTrashListChanged((Boolean) msg.obj);
					return;
				}
			}
			return;
		case 5: // storage state changed
			for (AppListFragment fragment : (ArrayList<AppListFragment>) owner.listeners) {
				fragment.onStorageStateChanged((StorageInfo) msg.obj);
			}
			return;
		// Unknown codes are ignored.
		default:
		}
	}
}
