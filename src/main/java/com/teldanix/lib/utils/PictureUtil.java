package com.teldanix.lib.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class PictureUtil {

    /** Request code of the camera; the callers' onActivityResult handles it as 2. */
    public static final int REQUEST_CAMERA = 2;

    public interface SaveImageCallBack {
        /** The saved image's uri, or null when it could not be saved. */
        void onSaved(String uri);
    }

    /**
     * Opens the camera writing into a new media store entry, whose uri is returned for
     * onActivityResult to read.
     */
    public static Uri startCameraActvity(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return uri;
    }

    /** The file path of a content uri, or the uri's text when the provider has none. */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (path != null) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        }
        return uri.getPath();
    }

    /** Saves the bitmap to the gallery. */
    public static void saveImage(Activity activity, Bitmap bitmap, SaveImageCallBack callBack) {
        String uri = null;
        if (bitmap != null) {
            try {
                uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            } catch (Exception ignored) {
            }
        }
        if (callBack != null) {
            callBack.onSaved(uri);
        }
    }
}
