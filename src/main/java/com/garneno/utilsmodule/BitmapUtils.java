package com.garneno.utilsmodule;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /** The picture file at path scaled to width x height, as a drawable (null when it can't be read). */
    public static Drawable getBitDrawable(String path, int width, int height, Resources resources) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) return null;
        if (width > 0 && height > 0) bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return new BitmapDrawable(resources, bitmap);
    }
}
