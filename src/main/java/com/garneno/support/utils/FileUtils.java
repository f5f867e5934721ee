/*
 * Locates and deletes the address.js file at the root of external storage, and reads a whole file
 * into a single-line Base64 string.
 */
package com.garneno.support.utils;

import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Files the app keeps: the address-selection file (address.js on external storage), images as Base64.
 */
public class FileUtils {

    public static String getAddrFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "address.js";
    }

    public static void delAddrFile() {
        File f = new File(getAddrFilePath());
        if (f.exists()) {
            f.delete();
        }
    }

    public static String fileToBase64(String path) {
        File f = new File(path);
        try (FileInputStream in = new FileInputStream(f)) {
            // The buffer is sized from the file length up front, and the loop keeps reading
            // because one read may return fewer bytes than asked.
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                // If the stream ends early, the unread tail of the buffer stays zero and is still
                // encoded.
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            // A missing or unreadable file gives null rather than an exception.
            return null;
        }
    }
}
