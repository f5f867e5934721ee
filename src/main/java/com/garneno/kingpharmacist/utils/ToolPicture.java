/*
 * Encodes text with ZXing into a QR matrix at the requested pixel size, then copies each cell into
 * an opaque black or white ARGB pixel.
 */
package com.garneno.kingpharmacist.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片工具：把文字生成指定大小的黑白二维码图。
 */
public class ToolPicture {

    public static Bitmap makeQRImage(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        // Tells the encoder to write the text as UTF-8 bytes, so non-Latin text can be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Keeps the blank border around the code to one module.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        // Row-major order: pixel (x, y) is at y * width + x, matching the stride passed to
        // setPixels; with width 200, (5, 2) is index 405.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
