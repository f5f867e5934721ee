/*
 * Prepares one tab of the coupon-selection screen from the arguments Bundle and gives the view a
 * list adapter. startToloadData picks the CouponBean for the tab and loads it into the
 * UseCouponModelImpl. It then marks the coupon whose id came in, and either builds the tab's
 * adapter or asks the fragment for the empty layout. The view must be a UseCouponFragment, because
 * every call to it goes through that cast.
 */
package com.garneno.couponmodule.usecoupon;

import android.os.Bundle;

import com.garneno.support.constants.CouponBean;
import com.garneno.couponmodule.usecoupon.useunable.UnableCouponListAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.List;

public class UseCouponPresenter extends UseCouponContract.Presenter {

    private UseCouponModelImpl useCouponModel = new UseCouponModelImpl();
    public UseCouponPresenter(UseCouponContract.View pBaseView) {
        super(pBaseView);
    }

    private String pharmacyId;
    private String goodIds;
    private int pageType;
    private CouponBean couponBean;
    private UseCouponListAdapter mAdapter;
    private UnableCouponListAdapter mUnableAdapter;

    private String currCouponId;

    @Override
    public void startToloadData(Bundle bundle) {
        // Nothing is loaded unless the Bundle carries both pharmacyId and goodIds.
        if(bundle!=null&&bundle.getString("pharmacyId")!=null&&bundle.getString("goodIds")!=null){
            List<CouponBean> couponBeans = (List<CouponBean>) bundle.getSerializable("melralia://toOrderSelectCoupon");
            pharmacyId = bundle.getString("pharmacyId");
            goodIds = bundle.getString("goodIds");
            // getInt gives 0 when tabIndex is absent, which picks the first adapter in initLayout.
            pageType = bundle.getInt("tabIndex");
            currCouponId = bundle.getString("couponId");

            // The last bean whose type equals the tab index wins, and the list must hold one,
            // since setModel reads its coupons.
            for (CouponBean bean : couponBeans) {
                if (bean.getType() == pageType) {
                    couponBean = bean;
                }
            }
            useCouponModel.setModel(couponBean);
            // Must follow setModel, because the selection is applied to the copy setModel makes.
            useCouponModel.changeCouponSelect(currCouponId);

            if (useCouponModel.getList().size() > 0) {
                initLayout();
                ((UseCouponFragment) getPView()).showDefaultLayout(-1, false);
            } else {
                ((UseCouponFragment) getPView()).showDefaultLayout(DefaultLayout.USE_COUPON_EMPTY, true);
            }
        }
    }

    @Override
    protected void executeDataToView(int type) {
    }

    private void initLayout() {
        // A pageType other than 0 or 1 gets no adapter, yet the empty layout is still hidden.
        if (pageType == 0) {
            // Both adapters share useCouponModel, so taps change the model this presenter loaded.
            mAdapter = new UseCouponListAdapter(((UseCouponFragment) getPView()).getBaseAct(), useCouponModel);
            ((UseCouponFragment) getPView()).setAdapter(mAdapter);
        } else if (pageType == 1) {
            mUnableAdapter = new UnableCouponListAdapter(((UseCouponFragment) getPView()).getBaseAct(), useCouponModel);
            ((UseCouponFragment) getPView()).setUnableAdapter(mUnableAdapter);
        }
    }
}
