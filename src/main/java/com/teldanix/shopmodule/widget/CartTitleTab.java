/*
 * Builds the title of a cart tab as a horizontal row: the title text, then a smaller count. The
 * position picks the title by modulo. The tab starts unchosen and with no count. chooseTab sets
 * the title's colour and weight and copies that colour to the count. setNumber keeps mNumber at
 * zero or above, and a count of zero shows nothing.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title of a cart tab: position 0 is the cart, 1 the demand list; the number follows the title.
 */
public class CartTitleTab extends LinearLayout {
    private static final String[] TITLES = {"购物车", "需求清单"};
    public int mNumber;
    private final TextView title;
    private final TextView number;

    public CartTitleTab(Context context, AttributeSet attrs, int defStyleAttr, int position) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Position 2 wraps around to "购物车". A negative position gives a negative index and throws
        // ArrayIndexOutOfBoundsException.
        title.setText(TITLES[position % TITLES.length]);
        addView(title);
        number = new TextView(context);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(number);
        setNumber(0);
        chooseTab(false);
    }

    public void chooseTab(boolean chosen) {
        title.setTextColor(chosen ? Color.parseColor("#222222") : Color.parseColor("#888888"));
        title.setTypeface(chosen ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // This line must come after the title's colour is set, because it reads the colour just
        // applied.
        number.setTextColor(title.getCurrentTextColor());
    }

    public void setNumber(int n) {
        // A negative number is clamped to 0 and shows "". A value of 5 shows "(5)".
        mNumber = Math.max(n, 0);
        number.setText(mNumber > 0 ? "(" + mNumber + ")" : "");
    }
}
