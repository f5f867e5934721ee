package com.jk.libbase.utils;

import android.content.Context;

/**
 * A flexbox layout that does not scroll (the list sits inside a scrolling parent).
 */
public class CanNotScrollFlexboxLayoutManager extends MyFlexboxLayoutManager {

    public CanNotScrollFlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
