/*
 * Pull-to-refresh layout built on SuperSwipeRefreshLayout that registers itself as the parent's
 * pull listener and shows an animated header image. While pulling, onPullDistance maps the
 * distance to one of fifteen still frames; once refreshing, it plays a frame animation loaded on a
 * background AsyncTask and held through a SoftReference, loading it again when the reference has
 * been cleared. Refresh requests and pull distances are passed on to an optional
 * VerticalOnPullRefreshListener, and horizontal drags or a disabled flag keep the parent from
 * intercepting touches.
 */
package com.garneno.widgetmodule.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.garneno.widgetmodule.R;

import java.lang.ref.SoftReference;

public class VerticalSwipeRefreshLayout extends SuperSwipeRefreshLayout implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    private Context context;

    /**
     * X of the last ACTION_DOWN, used to spot horizontal drags.
     */
    private float mPrevX;

    private float mPrevY;

    private VerticalOnPullRefreshListener verticalOnPullRefreshListener;

    private ImageView ivOpen;

    /**
     * The soft reference may be cleared at any time, so each use checks get() for null.
     */
    private SoftReference<AnimationDrawable> runAnim;

    /**
     * Fifteen still frames chosen by pull distance; the last is index 14.
     */
    private int[] resIds = new int[]{R.drawable.run01, R.drawable.run02, R.drawable.run03,
            R.drawable.run04, R.drawable.run05,
            R.drawable.run06, R.drawable.run07, R.drawable.run08,
            R.drawable.run09, R.drawable.run10,
            R.drawable.run11, R.drawable.run12, R.drawable.run13,
            R.drawable.run14, R.drawable.run15 };

    private Handler handler;

    /**
     * Last value seen by onPullEnable; null until the first call, so that call always counts as a
     * change.
     */
    private volatile Boolean oldEnable;

    /**
     * Pixels of pull per frame: 3.2 unless mTotalDragDistance is positive, in which case that
     * distance is split over the 15 frames.
     */
    private float ratio = 3.2f;

    private boolean isCanPullRefresh = true;

    private int mTouchSlop;

    private AccelerateInterpolator accelerateInterpolator;

    /**
     * True from onPreExecute until the load finishes or is cancelled; blocks a second load
     * meanwhile.
     */
    private volatile boolean isLoadImg;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setHeaderView(createAnimHeaderView());
        setTargetScrollWithLayout(true);
        // The layout listens to its own parent's pull and refresh callbacks.
        setOnPullRefreshListener(this);
        handler = new Handler();
        mTouchSlop = DensityUtil.dip2px(3000f);
        if (mTotalDragDistance > 0) {
            ratio = mTotalDragDistance / resIds.length;
        }
        // Factor 2 makes getInterpolation return the input to the fourth power, e.g. 0.5 becomes
        // 0.0625, so frames advance slowly early in a pull.
        accelerateInterpolator = new AccelerateInterpolator(2);
        if(runAnim == null || runAnim.get() == null) {
            // Starts loading the refresh animation during construction.
            onBackRunAnim(getResources());
        }
    }

    /**
     * 当前刷新控件是否可以下拉刷新
     *
     * @param canPullRefresh 是否可以下拉刷新
     */
    public void setCanPullRefresh(boolean canPullRefresh) {
        isCanPullRefresh = canPullRefresh;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        // When pull refresh is off this returns false without asking the parent, so children get
        // every touch.
        if (isCanPullRefresh) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPrevX = event.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float eventX = event.getX();
                    // 横向滑动超过30时不拦截
                    if (Math.abs(eventX - mPrevX) > 30) {
                        // Returns before the parent sees this move event.
                        return intercept;
                    }
                    break;
                default:
                    break;
            }
            intercept = super.onInterceptTouchEvent(event);
        }
        return intercept;
    }

    public VerticalOnPullRefreshListener getVerticalOnPullRefreshListener() {
        return verticalOnPullRefreshListener;
    }

    /**
     * 回調
     *
     * @param verticalOnPullRefreshListener
     */
    public void setVerticalOnPullRefreshListener(VerticalOnPullRefreshListener verticalOnPullRefreshListener) {
        this.verticalOnPullRefreshListener = verticalOnPullRefreshListener;
    }

    private View createAnimHeaderView() {
        View headerView = LayoutInflater.from(context).inflate(R.layout.anim_head, null);
        ivOpen = (ImageView) headerView.findViewById(R.id.iv_open);
        return headerView;
    }

    /**
     * 设置刷新与完毕
     *
     * @param refreshing
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            // Pending handler messages are cleared and the outside listener is told to refresh, so
            // setting refreshing from code also triggers its onRefresh.
            handler.removeCallbacksAndMessages(null);
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        if (verticalOnPullRefreshListener != null) {
            verticalOnPullRefreshListener.onRefresh();
        }
    }

    @Override
    public void onPullDistance(int distance) {
        // Only a positive distance while not refreshing selects a still frame; a running animation
        // is stopped first so the frame is visible.
        if (!isRefreshing() && distance > 0) {
            // 暂停动画
            if(runAnim != null && runAnim.get() != null && runAnim.get().isRunning()) {
                runAnim.get().stop();
            }
            if (mTotalDragDistance > 0 && distance < mTotalDragDistance) {
                // Under the full drag distance the distance is remapped through the accelerate
                // curve, and this remapped value is also what the listener receives below.
                distance = (int) (accelerateInterpolator.getInterpolation(distance / mTotalDragDistance) * mTotalDragDistance);
            }
            // Example: ratio 3.2 and distance 32 give index 10, the eleventh frame.
            int index = (int) (distance / ratio);
            Log.d(getClass().getSimpleName(), "before index = " + index);
            if (index >= resIds.length) {
                float scale = resIds.length - 16;
                // Any index past the frames ends on the last one: scale is -1, so the result is 15
                // minus a value in (0, 1], e.g. index 15 gives 14, and index 20 gives 15 - 5/15 =
                // 14.67, truncated to 14.
                index = (int) (15 + scale * (index % resIds.length == 0 ? 1 : (((index * 1.0f) % resIds.length) / resIds.length)));
            }
            Log.d(getClass().getSimpleName(), "distance = " + distance + ", index = " + index);
            ivOpen.setImageResource(resIds[index]);
        } else if (isRefreshing() && distance > 0) {
            //播放帧动画
            if (runAnim != null && runAnim.get() != null) {
                // The animation is set on the image and started only once; later distances leave
                // it running.
                if (!runAnim.get().isRunning()) {
                    ivOpen.setImageDrawable(runAnim.get());
                    runAnim.get().start();
                }
            } else {
                // A cleared or never loaded animation is loaded again, and the task starts it when
                // done.
                onBackRunAnim(getResources());
            }

        }
        if (verticalOnPullRefreshListener != null) {
            verticalOnPullRefreshListener.onPullDistance(distance);
        }
    }

    /**
     * 禁用回调
     *
     * @param enable
     */
    @Override
    public void onPullEnable(boolean enable) {
        // Acts only when the value changes; disabling stops a running refresh animation, enabling
        // does nothing more.
        if (oldEnable == null || (enable != oldEnable)) {
            this.oldEnable = enable;
            if (!enable) {
                // 暂停动画
                if(runAnim != null && runAnim.get() != null && runAnim.get().isRunning()) {
                    runAnim.get().stop();
                }
            }
        }
    }

    /**
     * 初始化runAnim
     *
     * @param resources
     */
    private void onBackRunAnim(final Resources resources) {
        // pull_down_refresh_run is loaded off the main thread, while onPostExecute runs on the
        // main thread, the only place the ImageView is touched.
        final AsyncTask<Resources, Void, AnimationDrawable> asyncTask = new AsyncTask<Resources, Void, AnimationDrawable>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isLoadImg = true;
            }

            @Override
            protected AnimationDrawable doInBackground(Resources... params) {
                // The field is set here as well as in onPostExecute, where the result is wrapped
                // again.
                runAnim = new SoftReference<>((AnimationDrawable) params[0].getDrawable(R.drawable.pull_down_refresh_run));
                return runAnim.get();
            }

            @Override
            protected void onPostExecute(AnimationDrawable animationDrawable) {
                super.onPostExecute(animationDrawable);
                runAnim = new SoftReference<>(animationDrawable);
                // Once loaded the animation is shown and started even if no refresh is running;
                // the next pull while not refreshing stops it.
                if (!runAnim.get().isRunning()) {
                    ivOpen.setImageDrawable(runAnim.get());
                    runAnim.get().start();
                }
                isLoadImg = false;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                isLoadImg = false;
            }

            @Override
            protected void onCancelled(AnimationDrawable animationDrawable) {
                super.onCancelled(animationDrawable);
                isLoadImg = false;
            }
        };
        // Skipped while another load is in flight, so at most one load runs at a time.
        if (!isLoadImg) {
            asyncTask.execute(resources);
        }
    }

    /**
     * 初始化runAnim
     *
     * @param resources
     */
    private void initOnBackRunAnim(final Resources resources) {
        // Fills runAnim in the background without showing it, starting it or touching isLoadImg.
        final AsyncTask<Resources, Void, Void> asyncTask = new AsyncTask<Resources, Void, Void>() {

            @Override
            protected Void doInBackground(Resources... params) {
                runAnim = new SoftReference<>((AnimationDrawable) params[0].getDrawable(R.drawable.pull_down_refresh_run));
                return null;
            }
        };
        asyncTask.execute(resources);
    }

    /**
     * onRefresh is called on each refresh request, and onPullDistance with the possibly remapped
     * distance on every pull update.
     */
    public interface VerticalOnPullRefreshListener {

        /**
         * 重新获取数据
         */
        void onRefresh();

        /**
         * 下拉距离回调
         *
         * @param distance
         */
        void onPullDistance(int distance);

    }

}
