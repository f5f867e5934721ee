/*
 * Screen that lists pharmacists in a pull-to-refresh RecyclerView and opens a customer-service
 * chat. It acts as the View for ChatChoosePresenter. initPresenter builds the presenter and starts
 * the first load, and the presenter then calls setAdapterData, setDcPromise, toChatting or
 * toLogin. A retry click on the DefaultLayout and a pull-to-refresh both run the same load.
 * onResume forwards to the presenter. Tracking calls run only when TrackerUtils has an instance,
 * and the chat opens either way.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseImpl;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.kingpharmacist.R;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.lang.ref.WeakReference;

/**
 * 选择对话Activity
 */

public class ChatChooseActivity extends BaseActivity implements ChatChooseContract.View,
        VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {

    private ChatChooseAdapter cAdapter;

    @Override
    protected void initPresenter() {
        iChoosePresenter = new ChatChoosePresenter(this);
        iChoosePresenter.startToLoadData();
    }

    @Override
    protected void initData() throws NullPointerException {
        // tag is the page code passed into the TrackerParamsBean.TP built in toChatting.
        this.tag = "200108";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_chatchoose;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.chat_choose_title);
        dLayout = (DefaultLayout) findViewById(R.id.df_chatChoose);
        // Clicking the empty or error layout retries the same load that pull-to-refresh triggers.
        dLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                iChoosePresenter.startToLoadData();
            }
        });
        rcDoctorView = (RecyclerView) findViewById(R.id.rc_chatChoose_doctorlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcDoctorView.setLayoutManager(layoutManager);
        doctorPromise = (TextView) findViewById(R.id.tv_chatChoose_hint);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.sr__chatChoose_refresh);
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
    }

    /**
     * When hasData is false, only the DefaultLayout is shown and the list is left as it is. When
     * init is true, a new adapter is created and attached; otherwise the existing adapter is
     * notified. The refresh spinner is stopped in every case.
     */
    @Override
    public void setAdapterData(boolean hasData, boolean init) {
        if (hasData) {
            dLayout.setVisibility(View.GONE);
            if (init) {
                cAdapter = new ChatChooseAdapter(this, iChoosePresenter);
                rcDoctorView.setAdapter(cAdapter);
            } else
                cAdapter.notifyDataSetChanged();
        } else
            dLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void toChatting(int pos, String img, String name, boolean buttonClick) {
        if (TrackerUtils.getInstance() != null) {
            // pos is zero-based and the tracker receives pos + 1, so the first row is reported as
            // "1".
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "" + (pos + 1), "-1",
                    tag));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("17", iChoosePresenter.getPModelImpl().getId(pos),
                    "{btn=立即咨询}"));
            TrackerUtils.getInstance().addChatTracker(1);
        }
        QiyuChat.getInstance().startChat(this, QiyuParam.createKF(null, 1));
    }

    @Override
    public void toLogin() {
        BaseImpl.getBaseModule().toDialogLogin(getSupportFragmentManager(), new BaseImpl.loginCallback() {
                    @Override
                    public void onSuccess() {
                        // The dialog's onSuccess is not taken as proof of login. hasLogin is
                        // checked again, and the chat opens only if an account is stored.
                        if (!AccountManager.getInstance().hasLogin())
                            ToastUtil.showToast("登录失败", Toast.LENGTH_LONG);
                        else {
                            //检测跟踪者不为空，调用点击事件跟踪
                            if (TrackerUtils.getInstance() != null) {
                                TrackerUtils.getInstance().addChatTracker(1);
                            }
                            QiyuChat.getInstance().startChat(ChatChooseActivity.this, QiyuParam.createKF(null, 1));
                        }
                    }
                }
        );


    }

    @Override
    public void setDcPromise(String pDcPromise) {
        doctorPromise.setText(pDcPromise);
    }

    @Override
    public void onRefresh() {
        iChoosePresenter.startToLoadData();
    }

    @Override
    public void onPullDistance(int distance) {
    }

    @Override
    public void onRelease() {
    }

    /**
     * Each call wraps the activity in a new WeakReference, which does not keep the activity from
     * being garbage collected.
     */
    @Override
    public WeakReference getViewSelf() {
        return new WeakReference(this);
    }

    /**
     * The null check lets this method run even before the refresh layout has been looked up.
     */
    public void cancelSwipeRefreshView() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * The views are assigned in initView and iChoosePresenter in initPresenter.
     */
    DefaultLayout dLayout;
    private ChatChoosePresenter iChoosePresenter;
    private RecyclerView rcDoctorView;
    private TextView doctorPromise;
    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private Boolean oldEnable;

    /**
     * Forwards to the presenter after the base class has finished resuming.
     */
    @Override
    protected void onResume() {
        super.onResume();
        iChoosePresenter.onResume();
    }
}
