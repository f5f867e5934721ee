package com.jk.libbase.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Photographs an ID card with the device camera: openCameraVertical(requestCode) starts it with
 * a file of its own as output; getImagePath(result) is that file's path.
 */
public class IDCardCamera {

    /** Result extra holding the photo's path. */
    public static final String IMAGE_PATH = "image_path";

    private static String lastPath;
    private final Activity activity;

    private IDCardCamera(Activity activity) {
        this.activity = activity;
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    public void openCameraVertical(int requestCode) {
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "idcard");
        dir.mkdirs();
        File out = new File(dir, "idcard_" + System.currentTimeMillis() + ".jpg");
        lastPath = out.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out))
                .putExtra(IMAGE_PATH, lastPath);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getImagePath(Intent data) {
        if (data != null && data.getStringExtra(IMAGE_PATH) != null) {
            return data.getStringExtra(IMAGE_PATH);
        }
        return lastPath;
    }
}
