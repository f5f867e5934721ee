/*
 * Runs a self-advancing card carousel: a Handler-posted task moves a ViewPager, inflated from a
 * layout, one page forward every 5 seconds. Restarting that task whenever a scroll settles is what
 * keeps the cycle going. Touches pause the cycle and tell a SwipeRefreshStatus to turn
 * pull-to-refresh off while the pager is touched or scrolling, and back on once idle. Attaching to
 * a window restarts the timer and detaching stops it, so no tick runs on a detached view.
 * setmSwipeRefreshStatus must be called before any touch or scroll, as both listeners use it
 * unchecked.
 */
package com.garneno.widgetmodule.widget.cycleview;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garneno.widgetmodule.R;

public class CardCycleView extends FrameLayout {


   public SwipeRefreshStatus mSwipeRefreshStatus;
    private ViewPager mAdvPager             = null;
    private ImageCycleAdapter mAdvAdapter;
    private int               mImageIndex   = 0;
    /**
     * The shown code posts only the carousel tick on this handler, so clearing all its messages
     * stops exactly that task.
     */
    private Handler mHandler = new Handler();
    private Context mContext;


    public CardCycleView(Context context) {
        super(context);
        initView(context);
    }


    public CardCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CardCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Runnable mImageTimerTask = new Runnable() {

        @Override
        public void run() {
            // Reading the pager's current item on each tick means a manual swipe moves the
            // sequence along from wherever the user left it.
            mImageIndex = mAdvPager.getCurrentItem();
            mImageIndex++;
            // On the last page the pager jumps to page 0 without animation and the timer is
            // re-armed here directly.
            if (mImageIndex == mAdvAdapter.getCount()) {
                mImageIndex = 0;
                mAdvPager.setCurrentItem(mImageIndex, false);
                startImageTimerTask();
            } else {
                // No re-post here; the smooth scroll ends in SCROLL_STATE_IDLE, where the page
                // listener starts the next 5-second wait.
                mAdvPager.setCurrentItem(mImageIndex);
            }
        }
    };

    private void startImageTimerTask() {
       // Clearing first keeps at most one pending tick, even when start is called repeatedly from
       // touch, idle and attach events.
       stopImageTimerTask();
        //定时任务
        mHandler.postDelayed(mImageTimerTask, 5000);
    }

    private void stopImageTimerTask() {
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.card_carousel_view, this);

        mAdvPager = (ViewPager) findViewById(R.id.vp_content);

        mAdvPager.setOnPageChangeListener(new GuidePageChangeListener());

        mAdvPager.setOnTouchListener(new QmyOnTouchListener());

        mAdvPager.setPageTransformer(false, new CardTransformer());

        // Keeps two pages on each side of the current one created, so neighboring cards exist for
        // the transformer to lay out.
        mAdvPager.setOffscreenPageLimit(2);
    }

    public <T> void setImageResources(ImageCycleAdapter<T> adapter) {
        mAdvAdapter = adapter;
        adapter.getDataSize();
        mAdvPager.setAdapter(adapter);
        // Starts in the middle of the repeated page range so the user can swipe back as well as
        // forward; with 3 items the adapter reports 30 pages and the pager opens on page 15, while
        // an odd count such as 31 would open on 16.
        mAdvPager.setCurrentItem((adapter.getCount() % 2 != 0) ? ((adapter.getCount() + 1) / 2) : (adapter.getCount() / 2));
        startImageTimerTask();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if an adapter was set, since the tick reads the adapter's page count.
        if (mAdvAdapter != null) {
            startImageTimerTask();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopImageTimerTask();
    }

    public void setmSwipeRefreshStatus(SwipeRefreshStatus mSwipeRefreshStatus) {
        this.mSwipeRefreshStatus = mSwipeRefreshStatus;
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                startImageTimerTask();
            }
            // Pull-to-refresh is allowed only while the pager is idle, so a horizontal drag or a
            // settling scroll cannot start a refresh.
            mSwipeRefreshStatus.enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {

        }

    }

    private class QmyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Disabled on every event first, so even the first touch blocks a refresh until the
            // finger lifts.
            mSwipeRefreshStatus.enableDisableSwipeRefresh(false);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE://滑动
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(false);
                    stopImageTimerTask();
                    break;
                // Lifting the finger or a cancelled gesture hands control back: refresh is enabled
                // and the 5-second wait starts over.
                case MotionEvent.ACTION_UP://手指抬起或者移除
                case MotionEvent.ACTION_CANCEL://触摸事件取消
                    mSwipeRefreshStatus.enableDisableSwipeRefresh(true);
                    startImageTimerTask();
                    break;
                // Other actions, such as the first touch down, pause the carousel while the finger
                // rests on it.
                default:
                    stopImageTimerTask();
                    break;
            }
            // Returning false leaves the event unconsumed, so the ViewPager still performs the
            // swipe.
            return false;
        }
    }
}
