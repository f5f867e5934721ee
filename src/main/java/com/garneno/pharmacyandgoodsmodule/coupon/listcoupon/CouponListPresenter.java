/*
 * Loads the coupon list for one type and claims single coupons. Both requests report through one
 * callback set and are told apart by flag: 1 for the list and 2 for a claim. startToLoadData
 * stores the type in the query map that refreshData resends, so it must run before any refresh. A
 * successful list load replaces the model's data, then creates the adapter on the first non-empty
 * result or notifies the existing one, and updates the view's default layout. A claim result shows
 * a toast and then reloads the list.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.listcoupon;

import android.text.TextUtils;

import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.garneno.support.http.api.coupon_api.CouponListBean;
import com.garneno.support.http.api.coupon_api.ReqBodyGetCoupon;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CouponListPresenter extends CouponListContract.Presenter implements JztNetExecute {

    private CouponHttpApi api;
    private CouponListAdapter mAdapter;
    private HashMap<String, String> map;
    /**
     * Sent as the "type" query value. It stays 1 until startToLoadData replaces it.
     */
    private int currType = 1;

    CouponListPresenter(CouponListContract.View pBaseView) {
        super(pBaseView);

        // One Retrofit service is created per presenter and used for both requests.
        this.api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);

        // The same model instance is rewritten by each list response and read by the adapter.
        setModelImpl(new CouponListModelImpl());
    }

    @Override
    public void startToLoadData(int type) {

        currType = type;

        // A fresh map is built on each call, so "type" is the only key sent besides the public
        // parameters.
        map = new HashMap<String, String>();
        map.put("type", "" + currType);

        // Default layout code 50 shows while loading. The success, failure and special callbacks
        // replace it.
        getPView().showDefaultLayout(50, true);

        refreshData();

    }

    @Override
    public void refreshData() {

        // The public parameters are added first and the map second, so on a key clash the map's
        // "type" value wins.
        Call<CouponListBean> call = api.getCouponList(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            putAll(map);
        }});
        call.enqueue(new JztNetCallback<CouponListBean>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());

    }

    @Override
    protected void executeDataToView(int type) {


    }

    @Override
    public void getCoupon(final String couponId) {

        // The claim request is built and sent only inside the login callback, and is tagged with
        // flag 2.
        getPView().toDoSomethingWithLogin(new LoginOnResult() {
            @Override
            protected void todo() {

                ReqBodyGetCoupon req = new ReqBodyGetCoupon();

                PublicHeaderParamsUtils.setPublicParams(req);

                req.setCouponId(couponId);

                Call<GetCouponModel> call = api.getCoupon(req);
                call.enqueue(new JztNetCallback<GetCouponModel>()
                        .setJztNetExecute(CouponListPresenter.this)
                        .setFlag(2)
                        .build());
            }
        });


    }

    private void initLayout() {

        // The adapter shares the model instance, so later setModel calls change what it reads. The
        // cast holds because the constructor sets a CouponListModelImpl.
        mAdapter = new CouponListAdapter(getPView(), (CouponListModelImpl) getPModelImpl());

        getPView().setAdapter(mAdapter);

    }


    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {

            case 1:

                getPView().getBaseAct().delDialog();
                getPView().cancalSwipeRefreshView();

                CouponListBean bean = (CouponListBean) response.body();

                getPModelImpl().setModel(bean);

                // A non-empty result reuses or creates the adapter and hides the default layout.
                // An empty result shows code 41 and leaves the adapter untouched.
                if (getPModelImpl().getList().size() > 0) {

                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        initLayout();
                    }

                    getPView().showDefaultLayout(-1, false);

                } else {
                    getPView().showDefaultLayout(41, true);
                }

                break;

            case 2:

                // The message nested in the claim response's data is preferred. When it is absent
                // or empty, the body's top-level message is shown instead.
                if (((GetCouponModel) response.body()).getData() != null && !TextUtils.isEmpty(((GetCouponModel) response.body()).getData().getMsg())) {
                    ToastUtil.showToast(((GetCouponModel) response.body()).getData().getMsg());
                } else {
                    ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                }
                // The list reloads after a claim so each row's isGet reflects the claim.
                refreshData();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {

        switch (flag) {

            // A failed list load clears the dialog and spinner and shows code 2. A failed claim
            // only shows a fixed toast.
            case 1:
                getPView().getBaseAct().delDialog();
                getPView().cancalSwipeRefreshView();
                getPView().showDefaultLayout(2, true);
                break;
            case 2:
                ToastUtil.showToast("请检查您的网络");
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Only the list request is handled here, by showing code 1. Special responses for claims
        // are ignored.
        switch (flag) {

            case 1:
                getPView().getBaseAct().delDialog();
                getPView().cancalSwipeRefreshView();
                getPView().showDefaultLayout(1, true);
                break;
        }
    }

    @Override
    public CouponListFragment getPView() {
        return (CouponListFragment) super.getPView();
    }

}
