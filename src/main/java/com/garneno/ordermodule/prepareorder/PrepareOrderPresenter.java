/*
 * Drives the order-preparation screen: it loads the prepared order, fills the view from the model,
 * and submits the order. Both requests go through one Retrofit API. Their callbacks come back to
 * this object and are told apart by the PREPARE_ORDER and SUBMIT_ORDER flags. A successful load
 * stores the response in PrepareOrderModelImpl, and executeData then pushes address, shipping,
 * payment, coupon, goods and prompt to the view. A successful submit opens either the payment
 * screen or the success screen, logs tracker events, and finishes the activity. Failures and
 * special responses dismiss the dialog, then update the view or log a tracker failure.
 */
package com.garneno.ordermodule.prepareorder;

import com.garneno.support.constants.PrepareOrderModel;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.constantresmodule.constants.BaseModel;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.ordermodule.OrderHttpApi;
import com.garneno.ordermodule.orderresult.OrderSuccModel;
import com.garneno.ordermodule.orderresult.OrderSuccessActivity;
import com.garneno.ordermodule.payment.PaymentActivity;
import com.garneno.utilsmodule.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PrepareOrderPresenter extends PrepareOrderContract.Presenter implements JztNetExecute {
    /**
     * Flags passed to JztNetCallback so the shared onSuccess, onFailure and onSpecial know which
     * request answered.
     */
    private static final int PREPARE_ORDER = 0;
    private static final int SUBMIT_ORDER = 1;
    private OrderHttpApi api;

    public PrepareOrderPresenter(PrepareOrderContract.View mBaseView) {
        super(mBaseView);
        // Each presenter builds its own API proxy and a fresh model, so model data lives only as
        // long as this presenter.
        api = HttpUtils_2.getInstance().getRetrofit().create(OrderHttpApi.class);
        setModelImpl(new PrepareOrderModelImpl());
    }

    @Override
    public PrepareOrderModelImpl getPModelImpl() {
        // The cast assumes setModelImpl was given a PrepareOrderModelImpl, as the constructor
        // does; any other type would throw ClassCastException.
        return (PrepareOrderModelImpl) super.getPModelImpl();
    }

    @Override
    public PrepareOrderActivity getPView() {
        // Assumes the view is a PrepareOrderActivity; it is later used as a Context for Intents
        // and finished.
        return (PrepareOrderActivity) super.getPView();
    }

    /******
     * 获取订单清单数据
     *
     * @param cartStr 购物车字符串
     * @param isSego  sego标识
     */
    @Override
    public void startToLoadPrepareOrder(String cartStr, int isSego) {
        getPView().showDialog();
        // The HiGou button stays disabled while loading; onSuccess and onFailure for PREPARE_ORDER
        // turn it back on.
        getPView().setHiGouButton(false);

        Call<PrepareOrderModel> call = api.getPrepareOrder(cartStr, isSego);

        call.enqueue(new JztNetCallback<PrepareOrderModel>()
                .setJztNetExecute(this)
                .setFlag(PREPARE_ORDER)
                .build());
    }

    /*********
     * 提交订单
     *
     * @param selectDelivery
     * @param paymentMode
     * @param leaveWord
     * @param mobile
     * @param realName
     * @param addrId
     * @param issegoGoods
     */
    @Override
    public void submitOrder(long selectDelivery, long paymentMode, String leaveWord, String mobile, String realName, String addrId, String issegoGoods, int isUsePoint, float consumePoint, String cartDetail, int isHiGou) {
        ((PrepareOrderActivity) getPView().getViewSelf()).showDialog();

        // isTax is always "0". shippingId is omitted when selectDelivery is 0, and addrId is
        // omitted when empty.
        Map<String, String> parts = new HashMap<>();
        parts.put("isTax", "0");
        if (selectDelivery != 0) {
            parts.put("shippingId", selectDelivery + "");
        }
        parts.put("paymentType", paymentMode + "");
        parts.put("memo", leaveWord + "");
        parts.put("isHiGou", isHiGou + "");
        parts.put("mobile", mobile + "");
        parts.put("memberName", realName + "");
        if (!TextUtils.isEmpty(addrId)) {
            parts.put("addrId", addrId + "");
        }
        parts.put("memcCode", issegoGoods + "");
        // The server key consumePoint receives the isUsePoint flag, and pointMoney receives the
        // consumePoint amount.
        parts.put("consumePoint", isUsePoint + "");
        parts.put("pointMoney", consumePoint + "");
        parts.put("cartStr", cartDetail + "");

        Call<OrderSuccModel> call = api.submitOrder(parts);

        call.enqueue(new JztNetCallback<OrderSuccModel>()
                .setJztNetExecute(this)
                .setFlag(SUBMIT_ORDER)
                .build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // The dialog is dismissed first for either flag.
        getPView().delDialog();
        switch (flag) {
            case PREPARE_ORDER:
                getPView().setHiGouButton(true);
                PrepareOrderModel prepareOrderModel = (PrepareOrderModel) response.body();
                // The model must be set before executeData, because every model read goes through
                // its data bean.
                getPModelImpl().setModel(prepareOrderModel);
                executeData();
                break;
            case SUBMIT_ORDER:
                OrderSuccModel orderSuccModel = (OrderSuccModel) response.body();

                // A non-null payment config list sends the user to PaymentActivity with the final
                // amount, the order id and from set to 3.
                if (orderSuccModel.getData().getPaymentCfgList() != null) {//剩下要线上支付
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getPView().getTag()));
                        TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderSuccModel.getData().getOrder().getOrderId(), "{btn=提交清单}"));
                    }

                    Intent intent = new Intent(getPView(), PaymentActivity.class);
                    intent.putExtra("orderPrice", orderSuccModel.getData().getOrder().getFinalAmount());
                    intent.putExtra("orderId", orderSuccModel.getData().getOrder().getOrderId());
                    intent.putExtra("from", 3);
                    getPView().startActivity(intent);
                    getPView().finish();
                } else {
                    if (TrackerUtils.getInstance() != null) {
                        TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getPView().getTag()));
                        // The tracker's button label depends on whether the cart contains
                        // prescribed goods.
                        if (getPModelImpl().isPrescribed()) {
                            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderSuccModel.getData().getOrder().getOrderId(), "{btn=提交审核}"));
                        } else {
                            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("15", orderSuccModel.getData().getOrder().getOrderId(), "{btn=提交清单}"));
                        }
                    }

                    Intent intent = new Intent(getPView(), OrderSuccessActivity.class);
                    intent.putExtra("success", orderSuccModel);
                    // The type extra is true when the order's payment value is 1.
                    intent.putExtra("type", orderSuccModel.getData().getOrder().getPayment() == 1);
                    getPView().startActivity(intent);
                    getPView().finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        // A failed load shows the empty state with code 2; a failed submit only logs a tracker
        // failure.
        if (flag == PREPARE_ORDER) {
            getPView().setHiGouButton(true);
            getPView().hasData(false, 2);
        } else if (flag == SUBMIT_ORDER) {
            setSubmitOrderFailToTracker();
        }
    }

    @Override
    public void onSpecial(Response response, int specialType, int flag) {
        getPView().delDialog();
        if (flag == PREPARE_ORDER) {
            BaseModel mBaseModel = (BaseModel) response.body();
            // Status -9 resets the sego state and toasts the message. Any other special status
            // shows the error state with code 3 and the server message.
            if (mBaseModel.getStatus() == -9) {
                getPView().resetSego();
                ToastUtil.showToast(mBaseModel.getMsg(), Toast.LENGTH_SHORT);
            } else {
                getPView().hasData(false, 3);
                getPView().setErrorText(mBaseModel.getMsg(), 3);
            }
        } else if (flag == SUBMIT_ORDER) {
            setSubmitOrderFailToTracker();
        }
    }

    /**
     * Records a failure TP/TC pair, then adds it as tracker data with addTrackerDataByLastTPAndTC.
     */
    private void setSubmitOrderFailToTracker() {
        if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", getPView().getTag()));
            TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "提交清单失败", "-1"));
            TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", getPView().getTag(), false);
        }
    }


    /******
     * 获取订单清单详细数据,然后更新界面
     */
    public void executeData() {
        // The address is set only when one exists; otherwise the view keeps its current address
        // display.
        if (getPModelImpl().hasDefaultAddress()) {
            getPView().setDefaultAddress(getPModelImpl().getDefaultAddress());
        }
        if (null != getPModelImpl().getDefaultShipping()) {
            getPView().setCurrentDeliveryType(getPModelImpl().getDefaultShipping());
            // Free shipping shows "0.0"; otherwise the default entry's price is shown as float
            // text.
            getPView().setShippingCost(getPModelImpl().isFreeShipping() ? 0.0f + "" : getPModelImpl().getDefaultShipping().getShippingPrice() + "");
            getPView().setOrderDelivery(getPModelImpl().getOrderDelivery(getPModelImpl().getDefaultShipping().getShippingId(), false));
            // When the default shipping id is 6, the delivery option is disabled.
            if (getPModelImpl().getDefaultShipping().getShippingId() == 6) {
                getPView().disableOrderDelivery();
            }
        } else {
            getPView().setCurrentDeliveryType(null);
            getPView().setShippingCost(0 + "");
            getPView().setOrderDelivery("");
        }

        getPView().setPayment(getPModelImpl().getPaymentMode());

        // With sego 1 and HiGou checked, no coupon is preselected; otherwise the first usable
        // coupon is.
        if (getPView().isSego() == 1 && getPView().isHiGouChecked()) {
            //是商客券并且是使用了神行券
            getPView().setCurrentCoupon(null);
        } else {
            //不是商客券,或者不是使用了神行券
            getPView().setCurrentCoupon(getPModelImpl().getDefaultCoupon());
        }

        getPModelImpl().computeALLPrice(
                getPModelImpl().getDefaultShipping(), getPModelImpl().getDefaultCoupon(),
                true, getPView().isHiGouChecked(), getPModelImpl().isFreeShipping());

        getPView().setPharmacyName(getPModelImpl().getPharmacyName());

        getPView().setGoodsList(getPModelImpl().getGoods());

        getPView().setPrescribed(getPModelImpl().isPrescribed());

        // The prompt is toasted only when it is non-empty.
        if (!TextUtils.isEmpty(getPModelImpl().getPrompt())) {
            ToastUtil.showToast(getPModelImpl().getPrompt(), Toast.LENGTH_SHORT);
        }

        // HiGou is set last, from the model's 0 or 1 flag.
        getPView().setHiGou(getPModelImpl().getIsHiGou());
    }

}
