package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.shopmodule.util.WidgetUtils;

import java.util.List;

/**
 * A row of a pharmacy's marks: its coupons (outlined) and then its promotions (filled).
 */
public class CouponMarksView extends LinearLayout {

    public CouponMarksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows these marks in place of the earlier ones; a null list adds none. */
    public void addMark(List<String> coupons, List<String> promotions) {
        removeAllViews();
        add(coupons, 0);
        add(promotions, 1);
    }

    private void add(List<String> marks, int type) {
        if (marks == null) return;
        for (String mark : marks) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = WidgetUtils.dp2px(getContext(), 4);
            TextView tag = WidgetUtils.getTagView(getContext(), type, mark);
            tag.setSingleLine(true);
            addView(tag, lp);
        }
    }
}
