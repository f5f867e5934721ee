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
import com.garneno.kingpharmacist.data.ShufflingFigure;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页顶部的广告轮播：每 5 秒翻一页、循环播放，底部圆点标出当前页；点一张图回调 onImageClick。
 * 手指拖动时通知 SwipeRefreshStatus 关掉下拉刷新，停下后再打开。
 */
public class ImageCycleView extends LinearLayout {

    public interface SwipeRefreshStatus {
        void enableDisableSwipeRefresh(Boolean enable);
    }

    public interface ImageCycleViewListener {
        /** 加载第 position 张图 */
        void displayImage(ShufflingFigure imageURL, ImageView imageView);

        /** 点了第 position 张图 */
        void onImageClick(int position, View imageView);
    }

    private final ViewPager mAdvPager;
    private final ViewGroup mGroup;
    private final float mScale;
    private ImageView[] mImageViews;
    private CycleAdapter mAdvAdapter;
    private SwipeRefreshStatus mSwipeRefreshStatus;
    private final Handler mHandler = new Handler();
    private final Runnable mImageTimerTask = new Runnable() {
        @Override
        public void run() {
            if (mImageViews != null && mAdvAdapter != null) {
                int next = mAdvPager.getCurrentItem() + 1;
                int n = mImageViews.length;
                if (next == mAdvAdapter.getCount() && next % n != 0) {
                    mAdvPager.setCurrentItem(mAdvAdapter.getCount() / 2 / n * n + (next - 1) % n, false);
                    next = mAdvPager.getCurrentItem() + 1;
                }
                mAdvPager.setCurrentItem(next == mAdvAdapter.getCount() ? 0 : next);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScale = context.getResources().getDisplayMetrics().density;
        LayoutInflater.from(context).inflate(R.layout.home_page_carousel_view, this);
        mAdvPager = (ViewPager) findViewById(R.id.adv_pager);
        mGroup = (ViewGroup) findViewById(R.id.viewGroup);
        mAdvPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                int position = index % mImageViews.length;
                for (int i = 0; i < mImageViews.length; i++) {
                    mImageViews[i].setBackgroundResource(i == position ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startImageTimerTask();
                }
                if (mSwipeRefreshStatus != null) {
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        mAdvPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
                if (mSwipeRefreshStatus != null) {
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(up);
                }
                if (up) {
                    startImageTimerTask();
                } else {
                    stopImageTimerTask();
                }
                return false;
            }
        });
    }

    public void setmSwipeRefreshStatus(SwipeRefreshStatus mSwipeRefreshStatus) {
        this.mSwipeRefreshStatus = mSwipeRefreshStatus;
    }

    /** 换一组图（不能为空）：重建圆点，从第一张开始轮播 */
    public void setImageResources(List<ShufflingFigure> figures, ImageCycleViewListener listener) {
        mGroup.removeAllViews();
        mImageViews = new ImageView[figures.size()];
        int dot = (int) (8 * mScale), pad = (int) (4 * mScale);
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView v = new ImageView(getContext());
            v.setLayoutParams(new LayoutParams(dot, dot));
            v.setPadding(pad, pad, pad, pad);
            v.setBackgroundResource(i == 0 ? R.drawable.banner_dian_focus : R.drawable.banner_dian_blur);
            mImageViews[i] = v;
            mGroup.addView(v);
        }
        mAdvAdapter = new CycleAdapter(figures, listener);
        mAdvPager.setAdapter(mAdvAdapter);
        mAdvPager.setCurrentItem(mAdvAdapter.getCount() / 2 / mImageViews.length * mImageViews.length);
        startImageTimerTask();
    }

    /** 开始轮播 */
    public void startImageCycle() {
        startImageTimerTask();
    }

    /** 暂停轮播 */
    public void pushImageCycle() {
        stopImageTimerTask();
    }

    private void startImageTimerTask() {
        stopImageTimerTask();
        mHandler.postDelayed(mImageTimerTask, 5000);
    }

    private void stopImageTimerTask() {
        mHandler.removeCallbacks(mImageTimerTask);
    }

    /** 100 个虚拟页，第 n 页显示第 n % 张图 */
    private class CycleAdapter extends PagerAdapter {
        private final List<ShufflingFigure> figures;
        private final ImageCycleViewListener listener;
        private final ArrayList<ImageView> cache = new ArrayList<ImageView>();

        CycleAdapter(List<ShufflingFigure> figures, ImageCycleViewListener listener) {
            this.figures = figures;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return 100;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % figures.size();
            ImageView imageView = cache.isEmpty()
                    ? (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.f_main_ad_paged_img, container, false)
                    : cache.remove(0);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onImageClick(index, v);
                }
            });
            container.addView(imageView);
            listener.displayImage(figures.get(index), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            cache.add((ImageView) object);
        }
    }
}
