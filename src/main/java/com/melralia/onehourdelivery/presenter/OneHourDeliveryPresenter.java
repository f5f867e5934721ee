/*
 * Drives a one-hour-delivery pharmacy screen: it loads a pharmacy's details, pages through its
 * goods, claims coupons and adds goods to the cart, and passes the results to the view. Each
 * request is enqueued with this presenter as its callback target and an integer flag, and
 * onSuccess, onFailure and onSpecial switch on that flag to route the response. A successful
 * detail load stores the model, requests the first goods page, and hands pharmacy info,
 * categories, shipping and coupons to the view. Paging state (currPage, totalPage, pharmacyId,
 * category, moreCall) is shared between first-page loads, load-more requests and the callbacks.
 */
package com.melralia.onehourdelivery.presenter;

import android.os.Handler;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.OneHourDeliveryContract;
import com.melralia.onehourdelivery.model.OneHourDeliveryModelImpl;
import com.melralia.onehourdelivery.ui.adapter.PharmacyGoodsRightAdapter;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BasePresenter;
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
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OneHourDeliveryPresenter extends BasePresenter<OneHourDeliveryContract.View, OneHourDeliveryContract.ModelImpl>
        implements JztNetExecute {

    private static final String TAG = OneHourDeliveryPresenter.class.getSimpleName();

    /**
     * Flags that tag each request so the shared callbacks can tell responses apart; each value
     * must stay distinct.
     */
    private static final int PHARMACY_DETAIL = 1;
    private static final int GOODS_LIST = 2;
    private static final int GOODS_LIST_MORE = 3;
    private static final int ADD_TO_CART = 4;
    private static final int GET_SMALL_COUPON = 5;
    private static final int GET_BIG_COUPON = 6;
    private static final int GET_COUPON = 7;
    /**
     * Page size sent with every goods-list request.
     */
    private static final int ROWS = 20;

    private PharmacyGoodHttpApi api = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
    private PharmacyGoodsRightAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Number of the last requested goods page: set to 1 for a new list, raised before each
     * load-more request, and lowered again if that request fails.
     */
    private int currPage = 0;
    /**
     * Taken from the pagination of the latest goods response and compared with currPage to decide
     * whether scrolling fetches another page.
     */
    private int totalPage;
    private long pharmacyId;
    private int category;
    /**
     * Kept so the success handler can tell the view which small coupon was claimed.
     */
    private int smallCouponId;
    /**
     * The latest load-more call; startLoadGoods clears it, so a page still in flight from an
     * earlier list is dropped instead of being added to the new one.
     */
    private Call<GoodModel> moreCall;

    public OneHourDeliveryPresenter(OneHourDeliveryContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new OneHourDeliveryModelImpl());
    }

    /**
     * A pharmacyId of -1 leaves the id out, so only the public parameters are sent.
     */
    public void startLoadPharmacy(final long pharmacyId) {
        getPView().showDialog();
        final Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                if (pharmacyId != -1) {
                    put("pharmacyId", pharmacyId);
                }
            }
        });
        call.enqueue(new JztNetCallback<PharmacyModel>()
                .setJztNetExecute(this)
                .setFlag(PHARMACY_DETAIL)
                .setHideToast(true)
                .build());
    }

    /**
     * Location-based variant that sends the selected coordinates and the city id as a string; its
     * response goes through the same PHARMACY_DETAIL path.
     */
    public void startLoadPharmacy(final String lat, final String lon, final long cityId) {
        getPView().showDialog();
        final Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("selLongitude", lon);
                put("selLatitude", lat);
                put("cityId", cityId + "");
            }
        });
        call.enqueue(new JztNetCallback<PharmacyModel>()
                .setJztNetExecute(this)
                .setFlag(PHARMACY_DETAIL)
                .setHideToast(true)
                .build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Runs for every flag, including goods requests that never showed a dialog.
        getPView().delDialog();
        List<PharmacyModel.DataBean.ListCouponBean> listCouponBeans;

        switch (flag) {
            case PHARMACY_DETAIL:
                PharmacyModel model = (PharmacyModel) response.body();
                getPModelImpl().setModel(model);
                // The view gets a no-data code of 1 here, 2 from onFailure and 3 from onSpecial.
                if (model.getData() != null && model.getData().getPharmacyInfo() != null) {
                    getPView().hasData(true, 1);
                    // The id is read from the stored model because the location-based load has
                    // none to pass; the first goods page is requested with category -1.
                    startLoadGoods(getPModelImpl().getPharmacyInfo().getPharmacyId(), -1);
                    executePharmacy();
                } else {
                    getPView().hasData(false, 1);
                }
                break;
            case GOODS_LIST:
                GoodModel goodModel = (GoodModel) response.body();
                getPModelImpl().setGoodsModel(goodModel);
                totalPage = getPModelImpl().getGoodsModel().getPagination().getTotalPage();
                executeGood();
                break;
            case GOODS_LIST_MORE:
                // Responses from any call other than the latest load-more are ignored.
                if (call != moreCall) {
                    break;
                }
                GoodModel beanMore = (GoodModel) response.body();
                // The page's data goes to the current adapter; mLoadMoreWrapper exists here
                // because load-more is only requested by its listener.
                mAdapter.setData(beanMore.getData());
                totalPage = beanMore.getPagination().getTotalPage();
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case ADD_TO_CART:
                EmptyDataModel addToCartModel = (EmptyDataModel) response.body();
                ToastUtil.showToast(addToCartModel.getMsg());
                getPView().addCartNumber();
                break;
            case GET_SMALL_COUPON:
                // After the view is updated, the pharmacy detail is fetched again under GET_COUPON
                // so the coupon list reflects the claim.
                getPView().refreshSmallCoupons(smallCouponId);
                //获取优惠券后重新请求优惠券数据
                getPharmacyCoupon(getPModelImpl().getPharmacyInfo().getPharmacyId());

                GetCouponModel getCouponModel = (GetCouponModel) response.body();
                ToastUtil.showToast(getCouponModel.getData().getMsg());
                break;
            case GET_BIG_COUPON:
                //获取优惠券后重新请求优惠券数据
                getPharmacyCoupon(getPModelImpl().getPharmacyInfo().getPharmacyId());

                GetCouponModel getCouponModelBig = (GetCouponModel) response.body();
                ToastUtil.showToast(getCouponModelBig.getData().getMsg());
                break;
            case GET_COUPON:
                // The stored model is replaced with the fresh detail, but only the coupon list is
                // pushed to the view.
                PharmacyModel.DataBean data = ((PharmacyModel) response.body()).getData();
                listCouponBeans = data.getListCoupon();
                getPModelImpl().setModel((PharmacyModel) response.body());
                getPView().refreshBigCoupons(listCouponBeans);
                break;
        }
    }

    /**
     * Same request as startLoadPharmacy(long) but flagged GET_COUPON, so it refreshes coupons
     * without restarting the goods list.
     */
    private void getPharmacyCoupon(final long pharmacyId) {
        getPView().showDialog();
        final Call<PharmacyModel> call = api.getPharmacyDetail(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                if (pharmacyId != -1) {
                    put("pharmacyId", pharmacyId);
                }
            }
        });
        call.enqueue(new JztNetCallback<PharmacyModel>()
                .setJztNetExecute(this)
                .setFlag(GET_COUPON)
                .setHideToast(true)
                .build());
    }

    /**
     * Uses the pharmacyId saved by the last startLoadGoods, so it is only meaningful after a
     * successful pharmacy load.
     */
    public void ChangCategory(int category) {
        startLoadGoods(pharmacyId, category);
    }

    private void startLoadGoods(long pharmacyId, int category) {
        // Starting at page 1 and clearing moreCall discards the previous list's paging.
        currPage = 1;
        moreCall = null;
        this.pharmacyId = pharmacyId;
        this.category = category;
        Call<GoodModel> call = api.getGoodsList(pharmacyId, category, currPage, ROWS);
        call.enqueue(new JztNetCallback<GoodModel>()
                .setJztNetExecute(this)
                .setFlag(GOODS_LIST)
                .build());
    }

    /**
     * Example: with currPage 2 and totalPage 3 this requests page 3; if it fails, currPage falls
     * back to 2 and the next scroll retries page 3.
     */
    private void loadMoreData() {
        currPage++;
        Call<GoodModel> call = api.getGoodsList(pharmacyId, category, currPage, ROWS);
        moreCall = call;
        call.enqueue(new JztNetCallback<GoodModel>()
                .setJztNetExecute(this)
                .setFlag(GOODS_LIST_MORE)
                .build());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        if (flag == PHARMACY_DETAIL) {
            getPView().hasData(false, 2);
        }else if (flag == GET_SMALL_COUPON || flag == GET_BIG_COUPON) {
            ToastUtil.showToast("领取失败");
        }else if (flag == GOODS_LIST_MORE && call == moreCall) {
            currPage--;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if (flag == PHARMACY_DETAIL) {
            getPView().hasData(false, 3);
        }else if (flag == GOODS_LIST_MORE) {
            // Unlike onFailure, this decrement does not compare the call with moreCall.
            currPage--;
        }else if (flag == GET_SMALL_COUPON || flag == GET_BIG_COUPON) {
            //获取优惠券后重新请求优惠券数据
            getPharmacyCoupon(getPModelImpl().getPharmacyInfo().getPharmacyId());
            GetCouponModel getCouponModel = (GetCouponModel) response.body();
            ToastUtil.showToast(getCouponModel.getData().getMsg());
        }
        if (flag == ADD_TO_CART) {
            // A message containing that phrase is shown in an info dialog with a single button
            // whose click handlers do nothing; any other message becomes a toast.
            if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
               getPView().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(), "我知道了",
                       "", new BaseActivity.DialogInfoClick() {
                           @Override
                           public void leftClick() {

                           }

                           @Override
                           public void rightClick() {

                           }
                       }, true);
            } else {
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
            }
        }
    }

    /**
     * Copies four parts of the stored pharmacy model into the view.
     */
    private void executePharmacy() {
        getPView().setPharmacyInfo(getPModelImpl().getPharmacyInfo());
        getPView().setCategoryList(getPModelImpl().getCategoryList());
        getPView().setShippingList(getPModelImpl().getShippingList());
        getPView().setCouponList(getPModelImpl().getCouponList());
    }

    private void executeGood() {
        // A new adapter is built for each first page, so changing category replaces the whole
        // list.
        mAdapter = new PharmacyGoodsRightAdapter(getPView().getViewSelf(), getPModelImpl()
                .getGoodsList());
        // The load-more wrapper is used only when there is more than one page; otherwise the plain
        // adapter is shown.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: with totalPage 3, scrolling loads pages 2 and then 3; once currPage
                    // reaches 3 the end-of-list branch runs.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        // After two seconds the loading footer is removed by setting its layout to
                        // 0 and notifying the wrapper; new Handler() posts to the calling thread's
                        // Looper.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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

    public void getSmallCoupon(final int couponId) {
        // Stored before the request so onSuccess can report the claimed coupon to the view.
        smallCouponId = couponId;

        final Call<GetCouponModel> call = api.getCoupon(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("couponId", smallCouponId);
                // The member id comes from AccountManager and is sent with the coupon id.
                put("userId", AccountManager.getInstance().getMemberId());

            }
        });

        call.enqueue(new JztNetCallback<GetCouponModel>()
                .setJztNetExecute(this)
                .setFlag(GET_SMALL_COUPON)
                .build());
    }

    public void addToCart(long pharmacyId, long goodsId, float price) {
        // The tracking event is sent only when the tracker instance exists; the cart request
        // always follows with quantity 1.
        if (ZhugeUtils.getInstance() != null) {
            //诸葛埋点
            ZhugeUtils.getInstance().eventTrack("点击加入购物车", Arrays.asList("药品名称", "药品数量", "药品金额"),
                    Arrays.asList(goodsId+"", "1", price+""));
        }
        getPView().showDialog();
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ADD_TO_CART)
                .setHideToast(true)
                .build());
    }

    public void getCartNumber() {
        // Only the total count from the callback reaches the view; the other two counts are
        // ignored.
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int num, int UnrxNum, int rxNum) {
                getPView().setCartIconNumber(num);
            }
        });
    }

    /**
     * Unlike getSmallCoupon, the id is not stored and the view is not told which coupon was
     * claimed; success only refetches the coupon list.
     */
    public void getBigCoupon(final int couponId) {

        final Call<GetCouponModel> call = api.getCoupon(new HashMap<String, Object>() {
            {
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                put("couponId", couponId);
                put("userId", AccountManager.getInstance().getMemberId());

            }
        });

        call.enqueue(new JztNetCallback<GetCouponModel>()
                .setJztNetExecute(this)
                .setFlag(GET_BIG_COUPON)
                .build());
    }
}
