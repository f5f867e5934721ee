/*
 * Drives the coupon-selection screen: startToloadData reads the arguments bundle, picks the
 * CouponBean whose type equals the tab index, loads it into the model, and applies the preselected
 * coupon id. It then builds a list adapter, or shows the empty layout if there are no coupons.
 * Both adapters share the one model; tab 0 lets rows be selected and tab 1 shows them read-only in
 * the unable list.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon;

import android.os.Bundle;

import com.garneno.support.constants.CouponBean;

import java.util.List;

public class UseCouponPresenter extends UseCouponContract.Presenter {

    private UseCouponModelImpl useCouponModel;
    private CouponBean couponBean;
    private UseCouponListAdapter mAdapter, mUnableAdapter;
    private int pageType;//选券还是未使用券
    private String pharmacyId, goodIds, currCouponId;

    public UseCouponPresenter(UseCouponContract.View pBaseView) {
        super(pBaseView);
        useCouponModel = new UseCouponModelImpl();
    }

    @Override
    public void startToloadData(Bundle bundle) {
        // A missing pharmacyId or goodIds ends loading without touching the view.
        if (bundle==null||bundle.getString("pharmacyId") == null || bundle.getString("goodIds") == null)
            return;
        List<CouponBean> list = (List<CouponBean>) bundle.getSerializable("melralia://jzt.jump.com/toOrderSelectCoupon");
        pharmacyId = bundle.getString("pharmacyId");
        goodIds = bundle.getString("goodIds");
        // Bundle.getInt returns 0 when tabIndex is absent, which selects the selectable tab.
        pageType = bundle.getInt("tabIndex");
        currCouponId = bundle.getString("couponId");
        //取出当前页类型对应的券数据
        for (CouponBean bean:list){
            // The last matching bean wins; the list must contain one, since setModel reads its
            // coupons.
            if(bean.getType()==pageType){
                couponBean=bean;
            }
        }
        // setModel must come before changeCouponSelect, which works on the snapshot setModel
        // builds.
        useCouponModel.setModel(couponBean);
        useCouponModel.changeCouponSelect(currCouponId);
        if (useCouponModel.getList().size() > 0) {
            initLayout();
            getPView().showDefaultLayout(-1, false);
        } else {
            getPView().showDefaultLayout(49, true);
        }
    }

    @Override
    protected void executeDataToView(final int type) {
    }

    @Override
    public UseCouponFragment getPView() {
        return (UseCouponFragment) super.getPView();
    }

    private void initLayout() {
        //设置列表的adapter
        if (pageType == 0) {
            // Adapter construction casts getBaseAct() to UnableCouponListCallback, so the activity
            // must implement it; a pageType other than 0 or 1 sets no adapter.
            mAdapter = new UseCouponListAdapter(getPView().getBaseAct(), useCouponModel);
            mAdapter.hideUseBtn(false);
            getPView().setAdapter(mAdapter);
        } else if (pageType == 1) {
            mUnableAdapter = new UseCouponListAdapter(getPView().getBaseAct(), useCouponModel);
            mUnableAdapter.hideUseBtn(true);
            getPView().setUnableAdapter(mUnableAdapter);
        }
    }

    @Override
    public UseCouponModelImpl getUseCouponModel() {
        return useCouponModel;
    }
}
