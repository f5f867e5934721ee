/*
 * Drives the order detail screen by turning each user action (load, refresh, delete, cancel,
 * cancel reasons, buy again, buy now, confirm receipt) into a Retrofit call tagged with a flag.
 * Every call except the share reports routes back to this presenter's onSuccess, onFailure or
 * onSpecial, which switch on that flag. A successful detail load stores the response in the model
 * implementation, and executeData copies each field into the activity. Cancel and confirm receipt
 * save the order id in a field so their success handlers can reload the detail afterwards. The
 * share reports use empty callbacks, so their results are ignored.
 */
package com.garneno.shopping.order.orderdetail;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.evaluate.EvaluateSuccessActivity;
import com.garneno.shopping.order.orderlist.OrderListActivity;
import com.garneno.support.CartVO;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderDetailModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.ReqBodyRedBagShare;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OrderDetailPresenter extends OrderDetailContract.Presenter implements JztNetExecute {
    /**
     * Flags tag each enqueued call so the shared handlers can tell which request answered; values
     * must stay distinct, and ORDER_DETAIL serves both the first load and every refresh.
     */
    private static final int ORDER_DETAIL = 1;  //获取详情为了进入订单详情页
    private static final int ORDER_DELETE = 2;  //删除订单
    private static final int ORDER_CANCEL = 3;  //取消订单
    private static final int ORDER_BUY_AGAIN = 4;//再次购买
    private static final int REASON = 6; //请求取消原因
    private static final int BUY_NOW = 7;
    private static final int ORDER_CONFIRM_RECEIPT = 19;    //确认收货

    /**
     * Built once per presenter from the shared Retrofit instance; every request in this class goes
     * through this service.
     */
    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    /**
     * Order id of the latest cancel or confirm-receipt request, read in onSuccess to reload the
     * detail; it holds one id, so each such call replaces the previous value.
     */
    private String orderId;

    /**
     * The model implementation set here receives each detail response in onSuccess and is the
     * source executeData reads from.
     */
    OrderDetailPresenter(OrderDetailContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new OrderDetailModelImpl());
    }

    @Override
    public void startToLoadOrderDetail(String pOrderId) {
        getPView().hasData(false, 50);
        Call<OrderDetailModel> call = api.getOrderDetail(pOrderId, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<OrderDetailModel>()
                .setJztNetExecute(this)
                .setFlag(ORDER_DETAIL)
                .build());
    }

    /**
     * Same request as the first load but with a progress dialog, used after cancel and confirm
     * receipt; executeData closes the dialog once a successful reload has been applied.
     */
    public void refreshOrderDetail(String pOrderId) {
        getPView().showDialog();
        Call<OrderDetailModel> call = api.getOrderDetail(pOrderId, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<OrderDetailModel>()
                .setJztNetExecute(this)
                .setFlag(ORDER_DETAIL)
                .build());
    }

    @Override
    public void deleteOrder(String pOrderId) {
        getPView().showDialog();
        Call<EmptyDataModel> call = api.deleteOrder(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("orderNumber"),
                Arrays.asList(pOrderId)));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ORDER_DELETE)
                .build());
    }

    @Override
    public void getCancelReasonList(String orderId) {
        getPView().showDialog();
        Call<CancelOrderReasonModel> call = api.getCancelReasonList(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<CancelOrderReasonModel>()
                .setJztNetExecute(this)
                .setFlag(REASON)
                .build());
    }

    @Override
    public void cancelOrder(String pOrderId, int reasonId, String reasonText) {
        orderId = pOrderId;
        getPView().showDialog();
        // Remark stays empty when the text has no separator.
        String cancelRemark = "";
        // Any exception in this block, such as from a null reasonText, is swallowed, so the
        // request still goes out with an empty remark.
        try {
            // reason text may carry a remark as "reason::remark"
            if (reasonText.contains("::")) {
                // With limit -1, trailing empties are kept: "Late::" gives ["Late", ""], so the
                // remark is empty and s[1] exists; "a::b::c" sends reason "a" and remark "b",
                // dropping "c".
                String[] s = reasonText.split("::", -1);
                cancelRemark = s[1];
                reasonText = s[0];
            }
        } catch (Exception e) {

        }
        // Keys and values pair by position; reasonId is sent as decimal text, so 3 becomes "3".
        Call<EmptyDataModel> call = api.submitCancelOrder(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("orderNumber", "cancelReasonId", "cancelReason", "cancelRemark"),
                Arrays.asList(pOrderId, reasonId + "", reasonText, cancelRemark)
        ));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ORDER_CANCEL)
                .build());
    }

    @Override
    public void buyOrderAgain(String items) {
        // The tracker may be absent, so the event is recorded only when an instance exists; items
        // is logged as the product field with a fixed quantity of "1".
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击加入购物车_订单详情页",
                    Arrays.asList("药品名称","药品数量"),
                    Arrays.asList("" + items,"1"));
        }

        getPView().showDialog();
        // hideToast suppresses the callback's own message so that onSpecial can choose between an
        // info dialog and a toast.
        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyAddCart(items));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ORDER_BUY_AGAIN)
                .setHideToast(true)
                .build());
    }

    @Override
    public void submitConfirmReceipt(String pOrderId) {
        orderId = pOrderId;
        getPView().showDialog();
        Call<EmptyDataModel> call = api.submitConfirmReceipt(pOrderId, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(ORDER_CONFIRM_RECEIPT)
                .build());
    }

    @Override
    public void shareSucc(String uuid, String key, int shareTo) {
        ReqBodyRedBagShare reqBodyRedBagShare = new ReqBodyRedBagShare();
        // Public parameters are copied into the body before the specific fields are set.
        PublicHeaderParamsUtils.setPublicParams(reqBodyRedBagShare);
        reqBodyRedBagShare.setKey(key);
        reqBodyRedBagShare.setShareTo(shareTo + "");
        reqBodyRedBagShare.setUuid(uuid);
        Call<EmptyDataModel> call = api.shareSuccess(reqBodyRedBagShare);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {

                    }
                }).setHideToast(true).build());
    }

    @Override
    public void shareFail(String uuid) {
        ReqBodyRedBagShare reqBodyRedBagShare = new ReqBodyRedBagShare();
        PublicHeaderParamsUtils.setPublicParams(reqBodyRedBagShare);
        reqBodyRedBagShare.setUuid(uuid);
        Call<EmptyDataModel> call = api.shareFail(reqBodyRedBagShare);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {

                    }
                }).build());
    }

    @Override
    public void buyNow(long pharmacyId, long productId, float goodsPrice, int goodsNum) {
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("点击立即购买_订单详情页",
                    Arrays.asList("药品名称", "药品数量", "药品金额"),
                    Arrays.asList("" + productId, "" + goodsNum, "" + goodsPrice));
        }
        getPView().showDialog();
        Call<BaseModel<CartVO>> call = api.buyNow(CartVO.getReqBodyBuyNow(pharmacyId, productId, goodsNum));
        call.enqueue(new JztNetCallback<BaseModel<CartVO>>()
                .setJztNetExecute(this)
                .setFlag(BUY_NOW)
                .build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case BUY_NOW:
                getPView().delDialog();
                // Router.invoke returns an Intent for the route, which is given the cart JSON from
                // the response data and isFromBuyNow set to true.
                getPView().startActivity(((Intent) Router.invoke(getPView(), "melralia://jzt.jump.com/toPrepareOrder"))
                        .putExtra("cartJson", ((BaseModel<CartVO>) response.body()).getData().getCartJson()).putExtra("isFromBuyNow", true));
                break;
            case ORDER_DETAIL:
                // Resets the page state, stores the response in the model, and then executeData
                // pushes every field to the view.
                getPView().hasData(true, 0);
                getPModelImpl().setModel((OrderDetailModel) response.body());
                executeData();
                break;
            case ORDER_DELETE:
                getPView().delDialog();
                // The static flag on the list screen is raised before the activity closes with
                // RESULT_OK.
                OrderListActivity.isRefresh = true;
                getPView().setResult(Activity.RESULT_OK);
                getPView().finish();
                ToastUtil.showToast("删除成功");
                break;
            case ORDER_CANCEL:
                getPView().delDialog();
                OrderListActivity.isRefresh = true;
                ToastUtil.showToast("取消成功");
                // Reloads with the id saved by cancelOrder; refreshOrderDetail shows the dialog
                // again, and executeData closes it.
                refreshOrderDetail(orderId);
                break;
            case ORDER_CONFIRM_RECEIPT:
                // There is no delDialog here: the dialog from submitConfirmReceipt stays up
                // through the reload and is closed by executeData on success, or by onFailure or
                // onSpecial.
                getPView().startActivity(new Intent(getPView(), EvaluateSuccessActivity.class).putExtra("title", "确认收货"));
                OrderListActivity.isRefresh = true;
                refreshOrderDetail(orderId);
                break;
            case ORDER_BUY_AGAIN:
                getPView().delDialog();
                // Shows the server message, then opens the home route with type 4.
                ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg(), Toast.LENGTH_SHORT);
                getPView().startActivity(((Intent) Router.invoke(getPView(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));
                break;
            case REASON:
                getPView().delDialog();
                // The reason data is passed to the view through a raw List cast.
                getPView().showCancelReasons((List) ((CancelOrderReasonModel) response.body()).getData());
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().hasData(true, 0);
        getPView().delDialog();
        if (flag == ORDER_DETAIL) {
            getPView().hasData(false, 2);
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().hasData(true, 0);
        getPView().delDialog();
        if (flag == ORDER_DETAIL) {
            getPView().hasData(false, 3);
        }
        if (flag == ORDER_BUY_AGAIN) {
            // A message containing this phrase is shown in a one-button info dialog whose clicks
            // do nothing; any other message becomes a toast.
            if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                getPView().showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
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

    private void executeExpress() {
        // Passes the model's own hasData result with code 1, so the page state follows what the
        // model holds after onSuccess reset it.
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().setData4PhoneDialog(getPModelImpl().getOrder());
        getPView().setExpressLogMemo(getPModelImpl().getOrder().getStatusDetailStr());
        getPView().setExpressLogTime(getPModelImpl().getOrder().getOrderStatusTime());
        getPView().setPayTime(getPModelImpl().payTime());
    }

    /**
     * Copies every field from the model to the activity in a fixed order and closes the dialog
     * last, after all setters have run.
     */
    private void executeData() {
        getPView().setUseMember(getPModelImpl().getUseMember());
        getPView().setShippingNameAndPhone(getPModelImpl().getShippingNameAndPhone(), getPModelImpl().getShippingPhone());
        getPView().setShippingAddress(getPModelImpl().getShippingAddress());
        getPView().setShipping(getPModelImpl().getShipping());
        getPView().setPharmacyName(getPModelImpl().getPharmacyName());
        getPView().setOrderItemGoods(getPModelImpl().getOrderItemList());
        getPView().setOrderGifts(getPModelImpl().getOrderGifts());
        getPView().setMinusAmount(getPModelImpl().getMinusAmount());
        getPView().setDiscountAmount(getPModelImpl().getDiscountAmount());
        getPView().setFullDiscountAmount(getPModelImpl().getFullDiscountAmount());
        getPView().setCouponAmount(getPModelImpl().getCouponAmount());
        getPView().setPointAmount(getPModelImpl().getPointAmount());
        getPView().setOffAmount(getPModelImpl().getOffAmount());
        getPView().setCostFreight(getPModelImpl().getCostFreight());
        getPView().setFinalAmount(getPModelImpl().getFinalAmount());
        getPView().setPaymentType(getPModelImpl().getPaymentCfgId(), getPModelImpl().getOrderStatus(), getPModelImpl().getPaymentNames());
        getPView().setOrderId(getPModelImpl().getOrderId());
        getPView().setOrderTime(getPModelImpl().getOrderTime());
        getPView().setOrderMemo(getPModelImpl().getOrderMemo());
        if (getPModelImpl().getTaxCompany() != null) {
            // The invoice type is matched as text against four codes, each giving a pair of
            // labels; an unknown code or a null tax company clears both labels.
            if ("00".equals(getPModelImpl().getTaxCompany().getInvoiceType())) {
                getPView().setInvoice("纸质发票", "个人");
            } else if ("01".equals(getPModelImpl().getTaxCompany().getInvoiceType())) {
                getPView().setInvoice("纸质发票", "公司");
            } else if ("10".equals(getPModelImpl().getTaxCompany().getInvoiceType())) {
                getPView().setInvoice("电子发票", "个人");
            } else if ("11".equals(getPModelImpl().getTaxCompany().getInvoiceType())) {
                getPView().setInvoice("电子发票", "公司");
            } else {
                getPView().setInvoice("", "");
            }
        } else {
            getPView().setInvoice("", "");
        }
        getPView().setLogisticsNum(getPModelImpl().getOrderExpressSize());
        // Express details are applied after the logistics count and before the bottom buttons.
        executeExpress();
        getPView().setOrderBottomButtonType(getPModelImpl().getOrderBottomButtonType());
        getPView().setOrderStatus(getPModelImpl().getOrderStatus());
        // The red bag entry is visible only when the share flag equals 1.
        getPView().setRedbagVisible(getPModelImpl().getShareFlag() == 1);
        getPView().setWheelVisible(getPModelImpl().getActivityAd());
        getPView().delDialog();
    }

    @Override
    public OrderDetailActivity getPView() {
        return (OrderDetailActivity) super.getPView();
    }
}
