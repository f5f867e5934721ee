/*
 * Drives the order detail screen. Loading, deleting, cancelling, fetching cancel reasons and
 * buying again each show the view's loading dialog and enqueue one Retrofit call through
 * OrderHttpApi, tagged with one of the flag constants. The presenter is itself the callback for
 * those calls, so onSuccess, onFailure and onSpecial switch on the flag to decide what to do with
 * each answer. A loaded order is stored in the model implementation and then copied field by field
 * into the view by executeData. The share calls use their own empty callbacks instead.
 */
package com.garneno.ordermodule.orderdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.httpmodule.HttpUtils;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.ordermodule.OrderHttpApi;
import com.garneno.ordermodule.cancelorder.CancelOrderReasonModel;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailPresenter extends OrderDetailContract.Presenter implements JztNetExecute {

    /**
     * Flags that tag each request so the shared handlers can tell which call answered. They must
     * stay distinct, because onSuccess picks both its branch and the type it casts the body to by
     * this value alone.
     */
    public static final int ORDER_DETAIL = 1,
            ORDER_DELETE = 2,
            ORDER_CANCEL = 3,
            ORDER_BUY_AGAIN = 4,
            REASON = 6;

    private OrderHttpApi api;
    /**
     * Order id of the most recent delete or cancel request, read back in onSuccess for tracking
     * and, after a cancel, to reload the same order. startToLoadOrderDetail does not set it, so
     * each new delete or cancel overwrites whatever an earlier one stored.
     */
    private String orderId;

    /**
     * Builds the API and installs the model implementation before any request can be made, since
     * onSuccess and executeData read from getPModelImpl().
     */
    public OrderDetailPresenter(OrderDetailContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
        setModelImpl(new OrderDetailModelImpl());
    }

    /**
     * The dialog shown here is closed at the end of executeData on success, or in onFailure or
     * onSpecial otherwise. getViewSelf() must return an OrderDetailActivity, or this cast and
     * every later one throws ClassCastException.
     */
    @Override
    public void startToLoadOrderDetail(String orderId) {
        ((OrderDetailActivity) getPView().getViewSelf()).showDialog();
        Call<OrderDetailModel> call = api.getOrderDetail(orderId);
        call.enqueue(new JztNetCallback<OrderDetailModel>().setJztNetExecute(this)
                .setFlag(ORDER_DETAIL).build());

    }

    /**
     * 删除订单
     */
    @Override
    public void deleteOrder(String orderId) {
        // Stored before the call so the ORDER_DELETE branch can record which order was removed.
        this.orderId = orderId;
        ((OrderDetailActivity) getPView().getViewSelf()).showDialog();
        Call<EmptyDataModel> call = api.deleteOrder(orderId);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ORDER_DELETE).build());
    }

    /**
     * 获取取消订单原因
     *
     * @param orderId 订单id
     */
    @Override
    public void getCancelReasonList(String orderId) {
        ((OrderDetailActivity) getPView().getViewSelf()).showDialog();
        // The reasons arrive in the REASON branch of onSuccess, which hands the list to
        // showCancelReasons.
        Call<CancelOrderReasonModel> call = api.getCancelReasonList(orderId);
        call.enqueue(new JztNetCallback<CancelOrderReasonModel>().setJztNetExecute(this).setFlag(REASON).build());
    }

    /**
     * 取消订单
     *
     * @param orderId      订单id
     * @param reasonId     原因id
     * @param reasonDetail 其他原因明细
     */
    @Override
    public void cancelOrder(String orderId, int reasonId, String reasonDetail) {
        // Kept so the same order is reloaded on success: cancelOrder("A", ...) stores "A", then
        // the ORDER_CANCEL branch calls startToLoadOrderDetail("A") and the fresh data replaces
        // the old view state.
        this.orderId = orderId;
        ((OrderDetailActivity) getPView().getViewSelf()).showDialog();
        Call<CancelOrderReasonModel> call = api.submitCancelOrder(orderId, reasonId, reasonDetail);
        call.enqueue(new JztNetCallback<CancelOrderReasonModel>().setJztNetExecute(this).setFlag(ORDER_CANCEL).build());
    }

    /**
     * On success the ORDER_BUY_AGAIN branch records tracking with the model's product ids and
     * starts the activity that Router.invoke returns.
     */
    @Override
    public void buyOrderAgain(String goodsIds) {
        ((OrderDetailActivity) getPView().getViewSelf()).showDialog();
        Call<EmptyDataModel> call = api.addToCart(goodsIds);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(ORDER_BUY_AGAIN).build());
    }

    /**
     * Reports a completed share without a loading dialog. Every outcome is ignored, and unlike
     * shareFail the callback is built with setHideToast(true).
     */
    @Override
    public void shareSucc(String orderId, String key, int platform) {
        Call<EmptyDataModel> call = api.shareSuccess(orderId, key, platform);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> error, int specialType, int flag) {

            }
        }).setHideToast(true).build());
    }

    /**
     * Reports a failed share with only the key; all three outcomes are ignored.
     */
    @Override
    public void shareFail(String key) {
        Call<EmptyDataModel> call = api.shareFail(key);
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response<EmptyDataModel> error, int specialType, int flag) {

            }
        }).build());
    }


    /**
     * Routes a successful response by the flag of the request that produced it, casting
     * response.body() to that request's model type.
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case ORDER_DETAIL:
                getPModelImpl().setModel((OrderDetailModel) response.body());
                executeData();
                break;
            // Cancel: close the dialog, show the server's message, record tracking, then reload
            // the order. The reload shows the dialog again, so it stays up until executeData
            // finishes.
            case ORDER_CANCEL:
                ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
                ToastUtil.showToast(((CancelOrderReasonModel) response.body()).getMsg(), Toast.LENGTH_SHORT);

                // Tracking is skipped entirely when no tracker instance exists. TP and TC are set
                // before addTrackerDataByLastTPAndTC is called.
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1",
                            "-1", ((OrderDetailActivity) getPView().getViewSelf()).getTag()));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=取消}"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", ((OrderDetailActivity) getPView().getViewSelf()).getTag(), false);
                }

                // 重新请求数据
                startToLoadOrderDetail(orderId);
                break;
            // Delete: tracking reads the activity tag before finish() runs. The activity then
            // returns RESULT_OK to its caller and closes, and the toast is shown after that.
            case ORDER_DELETE:
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1",
                            "-1", ((OrderDetailActivity) getPView().getViewSelf()).getTag()));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderId, "{btn=删除}"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", ((OrderDetailActivity) getPView().getViewSelf()).getTag(), false);
                }
                ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
                ((OrderDetailActivity) getPView().getViewSelf()).setResult(Activity.RESULT_OK);
                ((OrderDetailActivity) getPView().getViewSelf()).finish();
                ToastUtil.showToast("删除成功", Toast.LENGTH_LONG);
                break;
            // Buy again: sets TP and TC with the model's product ids, shows the server message,
            // then starts the Intent from Router.invoke with extra "type" set to 4.
            case ORDER_BUY_AGAIN:
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1",
                            "-1", ((OrderDetailActivity) getPView().getViewSelf()).getTag()));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC(
                            "9", getPModelImpl().getProductIds(), "{btn=预购}"
                    ));
                }
                ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg(), Toast.LENGTH_SHORT);
                ((OrderDetailActivity) getPView().getViewSelf()).startActivity(((Intent) Router.invoke((Context) ((OrderDetailActivity) getPView().getViewSelf()), "melralia://toMain")).putExtra("type", 4));
                break;
            // The reason list is handed to the view as it arrives, empty or not.
            case REASON:
                ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
                getPView().showCancelReasons((List) ((CancelOrderReasonModel) response.body()).getData());
                break;
            default:
                break;
        }
    }

    /**
     * Any failure closes the dialog. Only a failed detail load also tells the view there is no
     * data, with code 2; the other requests leave the screen as it was.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
        if (flag == ORDER_DETAIL) {
            getPView().hasData(false, 2);
        }
    }

    /**
     * Same as onFailure, but a failed detail load passes code 3 instead of 2.
     */
    @Override
    public void onSpecial(Response response, int specialType, int flag) {
        ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
        if (flag == ORDER_DETAIL) {
            getPView().hasData(false, 3);
        }
    }

    /**
     * Pushes the data-present state with code 1, the order for the phone dialog, the express log
     * memo and time, and the pay time. It dereferences getOrder().getOrderExpressLog() directly,
     * so both must be non-null.
     */
    public void executeExpress() {
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().setData4PhoneDialog(getPModelImpl().getOrder());

        getPView().setExpressLogMemo(getPModelImpl().getOrder().getOrderExpressLog().getMemo());
        getPView().setExpressLogTime(getPModelImpl().getOrder().getOrderExpressLog().getExpressTime());
        getPView().setPayTime(getPModelImpl().payTime());
    }

    /**
     * Copies the loaded order into the view: shipping, goods, gifts, amounts, id, time and memo,
     * then the express section, status and bottom buttons. The red bag is visible only when the
     * share flag equals 1. It must run after setModel, and it closes the loading dialog last.
     */
    public void executeData() {
        getPView().setShippingNameAndPhone(getPModelImpl().getShippingNameAndPhone());
        getPView().setShippingAddress(getPModelImpl().getShippingAddress());
        getPView().setShipping(getPModelImpl().getShipping());
        getPView().setPharmacyName(getPModelImpl().getPharmacyName());
        getPView().setOrderItemGoods(getPModelImpl().getOrderItemList());
        getPView().setOrderGifts(getPModelImpl().getOrderGifts());
        getPView().setMinusAmount(getPModelImpl().getMinusAmount());
        getPView().setCouponAmount(getPModelImpl().getCouponAmount());
        getPView().setPointAmount(getPModelImpl().getPointAmount());
        getPView().setCostFreight(getPModelImpl().getCostFreight());
        getPView().setFinalAmount(getPModelImpl().getFinalAmount());

        getPView().setOrderId(getPModelImpl().getOrderId());
        getPView().setOrderTime(getPModelImpl().getOrderTime());
        getPView().setOrderMemo(getPModelImpl().getOrderMemo());

        executeExpress();


        getPView().setOrderStatus(getPModelImpl().getOrderStatus());
        getPView().setOrderBottomButtonType(getPModelImpl().getOrderBottomButtonType());


        getPView().setRedbagVisible(getPModelImpl().getShareFlag()==1);

        getPView().setWheelVisible(getPModelImpl().getActivityAd());
        
        ((OrderDetailActivity) getPView().getViewSelf()).delDialog();
    }
}
