/*
 * Shows the promotion scenes for one promotion type as a list, keeping only entries whose start
 * state matches this page. The type id and start state come from the fragment arguments in
 * initData, and a PromotionPresenter built in initPresenter loads the data for that type. Loads
 * run at creation, again each time the page becomes visible to the user, and on pull-to-refresh.
 * Results arrive through the PromotionContract.View callbacks, and showGoodListData is the one
 * that fills the list. Tapping a scene hands its id and name to the parent
 * ThematicContentFragment.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.PromotionContract;
import com.melralia.onehourdelivery.listenter.GoodsItemCallBack;
import com.melralia.onehourdelivery.presenter.PromotionPresenter;
import com.melralia.onehourdelivery.ui.activity.PromotionActivity;
import com.melralia.onehourdelivery.ui.adapter.ThematicTopAdapter;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ThematicFragment extends BaseFragment<com.melralia.onehourdelivery.ui.activity.PromotionActivity> implements PromotionContract.View,GoodsItemCallBack {

    private RecyclerView rv_thematic_top;
    /**
     * Promotion type whose scenes are loaded; it stays 0 until initData copies it from the
     * arguments.
     */
    private int seckillTypeId;
    /**
     * Start state a scene must report to be listed here; showGoodListData compares it with each
     * item's getIsStart.
     */
    private int isStart;
    private static final String ARG_IS_START = "isStart";
    private static final String ARG_SECKILL_TYPE_ID = "seckillTypeId";
    private PromotionPresenter presenter;
    private VerticalSwipeRefreshLayout vsrl_refresh;

    public static ThematicFragment newInstance() {
        return new ThematicFragment();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both values come from the fragment arguments, which must be non-null here; Bundle.getInt
        // yields 0 for a missing key.
        seckillTypeId = getArguments().getInt(ARG_SECKILL_TYPE_ID);
        isStart = getArguments().getInt(ARG_IS_START);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The presenter is null until initPresenter runs, so a visibility hint that arrives
        // earlier is ignored and the first load comes from initPresenter.
        if (isVisibleToUser && presenter != null) {
            presenter.startLoadScenesData(seckillTypeId);
            vsrl_refresh.setRefreshing(true);
        }


    }

    @Override
    protected void initPresenter() {
        presenter = new PromotionPresenter(this);
        // Initial load, using seckillTypeId as it stands when this runs.
        presenter.startLoadScenesData(seckillTypeId);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_thematic;
    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void initView(View pParentView) {
        rv_thematic_top = (RecyclerView) pParentView.findViewById(R.id.rv_thematic_top);

        vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);

        vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull can only reload once the presenter exists; the spinner is cleared later
                // by showGoodListData.
                if (presenter != null) {
                    presenter.startLoadScenesData(seckillTypeId);
                }
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

    }

    @Override
    public PromotionActivity getBaseAct() {
        return (PromotionActivity) getActivity();
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void delDialog() {

    }

    @Override
    public void showTabData(List<PromotionScenesModel.DataBean> scenesList) {

    }

    @Override
    public void showGoodListData(PurchaseLGoodsListModel goodList) {
        List<PurchaseLGoodsListModel.PurchaseInfo> purchaseInfoList = new ArrayList<>();
        // Filters by start state while keeping server order; with isStart 1, items reporting 1 are
        // kept and items reporting 0 are dropped.
        for (PurchaseLGoodsListModel.PurchaseInfo purchaseInfo : goodList.getData().getPurchaseInfo()) {
            if (isStart == purchaseInfo.getIsStart()) {
                purchaseInfoList.add(purchaseInfo);
            }
        }
        // A fresh adapter replaces the previous one on every delivery, so each refresh rebuilds
        // the whole list; passing this routes item taps back to onScenesClick.
        ThematicTopAdapter adapter = new ThematicTopAdapter(getContext(), purchaseInfoList, isStart,this);

        rv_thematic_top.setAdapter(adapter);

        // Stops the spinner that setUserVisibleHint or a pull started.
        vsrl_refresh.setRefreshing(false);
    }

    @Override
    public void showPurchaseGoodsInfo(PurchaseGoodsListModel.DataBean dataBean) {

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

    }

    @Override
    public void onRemindMeSuccess() {

    }

    @Override
    public void onAddToCartSuccess() {

    }

    @Override
    public void showInfoDialog(String title, String msg, String yesString, String noString, BaseActivity.DialogInfoClick dialogInfoClick, boolean isShowInCenter) {
        getBaseAct().showInfoDialog(title, msg, yesString, noString, dialogInfoClick, isShowInCenter);

    }

    @Override
    public Context getViewSelf() {
        // Returns the hosting activity, not the fragment's own context.
        return getBaseAct();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void addToCart(int pharmacyId, long goodsId) {

    }

    /**
     * The parent fragment must be a ThematicContentFragment, otherwise the cast throws; it takes
     * over showing the goods of the tapped scene.
     */
    @Override
    public void onScenesClick(int seckillActivityId, String seckillTypeName) {

        ((ThematicContentFragment)getParentFragment()).showThematicGoods(seckillActivityId, seckillTypeName);
    }

    @Override
    public void remindMe(boolean isChecked, int goodsId, int pharmacyId) {

    }

    @Override
    public void toGoodsDetail(int pharmacyId, int goodsId) {

    }
}
