/*
 * Relays media mount and unmount broadcasts to one StorageStateListener after refreshing the
 * StorageHelper cache.
 */
package com.norbelia.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class StorageStateReceiver extends BroadcastReceiver {
    private Context context;
    private StorageStateListener listener;

    public StorageStateReceiver(Context context,
            StorageStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Rescans before the lookup so the path resolves against the current volume list.
        StorageHelper.rescan(context);
        StorageInfo storageInfo = StorageHelper.getExternalStorageInfo(
                context, intent.getData().getPath());

        // The broadcast's action sets both flags, true after a mount and false after an unmount,
        // replacing what updateState computed.
        boolean available = Intent.ACTION_MEDIA_MOUNTED
                .equals(intent.getAction());
        storageInfo.writeable = available;
        storageInfo.available = available;

        if (this.listener != null) {
            this.listener.onStorageStateChanged(storageInfo);
        }
    }

    public final void register() {
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        // Media broadcasts carry a file URI, so without this scheme the filter would not match
        // them.
        filter.addDataScheme("file");
        this.context.registerReceiver(this, filter);
    }

    public final void unRegister() {
        this.context.unregisterReceiver(this);
        // Clearing the cache makes the next StorageHelper query rescan.
        StorageHelper.externalStorages = null;
    }
}
