/*
 * Hosts a list of records whose content is produced by RecordListPresenter. The presenter fetches
 * pages, pushes a ready adapter back through setAdapter, then calls loadFinish to stop the refresh
 * spinner and the dialog. Pull-to-refresh and the default layout's retry click both restart
 * loading from the first page. The isFromAvChat intent extra changes back navigation so it routes
 * to the video doctor screen instead of using the normal back stack.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.record;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class RecordListActivity extends BaseActivity implements RecordListContract.View,
        VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {

    private RecyclerView rvDoctorList;

    private RecordListPresenter dPresenter;
    private VerticalSwipeRefreshLayout mRefresh;
    /**
     * Read from the launching intent in initData; defaults to false when the extra is absent.
     */
    private boolean isFromAvChat;

    private DefaultLayout layout_def;

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initData() throws NullPointerException {
        isFromAvChat = getIntent().getBooleanExtra("isFromAvChat", false);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_list;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_RecordListActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View view) {

            }
        });
        rvDoctorList = (RecyclerView) findViewById(R.id.rc_doctor);
        rvDoctorList.setLayoutManager(new LinearLayoutManager(getViewSelf()));
        rvDoctorList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewSelf())
                .color(getResources().getColor(R.color.base_color_line)).size(1).margin(300, 0).build());
        mRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.sr_doctor);

        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
    }

    @Override
    public void onBackPressed() {
        if (isFromAvChat) {
            // Return to the video doctor screen when opened from a video chat
            getViewSelf().startActivity(((Intent) Router.invoke(getViewSelf(), "melralia://jzt.jump.com/toVideoDoctor"))
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Finishes after launching the routed intent so this screen does not stay behind the
            // one it opened.
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initListener() {
        mRefresh.setVerticalOnPullRefreshListener(this);
    }

    @Override
    protected void initPresenter() {
        dPresenter = new RecordListPresenter(this);
        // Depends on layout_def having been set in initView. Each call, including the retry click
        // below, builds a new presenter, shows the dialog and requests page 1.
        showDialog(true);
        dPresenter.startGetDoctorList();
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int type) {
                initPresenter();
            }
        });
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        // Stops the pull spinner at once. startGetDoctorList resets the presenter to page 1, so
        // the next response rebuilds the adapter.
        mRefresh.setRefreshing(false);
        dPresenter.startGetDoctorList();
    }

    @Override
    public void onPullDistance(int distance) {
    }



    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvDoctorList.setAdapter(adapter);
    }

    @Override
    public void loadFinish() {
        // Called by the presenter after a first-page success, any failure or a special response,
        // and clears both the spinner and the dialog opened in initPresenter.
        mRefresh.setRefreshing(false);
        delDialog();
    }
}
