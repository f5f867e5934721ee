/*
 * Drives the order-confirmation screen: it fetches a prepared-order quote for a cart from the
 * order API, stores it in PrepareOrderModelImpl, and executeData pushes the model's fields into
 * the view. It then submits the order and opens either the payment screen or the success screen.
 * The PREPARE_ORDER and SUBMIT_ORDER flags route the shared onSuccess/onFailure/onSpecial
 * callbacks to the right branch. Three pieces of state link the calls: ignoreExpiredActivity is
 * sent with both requests, setDatawhithoutAddr affects only the next render, and
 * currOrderSubmitReq holds the last submitted body so it can be resent.
 */
package com.garneno.shopping.order.prepareorder;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.basemodule.AdAutoUtils;
import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.order.orderresult.OrderSuccessActivity;
import com.garneno.shopping.order.payment.PaymentActivity;
import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyPrepareOrder;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyPrepareOrderSubmit;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class PrepareOrderPresenter extends PrepareOrderContract.Presenter implements JztNetExecute {
    /**
     * Request flags passed to JztNetCallback.setFlag; they come back as the flag argument so one
     * set of callbacks can tell a quote reply from a submit reply.
     */
    private static final int PREPARE_ORDER = 0;
    private static final int SUBMIT_ORDER = 1;
    /**
     * When true, the next onSuccess skips the purchase-prompt toast and executeData keeps the
     * address already on screen; executeData resets it to false, so it only ever covers one
     * render.
     */
    private boolean setDatawhithoutAddr = false;
    private OrderHttpApi api;

    /**
     * Sent with every prepare and submit request. It starts at 0 and becomes 1 once the user has
     * been shown a confirm dialog, either from executeData's confirm flag or from the submit
     * reply's confirm tips; nothing in this class sets it back to 0.
     */
    public int ignoreExpiredActivity = 0;
    @Override
    public void setSetDatawhithoutAddr(boolean setDatawhithoutAddr) {
        this.setDatawhithoutAddr = setDatawhithoutAddr;
    }


    /**
     * Creates the Retrofit order API once per presenter and installs PrepareOrderModelImpl, which
     * the getPModelImpl cast relies on.
     */
    PrepareOrderPresenter(PrepareOrderContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
        this.setModelImpl(new PrepareOrderModelImpl());
    }

    @Override
    public PrepareOrderModelImpl getPModelImpl() {
        return (PrepareOrderModelImpl) super.getPModelImpl();
    }

    /**
     * Renders a model obtained elsewhere through the same executeData path as a fetched quote,
     * re-enabling the HiGou button first because no request is pending.
     */
    @Override
    public void setPrepareOrderModel(PrepareOrderModel pom) {
        getPView().setHiGouButton(true);
        getPModelImpl().setModel(pom);
        executeData();
    }


    @Override
    public PrepareOrderActivity getPView() {
        return (PrepareOrderActivity) super.getPView();
    }

    /**
     * Builds the quote request from the cart JSON plus the view's payment type and
     * ignoreExpiredActivity, and disables the HiGou button until a reply arrives. A couponId is
     * sent whenever it is non-null, even if empty, while receiverAddrId is sent only when
     * non-empty.
     */
    @Override
    public void startToLoadPrepareOrder(String cartJson, int issego, String receiverAddrId, String couponId) {
        getPView().showDialog();
        getPView().setHiGouButton(false);
        CartVO cartVO = new Gson().fromJson(cartJson, CartVO.class);
        ReqBodyPrepareOrder req = new ReqBodyPrepareOrder();
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setCartList(cartVO.getListCart());
        req.setPharmacyId(cartVO.getPharmacyId());
        req.setPaymentType(getPView().getPaymentType());
        req.setIgnoreExpiredActivity(ignoreExpiredActivity);
        if (couponId != null) req.setCouponId(couponId);
        if (!TextUtils.isEmpty(receiverAddrId)) req.setReceiverAddrId(receiverAddrId);
        Call<PrepareOrderModel> call = api.getPrepareOrder(req);
        call.enqueue(new JztNetCallback<PrepareOrderModel>().setJztNetExecute(this).setFlag(PREPARE_ORDER).setHideToast(true).build());
    }


    /**
     * 立即购买增加和减少即时更新
     */
    @Override
    public void updateGoodsNum(long pharmacyId, long goodsId, int productNum) {
        // Every outcome of buyNow ends in the same way: it sets setDatawhithoutAddr and reloads,
        // so the new quote keeps the address the user already chose and shows no purchase prompt.
        getPView().showDialog();
        Call<BaseModel<CartVO>> call = api.buyNow( CartVO.getReqBodyBuyNow(pharmacyId, goodsId, productNum));
            call.enqueue(new JztNetCallback<BaseModel<CartVO>>().setJztNetExecute(new JztNetExecute<BaseModel<CartVO>>() {
                @Override
                public void onSuccess(Call call, Response<BaseModel<CartVO>> response, int flag) throws Exception {
                    // On success, the returned cart replaces the view's initial data before the
                    // reload, so the quote is built from the new quantity.
                    getPView().setInitData(response.body().getData(),true);
                    setSetDatawhithoutAddr(true);
                    getPView().loadData();
                }

                @Override
                public void onFailure(Call call, Throwable t, int flag) {
                    getPView().delDialog();
                    setSetDatawhithoutAddr(true);
                    getPView().loadData();

                }

                @Override
                public void onSpecial(Response<BaseModel<CartVO>> response, int type, int flag) {
                    getPView().delDialog();
                    setSetDatawhithoutAddr(true);
                    getPView().loadData();
                }
            }).build());
    }


    /**
     * Last submitted request, kept so the confirm-tips dialog can resend the same body with only
     * ignoreExpiredActivity changed.
     */
    private ReqBodyPrepareOrderSubmit currOrderSubmitReq;

    /**
     * Resends currOrderSubmitReq as it stands; submitOrder must have run first, because that is
     * what fills the field.
     */
    public void submitOrderAgain(){
        getPView().showDialog();
        Call<BaseModel<OrderSuccModel.Order>> call = api.submitOrder(currOrderSubmitReq);
        call.enqueue(new JztNetCallback<BaseModel<OrderSuccModel.Order>>().setJztNetExecute(this).setFlag(SUBMIT_ORDER).build());
    }

    /**
     * Builds the submit body from the form values; the payment type that is sent comes from the
     * view's getPaymentType. Optional parts (ship company, invoice, patient, ID name and number)
     * are added only when their inputs are present.
     */
    @Override
    public void submitOrder(long shippingId, long paymentType, String memo, String mobile, String memberName, String addrId, String memcCode, int usePoint, float pointMoney, String cartStr, int isHiGou, String idName, String idNumber,
    int isAllInternalPurchase,String invoiceTitle,String invoiceType,String invoiceTaxpayerNo,String rxImgUrl,String useMemberId) {
        getPView().showDialog();
        
        ReqBodyPrepareOrderSubmit req = new ReqBodyPrepareOrderSubmit();
        PublicHeaderParamsUtils.setPublicParams(req);
        // isTax defaults to "0" and becomes "1" only in the invoice branch below, together with a
        // TaxCompanyBean.
        req.setIsTax("0");
        req.setShippingId(shippingId);
        req.setPaymentType(getPView().getPaymentType() + "");
        req.setMemo(memo);
        req.setIsHiGou(isHiGou);
        req.setMobile(mobile);
        req.setMemberName(memberName);
        req.setAddrId(addrId);
        req.setMemcCode(memcCode);
        // Numbers are sent as strings by concatenation, so for example usePoint 100 gives "100"
        // and pointMoney 2.5f gives "2.5".
        req.setConsumePoint(usePoint + "");
        req.setPointMoney(pointMoney + "");
        req.setIgnoreExpiredActivity(ignoreExpiredActivity);
        // A ship company is attached only when express type is enabled and the current express
        // type exists and has a non-empty ship code.
        if(getPView().isExpressTypeEnable() && getPView().getCurrExpressType() != null && !TextUtils.isEmpty(getPView().getCurrExpressType().getShipCode()) ){
            req.setShipCompany(getPView().getCurrExpressType().getShipCode());
        }
        if(!TextUtils.isEmpty(invoiceTitle) ){
            req.setIsTax("1");//是否需要发票 1是 0否
            ReqBodyPrepareOrderSubmit.TaxCompanyBean taxCompanyBean = new ReqBodyPrepareOrderSubmit.TaxCompanyBean();
            taxCompanyBean.setInvoiceTaxpayerNo(invoiceTaxpayerNo);
            taxCompanyBean.setInvoiceTitle(invoiceTitle);
            taxCompanyBean.setInvoiceType(invoiceType);
            req.setTaxCompany(taxCompanyBean);
        }
        // The patient block is added only for a chosen member; rxImgUrl goes inside it and is not
        // sent without a member id.
        if(!TextUtils.isEmpty(useMemberId) ){
            ReqBodyPrepareOrderSubmit.Patient p = new ReqBodyPrepareOrderSubmit.Patient();
            p.setDrugUsersId(useMemberId);
            p.setPrescription(rxImgUrl);
            req.setPatient(p);
        }
        ReqBodyPrepareOrderSubmit.CartBean cartBean;
        // If cartStr does not parse, an empty CartBean is used instead, so the request is still
        // sent with the internal-purchase flag.
        try {
            cartBean = new Gson().fromJson(cartStr, ReqBodyPrepareOrderSubmit.CartBean.class);
        } catch (Exception e) {
            cartBean = new ReqBodyPrepareOrderSubmit.CartBean();
        }
        cartBean.setIsAllInternalPurchase(isAllInternalPurchase);
        req.setCart(cartBean);
        if (!(TextUtils.isEmpty(idName))) {
            req.setIdName(idName);
        }
        if (!(TextUtils.isEmpty(idNumber))) {
            req.setIdNumber(idNumber);
        }
        // Stored before the call, so a confirm-tips reply can call submitOrderAgain on this exact
        // body.
        currOrderSubmitReq = req;
        Call<BaseModel<OrderSuccModel.Order>> call = api.submitOrder(req);
        call.enqueue(new JztNetCallback<BaseModel<OrderSuccModel.Order>>().setJztNetExecute(this).setFlag(SUBMIT_ORDER).build());
    }

    /**
     * A view payment type of 1 opens PaymentActivity with the amount, order id, discount and a
     * "from" value of 3. Any other type wraps the order in a new OrderSuccModel for
     * OrderSuccessActivity, whose "type" extra is true when the order's payment equals 1. Both
     * paths close this screen.
     */
    private void submitOrderSuccess(OrderSuccModel.Order model){
        if (getPView().getPaymentType() == 1) {
            Intent intent = new Intent(getPView(), PaymentActivity.class);
            intent.putExtra("orderPrice", model.getFinalAmount());
            intent.putExtra("orderId", model.getOrderId());
            intent.putExtra("minusAmount", model.getMinusAmount());
            intent.putExtra("from", 3);
            intent.putExtra("pharmacyId", getPView().getPharmacyId());
            getPView().startActivity(intent);
            getPView().finish();
            //诸葛
            if (ZhugeUtils.getInstance() != null)
                ZhugeUtils.getInstance().eventTrack("点击提交订单", Arrays.asList("订单号", "订单金额"),
                        Arrays.asList(model.getOrderId() + "", model.getFinalAmount() + ""));
        } else {
            OrderSuccModel orderSuccModel = new OrderSuccModel();
            OrderSuccModel.DataBean dataBean = new OrderSuccModel.DataBean();
            dataBean.setOrder(model);
            orderSuccModel.setData(dataBean);
            Intent intent = new Intent(getPView(), OrderSuccessActivity.class);
            intent.putExtra("success", orderSuccModel);
            intent.putExtra("type", model.getPayment() == 1);
            intent.putExtra("pharmacyId", getPView().getPharmacyId());
            getPView().startActivity(intent);
            getPView().finish();
        }
    }

    /**
     * Dismisses the loading dialog for both flags before handling the result.
     */
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().delDialog();
        switch (flag) {
            case PREPARE_ORDER://获取信息
                getPView().setHiGouButton(true);
                getPModelImpl().setModel((PrepareOrderModel) response.body());
                // The empty branch means the prompt toast appears only when data exists, the
                // prompt is non-empty and setDatawhithoutAddr is false. This check has to come
                // before executeData, which clears the flag.
                if (((PrepareOrderModel) response.body()).getData() == null || TextUtils.isEmpty(((PrepareOrderModel) response.body()).getData().getPurchasePrompt()) || setDatawhithoutAddr){
                }else {
                    ToastUtil.showToast(((PrepareOrderModel) response.body()).getData().getPurchasePrompt());
                }
                executeData();
                break;
            case SUBMIT_ORDER://提交成功
                // Non-empty confirm tips mean the server wants the user to confirm again, so the
                // screen asks instead of navigating.
                OrderSuccModel.Order model = ((BaseModel<OrderSuccModel.Order>) response.body()).getData();
                if (!TextUtils.isEmpty(model.getConfirmTips())) {
                    //订单信息变更，需要重新确认；
                    getPView().showInfoDialog("", model.getConfirmTips(), "是", "否", new BaseActivity.DialogInfoClick() {
                        @Override
                        public void leftClick() {//再次提交 传ignoreExpiredActivity=1
                            ignoreExpiredActivity = 1;
                            currOrderSubmitReq.setIgnoreExpiredActivity(ignoreExpiredActivity);
                            submitOrderAgain();
                        }

                        @Override
                        public void rightClick() {//取消返回订单详情 传ignoreExpiredActivity=1
                            ignoreExpiredActivity = 1;
                            getPView().loadData();
                        }
                    }, true);
                    // The return keeps submitOrderSuccess from running while the confirm dialog is
                    // open.
                    return;
                }
                submitOrderSuccess(model);
                break;

        }

    }

    /**
     * A failed quote re-enables the HiGou button and shows the empty state with code 2; a failed
     * submit calls the tracker hook.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        if (flag == PREPARE_ORDER) {
            getPView().setHiGouButton(true);
            getPView().hasData(false, 2);
        } else if (flag == SUBMIT_ORDER) {
            setSubmitOrderFailToTracker();
        }
    }

    /**
     * For quote replies, status -9 resets the sego choice and shows the server message. Status -1
     * with the delisting keyword opens a dialog whose left button closes the screen. Any other
     * status shows the empty state with code 3 and the server message.
     */
    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if (flag == PREPARE_ORDER) {
            BaseModel result = (BaseModel) response.body();
            if (result.getStatus() == -9) {
                getPView().resetSego();
                ToastUtil.showToast(result.getMsg());
            } else if(result.getStatus() == -1 && result.getMsg().contains("下架")){
                //商品下架后弹窗
                getPView().showInfoDialog("该商品已下架", result.getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                    @Override
                    public void leftClick() {
                        getPView().finish();
                    }

                    @Override
                    public void rightClick() {
                    }
                }, true);
            }else {
                getPView().hasData(false, 3);
                getPView().setErrorText(result.getMsg(), 3);
            }
        } else if (flag == SUBMIT_ORDER) {
            setSubmitOrderFailToTracker();
        }
    }


    private void setSubmitOrderFailToTracker() {

    }


    /**
     * Requests an ad with arguments 2 and 4 and shows the first link of the first ad in an image
     * dialog; a failure does nothing.
     */
    private void getAd() {
        AdAutoUtils.getInstance().getShowAd(2, 4, new AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean model) {
                getPView().showImageDialog(model.getAdverList().get(0).getAdvertLinks().get(0));
            }

            @Override
            public void showAdFail() {

            }
        });
    }

    /**
     * Renders the model into the view, always in the same order. Missing data shows the empty
     * state with code 3, but rendering continues. A non-empty confirm flag shows a yes/no dialog
     * (yes loads the ad, no closes the screen); otherwise the ad loads directly.
     */
    private void executeData() {
        if (!getPModelImpl().hasData()) {
            getPView().hasData(false, 3);
        }
        if (!TextUtils.isEmpty(getPModelImpl().getConfirmFlag())) {
            getPView().showInfoDialog("", getPModelImpl().getConfirmFlag(), "是", "否", new BaseActivity.DialogInfoClick() {
                @Override
                public void leftClick() {
                    getAd();
                }

                @Override
                public void rightClick() {
                    getPView().finish();
                }
            }, true);
            // Set as soon as the dialog is shown, whichever button the user later picks, so the
            // next request ignores expired activities.
            ignoreExpiredActivity = 1;
        } else {
            getAd();
        }

        // The default address is applied only on a normal render; the reset that follows makes a
        // skipped address apply to just this one pass.
        if (!setDatawhithoutAddr) {
            if (getPModelImpl().hasDefaultAddress())
                getPView().setDefaultAddress(getPModelImpl().getDefaultAddress());
        }
        setDatawhithoutAddr = false;

        // With a default shipping, the cost shown is 0.0 when shipping is free, else its price (a
        // price of 8.0 shows as "8.0"). Shipping id 6 also disables delivery-time selection.
        // Without a default shipping, the type is cleared and the cost is "0".
        if (getPModelImpl().getDefaultShipping() != null) {
            getPView().setCurrentDeliveryType(getPModelImpl().getDefaultShipping());
            getPView().setShippingCost((getPModelImpl().isFreeShipping() ? 0.0F : getPModelImpl().
                    getDefaultShipping().getShippingPrice()) + "");
            getPView().setOrderDelivery(getPModelImpl().getOrderDelivery(getPModelImpl().getDefaultShipping().getShippingId(), false));
            if (getPModelImpl().getDefaultShipping().getShippingId() == 6) {
                getPView().disableOrderDelivery();
            }
        } else {
            getPView().setCurrentDeliveryType(null);
            getPView().setShippingCost("0");
            getPView().setOrderDelivery("");
        }
        getPView().setGoodsPrice(getPModelImpl().getTotalPrice() + "");
        getPView().setPointsFlag(getPModelImpl().getIsPointsFlag());
        getPView().setPayment(getPModelImpl().getPaymentMode());
        getPView().setPaymentType(getPModelImpl().getPaymentModeList());
        // Ship companies are taken only from the first shipping entry; an empty or null list hides
        // them and disables the express choice.
        if(getPModelImpl().getShippingList() != null && getPModelImpl().getShippingList().size()>0){
            getPView().setShipList(getPModelImpl().getShippingList().get(0).getShipCompanyDtoList(),getPModelImpl().isExpressTypeEnable());
        }else {
            getPView().setShipList(null,false);
        }
        getPView().setExpressTypeStatus(getPModelImpl().isExpressTypeEnable(),getPModelImpl().getExpressTypeVisible());
        getPView().setCurrentCoupon(getPModelImpl().getDefaultCoupon());
        // Computes the total after shipping and coupon are set on the view, using default
        // shipping, coupon price, the HiGou checkbox state and the free-shipping flag.
        getPModelImpl().computeALLPrice(getPModelImpl().getDefaultShipping(), getPModelImpl().getCouponPrice(), true, getPView().isHiGouChecked(),  getPModelImpl().isFreeShipping());
        getPView().setShowInvoice(getPModelImpl().isShowInvoice());
        getPView().setUseMember(getPModelImpl().isPrescription(),getPModelImpl().getUseMemberDefault());
        getPView().setPharmacyName(getPModelImpl().getPharmacyName());
        getPView().setPharmacyId(getPModelImpl().getPharmacyId());
        getPView().setGoodsList(getPModelImpl().getGoods());
        getPView().setIsAllInternalPurchase(getPModelImpl().isAllInternalPurchase());

    }


}
