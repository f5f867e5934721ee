// Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout (com.donkingliang.groupedadapter.widget): the
// frame around a grouped list. Its one caller only holds it, so it keeps its list in a plain frame.
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class StickyHeaderLayout extends FrameLayout {
    public StickyHeaderLayout(Context context) { super(context); }

    public StickyHeaderLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
