// Stand-in for the hedgehog RatingBar (com.hedgehog.ratingbar): a row of stars (the starEmpty/starFill/
// starHalf drawables, or drawn ones) showing a rating; when clickable, a tap sets the rating and reports it.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub is one View that draws every star itself, using a drawn star shape when a drawable is
 * missing; the library's RatingBar is a LinearLayout holding one ImageView per star.
 */
public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private int starCount;
    private float starSize, starPadding, star;
    private boolean clickable, half;
    private Drawable empty, fill, halfFill;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRatingChangeListener listener;

    public RatingBar(Context context) { this(context, null); }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, com.garneno.kingpharmacist.R.styleable.RatingBar);
        starCount = a.getInt(com.garneno.kingpharmacist.R.styleable.RatingBar_starCount, 5);
        starSize = a.getDimension(com.garneno.kingpharmacist.R.styleable.RatingBar_starImageSize, 16 * d);
        starPadding = a.getDimension(com.garneno.kingpharmacist.R.styleable.RatingBar_starPadding, 4 * d);
        empty = a.getDrawable(com.garneno.kingpharmacist.R.styleable.RatingBar_starEmpty);
        fill = a.getDrawable(com.garneno.kingpharmacist.R.styleable.RatingBar_starFill);
        halfFill = a.getDrawable(com.garneno.kingpharmacist.R.styleable.RatingBar_starHalf);
        clickable = a.getBoolean(com.garneno.kingpharmacist.R.styleable.RatingBar_clickable, true);
        half = a.getBoolean(com.garneno.kingpharmacist.R.styleable.RatingBar_halfstart, false);
        a.recycle();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) { this.listener = listener; }

    public void setmClickable(boolean clickable) { this.clickable = clickable; }

    public void setStar(float count) {
        star = Math.max(0, Math.min(starCount, count));
        invalidate();
    }

    public float getStar() { return star; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (starCount * starSize + Math.max(0, starCount - 1) * starPadding) + getPaddingLeft() + getPaddingRight();
        int h = (int) starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) return false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getX() - getPaddingLeft();
            float rating = (float) Math.ceil(x / (starSize + starPadding));
            if (half && x % (starSize + starPadding) < starSize / 2) rating -= 0.5f;
            float before = star;
            setStar(Math.max(half ? 0.5f : 1, rating));
            if (listener != null && star != before) listener.onRatingChange(star);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starPadding);
            float top = getPaddingTop();
            boolean full = i + 1 <= star, halfOne = !full && i + 0.5f <= star;
            Drawable d = full ? fill : halfOne ? (halfFill != null ? halfFill : fill) : empty;
            if (d != null) {
                d.setBounds((int) left, (int) top, (int) (left + starSize), (int) (top + starSize));
                d.draw(canvas);
            } else {
                paint.setColor(full || halfOne ? Color.rgb(255, 170, 0) : Color.LTGRAY);
                canvas.drawPath(starPath(left, top, starSize), paint);
            }
        }
    }

    private static Path starPath(float left, float top, float size) {
        Path p = new Path();
        float cx = left + size / 2, cy = top + size / 2, r = size / 2, ri = r * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float rr = k % 2 == 0 ? r : ri;
            float x = cx + (float) (rr * Math.cos(angle)), y = cy + (float) (rr * Math.sin(angle));
            if (k == 0) p.moveTo(x, y); else p.lineTo(x, y);
        }
        p.close();
        return p;
    }
}
