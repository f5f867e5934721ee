package com.garneno.kingpharmacist.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Files behind the addresses that pickers hand back.
 */
public class FileUtils {

    /**
     * The file path behind a picked picture's address on Android 4.4 and later: a file address's own path; a document of the
     * device's own storage or of the media store; else the path the address's provider keeps in its "_data" column. Null
     * when there is none.
     */
    public static String getPath_above19(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String[] id = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                return "primary".equalsIgnoreCase(id[0]) && id.length > 1 ? Environment.getExternalStorageDirectory() + "/" + id[1] : null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && id.length > 1) {
                return dataColumn(context, ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), Long.parseLong(id[1])));
            }
            return null;
        }
        return "content".equalsIgnoreCase(uri.getScheme()) ? dataColumn(context, uri) : null;
    }

    private static String dataColumn(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
