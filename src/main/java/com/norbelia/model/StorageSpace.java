/*
 * Gives the usable and total bytes of the file system holding a file, as a Pair with usable first
 * and total second. A null file or any exception yields (0, 0).
 */
package com.norbelia.model;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;
import android.util.Pair;

import java.io.File;

public final class StorageSpace extends Pair {
    private StorageSpace(long usable, long total) {
        super(usable, total);
    }

    @SuppressLint({
        "NewApi"
    })
    public static StorageSpace getSpace(File file) {
        try {
            if (file != null) {
                if (Build.VERSION.SDK_INT >= 9) {
                    return new StorageSpace(file.getUsableSpace(), file.getTotalSpace());
                }
                StatFs statfs = new StatFs(file.getPath());
                // Below SDK 9 the sizes come from StatFs block counts. Each factor is cast to long
                // before multiplying, so 1,000,000 blocks of 4096 bytes give 4,096,000,000 and do
                // not overflow int.
                return new StorageSpace((long)statfs.getAvailableBlocks() * (long)statfs.getBlockSize(), (long)statfs.getBlockCount() * (long)statfs.getBlockSize());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return new StorageSpace(0L, 0L);
    }
}
