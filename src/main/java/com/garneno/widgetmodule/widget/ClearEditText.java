/*
 * The right compound drawable from the layout becomes the clear icon, or a 16dp grey circle when
 * there is none, and it is removed until needed. A focus listener and a text watcher both show the
 * icon only while the input has focus and holds text. A touch that ends over the icon's column in
 * the right padding empties the input.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An input with a clear button at its end, shown while it has focus and text; tapping it empties the input.
 */
public class ClearEditText extends EditText {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. It must be read before setClearIconVisible(false) removes
        // it from that slot.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFBBBBBB);
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            circle.setSize(size, size);
            clearDrawable = circle;
        }
        // Drawables passed to setCompoundDrawables need bounds or they draw at zero size; the
        // circle's intrinsic size is the one set by setSize.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // This takes the focus-listener slot; a later setOnFocusChangeListener from a caller
        // replaces it, and the icon then no longer follows focus.
        setOnFocusChangeListener((v, hasFocus) -> setClearIconVisible(hasFocus && getText().length() > 0));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        setClearIconVisible(false);
    }

    /** Uses the drawable resId as the clear button. */
    public void setClearDrawable(int resId) {
        clearDrawable = getResources().getDrawable(resId);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(hasFocus() && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // The left, top and bottom drawables are kept; only the right slot changes.
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x range runs from where the total right padding starts, which covers the icon, to
        // where the plain right padding starts, so only taps over the icon count. When the icon is
        // hidden, the right slot is null and the tap goes to the normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text fires the watcher, which hides the icon; returning true consumes
            // the tap.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
