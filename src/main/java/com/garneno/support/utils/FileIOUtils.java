/*
 * Stores and restores Java-serialized objects in files under the app's files directory, each file
 * named by the caller. Every method resolves its file through file(), so
 * ApplicationForModule.appContext must be set before any call. The list methods are thin wrappers
 * over saveObject and readObject.
 */
package com.garneno.support.utils;

import com.garneno.support.ApplicationForModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps Serializable objects in files of the app's private directory, by name. Reading gives null when
 * there is no (readable) file; writing reports its failure.
 */
public class FileIOUtils {

    private static File file(String fileName) {
        return new File(ApplicationForModule.appContext.getFilesDir(), fileName);
    }

    public static void saveObject(Object object, String fileName) throws IOException {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(fileName)))) {
            out.writeObject(object);
        }
    }

    public static Object readObject(String fileName) {
        File f = file(fileName);
        // A missing file is the ordinary empty case, so it returns null without logging.
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            PrintLog.e("FileIOUtils", "read " + fileName + ": " + e);
            return null;
        }
    }

    public static <T> void saveListObject(List<T> list, String fileName) throws IOException {
        // Copying into an ArrayList stores a Serializable list class whatever List the caller
        // passed; the elements themselves must still be Serializable, or writeObject throws.
        saveObject(new ArrayList<>(list), fileName);
    }

    public static List readListObject(String fileName) {
        Object o = readObject(fileName);
        // A file holding something other than a List reads as null, the same as a missing or
        // unreadable file.
        return o instanceof List ? (List) o : null;
    }
}
