// Stand-in for XRefreshView (com.andview.refreshview): a vertical container of a list and its load-more
// footer (a child implementing IFooterCallBack); notifyLoadMore puts the footer in its loading state.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import com.andview.refreshview.callback.IFooterCallBack;

public class XRefreshView extends LinearLayout {
    private boolean releaseToLoadMore = true;

    public XRefreshView(Context context) { this(context, null); }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void enableReleaseToLoadMore(boolean enable) { releaseToLoadMore = enable; }

    public boolean isReleaseToLoadMoreEnabled() { return releaseToLoadMore; }

    public void notifyLoadMore() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IFooterCallBack) ((IFooterCallBack) child).onStateRefreshing();
        }
    }
}
