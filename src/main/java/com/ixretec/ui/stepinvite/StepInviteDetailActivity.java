/*
 * Shows the invited friends in a RecyclerView inside a pull-to-refresh layout whose header is
 * animated. initPresenter creates the presenter and starts the first load. The presenter hands
 * back an adapter through initAdapter and reports whether data exists through hasDate, which also
 * ends the refresh. While the user pulls, the header frame follows the pull distance. During a
 * refresh, an AnimationDrawable runs until pulling is disabled.
 */
package com.ixretec.ui.stepinvite;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixretec.mvpbase.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.widgetmodule.widget.SuperSwipeRefreshLayout;

import java.lang.ref.WeakReference;

public class StepInviteDetailActivity extends BaseActivity implements StepInviteContract.View, SuperSwipeRefreshLayout.OnPullRefreshListener {
    private StepInviteContract.Presenter iPresenter;
    private RecyclerView inviteView;
    private LinearLayout noDateView;
    private SuperSwipeRefreshLayout mSwipeRefreshLayout;
    private ImageView ivOpen;
    private AnimationDrawable runAnim;
    /**
     * Forty pull frames, chosen by pull distance in onPullDistance.
     */
    private int[] resIds = new int[]{R.drawable.open01, R.drawable.open02, R.drawable.open03, R.drawable.open04, R.drawable.open05, R.drawable.open06, R.drawable.open07, R.drawable.open08, R.drawable.open09, R.drawable.open10,
            R.drawable.open11, R.drawable.open12, R.drawable.open13, R.drawable.open14, R.drawable.open15, R.drawable.open16, R.drawable.open17, R.drawable.open18, R.drawable.open19, R.drawable.open20,
            R.drawable.open21, R.drawable.open22, R.drawable.open23, R.drawable.open24, R.drawable.open25, R.drawable.open26, R.drawable.open27, R.drawable.open28, R.drawable.open29, R.drawable.open30,
            R.drawable.open31, R.drawable.open32, R.drawable.open33, R.drawable.open34, R.drawable.open35, R.drawable.open36, R.drawable.open37, R.drawable.open38, R.drawable.open39, R.drawable.open40};
    /**
     * Last value seen by onPullEnable. It stays null until the first call, so that first call is
     * always handled.
     */
    private Boolean oldEnable;

    @Override
    protected void initPresenter() {
        iPresenter = new StepInvitePresenter(this);
        iPresenter.startToloadList();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_invitelist;
    }

    @Override
    protected void initLisenter() {
        mSwipeRefreshLayout.setOnPullRefreshListener(this);
        // Setting a listener makes the empty-state layout clickable, so touches on it are consumed
        // there.
        noDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The empty-state button closes the screen.
        findViewById(R.id.bt_stepInvite_noData).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        inviteView = (RecyclerView) findViewById(R.id.rc_stepInvite_list);
        noDateView = (LinearLayout) findViewById(R.id.ll_stepInvite_noData);
        mSwipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.sr_stepInvite);
        // The header must be set here because ivOpen, which the pull callbacks use, is assigned
        // while creating it.
        mSwipeRefreshLayout.setHeaderView(createAnimHeaderView());
        mSwipeRefreshLayout.setTargetScrollWithLayout(true);
        setTitle("邀请明细", new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        }, false);
    }

    @Override
    public WeakReference<Activity> getViewAct() {
        return new WeakReference<Activity>(this);
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void initAdapter(StepInviteAdapter pAdapter) {
        Log.e("获取邀请列表", "initAdapter:" + System.currentTimeMillis());
        // The adapter is attached first and a vertical linear layout manager afterwards.
        inviteView.setAdapter(pAdapter);
        inviteView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        Log.e("获取邀请列表", "initAdapterOVer:" + System.currentTimeMillis());
    }

    @Override
    public void hasDate(boolean hasData) {
        // Exactly one of the empty view and the list is visible at a time.
        if (!hasData) {
            noDateView.setVisibility(View.VISIBLE);
            inviteView.setVisibility(View.GONE);
        } else {
            noDateView.setVisibility(View.GONE);
            inviteView.setVisibility(View.VISIBLE);
        }
        Log.e("获取邀请列表", "显示隐藏:" + System.currentTimeMillis());
        // Ends the refresh indicator whether or not data came back.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Switches the header to the running animation and starts it. runAnim stays non-null until
        // onPullEnable(false) stops it.
        ivOpen.setImageResource(R.drawable.pull_down_refresh_run);
        runAnim = (AnimationDrawable) ivOpen.getDrawable();
        runAnim.start();
        iPresenter.startToloadList();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Picks the header frame from the pull distance
    @Override
    public void onPullDistance(int distance) {
        // Frames follow the pull only while no refresh is running and no running animation is
        // held.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            // A distance of zero or less leaves the header image unchanged.
            if (distance <= 0) {
            } else {
                if (runAnim == null) {
                    // For example, distance 100 gives index 31, the frame open32. Any distance of
                    // 128 or more gives 40 or more and is clamped to 39, the last frame.
                    int index = (int) (distance / 3.2F);
                    if (index >= resIds.length)
                        index = resIds.length - 1;

                    ivOpen.setImageResource(resIds[index]);
                }
            }
        }
    }

    @Override
    public void onPullEnable(boolean enable) {
        // Acts only when the value changes from the previous call.
        if (oldEnable == null || enable != oldEnable) {
            oldEnable = enable;
            // When pulling is disabled, the running animation is stopped and runAnim is cleared,
            // so later pulls show the frames again.
            if (!enable && runAnim != null && runAnim.isRunning()) {
                runAnim.stop();
                runAnim = null;
            }
        }
    }

    private View createAnimHeaderView() {
        // Inflated without a parent. ivOpen is kept so the frame updates can change its image.
        View headerView = LayoutInflater.from(mSwipeRefreshLayout.getContext()).inflate(R.layout.anim_head, null);
        ivOpen = (ImageView) headerView.findViewById(R.id.iv_open);
        return headerView;
    }
}
