/*
 * Draws the shaded surround and white outline of a square crop frame. The frame is recomputed on
 * each draw from the view size and mHorizontalPadding, which must equal the padding given to
 * ClipZoomImageView for the two to line up.
 */
package com.garneno.setting.ui.personalInfo.clipimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The crop frame over the picture: a square as wide as the view less the horizontal padding on each side,
 * centred; the picture outside it is shaded.
 */
public class ClipImageBorderView extends View {
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mHorizontalPadding;

    public ClipImageBorderView(Context context) {
        super(context);
        shade.setColor(Color.parseColor("#AA000000"));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        // A 2 dp outline, converted to pixels with the screen density.
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setmHorizontalPadding(int mHorizontalPadding) {
        this.mHorizontalPadding = mHorizontalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 1080, padding 40 and height 1920 give side 1000 and top 460; the shade
        // covers 0–460 and 1460–1920 plus a 40-pixel strip on each side between them.
        int side = getWidth() - 2 * mHorizontalPadding;
        int top = (getHeight() - side) / 2;
        canvas.drawRect(0, 0, getWidth(), top, shade);
        canvas.drawRect(0, top + side, getWidth(), getHeight(), shade);
        canvas.drawRect(0, top, mHorizontalPadding, top + side, shade);
        canvas.drawRect(getWidth() - mHorizontalPadding, top, getWidth(), top + side, shade);
        canvas.drawRect(mHorizontalPadding, top, getWidth() - mHorizontalPadding, top + side, border);
    }
}
