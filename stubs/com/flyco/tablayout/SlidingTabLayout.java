// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout): a scrolling row of text tabs tied to
// a support ViewPager, with an indicator under the selected tab; taps select the page and are reported.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabs;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private OnTabSelectListener listener;
    private int current;
    private int selectColor = Color.BLACK, unselectColor = Color.GRAY;
    private float indicatorWidthDp = -1, indicatorHeightDp = 2, indicatorRadiusDp;
    private float textSizeSp = 14;
    private int textBold; // 0 none, 1 selected tab bold, 2 all tabs bold

    public SlidingTabLayout(Context context) { this(context, null); }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        paint.setColor(Color.BLUE);
    }

    private float dp(float v) { return v * getResources().getDisplayMetrics().density; }

    public void setViewPager(ViewPager vp) { setViewPager(vp, null); }

    /**
     * The library's setViewPager throws IllegalStateException in three cases: when the pager or
     * its adapter is null, when titles is null or empty, and when the title count differs from the
     * page count. This stub checks none of these, so a null adapter gives no tabs and a titles
     * array sets the tab count by itself.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        if (pager != null) pager.removeOnPageChangeListener(this);
        pager = vp;
        vp.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = vp.getAdapter();
        int count = titles != null ? titles.length : adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) dp(10);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { selectTab(position); }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        current = vp.getCurrentItem();
        updateTabs();
    }

    private void selectTab(int position) {
        if (position == current) {
            if (listener != null) listener.onTabReselect(position);
            return;
        }
        if (pager != null) pager.setCurrentItem(position);
        else onPageSelected(position);
        if (listener != null) listener.onTabSelect(position);
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean selected = i == current;
            tab.setTextColor(selected ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setTypeface(textBold == 2 || (textBold == 1 && selected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tab.setSelected(selected);
        }
        invalidate();
    }

    public int getCurrentTab() { return current; }

    public void setOnTabSelectListener(OnTabSelectListener listener) { this.listener = listener; }

    public void setIndicatorColor(int color) { paint.setColor(color); invalidate(); }

    public void setIndicatorWidth(float dp) { indicatorWidthDp = dp; invalidate(); }

    public void setIndicatorHeight(float dp) { indicatorHeightDp = dp; invalidate(); }

    public void setIndicatorCornerRadius(float dp) { indicatorRadiusDp = dp; invalidate(); }

    public void setTextSelectColor(int color) { selectColor = color; updateTabs(); }

    public void setTextUnselectColor(int color) { unselectColor = color; updateTabs(); }

    public void setTextsize(float sp) { textSizeSp = sp; updateTabs(); }

    public void setTextBold(int bold) { textBold = bold; updateTabs(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null || indicatorHeightDp <= 0) return;
        float width = indicatorWidthDp < 0 ? tab.getWidth() : dp(indicatorWidthDp);
        float left = tab.getLeft() + (tab.getWidth() - width) / 2f;
        float bottom = getHeight();
        canvas.drawRoundRect(new RectF(left, bottom - dp(indicatorHeightDp), left + width, bottom),
                dp(indicatorRadiusDp), dp(indicatorRadiusDp), paint);
    }

    /**
     * This stub ignores scrolling, so the indicator moves to a tab only on onPageSelected, whereas
     * the library slides the indicator and the strip along with the page offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        current = position;
        updateTabs();
        View tab = tabs.getChildAt(position);
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
