/*
 * Stacks a ClipZoomImageView under a ClipImageBorderView in one FrameLayout. The border is added
 * second, so it draws over the image. Padding set in dp is turned into pixels and forwarded to
 * both children, and clip() hands off to the zoom view.
 */
package com.garneno.setting.ui.personalInfo.clipimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import com.garneno.utilsmodule.ToolPicture;

/**
 * 封装修剪图片的布局
 */
public class ClipImageLayout extends FrameLayout {

    private ClipZoomImageView clipZoomImageView;
    private ClipImageBorderView clipImageBorderView;

    private int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Hands off to the two-argument constructor, so defStyleAttr is not passed on.
     */
    public ClipImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void initView(Context context) {
        clipImageBorderView = new ClipImageBorderView(context);
        clipZoomImageView = new ClipZoomImageView(context);

        addView(clipZoomImageView);
        addView(clipImageBorderView);

    }

    public void setImageFile(final String imagePath) {
        if (clipZoomImageView != null) {
            // Posting defers the decode until the view has been laid out, so getWidth and
            // getHeight give real sizes rather than zero.
            clipZoomImageView.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        int degree = ToolPicture.gainPictureDegree(imagePath);
                        Bitmap b = null;

                        // For 90 or 270 degree rotations, the view's height and width are passed
                        // in swapped order, because the rotation swaps the bitmap's axes; a view
                        // 1080 wide and 1920 tall passes 1920 and then 1080.
                        if (degree == 90 || degree == 270) {
                            b = ToolPicture.decodeSampledBitmapFromFile(imagePath, clipZoomImageView.getHeight(), clipZoomImageView.getWidth());
                            b = ToolPicture.rotaingBitmap(degree, b);
                            clipZoomImageView.setImageBitmap(b);

                        } else {
                            b = ToolPicture.decodeSampledBitmapFromFile(imagePath, clipZoomImageView.getWidth(), clipZoomImageView.getHeight());
                            b = ToolPicture.rotaingBitmap(degree, b);
                            clipZoomImageView.setImageBitmap(b);
                        }


                    } catch (Exception e) {
                        // A decode or rotation failure is only logged, and the view shows no
                        // image.
                        e.printStackTrace();
                    }

                }
            });

        }
    }

    /**
     * 对外公布设置边距的方法,单位为dp
     */
    public void setmHorizontalPadding(int mHorizontalPadding) {
        // The dp value is converted to pixels with the display density; 20 dp at density 3.0 gives
        // 60 px, and the cast drops any fraction.
        this.mHorizontalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mHorizontalPadding, getResources().getDisplayMetrics());
        if (clipZoomImageView != null)
            clipZoomImageView.setmHorizontalPadding(this.mHorizontalPadding);
        if (clipImageBorderView != null)
            clipImageBorderView.setmHorizontalPadding(this.mHorizontalPadding);
    }

    public int getmHorizontalPadding() {
        return mHorizontalPadding;
    }

    /**
     * 裁切后的bitmap
     */
    public Bitmap clip() {
        // Returns null if the zoom view does not exist.
        return clipZoomImageView != null ? clipZoomImageView.clip() : null;
    }
}
