/*
 * Wraps a path as a File that can copy its bytes into a folder under its own name and delete
 * itself. copyTo reports failure by returning false instead of throwing, and both streams are
 * closed on every path through it.
 */
package com.norbelia.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file that can copy itself into a folder and delete itself.
 */
public class MimeFile extends File {

    public MimeFile(String path) {
        super(path);
    }

    public MimeFile(File file) {
        super(file.getPath());
    }

    /**
     * Copies this file into dir under the same name; a partial copy is removed on failure.
     */
    public boolean copyTo(File dir) throws IOException {
        // The copy takes this file's name, so an existing file of that name in dir is overwritten.
        File dest = new File(dir, getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(this);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1;) {
                out.write(buffer, 0, n);
            }
            // Closing out inside the try makes a failed final write on close count as a failure,
            // which removes dest. Setting it to null keeps finally from closing it a second time.
            out.close();
            out = null;
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    public boolean selfDelete() {
        return delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignore) {
            }
        }
    }
}
