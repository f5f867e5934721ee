/*
 * Shows the step ranking in a RecyclerView wrapped in a SuperSwipeRefreshLayout with an animated
 * header. initPresenter creates a StepRankPresenter and asks it for the first page. The presenter
 * calls back initAdapter, getMoreData and hasDate, and hasDate also ends any refresh. While the
 * user pulls, onPullDistance steps through the 40 header frames by pull distance. onRefresh
 * switches the header to a running animation and reloads from page one, and onPullEnable stops
 * that animation when pulling is disabled. onDestroy releases the presenter.
 */
package com.ixretec.ui.stepranklist;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretec.mvpbase.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.widgetmodule.widget.SuperSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Desc: 步数排行榜页面
 */
public class StepRankActivity extends BaseActivity implements StepRankContract.View
        ,SuperSwipeRefreshLayout.OnPullRefreshListener {
    private StepRankContract.Presenter iPresenter;
    private RecyclerView rankView;
    private TextView tvEmpty;
    /**
     * A boxed Boolean, so that null means no state has been seen yet and the first onPullEnable
     * call is always handled.
     */
    private Boolean oldEnable;
    /**
     * Non-null from onRefresh until onPullEnable(false) stops it; while it is set, onPullDistance
     * leaves the header image alone.
     */
    private AnimationDrawable runAnim;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView ivOpen;
    /**
     * Header frames in order; onPullDistance picks one by pull distance and clamps to the last.
     */
    private int[] resIds = {
            R.drawable.open01, R.drawable.open02,
            R.drawable.open03, R.drawable.open04,
            R.drawable.open05, R.drawable.open06,
            R.drawable.open07, R.drawable.open08,
            R.drawable.open09, R.drawable.open10,
            R.drawable.open11, R.drawable.open12,
            R.drawable.open13, R.drawable.open14,
            R.drawable.open15, R.drawable.open16,
            R.drawable.open17, R.drawable.open18,
            R.drawable.open19, R.drawable.open20,
            R.drawable.open21, R.drawable.open22,
            R.drawable.open23, R.drawable.open24,
            R.drawable.open25, R.drawable.open26,
            R.drawable.open27, R.drawable.open28,
            R.drawable.open29, R.drawable.open30,
            R.drawable.open31,
            R.drawable.open32, R.drawable.open33,
            R.drawable.open34, R.drawable.open35,
            R.drawable.open36, R.drawable.open37,
            R.drawable.open38, R.drawable.open39,
            R.drawable.open40
    };
    @Override
    protected void initPresenter() {
        iPresenter = new StepRankPresenter(this);
        iPresenter.startToloadRank(true);
    }



    @Override
    protected int setContentLayout() {
        return R.layout.act_step_ranklist;
    }

    @Override
    protected void initLisenter() {
        mSwipeRefreshLayout.setOnPullRefreshListener(this);
    }

    /**
     * 判断是否到达底部
     */
    protected boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    @Override
    protected void initView() {

        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.sr_stepRank);
        // createAnimHeaderView also assigns ivOpen, which the pull callbacks use, so it must run
        // before any pull.
        mSwipeRefreshLayout.setHeaderView(createAnimHeaderView());
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        rankView = (RecyclerView) findViewById(R.id.rc_stepRank_list);
        rankView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rankView.addItemDecoration(new RankListDecoration());

        setTitle("赚钱排行榜", new titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
            }
        }, false);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);

    }



    @Override
    public WeakReference<Activity> getViewAct() {
        // A new weak reference is made on each call; the presenter uses it to get the activity for
        // its tasks.
        return new WeakReference<Activity>(this);
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // Dropping the presenter reference after release lets the activity let go of it.
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void initAdapter(StepRankAdapter pAdapter) {
        rankView.setAdapter(pAdapter);
    }

    @Override
    public void getMoreData(ArrayList<StepRankBean.DataBean.RankListBean> pData) {
        ((StepRankAdapter) rankView.getAdapter()).setData(pData);
        rankView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void hasDate(boolean hasData) {
        if (!hasData) {
            rankView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rankView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        // Called for every load outcome, so this is where the pull-to-refresh spinner stops.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        ivOpen.setImageResource(R.drawable.pull_down_refresh_run);
        // The header image is cast to AnimationDrawable, so this resource must be an animation
        // drawable.
        runAnim = (AnimationDrawable) ivOpen.getDrawable();
        runAnim.start();
        // true makes the presenter reset to page 1 and rebuild the adapter.
        iPresenter.startToloadRank(true);
    }

    @Override
    public void onPullDistance(int distance) {
        if (!mSwipeRefreshLayout.isRefreshing() && distance > 0 && runAnim == null) {
            // For example, a distance of 64 gives index 20 (frame open21). A distance of 128 or
            // more gives 40 or more, which is clamped to 39, the last frame.
            int index = (int) (distance / 3.2f);
            if (index >= resIds.length)
                index = resIds.length - 1;
            ivOpen.setImageResource(resIds[index]);
        }
    }

    @Override
    public void onPullEnable(boolean enable) {
        // Only a change of state is acted on, so repeated calls with the same value do nothing.
        if (oldEnable == null || enable != oldEnable) {
            oldEnable = enable;
            if (!enable) {
                // Stopping and clearing runAnim lets the next pull step through the frames again.
                if (runAnim != null && runAnim.isRunning()) {
                    runAnim.stop();
                    runAnim = null;
                }
            }
        }
    }

    private View createAnimHeaderView() {
        // Inflated without a parent; the refresh layout takes it as its header view.
        View headView = LayoutInflater.from(mSwipeRefreshLayout.getContext()).inflate(R.layout.anim_head, null);
        ivOpen = (ImageView) headView.findViewById(R.id.iv_open);
        return headView;
    }
}
