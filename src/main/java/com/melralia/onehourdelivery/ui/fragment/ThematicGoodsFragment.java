/*
 * Shows one promotion activity in detail: a banner image, a countdown to its start or end, its
 * goods list, and a popup menu for jumping to other app sections. initData reads the activity and
 * type ids from the arguments, initView binds the views and builds the popup, and initPresenter
 * then creates a PromotionPresenter and shows the refresh spinner. The presenter reports back
 * through showPurchaseGoodsInfo, which sets up the banner and countdown, and through setAdapter,
 * which fills the list. Pull-to-refresh reloads the goods for seckillActivityId. When the
 * countdown ends, when the back button is pressed, or in one pre-start case, the page pops itself
 * off the back stack and tells the parent ThematicContentFragment.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.PromotionContract;
import com.melralia.onehourdelivery.presenter.PromotionPresenter;
import com.melralia.onehourdelivery.ui.activity.PromotionActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

public class ThematicGoodsFragment extends BaseFragment<PromotionActivity> implements PromotionContract.View, View.OnClickListener {


    private static final String ARG_SECKILL_ACTIVITY_ID = "seckillActivityId";
    private int seckillActivityId;
    private PromotionPresenter presenter;
    private ImageView im_thematic_goods_photo;
    private int seckillTypeId;
    private TextView time_one;
    private TextView time_two;
    private TextView time_three;
    private static final String ARG_SECKILL_TYPE_ID = "seckillTypeId";
    private static final String ARG_SECKILL_TYPE_NAME = "seckillTypeName";
    private VerticalSwipeRefreshLayout vsrl_refresh;
    private RecyclerView rv_thematic_goods;
    private TextView tv_activate_state;
    private CustomPopWindow mCustomPopWindow;
    /**
     * Created anew on each showPurchaseGoodsInfo call; onDestroyView clears the running countdown
     * by the hash code of ll_time_content.
     */
    private CountDownUtils countDownUtils;
    private TextView tv_title;
    private ImageButton im_thematic_menu;
    /**
     * Holds the three time fields; it is hidden when the start is too far away, and its hash code
     * also keys the countdown.
     */
    private View ll_time_content;
    private ImageButton iv_back;

    public static ThematicGoodsFragment newInstance() {
        return new ThematicGoodsFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing key reads as 0 through Bundle.getInt, and getArguments must be non-null.
        seckillActivityId = getArguments().getInt(ARG_SECKILL_ACTIVITY_ID);
        seckillTypeId = getArguments().getInt(ARG_SECKILL_TYPE_ID);
    }

    @Override
    protected void initPresenter() {
        presenter = new PromotionPresenter(this);
        // Uses vsrl_refresh, so initView must already have run or this throws.
        vsrl_refresh.setRefreshing(true);
        // Only passes the type id to the presenter; this method starts no load itself.
        presenter.setSeckillTypeId(seckillTypeId);

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_thematic_goods;
    }

    @Override
    protected void initListener() {

        iv_back.setOnClickListener(this);
        im_thematic_menu.setOnClickListener(this);
    }

    @Override
    protected void initView(View pParentView) {
        iv_back = (ImageButton) pParentView.findViewById(R.id.iv_back);
        tv_title = (TextView) pParentView.findViewById(R.id.tv_title);

        tv_activate_state = (TextView) pParentView.findViewById(R.id.tv_activate_state);
        time_one = (TextView) pParentView.findViewById(R.id.time_one);
        time_two = (TextView) pParentView.findViewById(R.id.time_two);
        time_three = (TextView) pParentView.findViewById(R.id.time_three);
        im_thematic_menu = (ImageButton) pParentView.findViewById(R.id.im_thematic_menu);
        im_thematic_goods_photo = (ImageView) pParentView.findViewById(R.id.im_thematic_goods_photo);
        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
        rv_thematic_goods = (RecyclerView) pParentView.findViewById(R.id.rv_thematic_goods);
        // One-pixel divider line between goods rows, inset by the horizontal activity margin on
        // both sides.
        rv_thematic_goods.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.base_color_line).size(1).marginResId(R.dimen.activity_horizontal_margin, R.dimen.activity_horizontal_margin).build());
        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (presenter != null) {
                    // Reloads the goods of this activity; the spinner is cleared when
                    // showPurchaseGoodsInfo or setAdapter arrives.
                    presenter.startLoadPurchaseGoodsList(seckillActivityId);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });


        ll_time_content = pParentView.findViewById(R.id.ll_time_content);

        // The title is the type name passed in the arguments.
        tv_title.setText(getArguments().getString(ARG_SECKILL_TYPE_NAME));

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.searh_pop_menu, null);
        // Listeners are attached before the popup exists; they read mCustomPopWindow only at click
        // time, when it has been assigned.
        handleLogic(contentView);


        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView).create();
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup before navigating so it does not stay open over the new screen.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                int id = v.getId();
                if (id == R.id.tv_to_main) {//首页
                    // The home route serves several tabs, and the "type" extra picks one: 1 for
                    // home, 4 for cart, 5 for my pharmacist.
                    startActivity(((Intent) (Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC"))).putExtra("type", 1));
                } else if (id == R.id.tv_to_car) {//购物车
                    startActivity(((Intent) (Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC"))).putExtra("type", 4));
                } else if (id == R.id.tv_to_my) {//我的药师
                    startActivity(((Intent) (Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC"))).putExtra("type", 5));

                } else if (id == R.id.tv_to_message) {//消息中心
                    toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            startActivity((Intent) (Router.invoke(getBaseAct(), "melralia://jzt.jump.com/message")));
                        }
                    });
                }
            }
        };
        // One shared listener serves all four menu entries and tells them apart by view id.
        contentView.findViewById(R.id.tv_to_main).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_car).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_my).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_message).setOnClickListener(listener);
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

    @Override
    public void showPurchaseGoodsInfo(final PurchaseGoodsListModel.DataBean data) {

        vsrl_refresh.setRefreshing(false);
        GlideHelper.loadmainImg(data.getMobileActivityBigImage(), im_thematic_goods_photo);
        // Milliseconds from the server's current time to the start if not yet started (isStart 0),
        // otherwise to the end; this is the countdown length.
        long diffTime = TimeUtils.getDateTimeDiff(data.getNowdate(), data.getIsStart() == 0 ? data.getActivityStartTime() : data.getActivityEndTime());
        // Gap between the appointment end time and the activity start, used below to leave the
        // page when the countdown reaches the appointment end.
        final long diffUpdateTime = TimeUtils.getDateTimeDiff(TimeUtils.formatTime(data.getAppointmentEndTime(), "yyyy-MM-dd HH:mm:ss"), data.getActivityStartTime());

        tv_activate_state.setText(data.getIsStart() == 0 ? "距开始" : "距结束");

        if (data.getIsStart() == 0) {

            // Time from now to the moment getMillisNextDayFinish returns for the server's current
            // time; a start at or beyond it gets no countdown.
            long nextDayDiff = TimeUtils.getDateTimeDiff(data.getNowdate(), TimeUtils.convertMillis2DateStr(TimeUtils.getMillisNextDayFinish(TimeUtils.getTimeByString(data.getNowdate(), "yyyy-MM-dd HH:mm:ss")), "yyyy-MM-dd HH:mm:ss"));
            if (diffTime >= nextDayDiff) {

                // Hides the timer and replaces the label with a fixed notice, so nothing counts
                // down for distant starts.
                ll_time_content.setVisibility(View.GONE);

                tv_activate_state.setText("即将开始 敬请期待");

                // Returns early, so countDownUtils is never created or started in this case.
                return;
            }

        }

        // The weak reference to ll_time_content keeps the timer from holding the view alive after
        // the page is destroyed.
        countDownUtils = new CountDownUtils(diffTime, new WeakReference<View>(ll_time_content), new CountDownUtils.CountDownCallBack() {
            // Days are folded into hours so the first field can pass 24: 1 day 3 hours 5 minutes 9
            // seconds shows 27, 05, 09.
            @Override
            public void nextShow(CountDownUtils.TimeUnit timeUnit, View view) {

                //更新ui
                time_one.setText(String.format("%02d", (timeUnit.getmHour() + timeUnit.getmDay() * 24)));
                time_two.setText(String.format("%02d", (timeUnit.getmMinute())));
                time_three.setText(String.format("%02d", (timeUnit.getmSecond())));

                //活动未开始时，倒计时到达预约结束时刻则退出页面
                if (data.getIsStart() == 0) {
                    // Exact equality, so the page leaves only when a tick reports precisely
                    // diffUpdateTime.
                    if (timeUnit.getFlashSaleTime() == diffUpdateTime) {
                        getFragmentManager().popBackStack();
                        ((ThematicContentFragment) getParentFragment()).onThematicGoodsFinish();
                    }
                }
            }

            // Reached when the countdown ends, either at the start or at the end of the activity;
            // either way the page closes and the parent is told.
            @Override
            public void finishShow(View view) {
                //时间走完了

                getFragmentManager().popBackStack();

                ((ThematicContentFragment) getParentFragment()).onThematicGoodsFinish();

            }
        });

        // Ticks begin only here, after all displays and callbacks are set.
        countDownUtils.start();

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The presenter supplies a ready-built adapter, so this fragment never builds goods rows
        // itself.
        vsrl_refresh.setRefreshing(false);
        rv_thematic_goods.setAdapter(adapter);
    }

    @Override
    public void onRemindMeSuccess() {
        // Only turns the spinner on; no reload is requested from here.
        vsrl_refresh.setRefreshing(true);

    }

    @Override
    public void onAddToCartSuccess() {
        vsrl_refresh.setRefreshing(true);
        // Left button opens the cart; the right button does nothing here.
        getBaseAct().showInfoDialog("", "商品已成功添加到购物车", "去结算", "再逛逛", new BaseActivity.DialogInfoClick() {
            @Override
            public void leftClick() {
                getBaseAct().startActivity(((Intent) (Router.invoke(getBaseAct(), "melralia://jzt.jump.com/cart"))));

            }

            @Override
            public void rightClick() {

            }
        }, true);

    }

    @Override
    public void showInfoDialog(String title, String msg, String yesString, String noString, BaseActivity.DialogInfoClick dialogInfoClick, boolean isShowInCenter) {
        getBaseAct().showInfoDialog(title, msg, yesString, noString, dialogInfoClick, isShowInCenter);

    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown keyed by ll_time_content so no tick touches the destroyed views or
        // pops the back stack later.
        CountDownUtils.removeCountDown(ll_time_content.hashCode());
    }

    @Override
    public void onClick(View v) {
        // Back both pops this page and tells the parent, matching what happens when the countdown
        // finishes.
        if (v.getId() == R.id.iv_back) {
            getFragmentManager().popBackStack();

            ((ThematicContentFragment) getParentFragment()).onThematicGoodsFinish();

        } else if (v.getId() == R.id.im_thematic_menu) {
            // Drops the navigation menu directly beneath the menu button, with no offset.
            mCustomPopWindow.showAsDropDown(im_thematic_menu, 0, 0);
        }
    }
}
