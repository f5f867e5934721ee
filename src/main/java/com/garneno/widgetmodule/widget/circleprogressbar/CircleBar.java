/*
 * Draws an animated arc progress ring that starts at the top and sweeps clockwise. setValue
 * animates the sweep angle from its current value to the new one over 600 ms with an ease-out
 * curve, and each frame stores the angle and invalidates the view. onDraw re-reads the real size
 * and fits the ring in the largest centered square. It draws a shadowed arc offset 5 dp down, then
 * a sweep-gradient arc over it with the same angle. Without an exact size from the parent the view
 * measures 400 px per side, capped by any AT_MOST limit.
 */
package com.garneno.widgetmodule.widget.circleprogressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.garneno.widgetmodule.widget.DensityUtil;

public class CircleBar extends View {

    /**
     * Sweep-gradient stops spaced evenly around the ring; the first and last entries are equal, so
     * the color meets itself without a seam where the sweep wraps.
     */
    int[] mColors = {0xFFFAB869, 0xFFF9AE66, 0xFFF9A563, 0xFFF9955F, 0xFFF8915E, 0xFFFA9660,
                     0xFFFB9F63, 0xFFFCAC68, 0xFFFDBA6C, 0xFFFDBF6D, 0xFFFAB869};

    private int width;
    private int height;
    /**
     * 最小宽度
     */
    private final static int DEFAULT_MIN_WIDTH = 400;
    /**
     * 当前进度
     */
    private float currentValue = 0;

    /**
     * Running progress animation, kept so a later setValue can cancel it before starting another.
     */
    private ValueAnimator animator;

    /**
     * 画笔
     */
    private Paint paint = new Paint();

    public CircleBar(Context context) {
        super(context);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重置height 、width来防止获取不准确的问题
     */
    private void resetParams() {
        this.width = getWidth();
        this.height = getHeight();
    }

    /**
     * 设置画笔
     */
    private void initPaint() {
        // reset clears the shader and shadow layer set for the previous arc, so the gradient never
        // leaks onto the shadow pass and the shadow never leaks onto the gradient arc.
        paint.reset();
        paint.setAntiAlias(true);
    }

    /**
     * 设置进度
     */
    public void setValue(float value) {
        // Cancelling first stops an older animation from still writing currentValue while the new
        // one runs.
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the value shown now makes an interrupted animation continue smoothly from
        // its partial sweep; value is a sweep angle in degrees, so 360 fills the ring.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(currentValue, value);
        animator = valueAnimator;
        valueAnimator.setDuration(600);
        valueAnimator.setInterpolator(new Interpolator() {
            @Override
            public float getInterpolation(float x) {
                // Cubic ease-out, fast at first and slowing near the end; at half the time, x =
                // 0.5 gives 1 - 0.125 = 0.875 of the distance.
                return 1.0F - (1.0F - x) * (1.0F - x) * (1.0F - x);
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
               currentValue = (float) animation.getAnimatedValue();
                // invalidate schedules onDraw, which reads the freshly stored currentValue.
                invalidate();
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        resetParams();
        initPaint();
        // Inset of the ring from the bounds; Math.min(width, height) / 2 is integer division
        // before scaling, so a 400 x 300 view gives 150 * 0.15 = 22.5 px plus 8 dp.
        float strokeWidth = Math.min(width, height) / 2 * 0.15f + DensityUtil.dip2px(8);
        float allStroke = DensityUtil.dip2px(3);
        // The longer side is inset by half the size difference so the arc stays circular and
        // centered; for 400 x 300 the left and right edges each lose an extra 50 px, leaving a
        // 300-wide square before the stroke insets.
        RectF rectF = new RectF(strokeWidth / 2 + allStroke + (width > height ? Math.abs(width - height) / 2 : 0),
                strokeWidth / 2 + allStroke + (height > width ? Math.abs(height - width) / 2 : 0),
                width - strokeWidth / 2 - allStroke - (width > height ? Math.abs(width - height) / 2 : 0),
                height - strokeWidth / 2 - allStroke - (height > width ? Math.abs(height - width) / 2 : 0));

        // Same rectangle moved down by 5 dp, so the shadow arc sits below the visible arc.
        RectF rectShadow = new RectF(strokeWidth / 2 + allStroke + (width > height ? Math.abs(width - height) / 2 : 0),
                strokeWidth / 2 + allStroke + (height > width ? Math.abs(height - width) / 2 : 0) + DensityUtil.dip2px(5),
                width - strokeWidth / 2 - allStroke - (width > height ? Math.abs(width - height) / 2 : 0),
                height - strokeWidth / 2 - allStroke - (height > width ? Math.abs(height - width) / 2 : 0) + DensityUtil.dip2px(5));


        //底层控件
        initPaint();
        paint.setStrokeWidth(DensityUtil.dip2px(9));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x30981600);
        // A software layer is used because shadow layers on non-text drawing are not rendered
        // under hardware acceleration before API 28.
        setLayerType(View.LAYER_TYPE_SOFTWARE,paint);

        paint.setShadowLayer(DensityUtil.dip2px(5),0,0, Color.BLACK);
        // The sweep starts at -90 degrees, the top of the circle, and runs clockwise by
        // currentValue degrees; useCenter false draws only the arc, not a wedge.
        canvas.drawArc(rectShadow, -90, currentValue, false, paint);

        initPaint();
        paint.setStrokeWidth(DensityUtil.dip2px(8));
        paint.setStyle(Paint.Style.STROKE);
        // The gradient is centered on the view so its angles follow the ring; null positions
        // spread the colors evenly over 360 degrees.
        paint.setShader(new SweepGradient(width / 2, height / 2, mColors, null));
        paint.setColor(mColors[0]);
        canvas.drawArc(rectF, -90, currentValue, false, paint);

    }

    /**
     * onMeasure 测量View大小
     * {@link CircleBar#measure(int)}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measure(widthMeasureSpec);
        int heightSize = measure(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }


    /**
     * 辅助{@link CircleBar#onMeasure(int, int)}用于计算View的大小
     */
    private int measure(int origin) {
        // 400 px is used whenever the parent gives no exact size: UNSPECIFIED returns it as is and
        // AT_MOST caps it, so wrap_content in a 300 px slot yields 300.
        int result = DEFAULT_MIN_WIDTH;
        int specMode = MeasureSpec.getMode(origin);
        int specSize = MeasureSpec.getSize(origin);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }
}
