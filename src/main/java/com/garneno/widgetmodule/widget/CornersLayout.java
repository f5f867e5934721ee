/*
 * A FrameLayout that clips its own drawing and its children to a rectangle with a separate radius
 * on each corner. Radii come from four float attributes. They are packed as x/y pairs into radii
 * in Path.addRoundRect order (top-left, top-right, bottom-right, bottom-left) and passed through
 * DensityUtil.dip2px at inflation. draw and dispatchDraw rebuild the clip path from the current
 * size each time, so they use whatever radii are held at that moment.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garneno.widgetmodule.R;

public class CornersLayout extends FrameLayout {
    //四个圆角
    private float lefttop_fillet;   //左上角圆角半径
    private float righttop_fillet;  //右上角圆角半径
    private float rightbottom_fillet; //右下角圆角半径
    private float leftbottom_fillet;  //左下角圆角半径
    private Path mPath = new Path();  //沿着该路径执行绘制
    /**
     * Eight values, two per corner with x and y equal, so each corner is circular; for example
     * left_top_fillet 8 puts 8 into radii[0] and radii[1] before the unit conversion.
     */
    private float radii[] = new float[8];

    public CornersLayout(Context context) {
        // Without attributes initView is skipped, radii stay all 0 and the clip is a plain
        // rectangle.
        super(context);
    }

    public CornersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public CornersLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornersLayout);
        lefttop_fillet = ta.getFloat(R.styleable.CornersLayout_left_top_fillet, 0.0f);
        radii[0] = lefttop_fillet;
        radii[1] = lefttop_fillet;

        righttop_fillet = ta.getFloat(R.styleable.CornersLayout_right_top_fillet, 0.0f);
        radii[2] = righttop_fillet;
        radii[3] = righttop_fillet;

        rightbottom_fillet = ta.getFloat(R.styleable.CornersLayout_right_bottom_fillet, 0.0f);
        radii[4] = rightbottom_fillet;
        radii[5] = rightbottom_fillet;

        leftbottom_fillet = ta.getFloat(R.styleable.CornersLayout_left_bottom_fillet, 0.0f);
        radii[6] = leftbottom_fillet;
        radii[7] = leftbottom_fillet;

        // Converts only after all eight slots are filled; zero radii are skipped because 0 is the
        // same in any unit.
        changeDpUnit(radii);
        ta.recycle();
    }

    public float getLefttop_fillet() {
        return lefttop_fillet;
    }

    public void setLefttop_fillet(float lefttop_fillet) {
        // Setters store the value as given, without the dip2px step done in initView; it is used
        // from the next draw on.
        this.lefttop_fillet = lefttop_fillet;
        radii[0] = lefttop_fillet;
        radii[1] = lefttop_fillet;
    }

    public float getRighttop_fillet() {
        return righttop_fillet;
    }

    public void setRighttop_fillet(float righttop_fillet) {
        this.righttop_fillet = righttop_fillet;
        radii[2] = righttop_fillet;
        radii[3] = righttop_fillet;
    }

    public float getLeftbottom_fillet() {
        return leftbottom_fillet;
    }

    public void setLeftbottom_fillet(float leftbottom_fillet) {
        this.leftbottom_fillet = leftbottom_fillet;
        radii[6] = leftbottom_fillet;
        radii[7] = leftbottom_fillet;
    }

    public float getRightbottom_fillet() {
        return rightbottom_fillet;
    }

    public void setRightbottom_fillet(float rightbottom_fillet) {
        this.rightbottom_fillet = rightbottom_fillet;
        radii[4] = rightbottom_fillet;
        radii[5] = rightbottom_fillet;
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping here covers the background and the layout's own content.
        canvas.clipPath(getRoundRectPath());
        super.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Applies the same rounded clip to the children's drawing.
        canvas.clipPath(getRoundRectPath());
        super.dispatchDraw(canvas);
    }

    private Path getRoundRectPath() {
        // The one Path object is reused, so it must be reset, or each draw would add another
        // rounded rect to it.
        mPath.reset();
        int w = getWidth(), h = getHeight();
        //创建矩形的rect
        RectF rectF = new RectF(0, 0, w, h);
        mPath.addRoundRect(rectF, radii, Path.Direction.CW);
        return mPath;
    }

    private void changeDpUnit(float[] radii) {
        if ((radii != null) && (radii.length>0)) {
            for (int i = 0; i < radii.length; i++) {
                if (radii[i] != 0) {
                    radii[i] = DensityUtil.dip2px(radii[i]);
                }
            }
        }
    }
}
