// Stand-in for RWidgetHelper's RView (com.ruffian.library.widget): a View whose background comes from the
// RBaseView attributes (corners, border, state colours) through RBaseHelper.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RView extends android.view.View {
    private final RBaseHelper<RView> helper;

    public RView(Context context) { this(context, null); }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<RView> getHelper() { return helper; }
}
