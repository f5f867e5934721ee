/*
 * Wraps the order endpoints of the server. Each method builds a QmyRequest for one URL from Urls,
 * adds form parameters, posts it synchronously through WrappedHttpRequest.post, and parses the
 * returned JSON string with Gson into a typed wrapper such as ObjectResult or ListResult. When the
 * response is null or empty, every parsing method returns null, so callers must check for null
 * before reading status or data. The single instance is created eagerly and registered with the
 * application in a static block. It keeps no fields between calls, so the methods can be called in
 * any order.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.ExpressLogDetailInfo;
import com.garneno.kingpharmacist.data.InviteCode;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OrderCancelSimpleReason;
import com.garneno.kingpharmacist.data.OrderDetail;
import com.garneno.kingpharmacist.data.OrderStatusCount;
import com.garneno.kingpharmacist.data.OrderSucc;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.PrepareOrderVo;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.order.PrepareOrderActivity;

import java.lang.reflect.Type;

public class OrderManager implements ListPagerManager<OrderVO> {
    private static final long serialVersionUID = -102997762538679096L;
    /**
     * Declared above the static block on purpose: static initializers run in textual order, so the
     * instance already exists when addManager receives it. Swapping the two would register null.
     */
    private static final OrderManager instance = new OrderManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static OrderManager getInstance() {
        return instance;
    }

    /**
     * The private constructor makes getInstance the only way to reach the manager, so the
     * registered instance is the one every caller uses.
     */
    private OrderManager() {
    }

    /**
     * 准备订单
     * @param cart
     * @return
     */
    public ObjectResult<PrepareOrderVo> prepareOrder(Cart cart, Boolean isQ3) {
        Gson qmyGson = new Gson();
        Type type = new TypeToken<Cart>() {
        }.getType();
        // The cart is turned into one JSON string and sent as a single form parameter, not as
        // separate fields.
        String cartJson = qmyGson.toJson(cart, type);

        QmyRequest request = null;
        // A null isQ3 counts as false, so only Boolean.TRUE selects Q3_PREPARE_ORDER. The null
        // check comes first because unboxing a null Boolean in the condition would throw.
        if(isQ3 != null && isQ3) {
            request = new QmyRequest(Urls.Q3_PREPARE_ORDER);
        }else{
            request = new QmyRequest(Urls.PREPARE_ORDER);
        }

        request.addParam("cartJson", cartJson);
        String jsonStr = WrappedHttpRequest.post(request);

        ObjectResult<PrepareOrderVo> result = null;
        // TextUtils.isEmpty catches both a null and a "" response. In either case the method
        // returns null instead of passing Gson nothing to parse.
        if (!TextUtils.isEmpty(jsonStr)) {
            // The anonymous TypeToken subclass keeps the full generic type
            // ObjectResult<PrepareOrderVo> at runtime, so Gson builds PrepareOrderVo objects for
            // the data instead of untyped maps.
            Type objectResultType = new TypeToken<ObjectResult<PrepareOrderVo>>() {
            }.getType();

            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, objectResultType);
        }
        return result;
    }

    /**
     * 订单提交
     * @param taxCompany
     * @param memcCode 优惠券码
     * @return
     */
    public ObjectResult<OrderSucc> submitOrder(String taxCompany, int isTax, long addrId, long shippingId, String memcCode, String memberName, String mobile, Cart cart, long delvieryTypeId, long paymentType, String memo, PrepareOrderActivity.PointInfo pi) {
        QmyRequest request = new QmyRequest(Urls.SUBMIT_ORDER);
        request.addParam("isTax", isTax);
        request.addParam("shippingId", shippingId);
        request.addParam("paymentType", paymentType);
        request.addParam("memo", memo);

        // Delivery type 1 sends memberName and mobile and leaves addrId out. Any other value sends
        // addrId and mobile instead. For example, delvieryTypeId 1 with addrId 42 posts no addrId
        // at all, while delvieryTypeId 2 posts addrId 42 and ignores memberName.
        if(delvieryTypeId == 1){
            request.addParam("memberName", memberName);
            request.addParam("mobile", mobile);
        }else{
            request.addParam("addrId", addrId);
            request.addParam("mobile", mobile);
        }

        // The coupon code is added only when it is non-null and non-empty, so an empty string is
        // never sent as a code.
        if (!TextUtils.isEmpty(memcCode)) {
            request.addParam("memcCode", memcCode);
        }

        //增加积分参数
        if(pi != null && pi.isUsePoint()) {
            // Points are sent only when pi exists and isUsePoint is true. consumePoint and
            // pointMoney are always added together, never one without the other.
            request.addParam("consumePoint", pi.getUsePoint());
            request.addParam("pointMoney",pi.getPointMoney());
        }

        Gson qmyGson = new Gson();
        Type type = new TypeToken<Cart>() {
        }.getType();
        String cartJson = qmyGson.toJson(cart, type);

        // Here the cart goes under the key cartStr, whereas prepareOrder posts it as cartJson.
        // Each endpoint reads its own key, so the two names must not be unified.
        request.addParam("cartStr", cartJson);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<OrderSucc> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ObjectResult<OrderSucc>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }


    /**
     *获取订单列表
     * @param request
     * @return
     * @throws InterruptedException
     */
    @Override
    public ListResult<OrderVO> list(PagedRequest<OrderVO> request) throws InterruptedException {
        // The caller builds the whole PagedRequest, including its URL and page parameters. This
        // method only posts it and turns the reply into one page of OrderVO items.
        String jsonStr = WrappedHttpRequest.post(request);

        ListResult<OrderVO> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ListResult<OrderVO>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
            System.out.println("resultList" + result);
        }
        return result;
    }

    /**
     * 取消订单
     * @param orderId
     * @return
     */
    public ListResult<OrderCancelSimpleReason> cancelOrder(String orderId) {
        // The reply is parsed as a list of OrderCancelSimpleReason entries rather than a single
        // object, so callers read it through ListResult.
        QmyRequest request = new QmyRequest(Urls.CANCEL_ORDER);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);
        ListResult<OrderCancelSimpleReason> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ListResult<OrderCancelSimpleReason>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }


    /**
     * 获取物流详情
     * @param orderId
     * @return
     */
    public ObjectResult<ExpressLogDetailInfo> getExpressLogDetail(String orderId) {
        // Posts only the order id and parses the reply as an ObjectResult wrapping one
        // ExpressLogDetailInfo, or returns null on an empty reply.
        QmyRequest request = new QmyRequest(Urls.GET_EXPRESS_LOGS);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<ExpressLogDetailInfo> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ObjectResult<ExpressLogDetailInfo>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }

    /**
     * Posts orderId to ORDER_DETAIL and returns the parsed ObjectResult<OrderDetail>, or null when
     * the response is null or empty.
     */
    public ObjectResult<OrderDetail> getOrderDetailInfo(String orderId) {
        QmyRequest request = new QmyRequest(Urls.ORDER_DETAIL);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<OrderDetail> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ObjectResult<OrderDetail>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }

    /**
     *获取订单状态数量
     * @return
     */
    public ObjectResult<OrderStatusCount> obtainOrderStatusCount() {
        // No parameters are added here, so the request carries nothing this method chooses about
        // the order.
        QmyRequest request = new QmyRequest(Urls.ORDER_STATUS_COUNT);
        String jsonStr = WrappedHttpRequest.post(request);
        ObjectResult<OrderStatusCount> result = null;
        if (!TextUtils.isEmpty(jsonStr)) {
            Type listType = new TypeToken<ObjectResult<OrderStatusCount>>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, listType);
        }
        return result;
    }

    /**
     * 设置订单推广码
     * @param code
     * @param orderId
     * @return
     */
    public BaseResult setOrderPromoteCode(String  code, String orderId) {
        QmyRequest request = new QmyRequest(Urls.SET_ORDER_PROMOTE_CODE);
        request.addParam("code", code);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if(!TextUtils.isEmpty(jsonStr)){
            // Gson builds an InviteCode from the body, which is then held and returned as a
            // BaseResult. Callers that need InviteCode fields must cast the result.
            Type type = new TypeToken<InviteCode>() {
            }.getType();
            Gson gson = new Gson();
            result = gson.fromJson(jsonStr, type);
        }
        return result;
    }

    /**
     * 分享成功
     * @param uuid
     * @param key
     * @param shareTo
     * @return
     */
    public BaseResult shareSucc(String uuid, String key, int shareTo) {
        QmyRequest request = new QmyRequest(Urls.SHARE_SUCC);
        request.addParam("uuid", uuid);
        request.addParam("key", key);
        request.addParam("shareTo", shareTo);
        String jsonStr = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if(!TextUtils.isEmpty(jsonStr)){

        }
        return result;
    }

    public BaseResult shareFail(String uuid) {
        QmyRequest request = new QmyRequest(Urls.SHARE_FAIL);
        request.addParam("uuid", uuid);
        String jsonStr = WrappedHttpRequest.post(request);
        BaseResult result = null;
        if(!TextUtils.isEmpty(jsonStr)){

        }
        return result;
    }

    /**
     * 删除订单
     * @param orderId
     * @return
     */
    public BaseResult delOrder(String orderId) {
        QmyRequest request = new QmyRequest(Urls.DEL_ORDER);
        request.addParam("orderId", orderId);
        String jsonStr = WrappedHttpRequest.post(request);
        // Unlike the other methods, this one has no emptiness check. Gson returns null for a null
        // or empty string, so the result is null in those cases too.
        return new Gson().fromJson(jsonStr, BaseResult.class);
    }
}
