/*
 * Finds writable storage mount points by matching entries of the vold configuration file against
 * the live output of the mount command. The constructor reads and filters the vold file once, and
 * the shared instance from getInstance keeps those entries. getStoragePaths runs the mount command
 * on each call.
 */
package com.norbelia.util;

import com.norbelia.root.ShellResult;
import com.norbelia.root.RootTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StorageMountTable {
    private static StorageMountTable instance;
    private ArrayList mountEntries;

    public StorageMountTable() {
        mountEntries = new ArrayList();
        try {
            mountEntries.clear();
            // vold.conf is used only when vold.fstab is missing. A read failure is logged and
            // keeps the entries collected so far.
            File fileInfo = new File(StorageHelper.DIR_SYSTEM_ETC, "/vold.fstab");
            if(!fileInfo.exists()) {
                fileInfo = new File(StorageHelper.DIR_SYSTEM_ETC, "/vold.conf");
            }
            BufferedReader reader = new BufferedReader(new FileReader(fileInfo));
            String entry = "";
            while ((entry = reader.readLine()) != null) {
                if ((entry.startsWith("dev_mount"))
                        || (entry.startsWith("usb_mount"))) {
                    mountEntries.add(entry);
                }
            }
            reader.close();
            mountEntries.trimToSize();
        }
        catch (IOException e) {
            Logger.i(this,e.toString());
        }
    }

    public static StorageMountTable getInstance() {
        if (instance == null) {
            instance = new StorageMountTable();
        }
        return instance;
    }

    public final List getMountStorages() {

        List list = new ArrayList();
        // The second space-separated field of each mount line is the mount point, so "/dev/block/x
        // /mnt/sdcard vfat rw" yields "/mnt/sdcard". Only paths this process can write are kept.
        ShellResult result = RootTools.command().add("mount").sh();

        BufferedReader reader = new BufferedReader(new StringReader(result.out));
        String line = null;
        try {
            while ( (line = reader.readLine()) != null) {
                String path = line.split(" ")[1];
                File file = new File(path);
                if(file.canWrite()) {
                    list.add(path);
                }
            }
        } catch (IOException e) {
            Logger.e(this,e.toString());
        }

        return list;
    }

    public final List getStoragePaths() {
        List list = new ArrayList();
        List storagePaths = getMountStorages();

        // The third field of a vold entry is its mount point: for "dev_mount sdcard /mnt/sdcard
        // auto" it is /mnt/sdcard, and the first writable mount path starting with it is taken.
        // Results follow vold order with at most one per entry, and two entries can yield the same
        // path.
        for (int i = 0; i< mountEntries.size();i++) {

            String[] entry = ((String)mountEntries.get(i)).split(" ");
            String mountPoint = entry[2];
            Iterator iterator = storagePaths.iterator();
            while(iterator.hasNext()) {
                String path = ((String) iterator.next());
                if(path.startsWith(mountPoint)) {
                    list.add(path);
                    break;
                }
            }


        }
        return list;
    }
}
