// Stand-in for Glide 4's RoundedCorners, written as a Glide 3 BitmapTransformation: the image with its
// corners rounded to the given radius in pixels.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

public class RoundedCorners extends BitmapTransformation {
    private final int roundingRadius;

    /**
     * Glide 4 throws IllegalArgumentException for a radius of zero or less; this stub has no such
     * check and accepts any value.
     */
    public RoundedCorners(int roundingRadius) {
        super(new BitmapPoolAdapter());
        this.roundingRadius = roundingRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap result = pool.get(w, h, config);
        if (result == null) result = Bitmap.createBitmap(w, h, config);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, w, h), roundingRadius, roundingRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        return "RoundedCorners(" + roundingRadius + ")";
    }
}
