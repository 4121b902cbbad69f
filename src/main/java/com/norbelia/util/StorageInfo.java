/*
 * Describes one storage path with available, removable and writeable flags, which updateState
 * works out when the object is constructed. On API 14 and later the flags come from
 * StorageManager's volume state via reflection. On older releases they come from Environment for
 * primary storage and from file checks for other paths. The flags are public and can be
 * overwritten, as StorageStateReceiver does.
 */
package com.norbelia.util;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import com.norbelia.model.MimeFile;
import com.norbelia.model.StorageSpace;

import java.io.File;

public final class StorageInfo extends MimeFile {
    public boolean available;
    public boolean removable;
    public boolean writeable;

    public StorageInfo(Context context, File file) {
        this(context, file.getPath());
    }

    public StorageInfo(Context context,StorageVolume volume){
        this(context, volume.getPath());
        // Set after updateState, so the volume's own removable value replaces anything updateState
        // chose.
        removable = volume.isRemovable();
    }

    public StorageInfo(Context context, String path) {
        super(path);
        updateState(context);
    }

    public final String getName() {
        // The root path is named by the separator itself rather than by super.getName().
        if (getPath().equals(File.separator)) {
            return File.separator;
        } else {
            return super.getName();
        }
    }

    public final StorageSpace getSpace() {
        return StorageSpace.getSpace(this);
    }

    public final boolean isPrimary() {
        // True when the primary external storage directory equals this object.
        return StorageHelper.getExternalStorageDirectory().equals(this);
    }

    public final String toString() {
        return "StorageInfo [available=" + available + ", writeable="
                + writeable + ", removable=" + removable + ", path ="
                + getPath() + "]";
    }

    public final void updateState(Context context) {
        if  (Build.VERSION.SDK_INT >= 14) {
            StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);

            try {
                // Mounted gives available and writeable, mounted read-only gives available only,
                // and any other state clears both. If the call throws, the flags keep their
                // earlier values, which are false for a new object; removable is not touched in
                // this branch.
                String state = (String) ReflectUtil.invoke(sm, "getVolumeState", new Class[]{String.class}, getPath());
                available = android.os.Environment.MEDIA_MOUNTED.equals(state) || android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
                writeable = android.os.Environment.MEDIA_MOUNTED.equals(state);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            boolean primaryRemovable = true;
            File directory = StorageHelper.getExternalStorageDirectory();
            removable = true;
            if (!equals(directory)) {
                writeable = canWrite();
                if (isDirectory() && canRead()) {
                    available = true;
                    // A readable folder inside primary storage that reports the same space as
                    // primary storage is treated as part of it rather than as a separate volume,
                    // and is marked unavailable and unwritable.
                    if (getPath().startsWith(directory.getPath())
                            && getSpace().equals(StorageSpace.getSpace(directory))) {
                        writeable = false;
                        available = false;
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= 9) {
                    // Below API 9 primary storage is assumed removable.
                    primaryRemovable = StorageHelper.isExternalStorageRemovable();
                }
                removable = primaryRemovable;
                String state = StorageHelper.getExternalStorageState();
                if (android.os.Environment.MEDIA_MOUNTED.equals(state)
                        || android.os.Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
                    available = true;
                else {
                    available = false;
                }
                if (android.os.Environment.MEDIA_MOUNTED.equals(state))
                    writeable = true;
                else {
                    writeable = false;
                }
            }
        }
    }

}
