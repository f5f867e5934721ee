// Stand-in for XBanner (com.stx.xhb.androidx): an androidx ViewPager paging through the banner data, each
// page inflated from the given layout and filled by the XBannerAdapter; dots show the page, it can play
// itself and loop, and clicks report the page's model and position.
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.stx.xhb.androidx.transformers.Transformer;
import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private static final int LOOPS = 1000;
    private final Pager pager;
    private final LinearLayout points;
    private final List<Object> data = new ArrayList<>();
    private int layoutId;
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean autoPlay = true, handLoop = true, pointsVisible = true;
    private int autoPlayTime = 5000, pageChangeDuration = 1000;
    private Transformer transformer = Transformer.Default;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) {
                int next = pager.getCurrentItem() + 1;
                pager.setCurrentItem(next < count() ? next : 0, true);
            }
            schedule();
        }
    };

    private static class Pager extends ViewPager {
        boolean scrollable = true;

        Pager(Context context) { super(context); }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) { return scrollable && super.onInterceptTouchEvent(ev); }

        @Override
        public boolean onTouchEvent(MotionEvent ev) { return scrollable && super.onTouchEvent(ev); }
    }

    public XBanner(Context context) { this(context, null); }

    public XBanner(Context context, AttributeSet attrs) {
        // The attribute set only reaches RelativeLayout. None of XBanner's own XML attributes are
        // read here (auto play, play interval, dot settings and others), so every option keeps its
        // field default until a setter is called. XBanner itself reads them in its constructor.
        super(context, attrs);
        pager = new Pager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        points.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.bottomMargin = dp(8);
        addView(points, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null && !data.isEmpty()) pageChangeListener.onPageScrolled(position % data.size(), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updatePoints();
                if (pageChangeListener != null && !data.isEmpty()) pageChangeListener.onPageSelected(position % data.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    private int dp(float v) { return (int) (v * getResources().getDisplayMetrics().density); }

    private int count() { return data.size() > 1 && handLoop ? data.size() * LOOPS : data.size(); }

    public void setBannerData(int layoutResource, List<?> models) {
        layoutId = layoutResource;
        data.clear();
        if (models != null) data.addAll(models);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return count(); }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final int real = position % data.size();
                final View page = LayoutInflater.from(getContext()).inflate(layoutId, container, false);
                if (adapter != null) adapter.loadBanner(XBanner.this, data.get(real), page, real);
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) clickListener.onItemClick(XBanner.this, data.get(real), page, real);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (count() > data.size()) pager.setCurrentItem(data.size() * (LOOPS / 2), false);
        points.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = lp.rightMargin = dp(3);
            points.addView(dot, lp);
        }
        updatePoints();
        schedule();
    }

    private void updatePoints() {
        points.setVisibility(pointsVisible && data.size() > 0 ? VISIBLE : GONE);
        int current = data.isEmpty() ? -1 : pager.getCurrentItem() % data.size();
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : 0x88FFFFFF);
            points.getChildAt(i).setBackground(d);
        }
    }

    private void schedule() {
        removeCallbacks(autoPlayTask);
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) postDelayed(autoPlayTask, autoPlayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    public void loadImage(XBannerAdapter adapter) { this.adapter = adapter; }

    public void setOnItemClickListener(OnItemClickListener listener) { clickListener = listener; }

    public void setAutoPlayAble(boolean autoPlay) { this.autoPlay = autoPlay; schedule(); }

    public void setHandLoop(boolean handLoop) { this.handLoop = handLoop; }

    public void setPointsIsVisible(boolean visible) { pointsVisible = visible; updatePoints(); }

    public void setAllowUserScrollable(boolean allow) { pager.scrollable = allow; }

    /** Side pages peek in at both edges. */
    public void setIsClipChildrenMode(boolean mode) {
        // The side padding and page margin are fixed at 16dp and 8dp here. XBanner takes these
        // sizes from its clip-children attributes.
        int pad = mode ? dp(16) : 0;
        pager.setClipToPadding(!mode);
        pager.setPadding(pad, 0, pad, 0);
        pager.setPageMargin(mode ? dp(8) : 0);
    }

    public int getAutoPlayTime() { return autoPlayTime; }

    public void setAutoPlayTime(int ms) { autoPlayTime = ms; schedule(); }

    public int getPageChangeDuration() { return pageChangeDuration; }

    /** Kept for the callers; the pager scrolls at its own speed. */
    public void setPageChangeDuration(int ms) { pageChangeDuration = ms; }

    public Transformer getPageTransformer() { return transformer; }

    /**
     * The transformer is only stored and returned. It is never passed to the pager, so pages
     * always move with the plain ViewPager slide. XBanner applies it as the ViewPager's page
     * transformer.
     */
    public void setPageTransformer(Transformer transformer) { this.transformer = transformer; }

    public ViewPager.OnPageChangeListener getOnPageChangeListener() { return pageChangeListener; }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { pageChangeListener = listener; }
}
