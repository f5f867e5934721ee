/*
 * Forwards each call unchanged to ToolPicture and adds no checks. The rotate wrapper takes the
 * bitmap first, while ToolPicture takes the degree first.
 */
package com.ixretec.utils;

import android.graphics.Bitmap;

import com.garneno.utilsmodule.ToolPicture;

/**
 * 头像图片处理：读照片的旋转角度、按尺寸采样解码、按角度转正（与 utilsmodule 的 ToolPicture 相同）。
 */
public class BitmapUtils {

    public static int getBitmapDegree(String path) {
        return ToolPicture.gainPictureDegree(path);
    }

    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        return ToolPicture.decodeSampledBitmapFromFile(path, reqWidth, reqHeight);
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        return ToolPicture.rotaingBitmap(degree, bitmap);
    }
}
