/*
 * Shows a self-advancing image banner: a ViewPager moves one page every 5 seconds above a row of
 * dot indicators, one per data item with one focused, and a WaveView comes from the same layout.
 * setImageResources builds the dots and opens the pager on the page that maps to the first item.
 * The page listener moves the focused dot and re-arms the timer once a scroll settles, which keeps
 * the cycle running. Ticks run only while DensityUtil.IS_MAIN_ITEM_UPDATE is set and there is more
 * than one image, and touches pause them. Pull-to-refresh is allowed through a SwipeRefreshStatus
 * only while the pager is idle, so it must be set before any touch or scroll.
 */
package com.garneno.widgetmodule.widget.cycleview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneno.widgetmodule.R;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.WaveView;

/**
 * 轮播控件
 */
public class ImageCycleView extends LinearLayout {
   public SwipeRefreshStatus mSwipeRefreshStatus;
    private ViewPager         mAdvPager   = null;
    private ImageCycleAdapter mAdvAdapter;
    private ViewGroup mGroup;
    private ImageView mImageView          = null;
    /**
     * One dot per data item, in data order; its length is the modulus used to map pages to dots.
     */
    private ImageView[] mImageViews            = null;
    private int               mImageIndex = 0;
    private boolean isTopBanner = false;
    private volatile boolean byAutomatic      = true;

    private Handler mHandler = new Handler();
    private Context mContext;
    /**
     * Display density, used to turn dp margins into pixels.
     */
    private float   mScale;

    public void setTopBanner(boolean topBanner) {
        isTopBanner = topBanner;
        // A top banner hides the dots; mGroup is set in the constructors, so this works any time
        // after construction.
        mGroup.setVisibility(isTopBanner ? GONE : VISIBLE);
    }

    public ImageCycleView(Context context) {
        super(context);
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.home_page_carousel_view, this);
        mAdvPager = (ViewPager) findViewById(R.id.adv_pager);

        // ViewPager treats limits below 1 as 1, so one page on each side still stays created.
        mAdvPager.setOffscreenPageLimit(0);
        // Clearing before adding leaves a single page listener on the pager.
        mAdvPager.clearOnPageChangeListeners();
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new QmyOnTouchListener());

        mGroup = (ViewGroup) findViewById(R.id.viewGroup);
        waveView = (WaveView) findViewById(R.id.v_wv);
    }


    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.home_page_carousel_view, this);
        mAdvPager = (ViewPager) findViewById(R.id.adv_pager);

        mAdvPager.setOffscreenPageLimit(0);
        mAdvPager.clearOnPageChangeListeners();
        mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new QmyOnTouchListener());

        mGroup = (ViewGroup) findViewById(R.id.viewGroup);
        waveView = (WaveView) findViewById(R.id.v_wv);
    }


    private WaveView waveView;
    public void setmSwipeRefreshStatus(SwipeRefreshStatus mSwipeRefreshStatus) {
        this.mSwipeRefreshStatus = mSwipeRefreshStatus;
    }



    /**
     * 装载图片
     */
    public <T> void setImageResources(final ImageCycleAdapter<T> adapter) {

        // Removing the old dots first lets the adapter be replaced without stacking indicators.
        mGroup.removeAllViews();
        int imageCount = adapter.getDataSize();
        mImageViews = new ImageView[imageCount];
        for (int i = 0; i < imageCount; i++) {

            mImageView = new ImageView(mContext);
            int padding = (int) (8 * mScale);
            // 4 dp margin around each dot, 8 px at density 2.
            int paddings = (int) (4 * mScale);
            LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            params.setMargins(paddings, paddings, paddings, paddings);

            mImageView.setScaleType(ImageView.ScaleType.CENTER);
            mImageView.setLayoutParams(params);

            mImageViews[i] = mImageView;

            // Dot 0 starts focused because the pager opens on a page that maps to item 0.
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
            }
            mGroup.addView(mImageViews[i]);
        }

        mAdvPager.setAdapter(adapter);
        // Page number dataSize maps to item 0 (dataSize % dataSize); 4 items give 40 pages and
        // start on page 4, leaving one full round to swipe back through.
        mAdvPager.setCurrentItem(adapter.getDataSize());
        // mImageViews is already filled here, which startImageTimerTask needs for its length
        // check; the adapter field is set just after, well before the first tick fires 5 seconds
        // later.
        startImageTimerTask();
        mAdvAdapter = adapter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAdvAdapter != null) {
            // Re-adding after a clear keeps one listener, and the pager is reset to the first
            // item's page before the timer restarts.
            mAdvPager.clearOnPageChangeListeners();

            mAdvPager.addOnPageChangeListener(new GuidePageChangeListener());
            mAdvPager.setCurrentItem(mAdvAdapter.getDataSize());
            startImageTimerTask();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopImageTimerTask();
    }

    private final class GuidePageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles after a user drag, the flag returns to automatic.
            if (state == ViewPager.SCROLL_STATE_SETTLING && !byAutomatic) {
                byAutomatic = true;
            }
            // An idle pager, after an automatic or a manual scroll, re-arms the 5-second tick.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
            // Refresh is allowed only while idle, so dragging or settling the banner cannot
            // trigger pull-to-refresh.
            mSwipeRefreshStatus.enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {

            // Folds the page onto a dot; page 9 with 4 dots focuses dot 1 and blurs the others.
            int newPosition = pos % mImageViews.length;
            mImageViews[newPosition].setBackgroundResource(R.drawable.banner_dian_focus);
            for (int i = 0; i < mImageViews.length; i++) {
                if (newPosition != i)
                    mImageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
            }
        }

    }

    private void startImageTimerTask() {
        stopImageTimerTask();
        //定时任务
        if (DensityUtil.IS_MAIN_ITEM_UPDATE && mImageViews.length > 1) {
            mHandler.postDelayed(mImageTimerTask, 5000);
        }
    }

    private void stopImageTimerTask() {
        if (DensityUtil.IS_MAIN_ITEM_UPDATE) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // Without loaded resources the tick does nothing and is not re-armed.
            if (mImageViews != null) {
                mImageIndex = mAdvPager.getCurrentItem();
                mImageIndex++;
                // After the last repeated page the pager jumps back to page 0 without animation
                // and re-arms the timer here; otherwise the animated move ends idle and the page
                // listener re-arms it.
                if (mImageIndex == mAdvAdapter.getCount()) {
                    mImageIndex = 0;
                    mAdvPager.setCurrentItem(mImageIndex, false);
                    startImageTimerTask();
                } else {
                    mAdvPager.setCurrentItem(mImageIndex, true);
                }
            }
        }
    };

    private class QmyOnTouchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Refresh is blocked from the first touch event until the finger lifts or the gesture
            // is cancelled.
            mSwipeRefreshStatus.enableDisableSwipeRefresh(false);
            //设置点击到停止 播放，放开启动轮播
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE://滑动
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(false);
                    // Marks the scroll as user-driven; the page listener sets it back once the
                    // pager settles.
                    byAutomatic = false;
                    stopImageTimerTask();
                    break;
                case MotionEvent.ACTION_UP://手指抬起或者移除
                case MotionEvent.ACTION_CANCEL://触摸事件取消
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(true);
                    startImageTimerTask();
                    break;
                // Other actions, such as the initial touch down, pause the cycle while the finger
                // rests on the banner.
                default:
                    stopImageTimerTask();
                    break;
            }
            // Returning false leaves the event to the ViewPager so it still swipes.
            return false;
        }
    }
}
