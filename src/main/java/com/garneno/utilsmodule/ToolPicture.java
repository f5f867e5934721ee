package com.garneno.utilsmodule;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Picture helpers: the crop step after a camera or album pick. The square crop is written to
 * "cutcamera.jpg" under external storage, where the callers read it.
 */
public class ToolPicture {

    public static Intent CutForPhoto(Activity activity, String path) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/cutcamera.jpg")));
        intent.putExtra("outputFormat", "JPEG");
        return intent;
    }

    /** A black-and-white QR code of the text at the given size (as the older screens' ToolPicture makes it). */
    public static android.graphics.Bitmap makeQRImage(String content, int width, int height) throws com.google.zxing.WriterException {
        return com.garneno.kingpharmacist.utils.ToolPicture.makeQRImage(content, width, height);
    }
}
