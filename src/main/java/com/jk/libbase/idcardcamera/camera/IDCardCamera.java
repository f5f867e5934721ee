package com.jk.libbase.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

/**
 * Photographs an ID card: openCameraVertical(requestCode) opens {@link CameraActivity} with a file
 * of its own as output, which answers {@link #RESULT_CODE}; getImagePath(result) is that file's path.
 */
public class IDCardCamera {

    /** Result extra holding the photo's path. */
    public static final String IMAGE_PATH = "image_path";
    /** Result code of a photo taken (the screens' onActivityResult reads 17). */
    public static final int RESULT_CODE = 17;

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
        Intent intent = new Intent(activity, CameraActivity.class).putExtra(IMAGE_PATH, lastPath);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getImagePath(Intent data) {
        if (data != null && data.getStringExtra(IMAGE_PATH) != null) {
            return data.getStringExtra(IMAGE_PATH);
        }
        return lastPath;
    }
}
