/*
 * A ScrollView that, after its own scroll handling, passes each change of scroll position with the
 * new and old offsets to one optional listener.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 能把滚动位置告诉监听者的 ScrollView（例如随滚动改变标题栏的透明度）。
 */
public class RecycleScrollview extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(RecycleScrollview scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollViewListener;

    public RecycleScrollview(Context context) {
        super(context);
    }

    public RecycleScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // Only one listener is held; setting another replaces it, and null stops the forwarding.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
