/*
 * Reads the zip entry by entry with a ZipInputStream and writes each one under the output folder,
 * which is created first. Each entry's canonical path must start with the folder's canonical path;
 * the first entry that resolves elsewhere stops the run with an IOException, and files written
 * before it stay on disk. One 8 KB buffer is shared by every copy.
 */
package com.garneno.utilsmodule.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file (the home page's bottom-bar resources) into a folder.
 */
public class UnzipUtils {

    /** Writes every entry of the zip under outPath, making folders as needed; an entry may not leave outPath. */
    public static void UnZipFolder(String zipFileString, String outPath) throws IOException {
        File out = new File(outPath);
        out.mkdirs();
        // The trailing separator keeps a sibling folder such as outPath plus "x" from passing the
        // prefix test, and canonical paths resolve ".." segments, so an entry named "../a" is
        // rejected.
        String root = out.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new java.io.FileInputStream(zipFileString))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(out, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // The parent folders are made here because a zip may list a file with no earlier
                // entry for its folder.
                target.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(target)) {
                    copy(zip, os, buffer);
                }
            }
        }
    }

    /**
     * Reads only the current entry: ZipInputStream reports end of stream at the end of each entry,
     * so the loop stops there and the zip stays open for the next getNextEntry.
     */
    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
