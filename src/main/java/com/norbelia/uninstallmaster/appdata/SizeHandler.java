/*
 * Shares one cursor, coreManager.computingSizePackage, guarded by the mEntriesMap lock.
 * handleMessage starts work only while that cursor is null: it picks the first stale entry, marks
 * it as in progress and hands it to the size call, whose observer answers later. When no stale
 * entry remains, listeners get message 3 once after a run of real work. When the size call cannot
 * be made, listeners get message 2 with the package name and the handler moves straight on to the
 * next package.
 */
package com.norbelia.uninstallmaster.appdata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.norbelia.util.PackageUtils;

/**
 * Computes the sizes of stale entries one package at a time on a background looper. Message 2
 * asks for the next package; the observer sends it again once a result is in.
 */
final class SizeHandler extends Handler {
	final CoreManager coreManager;
	private final PackageStatsObserver observer = new PackageStatsObserver(this);
	/**
	 * Set once a package was sent for computing, so message 3 follows only real work.
	 */
	private boolean computed;

	SizeHandler(CoreManager coreManager, Looper looper) {
		super(looper);
		this.coreManager = coreManager;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Any message code other than 2 is ignored.
		if (msg.what != 2)
			return;
		AppEntry next = null;
		synchronized (coreManager.mEntriesMap) {
			// one package at a time
			if (coreManager.computingSizePackage != null)
				return;
			// The map's iteration order decides which stale entry is sized first.
			for (Object entry : coreManager.mEntriesMap.values()) {
				if (((AppEntry) entry).sizeStale) {
					next = (AppEntry) entry;
					break;
				}
			}
			if (next == null) {
				if (computed) {
					computed = false;
					coreManager.sendListenerMessage(3, null);
				}
				return;
			}
			computed = true;
			coreManager.computingSizePackage = next.info.packageName;
			// uptimeMillis is used so the start stamp does not jump with wall-clock changes.
			next.sizeLoadStart = SystemClock.uptimeMillis();
		}
		// The size request is made outside the map lock, so other threads can read entries while
		// it is set up.
		String packageName = next.info.packageName;
		if (!PackageUtils.getPackageSizeInfo(coreManager.context, packageName, observer)) {
			// The hidden call is missing on this system: the entry keeps its APK size and leaves
			// the "calculating" state, and the next package is asked for.
			synchronized (coreManager.mEntriesMap) {
				synchronized (next) {
					next.sizeStale = false;
					next.sizeLoadStart = 0;
				}
				// The cursor is cleared only while it still names this package.
				if (packageName.equals(coreManager.computingSizePackage))
					coreManager.computingSizePackage = null;
			}
			coreManager.sendListenerMessage(2, packageName);
			sendEmptyMessage(2);
		}
	}
}
