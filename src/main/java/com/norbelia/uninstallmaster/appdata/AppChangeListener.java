/*
 * Callbacks for changes to the package list, the trash list, one package's size, completion of all
 * sizes, and storage state.
 */
package com.norbelia.uninstallmaster.appdata;

import com.norbelia.util.StorageInfo;

public interface AppChangeListener {
	public void onPackageListChanged(boolean isRefresh);

	public void onTrashListChanged(boolean isRefresh);

	public void onPackageSizeChanged(String packageName);

	public void onAllSizesComputed();

	public void onStorageStateChanged(StorageInfo info);
}
