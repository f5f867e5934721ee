/*
 * Draws a square ring gauge: a full background circle, a progress arc that starts at the top, and
 * a centered number followed by a small unit label. A caller sets the target angle with
 * setSweepAngle and then the target number with setText, which starts BarAnimation. Over 800 ms
 * each animation frame scales the drawn angle and shown number from zero toward their targets and
 * requests a redraw. onMeasure fixes the square size and the arc rectangle, and onDraw uses that
 * rectangle for both the arcs and the text position.
 */
package com.garneno.a998game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class CircleRoundBar extends View {
    private Paint mColorWheelPaint;// 进度圆弧
    private Paint mDefaultWheelPaint;// 底部整圆
    private Paint textPaint;// 文字
    private Paint textPaint1;
    private float circleStrokeWidth;// 圆环宽度
    private float pressExtraStrokeWidth;// 圆环额外边距

    private RectF mColorWheelRectangle = new RectF();
    private String mText;
    /**
     * Target sweep in degrees; the animation copies it into mSweepAnglePer only on its frames, so
     * it must be set before setText starts the animation.
     */
    private float mSweepAngle;
    /**
     * Sweep actually drawn by onDraw, and mCount is the number actually drawn; both grow during
     * the animation.
     */
    private float mSweepAnglePer;
    private int mCount;
    BarAnimation anim;

    public CircleRoundBar(Context context) {
        super(context);
        init(null, 0);
    }

    public CircleRoundBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircleRoundBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Sizes are converted once from dp, so the ring keeps the same physical thickness across
        // screen densities.
        circleStrokeWidth = dip2px(getContext(), 10);
        pressExtraStrokeWidth = dip2px(getContext(), 2);
        int mTextSize = dip2px(getContext(), 42);

        mColorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mColorWheelPaint.setColor(getContext().getResources().getColor(R.color.app_blue));
        mColorWheelPaint.setStyle(Paint.Style.STROKE);
        mColorWheelPaint.setStrokeWidth(circleStrokeWidth);
        mDefaultWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultWheelPaint.setColor(getContext().getResources().getColor(R.color.health_circle));
        mDefaultWheelPaint.setStyle(Paint.Style.STROKE);
        mDefaultWheelPaint.setStrokeWidth(circleStrokeWidth);
        textPaint = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getContext().getResources().getColor(R.color.app_blue));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(mTextSize);
        // The variable is reused so the unit label gets its own smaller 15 dp size.
        mTextSize = dip2px(getContext(), 15);
        textPaint1 = new Paint(Paint.LINEAR_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint1.setColor(getContext().getResources().getColor(R.color.app_blue));
        textPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint1.setTextAlign(Paint.Align.LEFT);
        textPaint1.setTextSize(mTextSize);

        mText = "0";
        mSweepAngle = 0;

        anim = new BarAnimation();
        anim.setDuration(800);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The background ring is drawn first so the progress arc paints over it; -90 degrees puts
        // the start at twelve o'clock, and positive sweeps run clockwise.
        canvas.drawArc(mColorWheelRectangle, -90, 360, false, mDefaultWheelPaint);
        canvas.drawArc(mColorWheelRectangle, -90, mSweepAnglePer, false, mColorWheelPaint);

        // 根据字串长度确定字串的中止位置
        Rect bounds = new Rect();
        String textstr = mCount + "";
        textPaint.getTextBounds(textstr, 0, textstr.length(), bounds);
        // x subtracts half the measured width to center the digits horizontally, and the baseline
        // moves down by half the glyph height to center them vertically.
        canvas.drawText(mCount + "", mColorWheelRectangle.centerX() - textPaint.measureText(textstr) / 2.0f,
                mColorWheelRectangle.centerY() + bounds.height() / 2, textPaint);
        String textstr2 = "分";
        // bounds is reused and now holds the unit label's bounds.
        textPaint1.getTextBounds(textstr2, 0, textstr2.length(), bounds);
        // The label starts where the number ends, measured with the number's larger paint, and its
        // baseline sits one label height below the center.
        canvas.drawText(textstr2, mColorWheelRectangle.centerX() + textPaint.measureText(textstr) / 2.0f,
                mColorWheelRectangle.centerY() + bounds.height(), textPaint1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dimensionh = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int dimensionw = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Taking the smaller offered size keeps the view square, so the arc is a circle.
        int dimension = Math.min(dimensionw, dimensionh);

        setMeasuredDimension(dimension, dimension);
        // Used as the right and bottom edge of the arc rectangle, inset by stroke plus margin;
        // e.g. a 300 px side with a 20 px stroke and a 4 px margin gives a rectangle from 24 to
        // 276 on both axes.
        float mColorWheelRadius = dimension - circleStrokeWidth - pressExtraStrokeWidth;

        mColorWheelRectangle.set(circleStrokeWidth + pressExtraStrokeWidth, circleStrokeWidth + pressExtraStrokeWidth,
                mColorWheelRadius, mColorWheelRadius);
    }

    /**
     * Empty override: press events never change this view's pressed state.
     */
    @Override
    public void setPressed(boolean pressed) {

    }

    /**
     * The text must be a whole-number string, because the final animation frame parses it with
     * Integer.parseInt while earlier frames use Float.parseFloat.
     */
    public void setText(String text) {
        this.mText = text;
        this.startAnimation(anim);
    }

    public void setSweepAngle(float sweepAngle) {
        this.mSweepAngle = sweepAngle;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 10 dp at density 1.5 gives
     * 15.5, which becomes 15, and 2 dp at density 2.75 gives 6.0, which becomes 6.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public class BarAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Before the last frame both values are scaled by progress; e.g. text "80" with a 288
            // degree target at 0.5 gives a 144 degree arc and a count of 40. When the text is zero
            // or negative, these frames keep the previous values.
            if (interpolatedTime < 1.0f) {
                if (Float.parseFloat(mText) > 0) {
                    mSweepAnglePer = mSweepAngle * interpolatedTime;
                    mCount = (int) (Float.parseFloat(mText) * interpolatedTime);
                }
            } else {
                // The last frame snaps to the exact targets, so truncation in the scaled frames
                // cannot leave the gauge short.
                mSweepAnglePer = mSweepAngle;
                mCount = Integer.parseInt(mText);
            }
            postInvalidate();
        }

    }

}
