/*
 * Wraps a HealthTraceView in the pull-to-refresh base and pulls vertically. A pull down can start
 * only while the app bar is fully expanded and Constants.isScroll is true, and a pull up is never
 * allowed. getPosition reports the selected tab of the wrapped view.
 */
package com.garneno.kingpharmacist.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jk.libbase.ui.widget.pullrefresh.PullToRefreshBase;
import com.jk.libbase.utils.LogUtil;
import com.jk.libbase.weiget.AppBarStateChangeListener;
import com.garneno.kingpharmacist.common.constants.Constants;

public class PullRefreshHealth extends PullToRefreshBase<HealthTraceView> {
    /**
     * Set in createRefreshableView and null before that runs.
     */
    public HealthTraceView coordinatorView;//下拉刷新内容View

    public PullRefreshHealth(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.bottomMargin = 0;
        setLayoutParams(params);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected HealthTraceView createRefreshableView(Context context, AttributeSet attrs) {
        HealthTraceView mRecyclerView = new HealthTraceView(context);
        coordinatorView = mRecyclerView;
        return mRecyclerView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Before the app bar first reports a state, getAppBarState returns null, so this is false.
        boolean isScroll = coordinatorView.getAppBarState() == AppBarStateChangeListener.State.EXPANDED && Constants.isScroll;
        return isScroll;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // No pull from the bottom end.
        return false;
    }

    public HealthTraceView getCoordinatorView() {
        return coordinatorView;
    }

    public int getPosition() {
        LogUtil.i("getPosition>>>"+coordinatorView.tabLayout.getSelectedTabPosition());
        // TabLayout returns -1 when no tab is selected, for example before initTab has built any
        // tabs.
        return coordinatorView.tabLayout.getSelectedTabPosition();
    }
}
