/*
 * Turns an OrderDetailModel response into the values and display strings the order-detail screen
 * needs, implementing the contract's Model. setModel stores the response's DataBean, and every
 * other method reads from that stored object, so setModel has to run first. hasData tells whether
 * an order came back, while most other methods dereference the order without checking. Amounts are
 * formatted as yuan strings, and the shipping line is chosen by shipping id, with a delivery
 * estimate built through TimeUtils. Line items are split into goods and gifts, or turned into cart
 * JSON or a comma-separated id list for buying again.
 */
package com.garneno.ordermodule.orderdetail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.model.ActivityAdMode;
import com.garneno.constantresmodule.constants.ToEvaluateInfoModel;
import com.garneno.constantresmodule.constants.UrlsType;
import com.garneno.ordermodule.TimeUtils;
import com.garneno.ordermodule.orderresult.OrderSuccModel;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.utilModel.CartVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailModelImpl implements OrderDetailContract.Model {

    /**
     * Null until setModel runs, then replaced on each call; any getter called before that throws
     * NullPointerException.
     */
    private OrderDetailModel.DataBean data;

    @Override
    public void setModel(OrderDetailModel orderDetailModel) {
        // Keeps only the DataBean; a null response object throws here.
        this.data = orderDetailModel.getData();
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
        return data.getShareFlag() == 1;
    }

    @Override
    public long payTime() {
        return data.getOrder().getPayCloseDate() - data.getOrder().getNowDate();
    }

    @Override
    public long getOrderStatus() {
        return data.getOrder().getStatus();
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
        return getShippingName() + "        " + getShippingPhone();
    }

    @Override
    public String getShippingAddress() {
        // Joins city, country and address with no separator, leaving out a null part. The check uses
        // the delivery's shippingId, not the order's, and 1 there gives an empty address.
        String address = (data.getOrder().getCity() == null ? "" : data.getOrder().getCity())
                + (data.getOrder().getCountry() == null ? "" : data.getOrder().getCountry())
                + (data.getOrder().getShipaddress() == null ? "" : data.getOrder().getShipaddress());
        return data.getDelivery()==null? address : (data.getDelivery().getShippingId() == 1?"": address);
    }

    public long getDeliveryDate() {
        return data.getOrder().getDeliveryDate();
    }

    @Override
    public String getShipping() {
        // Each branch calls getShippingId again. Example: id 7 takes the first branch and yields
        // "尽快送达 | " followed by the getShippingContent text, or an empty string when no delivery
        // was returned.
        if (data.getOrder().getShippingId() == 3 || data.getOrder().getShippingId() == 7){
            return data.getDelivery()==null?"":"尽快送达 | " + getShippingContent(data.getDelivery(),getDeliveryDate());
        }else if (data.getOrder().getShippingId() == 6){
            return  "快递配送 | 大约 2-5天送达";
        }else if (data.getOrder().getShippingId() == 1){
            return "到店自取 | 营业时间 " + getOrder().getBusinessHoursBegin() + "~" + getOrder().getBusinessHoursEnd();
        }else {
            return data.getOrder().getShipping();
        }
    }

    /**
     * The parameter named data shadows the field, so here data means the delivery rule, not the
     * response. The branches are tried in order, so a minimum of 0 wins even while shipping. A
     * minimum of 2 with isShipping 1 combines getAfterToday and getAfterDetailTime for
     * deliveryTime offset by 2. If the minimum lies between 0 and 24 and isShipping is neither 0
     * nor 1, deli stays empty and "约 送达" is returned.
     */
    public String getShippingContent(OrderSuccModel.DataBean.Delivery data, long deliveryTime){
        String deli= "";
        String shippingStarttime = data.getShippingStarttime();
        String shippingEndtime = data.getShippingEndtime();
        double shippingTimeMin = Double.valueOf(data.getShippingTimeMin());
        double shippingTimeMax = Double.valueOf(data.getShippingTimeMax());
        //shippingTimeMin:0 开始时间为0 就获取结束时间(天)后的时间
        if(shippingTimeMin==0){
            deli = TimeUtils.getAfter(deliveryTime, shippingTimeMax);
        }
        //shippingTimeMin >= 24 大于24小时 就显示 获取开始时间(天)后的时间
        else if(shippingTimeMin >= 24){
            deli = TimeUtils.getAfter(deliveryTime, shippingTimeMin);
        }
        //在配送时间段内 显示当前时间+分钟数
        else if(data.getIsShipping() == 1){
            deli = TimeUtils.getAfterToday(deliveryTime,shippingTimeMin) + " "+
                    TimeUtils.getAfterDetailTime(deliveryTime,shippingTimeMin);
        }
        //在配送时间外
        else if(data.getIsShipping() == 0){
            long todayMills = TimeUtils.getTodayMillis(deliveryTime, shippingStarttime);
            //当前时间早于今天的配送开始时间时 按今天计算，否则按次日计算
            if(deliveryTime < todayMills){
                long todayM = TimeUtils.getTodayMillis(deliveryTime, shippingStarttime);
                deli = TimeUtils.getAfterToday(todayM,shippingTimeMin) + " "+
                        TimeUtils.getAfterDetailTime(TimeUtils.getMillis(deliveryTime, shippingStarttime),shippingTimeMin);
            }else{
                long todayM = TimeUtils.getTodayMillis(deliveryTime, shippingStarttime);
                // Offsets the date part by 24 rather than by the shipping minimum, following the
                // next-day rule, while the detailed time still uses the shipping start plus the
                // minimum.
                deli = TimeUtils.getAfterToday(todayM,24) + " "+
                        TimeUtils.getAfterDetailTime(TimeUtils.getMillis(deliveryTime, shippingStarttime),shippingTimeMin);
            }
        }
        return "约 " + deli + "送达";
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
    public OrderDetailModel.DataBean.Order getOrder() {
        return data.getOrder();
    }

    @Override
    public List<ToEvaluateInfoModel.OrderItem> getOrderItemList() {
        List<ToEvaluateInfoModel.OrderItem> list = data.getOrder().getList();
        List<ToEvaluateInfoModel.OrderItem> itemList = new ArrayList<>();
        // Keeps only items with isGift 0, in their original order; a null list throws
        // NullPointerException in this loop.
        for (ToEvaluateInfoModel.OrderItem orderItem :
                list) {
            if (orderItem.getIsGift() == 0) {
                itemList.add(orderItem);
            }
        }
        return itemList;
    }

    @Override
    public List<ToEvaluateInfoModel.OrderItem> getOrderGifts() {
        List<ToEvaluateInfoModel.OrderItem> list = data.getOrder().getList();
        List<ToEvaluateInfoModel.OrderItem> gifts = new ArrayList<>();
        for (ToEvaluateInfoModel.OrderItem orderGift :
                list) {
            if (orderGift.getIsGift() == 1) {
                gifts.add(orderGift);
            }
        }
        return gifts;
    }

    @Override
    public String getMinusAmount() {
        // A null reduction gives "- ¥ 0"; otherwise the value is passed through
        // NumberUtils.subZeroAndDot and placed after "- ¥ ". The coupon and point getters below
        // follow the same pattern.
        return data.getOrder().getReduceCost()==null?
                "- ¥ 0":"- ¥ " + NumberUtils.subZeroAndDot(data.getOrder().getReduceCost().floatValue());
    }

    @Override
    public String getCouponAmount() {
        return data.getOrder().getCouponCost()==null?
                "- ¥ 0":"- ¥ " + NumberUtils.subZeroAndDot(data.getOrder().getCouponCost().floatValue());
    }

    @Override
    public String getPointAmount() {
        return data.getOrder().getPointCost()==null?
                "- ¥ 0":"- ¥ " + NumberUtils.subZeroAndDot(data.getOrder().getPointCost().floatValue());
    }

    @Override
    public String getCostFreight() {
        return data.getOrder().getCostFreight()==null?
                "- ¥ 0":"¥ " + NumberUtils.subZeroAndDot(data.getOrder().getCostFreight().floatValue());
    }

    @Override
    public String getFinalAmount() {
        return "¥ " + NumberUtils.subZeroAndDot(getFinalPrice());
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
        return data.getOrder().getIsPrescription() == 1;
    }

    @Override
    public int getOrderBottomButtonType() {
        // Starts from 0, so an unmatched status keeps type 0. Example: a prescription order with
        // status -3 gives 0 for store pickup (shippingId 1) and 6 otherwise; a regular order with
        // status 0 gives 2, and with status 3 gives 5.
        int buttonType = 0;
        if (isPrescription()){
            if (getOrderStatus() == -3){
                if (getOrder().getShippingId() ==1){
                    buttonType = 0;
                }else {
                    buttonType = 6;
                }
            }else if(getOrderStatus() == -1
                    || getOrderStatus() == 0
                    || getOrderStatus() == 1){
                buttonType = 0;
            }else if (getOrderStatus() == 2
                    || getOrderStatus() == 4
                    || getOrderStatus() == 5
                    || getOrderStatus() == 6
                    || getOrderStatus() == 3) {
                buttonType = 7;
            }
        }else {
            if (getOrderStatus() == -2) {
                buttonType = 1;
            } else if (getOrderStatus() == -1) {
                buttonType = 2;
            } else if (getOrderStatus() == 0) {
                buttonType = 2;
            } else if (getOrderStatus() == 1) {
                buttonType = 0;
            } else if (getOrderStatus() == 2) {
                buttonType = 4;
            } else if (getOrderStatus() == 4 || getOrderStatus() == 5 || getOrderStatus() == 3|| getOrderStatus() == 6) {
                buttonType = 5;
            }
        }
        return buttonType;
    }

    @Override
    public String getOrderGoodsJson() {
        List<CartVO> goodsVO = new ArrayList<>();
        CartVO cartVO;
        List<ToEvaluateInfoModel.OrderItem> goods = data.getOrder().getList();
        long pharmacyId = data.getOrder().getPharmacyId();
        // Builds one CartVO per item, each holding a single Goods entry with the item's product id
        // and quantity under the order's pharmacy; gifts are not filtered out, so they are
        // included too.
        for (ToEvaluateInfoModel.OrderItem items : goods) {
            cartVO = new CartVO();
            cartVO.setPharmacyId(pharmacyId);
            CartVO.Goods goods1 = cartVO.new Goods();
            goods1.setProductId(items.getProductId());
            goods1.setProductNum(items.getNums());
            List<CartVO.Goods> goodsList = new ArrayList<>();
            goodsList.add(goods1);
            cartVO.setListCart(goodsList);
            goodsVO.add(cartVO);
        }

        Gson gson = new Gson();
        // The TypeToken supplies the full List<CartVO> type, so Gson serializes using the declared
        // generic type.
        Type type = new TypeToken<List<CartVO>>() {}.getType();

        return gson.toJson(goodsVO, type);
    }

    @Override
    public String getProductIds() {
        String productIds = "";
        List<ToEvaluateInfoModel.OrderItem> goods = data.getOrder().getList();
        long pharmacyId = data.getOrder().getPharmacyId();
        for (ToEvaluateInfoModel.OrderItem items : goods) {
            productIds = productIds + "," + items.getProductId();
        }
        // Each id was added with a comma in front, so the first character is dropped: items 12 and
        // 3 build ",12,3" and return "12,3", and an empty list returns "".
        return productIds.length()>0?productIds.substring(1,productIds.length()):"";
    }

    @Override
    public boolean hasData() {
        // True when the response carried an order; it reads data too, so it also needs setModel to
        // have run first.
        return data.getOrder()!=null;
    }
}
