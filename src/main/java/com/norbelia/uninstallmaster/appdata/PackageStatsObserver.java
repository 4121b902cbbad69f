/*
 * Receives one package's storage stats from the platform's stats callback and writes them into the
 * matching AppEntry in CoreManager's map. The map is locked first and then the entry, and the same
 * order must be kept wherever both locks are taken. Listeners get a code 2 message only when the
 * total actually changes. If the reported package is the one being computed, or none is tracked,
 * the tracker is cleared and SizeHandler is sent code 2.
 */
package com.norbelia.uninstallmaster.appdata;

import android.content.pm.PackageStats;

final class PackageStatsObserver extends android.content.pm.IPackageStatsObserver.Stub {
	final SizeHandler owner;

	PackageStatsObserver(SizeHandler sizeHandler) {
		super();
		owner = sizeHandler;
	}

	@Override
	public final void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		boolean needsUpdated = false;

		synchronized (owner.coreManager.mEntriesMap) {
			AppEntry entry = (AppEntry) owner.coreManager.mEntriesMap.get(pStats.packageName);

			if (entry != null) {
				synchronized (entry) {
					entry.sizeStale = false;
					entry.sizeLoadStart = 0;
					long internalSize = entry.ensureInternalSize(pStats);
					long externalSize = entry.ensureExternalSize(pStats);
					// Example: an internal size of 10 MB and an external size of 2 MB give 12 MB;
					// if entry.size was already 12 MB, no listener message is sent.
					long newTotalSize = internalSize + externalSize;

					if (entry.size != newTotalSize)
						needsUpdated = true;
					entry.size = newTotalSize;
				}

				// notify listeners that this package's size changed
				if (needsUpdated)
					owner.coreManager.sendListenerMessage(2, pStats.packageName);
			}

			if ((owner.coreManager.computingSizePackage == null)
					|| owner.coreManager.computingSizePackage.equals(pStats.packageName)) {
				owner.coreManager.computingSizePackage = null;
				owner.sendEmptyMessage(2);
			}
		}
	}
}
