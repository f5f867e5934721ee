/*
 * Makes a grid with a wrap_content height measure itself tall enough to show every row at once
 * instead of scrolling, so it can sit inside a scrolling parent. A fixed or match_parent height
 * passes the incoming height spec through unchanged.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class AllShowGridView extends GridView {

    public AllShowGridView(Context context) {
        super(context);
    }

    public AllShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllShowGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        // Only wrap_content heights are expanded. Any other layout height keeps the spec given by
        // the parent.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                expandSpec = -widthMeasureSpec;
            } else {
                // An AT_MOST spec with a huge bound lets GridView measure all of its rows and size
                // itself to their total height.
                expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, MeasureSpec.AT_MOST);
            }

            if (expandSpec == -1 || expandSpec == 0) {
                expandSpec = -widthMeasureSpec;
            }

            if (expandSpec == -1 || expandSpec == 0) {
                expandSpec = -widthMeasureSpec;
            }
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
