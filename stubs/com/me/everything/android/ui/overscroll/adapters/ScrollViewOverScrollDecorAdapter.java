// Stand-in for the ScrollView adapter of the overscroll-decor library (its copy here lacks it): tells the
// decorator whether the ScrollView sits at its top or its bottom.
package com.me.everything.android.ui.overscroll.adapters;

import android.view.View;
import android.widget.ScrollView;

public class ScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    private final ScrollView view;

    public ScrollViewOverScrollDecorAdapter(ScrollView view) {
        this.view = view;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return !view.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !view.canScrollVertically(1);
    }
}
