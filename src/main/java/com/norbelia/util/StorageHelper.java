/*
 * Lists the device's storage volumes as StorageInfo objects, caching the list in a static field
 * that rescan builds lazily. rescan first asks StorageManager for its volume list through
 * reflection; when that yields nothing, it falls back to paths from StorageMountTable. The lookup
 * methods walk the cached list. registerListener installs one StorageStateReceiver that rescans on
 * media events, and unregistering drops the cache so the next query rescans.
 */
package com.norbelia.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extending Environment lets its static accessors be called here unqualified and through
 * StorageHelper.
 */
public final class StorageHelper extends Environment {
    public static final String INSTALL_FAILED_MEDIA_UNAVAILABLE = "[INSTALL_FAILED_MEDIA_UNAVAILABLE]";
    public static final String INSTALL_FAILED_INSUFFICIENT_STORAGE = "[INSTALL_FAILED_INSUFFICIENT_STORAGE]";

    /**
     * System paths built from the data, root and mount directories.
     */
    public static final String PATH_DAVILK_CACHE = getDataDirectory() + "/dalvik-cache";
    public static final String PATH_APP_LIB = getDataDirectory() + "/app-lib";
    public static final String PATH_MNT_ASEC = "/mnt/asec";
    public static final String PATH_ANDROID_SECURE = "/.android_secure";
    public static final String PATH_LOSTDIR = "/LOST.DIR";
    public static final String PATH_THUMBNAILS = "/DCIM/.thumbnails";
    public static final String PATH_DATA_LOG = getDataDirectory() + "/log";
    public static final String PATH_DATA_LOCAL  = getDataDirectory() + "/local";
    public static final String PATH_DBDATA_SYSTEM = "/dbdata/system";
    public static final String PATH_DATA_SYSTEM = getDataDirectory() + "/system";
    public static final String PATH_DATA_TOMBSTONES = getDataDirectory() + "/tombstones";
    public static final File DIR_SYSTEM_APP = new File(getRootDirectory(), "/app");
    public static final File DIR_SYSTEM_ETC = new File(getRootDirectory(),"/etc");
    public static final File DIR_MNT_ASEC = new File("/mnt", "/asec");
    private static StorageStateReceiver receiver;
    /**
     * Null means not yet scanned; it is reset to null when the receiver is unregistered.
     */
    static ArrayList externalStorages = null;

    public StorageHelper() {
    }

    public static StorageInfo getDataDirectoryInfo(Context context) {
        return new StorageInfo(context, getDataDirectory().getPath());
    }


    /**
     * Matches on the exact path string. An unmatched path gets a fresh StorageInfo that is not
     * added to the cache.
     */
    public static StorageInfo getExternalStorageInfo(Context context, String path) {
        Iterator iterator = getExternalStorageInfos(context).iterator();
        StorageInfo storageInfo;
        while (iterator.hasNext()) {
            storageInfo = (StorageInfo) iterator.next();
            if (storageInfo.getPath().equals(path)) {
                return storageInfo;
            }
        }
        return new StorageInfo(context, path);
    }

    @SuppressWarnings("unchecked")
    public static List<StorageInfo> getExternalStorageInfos(Context context) {
        // The returned list is the cache itself, shared with every caller.
        if (externalStorages == null) {
            rescan(context);
        }
        return externalStorages;
    }

    /**
     * Returns the first entry whose isPrimary is true, or null when none is.
     */
    public static StorageInfo getPrimaryExternalStorageDirectoryInfo(Context context) {
        StorageInfo externalDirInfo;
        Iterator iterator = getExternalStorageInfos(context).iterator();
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            externalDirInfo = (StorageInfo) iterator.next();
        } while (!externalDirInfo.isPrimary());
        return externalDirInfo;
    }

    /**
     * Returns the first entry flagged removable, or null.
     */
    public static StorageInfo getRemovableStorageInfo(Context context) {
        Iterator iterator = getExternalStorageInfos(context).iterator();
        StorageInfo storageInfo;
        do {
            if (!iterator.hasNext()) {
                return null;
            }
            storageInfo = (StorageInfo) iterator.next();
        } while (!storageInfo.removable);
        return storageInfo;
    }

    /**
     * True only when a removable entry exists and its available flag is set.
     */
    public static boolean isRemovableStorageAvailable(Context context) {
        boolean result = false;
        StorageInfo removableDirInfo = getRemovableStorageInfo(context);
        if (removableDirInfo != null && removableDirInfo.available) {
            result = true;
        }
        return result;
    }

    /**
     * Only the first listener is registered; later calls are ignored until unRegisterListener
     * runs.
     */
    public static void registerListener(Context context, StorageStateListener listener) {
        if (receiver == null) {
            receiver = new StorageStateReceiver(context, listener);
            receiver.register();
        }
    }

    public static void rescan(Context context) {
        // The cache is replaced before scanning, so a scan that finds nothing leaves an empty list
        // rather than the old one.
        externalStorages = new ArrayList();

        if (Build.VERSION.SDK_INT >= 11) {
            //this method is hidden and may change with Android system upgrades
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            try {
                // getVolumeList is invoked by name through ReflectUtil. Any exception is printed,
                // and the volumes added before it stay in the list.
                StorageVolume[] volumes = (StorageVolume[]) ReflectUtil.invoke(sm, "getVolumeList");
                if (volumes != null){
                    for (int i = 0; i < volumes.length; i++) {
                        StorageInfo info = new StorageInfo(context, volumes[i]);
                        externalStorages.add(info);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //if for some reason, the method not get valid value, then use this old way
        if( externalStorages.isEmpty()) {
            List<String> storagePaths = StorageMountTable.getInstance().getStoragePaths();
            Iterator<String> iterator = storagePaths.iterator();
            while (iterator.hasNext()) {
                StorageInfo storageInfo = new StorageInfo(context,iterator.next());
                externalStorages.add(storageInfo);
            }
        }
    }

    public static void unRegisterListener() {
        if (receiver != null) {
            receiver.unRegister();
            receiver = null;
        }
    }
}
