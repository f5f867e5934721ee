package com.garneno.utilsmodule;

import com.garneno.support.ApplicationForModule;

import java.io.File;

/**
 * Objects kept in the app's files, for the older modules: support's FileIOUtils, and removing one.
 */
public class FileIOUtils extends com.garneno.support.utils.FileIOUtils {

    public static void deleteObject(String fileName) {
        new File(ApplicationForModule.appContext.getFilesDir(), fileName).delete();
    }
}
