/*
 * Shows one flash-sale scene as a pull-to-refresh list of goods with an hours/minutes/seconds
 * countdown to the scene's start or end. A PromotionPresenter created in initPresenter does the
 * loading: pull-to-refresh asks it for the goods list of seckillActivityId, and results come back
 * through the contract callbacks showPurchaseGoodsInfo and setAdapter, the latter hiding the
 * spinner. A refresh can also start when the fragment becomes visible, when a local refresh
 * broadcast arrives, or when a global flag is set at onResume. When the countdown ends, the
 * fragment pops its manager's back stack and notifies its parent, which must be a
 * SceneContentFragment.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.PromotionContract;
import com.melralia.onehourdelivery.presenter.PromotionPresenter;
import com.melralia.onehourdelivery.ui.activity.PromotionActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.router.Router;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScenesFragment extends BaseFragment<PromotionActivity> implements PromotionContract.View {
    /**
     * initData reads both of these keys as ints from getArguments(), so the fragment must already
     * have an arguments Bundle when initData runs.
     */
    private static final String ARG_SECKILL_ACTIVITY_ID = "seckillActivityId";
    private static final String ARG_SECKILL_TYPE_ID = "seckillTypeId";
    /**
     * seckillActivityId chooses which goods list a pull-to-refresh loads; seckillTypeId is handed
     * to the presenter.
     */
    private int seckillActivityId, seckillTypeId;

    private TextView time_one, time_two, time_three, tv_activate_state, tv_activate_state_suffix;
    private RecyclerView rv_purchasegoodsList;
    private View ll_panic_title, ll_time_content;
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private PromotionPresenter presenter;
    public LocalBroadcastManager broadcastManager;
    public IntentFilter intentFilter;

    public static ScenesFragment newInstance() {
        return new ScenesFragment();
    }

    @Override
    protected void initData(Bundle pBundle) {
        super.initData(pBundle);
        seckillActivityId = getArguments().getInt(ARG_SECKILL_ACTIVITY_ID);
        seckillTypeId = getArguments().getInt(ARG_SECKILL_TYPE_ID);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before initPresenter has run, hence the null check; when the
        // page is shown again, the type id is re-sent and the refresh indicator is turned on.
        if (isVisibleToUser && presenter != null) {
            presenter.setSeckillTypeId(seckillTypeId);
            vsrl_refresh.setRefreshing(true);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new PromotionPresenter(this);
        // vsrl_refresh must already be assigned by initView when this runs, or setRefreshing
        // throws a NullPointerException.
        presenter.setSeckillTypeId(seckillTypeId);
        vsrl_refresh.setRefreshing(true);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_scenes;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View pParentView) {
        time_one = pParentView.findViewById(R.id.time_one);
        time_two = pParentView.findViewById(R.id.time_two);
        time_three = pParentView.findViewById(R.id.time_three);
        rv_purchasegoodsList = pParentView.findViewById(R.id.rv_purchasegoodsList);
        ll_panic_title = pParentView.findViewById(R.id.ll_panic_title);
        tv_activate_state = pParentView.findViewById(R.id.tv_activate_state);
        ll_time_content = pParentView.findViewById(R.id.ll_time_content);
        vsrl_refresh = pParentView.findViewById(R.id.vsrl_refresh);
        // Draws a one-pixel line between rows, inset on both sides by the horizontal activity
        // margin.
        rv_purchasegoodsList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.base_color_line)
                .size(1)
                .marginResId(R.dimen.activity_horizontal_margin, R.dimen.activity_horizontal_margin)
                .build());
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull can happen before initPresenter has created the presenter, so it is
                // ignored until then.
                if (presenter != null) {
                    presenter.startLoadPurchaseGoodsList(seckillActivityId);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // After this fragment consumes the global flag, the flag stays true for 2000 ms, so other
        // code that reads it within that window still sees true; the Handler posts on the main
        // looper because onResume runs on the main thread.
        if (ApplicationForModule.isRefreshScenes) {
            refreshPage();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ApplicationForModule.isRefreshScenes = false;
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the countdown started for ll_time_content, looked up by that view's hashCode,
        // once the view hierarchy is torn down.
        CountDownUtils.removeCountDown(ll_time_content.hashCode());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onActivityCreated; the receiver lives for the whole
        // fragment, not just while its view exists.
        broadcastManager.unregisterReceiver(mReceiver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Registers the receiver before the base class's onActivityCreated runs.
        initRefreshReceiver();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 注册刷新广播
     */
    private void initRefreshReceiver() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        // Only intents with exactly this action, sent through the same LocalBroadcastManager
        // (within this app process), reach RefreshReceiver.
        intentFilter = new IntentFilter("android.intent.action.REFRESH_BROADCAST");
        mReceiver = new RefreshReceiver();
        broadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    public  BroadcastReceiver mReceiver;

    public  class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("抢购", "刷新时间");
            refreshPage();
        }
    }

    public void refreshPage() {
        // Does nothing if the view is not built yet or a refresh is already showing, so
        // overlapping triggers (broadcast plus onResume) do not restart it.
        if (vsrl_refresh != null && !vsrl_refresh.isRefreshing()) {
            vsrl_refresh.setRefreshing(true);
        }
    }

    @Override
    public PromotionActivity getBaseAct() {
        return (PromotionActivity) getActivity();
    }

    @Override
    public void showDialog() {
        getBaseAct().showDialog();
    }

    @Override
    public void delDialog() {
        getBaseAct().delDialog();
    }

    @Override
    public void showTabData(List<PromotionScenesModel.DataBean> scenesList) {

    }

    @Override
    public void showGoodListData(PurchaseLGoodsListModel goodList) {

    }
    /**
     * diffTime is the countdown length handed to CountDownUtils; diffUpdateTime is read later
     * inside the countdown callback and is set only for scenes that have not started.
     */
    long diffTime, diffUpdateTime;

    @Override
    public void showPurchaseGoodsInfo(PurchaseGoodsListModel.DataBean dataBean) {
        // Not started: count down to the start, unless the start lies at or beyond the end of the
        // next day. Started: count down to the activity's end time.
        if (dataBean.getIsStart() == 0) {
            diffTime = TimeUtils.getDateTimeDiff(dataBean.getNowdate(), dataBean.getActivityStartTime());
            // Next, now is parsed to millis and moved to the end of the following day, formatted
            // back to a string, and measured from now. Example: at 10:00 on day one, a start at
            // 09:00 on day two gives diffTime < endSaleTime and shows a countdown, while a start
            // on day three hides it.
            long nowdate = TimeUtils.getTimeByString(dataBean.getNowdate(), "yyyy-MM-dd HH:mm:ss");

            String diffSaleTime= TimeUtils.convertMillis2DateStr(TimeUtils.getMillisNextDayFinish(nowdate), "yyyy-MM-dd HH:mm:ss");

            long endSaleTime=TimeUtils.getDateTimeDiff(dataBean.getNowdate(), diffSaleTime);

           // This is the span from the formatted appointment end time to the activity start; the
           // callback below compares it with the countdown's getFlashSaleTime().
           diffUpdateTime = TimeUtils.getDateTimeDiff(TimeUtils.formatTime(dataBean.getAppointmentEndTime(), "yyyy-MM-dd HH:mm:ss"), dataBean.getActivityStartTime());
           if (diffTime>=endSaleTime){//开始时间不早于次日结束，不显示倒计时
               ll_time_content.setVisibility(View.GONE);
               tv_activate_state.setText("即将开始 敬请期待");
               return;
           }
            tv_activate_state.setText("距开始");
        } else {
            diffTime = TimeUtils.getDateTimeDiff(dataBean.getNowdate(), dataBean.getActivityEndTime());
            tv_activate_state.setText("距结束");
        }

        // The countdown holds ll_time_content only through a WeakReference and reports each tick
        // to nextShow, then calls finishShow at the end.
        CountDownUtils countDownUtils = new CountDownUtils(diffTime, new WeakReference<>(ll_time_content), new CountDownUtils.CountDownCallBack() {
            @Override
            public void nextShow(CountDownUtils.TimeUnit mCurrentTimeUnit, View pView) {
                // Days are folded into hours, so 1 day 3 hours shows "27"; %02d pads 5 to "05" and
                // prints values of 100 or more in full.
                time_one.setText(String.format("%02d", mCurrentTimeUnit.getmHour() + mCurrentTimeUnit.getmDay() * 24));//toatlHour 总小时数
                time_two.setText(String.format("%02d", mCurrentTimeUnit.getmMinute()));
                time_three.setText(String.format("%02d", mCurrentTimeUnit.getmSecond()));
                // Only before the start: when the countdown's flash-sale time equals
                // diffUpdateTime, the fragment leaves early the same way as finishShow;
                // getParentFragment() must be a SceneContentFragment or the cast throws.
                if (dataBean.getIsStart() == 0 && mCurrentTimeUnit.getFlashSaleTime() == diffUpdateTime) {
                    getFragmentManager().popBackStack();
                    ((SceneContentFragment) getParentFragment()).onScenesFragmentGoodsFinish();
                }
            }

            @Override
            public void finishShow(View pView) {
                // The countdown ran out: leave this scene and let the parent react.
                getFragmentManager().popBackStack();
                ((SceneContentFragment) getParentFragment()).onScenesFragmentGoodsFinish();
            }
        });
        countDownUtils.start();

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // A new adapter marks the end of a load, so the spinner turned on by the triggers above is
        // cleared here.
        rv_purchasegoodsList.setAdapter(adapter);
        vsrl_refresh.setRefreshing(false);
    }

    @Override
    public void onRemindMeSuccess() {
        // After a reminder succeeds, the refresh indicator is turned on again.
        vsrl_refresh.setRefreshing(true);
    }

    @Override
    public void onAddToCartSuccess() {
        // The left button opens the cart route and the right button has no action of its own; the
        // final true is pIsShowInCenter.
        getBaseAct().showInfoDialog("", "商品已成功添加到购物车","去结算", "再逛逛", new BaseActivity.DialogInfoClick() {
            @Override
            public void leftClick() {
                getBaseAct().startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/cart"));
            }

            @Override
            public void rightClick() {

            }
        }, true);
    }

    @Override
    public void showInfoDialog(String pTitle, String pContent, String pLeftContent, String pRightContent, BaseActivity.DialogInfoClick pDialogInfoClick, boolean pIsShowInCenter) {
        getBaseAct().showInfoDialog(pTitle, pContent, pLeftContent, pRightContent, pDialogInfoClick, pIsShowInCenter);
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {

    }
}
