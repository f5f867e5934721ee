// Stand-in for RWidgetHelper's RConstraintLayout (com.ruffian.library.widget): a ConstraintLayout whose background comes from the
// RBaseView attributes (corners, border, state colours) through RBaseHelper.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import com.ruffian.library.widget.helper.RBaseHelper;

public class RConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    private final RBaseHelper<RConstraintLayout> helper;

    public RConstraintLayout(Context context) { this(context, null); }

    public RConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new RBaseHelper<>(context, this, attrs);
    }

    public RBaseHelper<RConstraintLayout> getHelper() { return helper; }
}
