/*
 * Screen listing invited friends, with pull-to-refresh. Creating the presenter starts a load at
 * once, and each pull triggers another. The presenter hands back an adapter through initAdapter,
 * switches between the list and the empty panel through hasDate, and stops the refresh spinner
 * when a request ends. Destroying the screen releases the presenter and drops the reference.
 */
package com.garneno.steptowinmodule.ui.stepinvite;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.steptowinmodule.R;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

public class StepInviteDetailActivity extends BaseActivity implements StepInviteContract.View, VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {
    private StepInviteContract.Presenter iPresenter;
    private RecyclerView inviteView;
    private LinearLayout noDateView;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected void initPresenter() {
        iPresenter = new StepInvitePresenter(this);
        // The request goes out as soon as the presenter exists, and the presenter shows the
        // loading dialog before sending it.
        iPresenter.startToloadList();
    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200019";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_step_invitelist;
    }

    @Override
    protected void initListener() {
        // Uses the views looked up in initView, so that lookup has to happen before listeners are
        // attached.
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
        // The empty listener still makes the empty-state panel clickable, so taps on it are
        // consumed there instead of reaching views behind it.
        noDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        findViewById(R.id.bt_stepInvite_noData).setOnClickListener(new View
                .OnClickListener() {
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
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.sr_stepInvite);
        initTitle(2, R.string.step_invite);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // After this, onRefresh must not run, because it calls through iPresenter.
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    @Override
    public void initAdapter(StepInviteAdapter pAdapter) {
        // A fresh adapter arrives after each successful load, and a new vertical
        // LinearLayoutManager is installed with it.
        inviteView.setAdapter(pAdapter);
        inviteView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager
                .VERTICAL, false));
    }

    @Override
    public void hasDate(boolean hasData) {
        if (!hasData) {
            noDateView.setVisibility(View.VISIBLE);
            inviteView.setVisibility(View.GONE);

        } else {
            noDateView.setVisibility(View.GONE);
            inviteView.setVisibility(View.VISIBLE);
        }
        // Either outcome ends an in-progress pull-to-refresh.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        iPresenter.startToloadList();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void cancelSwipeRefreshView() {
        // The null check lets the presenter's callbacks call this even if the layout was never
        // looked up.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
