/*
 * Drives a pharmacy storefront screen: it requests a pharmacy's details over Retrofit, then that
 * pharmacy's goods in pages of 20, and pushes the results into the activity view. Every request is
 * enqueued with a numeric flag, and the shared onSuccess, onFailure and onSpecial callbacks switch
 * on that flag to decide what to do. Responses are stored in the model object first and read back
 * from it when the view is filled. A successful detail load starts the first goods load itself,
 * and the paging state (currPage, totalPage, moreCall) is shared between the load-more listener
 * and the callbacks.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.os.Handler;
import android.text.TextUtils;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.CartVO;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PharmacyGoodsPresenter extends PharmacyGoodsContract.Presenter implements JztNetExecute {
    /**
     * Request tags handed to JztNetCallback and passed back to the three callbacks, which switch
     * on them, so each value must stay distinct.
     */
    private static final int PHARMACY_DETAIL = 1;
    private static final int GOODS_LIST = 2;
    private static final int GOODS_LIST_MORE = 3;
    private static final int ADD_TO_CART = 4;
    private static final int GET_COUPON = 5;
    private static final int REFRESH_COUPONS = 6;
    /**
     * Page size sent with every goods-list request.
     */
    private static final int ROWS = 20;
    /**
     * currPage is the last page requested and totalPage comes from the latest response's
     * pagination; more pages are requested while currPage < totalPage.
     */
    private int currPage = 1;
    private int totalPage = 1;
    /**
     * Set only by startLoadGoods and read by loadMoreData.
     */
    private long pharmacyId;
    private int cid;
    /**
     * The newest load-more call; results from any other load-more call are ignored, and resetting
     * it to null on a reload makes in-flight load-more results stale.
     */
    private Call<GoodModel> moreCall;
    private PharmacyGoodHttpApi api;
    private PharmacyGoodsRightAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private int lastPos;


    public PharmacyGoodsPresenter(PharmacyGoodsContract.View pBaseView) {
        super(pBaseView);

        // Builds the Retrofit proxy for the pharmacy endpoints and installs the model
        // implementation that caches responses for getPModelImpl().
        api = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        setModelImpl(new PharmacyGoodModelImpl());
    }

    @Override
    public void refreshData(int cid) {
        // Restarts paging at page 1 for a new category, taking the pharmacy id from the cached
        // detail model rather than from the pharmacyId field.
        this.currPage = 1;
        moreCall = null;
        this.cid = cid;
        Call<GoodModel> call = api.getGoodsList(getPModelImpl().getPharmacyId(), cid, 1, ROWS);
        call.enqueue(new JztNetCallback<GoodModel>().setJztNetExecute(this).setFlag(GOODS_LIST).build());
    }

    @Override
    public void loadMoreData() {
        currPage++;
        // Requests the next page with the pharmacyId stored by startLoadGoods and the cid from the
        // last refresh or load. currPage is advanced before the call; a failed call steps it back.
        Call<GoodModel> call = api.getGoodsList(pharmacyId, cid, currPage, ROWS);
        // Recorded so onSuccess and onFailure can tell this call apart from a superseded one.
        moreCall = call;
        call.enqueue(new JztNetCallback<GoodModel>().setJztNetExecute(this).setFlag(GOODS_LIST_MORE).build());
    }

    @Override
    public void startLoadPharmacy(final long pharmacyId) {
        // Looks the pharmacy up by id; the progress dialog opened here is closed by whichever
        // callback fires.
        getPView().showDialog();
        Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("pharmacyId", pharmacyId);
        }});
        call.enqueue(new JztNetCallback<PharmacyModel>().setJztNetExecute(this).setFlag(PHARMACY_DETAIL).setHideToast(true).build());
    }

    @Override
    public void startLoadPharmacy() {
        // Sends only the public parameters, with no pharmacy id or location.
        getPView().showDialog();
        Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
        }});
        call.enqueue(new JztNetCallback<PharmacyModel>().setJztNetExecute(this).setFlag(PHARMACY_DETAIL).setHideToast(true).build());
    }

    @Override
    public void startLoadPharmacy(final String lat, final String lon, final long cityId) {
        getPView().showDialog();
        // Identifies the pharmacy by the selected coordinates and city; cityId is sent as a
        // string.
        Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("selLongitude", lon);
            put("selLatitude", lat);
            put("cityId", cityId + "");
        }});
        call.enqueue(new JztNetCallback<PharmacyModel>().setJztNetExecute(this).setFlag(PHARMACY_DETAIL).setHideToast(true).build());
    }

    @Override
    public void startLoadGoods(long pharmacyId, int cid) {
        // Starts paging over for the given pharmacy and category and remembers both for later
        // load-more requests.
        this.currPage = 1;
        moreCall = null;
        this.pharmacyId = pharmacyId;
        this.cid = cid;
        Call<GoodModel> call = api.getGoodsList(pharmacyId, cid, currPage, ROWS);
        call.enqueue(new JztNetCallback<GoodModel>().setJztNetExecute(this).setFlag(GOODS_LIST).build());
    }

    @Override
    public void addToCart(long pharmacyId, long goodsId, float price) {
        //zhuge 埋点
        if (ZhugeUtils.getInstance() != null) {
            // Tracks the event with the goods id, a quantity of 1 and the price, and only when the
            // tracker instance exists.
            ZhugeUtils.getInstance().eventTrack("点击加入购物车_药店详情页",
                    Arrays.asList("药品名称", "药品数量", "药品金额"), Arrays.asList("" + goodsId, 1 + "", "" + price));
        }

        getPView().showDialog();
        // Adds a single unit; the resulting toast or dialog comes from onSuccess or onSpecial.
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ADD_TO_CART).setHideToast(true).build());
    }

    @Override
    public void getCoupon(String couponId) {
    }

    @Override
    public void getCoupon(final String couponId, int pos) {
        lastPos = pos;
        getPView().showDialog();
        // Claims the coupon; on success the coupon list is reloaded through refreshCoupons.
        Call<GetCouponModel> call = api.getCoupon(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("couponId", couponId);
        }});
        call.enqueue(new JztNetCallback<GetCouponModel>().setJztNetExecute(this).setFlag(GET_COUPON).setHideToast(true).build());

    }

    @Override
    public void getCartNumber() {
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int num, int UnrxNum, int rxNum) {
                // Only the total count reaches the cart icon; the other two counts are ignored.
                getPView().setCartIconNumber(num);
            }
        });

    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // The dialog is closed first for every flag, including replies to requests that opened
        // none.
        getPView().delDialog();
        switch (flag) {
            case PHARMACY_DETAIL:
                PharmacyModel model = (PharmacyModel) response.body();
                getPModelImpl().setModel(model);
                // A detail reply without pharmacy info marks the screen empty with code 1;
                // otherwise the first goods page is requested with cid -1 and the header is
                // filled.
                if (model.getData().getPharmacyInfo() == null) {
                    getPView().hasData(false, 1);
                } else {
                    startLoadGoods(getPModelImpl().getPharmacyId(), -1);
                    executePharmacy();
                    //判断是不是营业中
                    Integer isBusiness = getPModelImpl().getIsBusiness();
                    // The null check guards the Integer unboxing; only an explicit 0 shows the
                    // closed notice.
                    if (isBusiness != null && isBusiness == 0) {
                        getPView().showIsNotBusiness();
                    }
                }

                break;
            case GOODS_LIST:
                GoodModel goodModel = (GoodModel) response.body();
                getPModelImpl().setGoodsModel(goodModel);
                // totalPage is read after the model is stored, so executeGood decides from this
                // response whether a load-more wrapper is needed.
                totalPage = getPModelImpl().getGoodsModel().getPagination().getTotalPage();
                executeGood();
                break;
            case GOODS_LIST_MORE:
                // A reply from a call that a later load-more replaced, or that a reload cleared,
                // is dropped so its page cannot mix into the new list.
                if (call != moreCall) {
                    break;
                }
                GoodModel beanMore = (GoodModel) response.body();
                mAdapter.setData(beanMore.getData());
                this.totalPage = beanMore.getPagination().getTotalPage();
                // mLoadMoreWrapper exists here because load-more is only triggered through it, and
                // executeGood creates it only when totalPage > 1.
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case ADD_TO_CART:
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                getPView().addCartNumber();
                break;
            case GET_COUPON:
                //领完券后刷新列表
                refreshCoupons(getPModelImpl().getPharmacyId());
                if (((GetCouponModel) response.body()).getData() != null &&
                        !TextUtils.isEmpty(((GetCouponModel) response.body()).getData().getMsg())) {
                    ToastUtil.showToast(((GetCouponModel) response.body()).getData().getMsg());
                } else {
                    ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
                }

                break;
            case REFRESH_COUPONS:
                // Only the coupon list is taken from this detail reply; the rest of the cached
                // model is left as it was.
                List<PharmacyModel.DataBean.ListCouponBean> listCouponBeans = ((PharmacyModel) response.body()).getData().getListCoupon();
                getPView().setPharmacyCoupons(listCouponBeans);
                break;
        }
    }

    /**
     * 领完券后刷新列表
     */
    private void refreshCoupons(final long pharmacyId) {
        getPView().showDialog();
        // Reuses the pharmacy detail endpoint under its own flag so that the reply updates only
        // the coupons.
        Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("pharmacyId", pharmacyId);
        }});
        call.enqueue(new JztNetCallback<PharmacyModel>().setJztNetExecute(this).setFlag(REFRESH_COUPONS).setHideToast(true).build());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        if (flag == PHARMACY_DETAIL) {
            // The second argument of hasData tells the outcomes apart: 1 for a successful reply
            // without pharmacy info, 2 for a failed request, 3 for a special reply.
            getPView().hasData(false, 2);
        } else if (flag == GET_COUPON) {
            ToastUtil.showToast("领取失败");
        } else if (flag == GOODS_LIST_MORE && call == moreCall) {
            // Only the current load-more call steps currPage back, so the next scroll retries that
            // page; for example, if page 3 fails, currPage returns to 2 and the next request asks
            // for page 3 again.
            currPage--;
        }

    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if (flag == PHARMACY_DETAIL) {
            getPView().hasData(false, 3);
        } else if (flag == GOODS_LIST_MORE) {
            // Steps currPage back so the same page is requested on the next scroll.
            currPage--;
        }  else if (flag == GET_COUPON) {
            ToastUtil.showToast(((GetCouponModel) response.body()).getMsg());
        }
        if (flag == ADD_TO_CART) {
            // A cart-capacity message gets an info dialog with empty click handlers; any other
            // message is shown as a toast.
            if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                getPView().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {

                    }
                }, true);
            }else{
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
            }
        }
    }

    private void executePharmacy() {
        // Fills the header from the cached detail model, so it must run after setModel, as
        // onSuccess does.
        getPView().hasData(getPModelImpl().hasPharmacyInfo(), 1);
        getPView().setPharmacyName(getPModelImpl().getPharmacyName());
        getPView().setPharmacyDelivery(getPModelImpl().getDelivery());
        getPView().setPharmacyActivity(getPModelImpl().getActivityList());
        getPView().setPharmacyCoupons(getPModelImpl().getCouponList());
        getPView().setPharmacyBusinessTime(getPModelImpl().getBusinessTime());
        getPView().setPharmacyGoodsCounts(getPModelImpl().getGoodsCounts());
        getPView().setPharmacyPhoneNumber(getPModelImpl().getPharmacyTel());
        getPView().setPharmacyMobile(getPModelImpl().getPharmacyMobile());
        getPView().setPharmacyAddress(getPModelImpl().getPharmacyAddress());
        getPView().setCategoryList(getPModelImpl().getCategoryList());
        getPView().setPharmacyId(getPModelImpl().getPharmacyId());
    }

    /**
     * 领完券后刷新优惠券数据
     */
    private void refreshCouponList() {
        // Pushes the cached coupon list to the view without making a new request.
        getPView().setPharmacyCoupons(getPModelImpl().getCouponList());
    }

    private void executeGood() {
        // Each first-page load builds a new adapter over the cached goods list, replacing any
        // earlier adapter and wrapper.
        mAdapter = new PharmacyGoodsRightAdapter(getPView(), getPModelImpl().getGoodsList());
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                //                由LoadMoreWrapper决定加载更多的UI
                @Override
                public void onLoadMoreRequested() {
                    // Example: with totalPage 3, pages 2 and 3 are requested in turn; once
                    // currPage reaches 3, the footer is removed instead.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With no pages left, the loading footer is dropped after 2000 ms
                                // and its removal at the end of the list notified.
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                            }
                        }, 2000);
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        } else {
            getPView().setAdapter(mAdapter);
        }
    }

    @Override
    public PharmacyGoodsActivity getPView() {
        // The cast requires the view passed to the constructor to be a PharmacyGoodsActivity, or a
        // ClassCastException is thrown on first use.
        return (PharmacyGoodsActivity) super.getPView();
    }
}
