/*
 * Adapts one parsed order-detail response to the Model contract: setModel keeps the response's
 * data bean, and every other method reads from it on demand, so nothing is cached and setModel
 * must run first. Money fields become strings prefixed with "- ¥ " for deductions or "¥ " for
 * freight and the final amount, and a null amount becomes "- ¥ 0". The order's single item list is
 * split into regular goods and gifts by the isGift flag, and is also turned into cart JSON or a
 * comma-separated id string. getShippingContent, outside the contract, builds an estimated
 * delivery text from a delivery window and a given current time.
 */
package com.garneno.shopping.order.orderdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.CartVO;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.constants.UrlsType;
import com.garneno.support.http.api.order_api.ActivityAdMode;
import com.garneno.support.http.api.order_api.OrderDetailModel;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailModelImpl implements OrderDetailContract.Model {
    /**
     * Null until setModel runs; almost every method dereferences it, so calling one first throws
     * NullPointerException.
     */
    private OrderDetailModel.DataBean data;

    @Override
    public void setModel(OrderDetailModel orderDetailModel) {
        // Only the inner data bean is kept; if the response carries no data, later getters throw
        // when they read from it.
        data = orderDetailModel.getData();
    }

    @Override
    public boolean isThreeDrugs() {
        return true;
    }

    @Override
    public boolean isToO2o() {
        return data.getOrder().isO2OOrders();
    }

    @Override
    public String getAuditStatus() {

        return data.getOrder().getAuditStatus();
    }

    @Override
    public String getRxImgUrl() {
        return "";
    }

    @Override
    public OrderDetailModel.DataBean.OrderRxBean getUseMember() {
        return data.getOrderRx();
    }

    @Override
    public String getSrvAftersaleStr() {
        return data.getSrvAftersaleStr();
    }

    @Override
    public OrderDetailModel.DataBean.SrvAftersale getSrvAftersale() {
        return data.getSrvAftersale();
    }

    @Override
    public String getShareUrl() {
        return data.getShareUrl();
    }

    @Override
    public String getShareUrlOther() {
        return data.getShareUrlOther();
    }

    @Override
    public String getShareTitle() {
        return data.getShareTitle();
    }

    @Override
    public String getShareText() {
        return data.getShareText();
    }

    @Override
    public String getImgPath() {
        // The server gives a relative path, which is appended to the admin base URL; a null path
        // would yield the base URL followed by "null".
        return UrlsType.ADMIN.getUrl() + data.getImgPath();
    }

    @Override
    public String getUUID() {
        return data.getUuid();
    }

    @Override
    public String getKey() {
        return data.getKey();
    }

    @Override
    public int getShareFlag() {
        return data.getShareFlag();
    }

    @Override
    public ActivityAdMode getActivityAd() {
        return data.getActivityAdMode();
    }

    @Override
    public boolean isShare() {
        // Any flag other than exactly 1, such as 0 or 2, counts as not shared.
        return data.getShareFlag() == 1;
    }


    @Override
    public long payTime() {

        // Negative once the close date has passed; for example a close date of 1000 and a now of
        // 400 give 600 left.
        return data.getPayCloseDate() - data.getNowDate();
    }

    @Override
    public long getOrderStatus() {
        return data.getOrder().getStatus();
    }

    @Override
    public int getOrderExpressSize() {
        return data.getOrderExpressSize();
    }

    @Override
    public String getPaymentNames() {

        return data.getOrder().getPaymentNames();
    }

    @Override
    public String getShippingPhone() {
        return data.getOrder().getShipMobile();
    }

    @Override
    public String getShippingName() {
        return data.getOrder().getShipName();
    }

    @Override
    public String getShippingNameAndPhone() {
        // Name and phone are separated by eight spaces; a null part is printed as "null" by string
        // concatenation.
        return getShippingName() + "        " + getShippingPhone();
    }

    @Override
    public String getShippingAddress() {
        return data.getOrder().getShipaddress();
    }

    public long getDeliveryDate() {
        return data.getOrder().getDeliveryDate();
    }

    @Override
    public String getShipping() {
        return data.getOrder().getShipping();
    }

    /**
     * Parses the minimum and maximum lead times from strings, so a non-numeric value throws
     * NumberFormatException. A minimum of 0 uses the maximum from now, a minimum of 24 or more
     * uses the minimum from now, and anything between depends on getIsShipping and on whether now
     * is before today's start time. The formatted text comes from TimeUtils, and the result is
     * always wrapped as "约 ... 送达".
     */
    public String getShippingContent(OrderDetailModel.DataBean.Delivery delivery, long nowTimeStamp) {
        String deliveryContent = "";
        String start = delivery.getShippingStarttime();
        delivery.getShippingEndtime();
        double todayOrNextDayMin = Double.valueOf(delivery.getShippingTimeMin()).doubleValue();
        double todayOrNextDayMax = Double.valueOf(delivery.getShippingTimeMax()).doubleValue();
        if (todayOrNextDayMin == 0) {
            // 立即配送
            deliveryContent = TimeUtils.getAfter(nowTimeStamp, todayOrNextDayMax);
        } else if (todayOrNextDayMin >= 24) {
            // Large minimums skip the start-time and isShipping checks entirely and count only
            // from now.
            deliveryContent = TimeUtils.getAfter(nowTimeStamp, todayOrNextDayMin);
        } else {
            // Only isShipping values 0 and 1 are handled; any other value leaves the content
            // empty, so the result is "约 送达".
            if (delivery.getIsShipping() == 0) {

                // Before today's start time, the date part is counted from today's start plus the
                // minimum; from then on it is counted from today's start plus 24, pushing it to
                // the next day, while the time part still adds the minimum.
                if (nowTimeStamp < TimeUtils.getTodayMillis(nowTimeStamp, start)) {

                    deliveryContent = TimeUtils.getAfterToday(TimeUtils.getTodayMillis(nowTimeStamp, start), todayOrNextDayMin) +
                            " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(nowTimeStamp, start), todayOrNextDayMin);
                } else {
                    deliveryContent = TimeUtils.getAfterToday(TimeUtils.getTodayMillis(nowTimeStamp, start), 24) +
                            " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(nowTimeStamp, start), todayOrNextDayMin);

                }

            } else if (delivery.getIsShipping() == 1) {
                // When isShipping is 1, both the date and the time are counted from now; for
                // example a minimum of 2 takes both parts two units ahead of nowTimeStamp.
                deliveryContent = TimeUtils.getAfterToday(nowTimeStamp, todayOrNextDayMin) + " " +
                        TimeUtils.getAfterDetailTime(nowTimeStamp, todayOrNextDayMin);
            }
        }
        return "约 " + deliveryContent + "送达";
    }


    @Override
    public long getPharmacyId() {
        return data.getOrder().getPharmacyId();
    }

    @Override
    public String getPharmacyName() {

        return data.getOrder().getPharmacyName();
    }

    @Override
    public OrderDetailModel.DataBean.OrderInvoiceBean getTaxCompany() {
        return data.getTaxCompany();
    }

    @Override
    public OrderDetailModel.DataBean.Order getOrder() {
        return data.getOrder();
    }

    @Override
    public List<ToEvaluateInfoModel.OrderItem> getOrderItemList() {
        // getOrderItemList keeps items whose isGift is 0 and getOrderGifts keeps every other
        // value, so between them each item lands in exactly one list; a null item list throws.
        List<ToEvaluateInfoModel.OrderItem> list = data.getOrder().getList();
        List<ToEvaluateInfoModel.OrderItem> resultList = new ArrayList<>();
        for (ToEvaluateInfoModel.OrderItem orderItem : list) {
            if (orderItem.getIsGift() == 0) resultList.add(orderItem);
        }
        return resultList;
    }

    @Override
    public List<ToEvaluateInfoModel.OrderItem> getOrderGifts() {
        List<ToEvaluateInfoModel.OrderItem> list = data.getOrder().getList();
        List<ToEvaluateInfoModel.OrderItem> resultList = new ArrayList<>();
        for (ToEvaluateInfoModel.OrderItem orderItem : list) {
            if (orderItem.getIsGift() != 0) resultList.add(orderItem);
        }
        return resultList;
    }

    @Override
    public String getMinusAmount() {
        // Each deduction getter checks its wrapper amount for null before formatting; this one
        // passes the amount as a string, while the others pass floatValue().
        if (data.getOrder().getMinusAmount() == null) {
            return "- ¥ 0";
        }
        return "- ¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getMinusAmount() + "");
    }

    @Override
    public String getCouponAmount() {
        if (data.getOrder().getCouponCost() == null) {
            return "- ¥ 0";
        }
        return "- ¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getCouponCost().floatValue());
    }

    @Override
    public String getFullDiscountAmount() {
        if (data.getOrder().getFULL_DISCOUNT_AMOUNT() == null) {
            return "- ¥ 0";
        }
        return "- ¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getFULL_DISCOUNT_AMOUNT().floatValue());
    }

    @Override
    public String getDiscountAmount() {
        if (data.getOrder().getReduceCost() == null) {
            return "- ¥ 0";
        }
        return "- ¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getReduceCost().floatValue());
    }

    @Override
    public String getPointAmount() {
        if (data.getOrder().getPointCost() == null) {
            return "- ¥ 0";
        }

        return "- ¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getPointCost().floatValue());
    }

    @Override
    public String getOffAmount() {
        if (data.getOrder().getPmtAmount() == null) {
            return "- ¥ 0";
        }
        return "- ¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getPmtAmount().floatValue());
    }

    @Override
    public String getCostFreight() {
        if (data.getOrder().getCostFreight() == null) {
            return "- ¥ 0";
        }
        // A present freight is shown without the minus sign that the deduction getters use.
        return "¥ " + NumberUtils.subTwoAfterDotF(data.getOrder().getCostFreight().floatValue());
    }

    @Override
    public String getFinalAmount() {
        // No null check is needed because getFinalPrice returns a primitive float.
        return "¥ " + NumberUtils.subTwoAfterDotF(getFinalPrice());
    }


    @Override
    public String getPaymentCfgId() {
        return data.getOrder().getPaymentCfgId();
    }

    @Override
    public float getFinalPrice() {
        return data.getOrder().getFinalAmount();
    }

    @Override
    public String getOrderId() {
        return data.getOrder().getOrderId();
    }

    @Override
    public String getOrderTime() {
        return data.getOrder().getCreatetime();
    }

    @Override
    public String getOrderMemo() {
        return data.getOrder().getMemo();
    }

    @Override
    public boolean isPrescription() {
        // Only a flag of exactly 1 marks a prescription order.
        return data.getOrder().getIsPrescription() == 1;
    }

    @Override
    public int getOrderBottomButtonType() {
        int bottomButtonType;
        if (isPrescription()) {
            bottomButtonType = 5;
        }
        // Maps the status to a button code: -2 gives 1, -1 gives 2, 0, 1 and 6 give 5, 2 gives 4,
        // 3, 4 and 5 give 9, and any other status gives 0.
        if (getOrderStatus() == -2) {
            bottomButtonType = 1;
        } else if (getOrderStatus() == -1) {
            bottomButtonType = 2;
        } else if ((getOrderStatus() == 0) || (getOrderStatus() == 1)) {
            bottomButtonType = 5;
        } else if (getOrderStatus() == 2) {
            bottomButtonType = 4;
        } else if ((getOrderStatus() == 4) || (getOrderStatus() == 5) || (getOrderStatus() == 3)) {
            bottomButtonType = 9;
        } else if (getOrderStatus() == 6) {
            bottomButtonType = 5;
        } else {
            bottomButtonType = 0;
        }
        return bottomButtonType;
    }

    @Override
    public String getOrderGoodsJson() {
        // Builds one CartVO per order item, each holding the order's pharmacy id and a one-element
        // goods list with that item's product id and quantity; an order with three items gives a
        // three-element JSON array, all with the same pharmacy id.
        List<CartVO> cartVOList = new ArrayList<>();
        List<ToEvaluateInfoModel.OrderItem> list = data.getOrder().getList();
        long pharmacyId = data.getOrder().getPharmacyId();
        for (ToEvaluateInfoModel.OrderItem orderItem : list) {
            CartVO cartVO = new CartVO();
            cartVO.setPharmacyId(pharmacyId);
            // Goods is an inner class, so each instance is created through its enclosing CartVO.
            CartVO.Goods goods = cartVO.new Goods();
            goods.setProductId(orderItem.getProductId());
            goods.setProductNum(orderItem.getNums());
            List<CartVO.Goods> listCart = new ArrayList<>();
            listCart.add(goods);
            cartVO.setListCart(listCart);
            cartVOList.add(cartVO);
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic List<CartVO> type at runtime for
        // Gson.
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        return gson.toJson(cartVOList, type);
    }

    @Override
    public String getProductIds() {
        // Puts a comma before each id and then drops the first character; ids 12 and 34 give
        // ",12,34" and then "12,34", and an empty list leaves "".
        String productIds = "";
        List<ToEvaluateInfoModel.OrderItem> list = data.getOrder().getList();
        long pharmacyId = data.getOrder().getPharmacyId();
        for (ToEvaluateInfoModel.OrderItem orderItem : list) {
           productIds += "," + orderItem.getProductId();
        }
        if (productIds.length() > 0){
            productIds = productIds.substring(1, productIds.length());
        }
        return productIds;
    }

    @Override
    public boolean hasData() {
        // Checks only for the order; if setModel was never called, data is null and this throws
        // instead of returning false.
        return data.getOrder() != null;
    }
}
