/*
 * Builds an auto-advancing image carousel: a ViewPager over 100 virtual pages, each mapped to an
 * item by position modulo the item count, with a row of dots marking the current item.
 * setImageResources builds the dots and adapter and starts a one-shot 5 s timer. Each timer tick
 * moves one page, and the pager's return to idle re-arms the timer, which keeps the loop going.
 * Touches stop the timer and briefly switch off the host's swipe-to-refresh through
 * SwipeRefreshStatus so that horizontal swipes are not taken as pulls. Image loading and clicks
 * are handed to the caller's ImageCycleViewListener.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.MainHomeModules;

import java.util.ArrayList;
import java.util.List;

public class ImageCycleViewForRecyclerView extends LinearLayout {

    private Context mContext;

    private ViewPager mAdvPager = null;
    private ImageCycleAdapter mAdvAdapter;

    private ImageView mImageView = null;
    private ImageView[] mImageViews = null;
    private int mImageIndex = 0;

    private volatile boolean byAutomatic = true;
    private ViewGroup mGroup;

    /**
     * Lets the host switch swipe-to-refresh on and off. The touch and page listeners call it
     * without a null check, so it must be set before the pager is touched or scrolled.
     */
    public SwipeRefreshStatus mSwipeRefreshStatus;
    /**
     * Display density, used to turn dp sizes into pixels for the indicator dots.
     */
    private float mScale ;

    private WaveView waveView;

    public interface SwipeRefreshStatus {
        void enableDisableSwipeRefresh(Boolean enable);
    }

    public void setmSwipeRefreshStatus(SwipeRefreshStatus mSwipeRefreshStatus) {
        this.mSwipeRefreshStatus = mSwipeRefreshStatus;
    }

    public ImageCycleViewForRecyclerView(Context context) {
        super(context);
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.home_page_carousel_view, this);
        mAdvPager = (ViewPager) findViewById(R.id.adv_pager);
        mAdvPager.setOffscreenPageLimit(0);
        mAdvPager.setOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new QmyOnTouchListener());
        mGroup = (ViewGroup) findViewById(R.id.viewGroup);
        waveView = (WaveView) findViewById(R.id.v_wv);
    }

    public ImageCycleViewForRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.home_page_carousel_view, this);
        mAdvPager = (ViewPager) findViewById(R.id.adv_pager);
        mAdvPager.setOffscreenPageLimit(0);
        mAdvPager.setOnPageChangeListener(new GuidePageChangeListener());
        mAdvPager.setOnTouchListener(new QmyOnTouchListener());
        mGroup = (ViewGroup) findViewById(R.id.viewGroup);
        waveView = (WaveView) findViewById(R.id.v_wv);
    }

    /**
     * Rebuilds one dot per item, highlights the first, installs a new adapter and starts the
     * timer. A second call replaces both the dots and the adapter.
     */
    public void setImageResources(List<MainHomeModules> mMainHomeModules, ImageCycleViewListener imageCycleViewListener) {
        mGroup.removeAllViews();
        int count = mMainHomeModules.size();
        mImageViews = new ImageView[count];
        for (int i = 0; i < count; i++) {
            mImageView = new ImageView(mContext);
            // An 8 dp dot with 4 dp padding; at density 2.0 that is 16 px and 8 px.
            int dip = (int) (8 * mScale );
            int dip1 = (int) (4 * mScale );
            mImageView.setLayoutParams(new LayoutParams(dip, dip));
            mImageView.setPadding(dip1,dip1,dip1,dip1);
            mImageViews[i] = mImageView;
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.drawable.banner_dian_focus);
            } else {
                mImageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
            }
            mGroup.addView(mImageViews[i]);
        }
        mAdvAdapter = new ImageCycleAdapter(mContext, mMainHomeModules, imageCycleViewListener);
        mAdvPager.setAdapter(mAdvAdapter);
        // Starts near the middle of the 100 pages, on a page that maps to the first item, so the
        // user can also swipe backward. With 3 items: 100 / 2 = 50, 50 / 3 = 16, 16 * 3 = 48, and
        // 48 % 3 = 0.
        mAdvPager.setCurrentItem(mAdvAdapter.getCount() / 2 / mImageViews.length * mImageViews.length);
        startImageTimerTask();
    }

    /**
     * 开始轮播(手动控制自动轮播与否，便于资源控制)
     */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /**
     * 暂停轮播—用于节省资源
     */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    /**
     * 开始轮播图切换任务
     */
    private void startImageTimerTask() {
        // Removing any pending tick first keeps at most one queued. The task runs once, and the
        // loop continues because the page change it causes ends in SCROLL_STATE_IDLE, which calls
        // this again.
        stopImageTimerTask();
        // 图片每5秒中切换一次
        mHandler.postDelayed(mImageTimerTask, 5000);
    }

    /**
     * 停止轮播图切换任务
     */
    private void stopImageTimerTask() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    private Handler mHandler = new Handler();

    /**
     * 轮播图切换任务
     */
    private Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing until setImageResources has built the dots and the adapter.
            if (mImageViews != null) {
                // 翻到下一页，到达适配器末页时回到前部显示下一项的页面
                mImageIndex = mAdvPager.getCurrentItem();
                mImageIndex++;
                // Wraps from the last virtual page back to the early page that shows the next item.
                if (mImageIndex == mAdvAdapter.getCount()) {
                    // Wraps at the end of the 100 pages while keeping the item order. With 3
                    // items, 100 % 3 = 1, and page 1 shows item 1, which follows item 0 on page
                    // 99.
                    mImageIndex = mImageIndex % mImageViews.length;
                }
                mAdvPager.setCurrentItem(mImageIndex);
            }
        }
    };

    /**
     * Serves the items as 100 virtual pages and recycles image views that are removed from the
     * pager.
     */
    private class ImageCycleAdapter extends PagerAdapter {

        /**
         * 图片视图缓存列表
         */
        private ArrayList<ImageView> mImageViewCacheList = new ArrayList<>();
        private List<MainHomeModules> mAdList = new ArrayList<>();
        private Context mContext;
        private ImageCycleViewListener mImageCycleViewListener;

        public ImageCycleAdapter(Context context, List<MainHomeModules> mMainHomeModules, ImageCycleViewListener imageCycleViewListener) {
            mContext = context;
            mAdList = mMainHomeModules;
            mImageCycleViewListener = imageCycleViewListener;
        }

        @Override
        public int getCount() {
            // A fixed count, whatever the number of items. The start page and the timer's wrap
            // both depend on it.
            return 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = null;
            // Maps the virtual position to an item; for example, position 57 with 3 items shows
            // item 0.
            final MainHomeModules imageUrl = mAdList.get(position % mAdList.size());
            // Reuses a view freed by destroyItem when there is one, and inflates a new one
            // otherwise.
            if (mImageViewCacheList.isEmpty()) {
                imageView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.f_main_ad_paged_img, container, false);
            } else {
                imageView = mImageViewCacheList.remove(0);
            }
            // 设置图片点击监听
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The click reports the item that was bound when this page was created.
                    mImageCycleViewListener.onImageClick(imageUrl, v);
                }
            });
            imageView.setTag(imageUrl);
            container.addView(imageView);
            // The image itself is loaded by the caller's listener into the view.
            mImageCycleViewListener.displayImage(imageUrl, imageView);
            return imageView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView view = (ImageView) object;
            container.removeView(view);
            // The detached view goes back into the cache for the next instantiateItem.
            mImageViewCacheList.add(view);
        }

    }

    /**
     * ViewPager切换监听方法
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Restarting on idle covers both user swipes and the timer's own page change, which
            // keeps the auto-advance running.
            if (arg0 == ViewPager.SCROLL_STATE_SETTLING && (!byAutomatic)) {
                byAutomatic = true;
            } else if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                // 滑动停止时重新开始轮播
                startImageTimerTask();
            }
            // Swipe-to-refresh is allowed only while the pager is idle, so a vertical pull cannot
            // begin during a page scroll.
            mSwipeRefreshStatus.enableDisableSwipeRefresh(arg0 == ViewPager.SCROLL_STATE_IDLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int index) {
            // Highlights the dot at index modulo item count and dims every other dot.
            int position = index % mImageViews.length;
            mImageViews[position].setBackgroundResource(R.drawable.banner_dian_focus);
            for (int i = 0; i < mImageViews.length; i++) {
                if (position != i) {
                    mImageViews[i].setBackgroundResource(R.drawable.banner_dian_blur);
                }
            }
        }

    }

    /**
     * Supplied by the caller: displayImage fills each page's view, and onImageClick receives the
     * tapped item.
     */
    public interface ImageCycleViewListener {
        /**
         * 加载图片资源
         */
        void displayImage(MainHomeModules mainHomeModules, ImageView imageView);

        /**
         * 单击图片事件
         */
        void onImageClick(MainHomeModules mainHomeModules, View imageView);
    }

    /**
     * 此处对ViewPager进行监听，处理下拉刷新冲突问题
     */
    private class QmyOnTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every touch first disables swipe-to-refresh. Returning false lets the pager still
            // handle the event.
            mSwipeRefreshStatus.enableDisableSwipeRefresh(false);
            switch (event.getAction()) {
                // Up or cancel ends the gesture, so refresh is allowed again and the 5 s countdown
                // restarts.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 开启下拉刷新
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(true);
                    startImageTimerTask();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 关闭下拉刷新
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(false);
                    byAutomatic = false;
                    stopImageTimerTask();
                    break;
                // Other actions, such as down, only stop the timer so it cannot turn the page
                // under the finger.
                default:
                    stopImageTimerTask();
                    break;
            }
            return false;
        }
    }

}
