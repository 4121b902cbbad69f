package com.norbelia.util;

/**
 * Callback with a no-op default, so subclasses override only when they need storage changes.
 */
public abstract class StorageStateListener
{
	public void onStorageStateChanged(StorageInfo storage)
	{
		// do nothing by default
	}
}
