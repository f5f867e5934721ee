package com.garneno.utilsmodule;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The address-selection file and text files, in the older modules (support's FileUtils).
 */
public class FileUtils extends com.garneno.support.utils.FileUtils {

    public static boolean isAddrFileExists() {
        return new File(getAddrFilePath()).exists();
    }

    /** The text of a file, or null when it can't be read. */
    public static String getFileFromSD(String path) {
        File file = new File(path);
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
