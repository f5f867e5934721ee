/*
 * Stores the DataBean taken from setModel and answers each contract query by reading it, so
 * setModel must run before any getter other than hasData. The main work is computeALLPrice: it
 * adds up per-item subtotals rounded to the cent, subtracts the coupon, the server-side discounts,
 * the full-reduction and payment discounts and optional points, clamps the result at zero, and
 * adds shipping unless the shipping threshold is met. getOrderDelivery turns the chosen shipping
 * entry into a display string, estimating arrival times for shipping types 3 and 7.
 */
package com.garneno.shopping.order.prepareorder;

import com.garneno.support.constants.CouponBean;
import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.constants.PrepareOrderModel.DataBean;
import com.garneno.support.constants.PrepareOrderModel.DataBean.DefAddress;
import com.garneno.support.constants.PrepareOrderModel.DataBean.DeliveryType;
import com.garneno.support.constants.PrepareOrderModel.DataBean.Goods;
import com.garneno.support.constants.PrepareOrderModel.DataBean.PaymentMode;
import com.garneno.support.constants.PrepareOrderModel.DataBean.Pharmacy;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.http.api.order_api.PreparePriceBean;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.TimeUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

public class PrepareOrderModelImpl implements PrepareOrderContract.Model {
    private DataBean data;
    /**
     * Scale factor for cent rounding: values are multiplied by 100, rounded with Math.rint, which
     * sends exact halves to the even neighbour, and divided back.
     */
    private final int fBaseNum = 100; // 精确到分

    @Override
    public Pharmacy getPharmacy() {
        return data.getPharmacy();
    }

    @Override
    public String getPharmacyName() {
        return getPharmacy().getPharmName();
    }

    @Override
    public long getPharmacyId() {
        return getPharmacy().getPharmacyId();
    }

    @Override
    public List<DeliveryType> getShippingList() {
        return data.getShipping();
    }

    @Override
    public DeliveryType getDefaultShipping() {
        // Takes the first shipping entry as the default, or null when the list is null or empty.
        return getShippingList() != null && getShippingList().size() > 0 ? getShippingList().get(0) : null;
    }

    @Override
    public String getOrderDelivery(long shippingType, boolean isTake) {
        String delivery = "";
        if (isTake) {
            delivery = "到店提取" + " | " + getPharmacy().getBusinessHoursBegin() + " - " + getPharmacy().getBusinessHoursEnd();
        } else {
            if (getShippingList() != null && getShippingList().size() > 0) {
                for (DeliveryType shippingBean : getShippingList()) {
                    if (shippingBean.getShippingId() == shippingType) {
                        if (shippingType == 3 || shippingType == 7) {/** 平台自有 */
                            String sstartTime = shippingBean.getShippingStarttime();
                            String sendTime = shippingBean.getShippingEndtime();
                            double minTime = Double.valueOf(shippingBean.getShippingTimeMin());
                            double maxTime = Double.valueOf(shippingBean.getShippingTimeMax());
                            String timeString = "";
                            /**  获取下单时间戳 */
                            long current = System.currentTimeMillis();
                            /**  最小时间为0，按最大时间顺延*/
                            if (minTime == 0) {
                                timeString = TimeUtils.getAfter(current, maxTime);
                            } else if (minTime >= 24) {//大于等于24小时，说明为跨天显示，不显示具体时间
                                timeString = TimeUtils.getAfter(current, minTime);
                            } else {/**  当配置文件起送时间大于当前时间，配送时间显示为以当天起送时间为起点，顺延配置文件最小显示时间*/
                                // When isShipping is neither 0 nor 1, timeString stays empty and
                                // the text has no time in it.
                                if (shippingBean.getIsShipping() == 0) {
                                    /**  当订单时间小于配置文件起送时间 */
                                    if (current < TimeUtils.getTodayMillis(current, sstartTime)) {
                                        /**  顺延最小时间 在起送时间基础上*/
                                        timeString = TimeUtils.getAfterToday(TimeUtils.getTodayMillis(current, sstartTime), minTime) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(current, sstartTime), minTime);
                                    } else {
                                        // Once today's start time has passed, the date part is
                                        // offset by 24 hours instead of minTime, while the time
                                        // part still adds minTime to the start time.
                                        timeString = TimeUtils.getAfterToday(TimeUtils.getTodayMillis(current, sstartTime), 24) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(current, sstartTime), minTime);
                                    }
                                } else if (shippingBean.getIsShipping() == 1) {
                                    timeString = TimeUtils.getAfterToday(current, minTime) + " " + TimeUtils.getAfterDetailTime(current, minTime);
                                }
                            }
                            return "尽快送达" + " | " + "约" + timeString + "送达";
                        } else if (shippingType == 6) {
                            return "快递配送";
                        } else if (shippingType == 9) {
                            return shippingBean.getShippingName();
                        } else if (shippingType == 10) {
                            return "快递配送";
                        }

                    }
                }
            }
        }
        return delivery;
    }

    /**  是否有数据  */
    @Override
    public boolean hasData() {
        return data != null;
    }

    @Override
    public boolean hasDefaultAddress() { return getDefaultAddress() != null; }

    @Override
    public boolean isShowInvoice() {
        return data.isShowInvoice();
    }

    @Override
    public boolean isExpressTypeEnable() {
        return data.isExpressTypeEnable();
    }

    @Override
    public int getExpressTypeVisible() {
        return data.getExpressTypeVisible();
    }

    @Override
    public boolean isNeedUploadRxPic() {
        boolean isNeed = false;
        // Scans the whole cart without stopping early, and a null or empty cart gives false.
        if (data.getListCart() != null && data.getListCart().size() > 0) {
            for (Goods goodsBean : data.getListCart()) {
                if (goodsBean.isNeedUploadPrescription()) {
                    isNeed = true;
                }
            }
        }
        return isNeed;
    }

    /** 默认地址  */
    @Override
    public DefAddress getDefaultAddress() {
        return data.getDefaultAddress();
    }

    /**  精确到分计算商品小计 */
    private float computeSubTotal(Goods bean) {
        float subTotal = 0;
        if (bean != null) {
            int num = bean.getProductNum();
            float price = bean.isInternalPurchase() ? bean.getInternalPurchasePrice() : bean.getPrice();
            subTotal = (float) Math.rint(num * price * fBaseNum) / fBaseNum;
        }
        return subTotal;
    }

    /**  精确到分计算商品小计 */
    private float computeSubTotal(CouponBean.Coupon.Goods bean) {
        float subTotal = 0;
        if (bean != null) {
            int num = bean.getProductNum();
            float price = bean.getPrice();
            subTotal = (float) Math.rint(num * price * fBaseNum) / fBaseNum;
        }
        return subTotal;
    }

    /** 计算可用优惠券涉及的商品总小计   */
    private float computeCouponTotal(List<CouponBean.Coupon.Goods> list) {
        float totalSubAmount = 0;

        for (CouponBean.Coupon.Goods bean : list) {
            float subTotal = computeSubTotal(bean);
            totalSubAmount = totalSubAmount + subTotal - bean.getAverageSubAmount();
        }
        totalSubAmount = (float) Math.rint(totalSubAmount * fBaseNum) / fBaseNum;
        return totalSubAmount;
    }

    @Override
    public PreparePriceBean computeALLPrice(DeliveryType shippingBean, float couponCost, boolean usePoint,boolean isHiGouEnable,boolean isFreeShipping) {
        PreparePriceBean priceBean = new PreparePriceBean();//价格计算结果
        float shippingCost = 0;
        // Shipping starts at zero when there is no shipping entry or when free shipping is
        // requested.
        if (shippingBean != null && !isFreeShipping) shippingCost = shippingBean.getShippingPrice();
        float totalPrice = 0; // 商品数量*价格小计
        List<Goods> list = getGoods();
        if (list != null) {
            for (Goods bean : list) {
                float subTotal = computeSubTotal(bean);
                totalPrice += subTotal;
            }
        }
        // 合高购价
        float higouCost = 0;
        //部分专柜
        float partInterCost = 0;
        //满减优惠
        float fullDiscountPrice = data.getFullDiscountPrice();
        // 支付优惠
        float paymentDeductionPrice = data.getPaymentDeductionPrice();
        //优惠券减免部分
        float couponPrice = couponCost;
        float allOffersCost = (float) Math.rint((couponPrice + getTotalSubPrice()) * fBaseNum) / fBaseNum;
        allOffersCost = NumberUtils.subOneAfterDotF(allOffersCost + "");
        //优惠总价==优惠券折扣+药品价格已享<不含合高购折扣>+促销满减+支付方式
        float cutPrice = getTotalSubPrice();
        allOffersCost=allOffersCost+fullDiscountPrice+paymentDeductionPrice;
        /** 商品总价 - (可用优惠券一共可折扣的 + 购买的商品折扣) */
        float totalCost = (float) Math.rint((totalPrice - allOffersCost) * fBaseNum) / fBaseNum;
        String pointNotice = getPointDes();//提示文案
        // canUse depends only on the available points being positive, whatever usePoint says.
        boolean pointFlag = getTotalPoint() > 0;
        int usePointNum;
        float pointCost = getPointMoney();
        // The point count is the money times 100, so 3.5 becomes 350 points.
        usePointNum = (int) Math.rint(pointCost * 100);
        // Turning points off zeroes both the money and the count, but the notice and canUse are
        // still reported.
        if (!usePoint) {
            pointCost = 0;
            usePointNum = 0;
        }

        totalCost -= pointCost;
        /** 精度处理 */
        totalCost = (float) Math.rint(totalCost * fBaseNum) / fBaseNum;
        allOffersCost = (float) Math.rint((allOffersCost + pointCost) * fBaseNum) / fBaseNum;
        // The clamp comes after points are taken off, while allOffersCost keeps the full point
        // money even when the total is clamped.
        if (totalCost < 0) totalCost = 0;
        // 运费处理
        float fm;
        // The threshold is checked against the discounted total without shipping, and reaching it
        // also reports a delivery price of 0.
        if (shippingBean != null && totalCost >= shippingBean.getRequirement()) {// 价格超出免邮门槛
            fm = totalCost;
            shippingCost = 0;
        } else {
            fm = (float) Math.rint((totalCost + shippingCost) * fBaseNum) / fBaseNum;
        }
        if (fm < 0) fm = 0;
        fm = (float) Math.rint(fm * fBaseNum) / fBaseNum; // 精确到分

        priceBean.setTotal(fm);
        priceBean.setAllOffersCost(allOffersCost);
        priceBean.setCouponCost(couponPrice);
        priceBean.setReduceCost(cutPrice);
        priceBean.setDeliveryPrice(shippingCost);
        priceBean.setPointCost(pointCost);
        priceBean.setUsePoint(usePointNum);
        priceBean.setPointNotice(pointNotice);
        priceBean.setCanUse(pointFlag);
        priceBean.setHigoCost(higouCost);
        priceBean.setPartHigoCost(partInterCost);
        priceBean.setDiscountCost(fullDiscountPrice);
        priceBean.setPaymentCost(paymentDeductionPrice);
        // The total before shipping is reported separately from the final total in setTotal.
        priceBean.setTotalWithoutShipCost(totalCost);
        return priceBean;
    }

    @Override
    public List<Goods> getGoods() {
        return data.getListCart();
    }

    /**
     * Needs at least one goods item, because the last step cuts the trailing comma. For example,
     * ids 5 and 8 give "5,8".
     */
    @Override
    public String getGoods2String() {
        String goodsId = "";
        for (Goods bean : getGoods()) {
            goodsId += bean.getGoodsId() + ",";
        }
        return goodsId.substring(0, goodsId.length() - 1);
    }

    @Override
    public float getMinusAmount() {
        float amount = 0;
        for (Goods goods :getGoods()){
            amount += goods.getAverageSubAmount();
        }
        return amount;
    }

    @Override
    public List<PaymentMode> getPaymentModeList() {
        return data.getPayment();
    }

    @Override
    public int getPaymentMode() {
        if (getPaymentModeList() != null && getPaymentModeList().size() > 0) { // 配置模式大于等于2只显示混合支付,否则只取第一位
            // Two or more configured modes give 3. A single mode with id "1" gives 2, and any
            // other single mode gives 1. No modes give 0.
            return getPaymentModeList().size() >= 2 ? 3 : ("1".equals(getPaymentModeList().get(0).getId()) ? 2 : 1);
        }
        return 0;
    }


    //优惠券类型，0：可用，1：不可用
    @Override
    public List<CouponBean> getCouponBeanList() {
        return data.getCoupon();
    }

    @Override
    public List<CouponBean.Coupon> getCanUseCouponList() {
        // Returns the coupons of the first type-0 group, or null when there is none.
        if (getCouponBeanList() != null && getCouponBeanList().size() > 0) {
            for (CouponBean couponBean : getCouponBeanList()) {
                if (couponBean.getType() == 0) {
                    return couponBean.getCoupons();
                }
            }
        }
        return null;
    }

    @Override
    public CouponBean.Coupon getDefaultCoupon() {
        // Picks the first usable coupon marked with isChecked 1, or null.
        if (getCanUseCouponList() != null && getCanUseCouponList().size() > 0) {
            for (CouponBean.Coupon coupon : getCanUseCouponList()) {
                if (coupon.getIsChecked() == 1) {
                    return coupon;
                }
            }
        }
        return null;
    }

    @Override
    public float getCouponPrice(int couponId) {/**  按优惠券id获取可用优惠券抵扣金额*/
        float couponCost=0;
        // The usable list must be non-null here, since the loop does not check for null.
        for (CouponBean.Coupon coupon:getCanUseCouponList()) {
            if (coupon.getCouponId()==couponId) {
                couponCost=coupon.getCouponNumCost();
                return couponCost;
            }
        }
        return couponCost;
    }

    @Override
    public float getCouponPrice() {
        return data.getCouponPrice();
    }

    @Override
    public List<CouponBean.Coupon> getNotUseCouponList() {
        if (getCouponBeanList() != null && getCouponBeanList().size() > 0) {
            for (CouponBean couponBean : getCouponBeanList()) {
                if (couponBean.getType() == 1) {
                    return couponBean.getCoupons();
                }
            }
        }
        return null;
    }

    @Override
    public float getTotalPrice() {
        float totalPrice = 0;
        for (Goods bean : getGoods()) {
            // Sums the raw price times quantity without rounding to the cent, unlike
            // computeALLPrice, which rounds each subtotal.
            totalPrice += (bean.isInternalPurchase() ? bean.getInternalPurchasePrice() : bean.getPrice()) * bean.getProductNum();
        }
        return totalPrice;
    }
    @Override
    public float getTotalSubPrice() {
        return data.getTotalSubAmount();
    }

    @Override
    public boolean isPrescribed() {
        boolean isDrug = false;
        // Stops at the first item marked as prescribed.
        for (Goods goodsBean : data.getListCart()) {
            if (goodsBean.getIsPrescribed() == 1) {
                isDrug = true;
                break;
            }
        }
        return isDrug;
    }

    @Override
    public boolean isPrescription() {
        return data.isPrescription();
    }

    @Override
    public UserListBean.Databean getUseMemberDefault() {
        return data.getDrugUserInfo();
    }

    @Override
    public float getShippingPrice(long shippingId) {
        if (getShippingList() != null && getShippingList().size() > 0) {
            for (DeliveryType shippingBean : getShippingList()) {
                if (shippingBean.getShippingId()==shippingId)
                    return shippingBean.getShippingPrice();
            }
        }
        return 0;
    }

    @Override
    public boolean isOffline() {
        return data.getOffline() == 1;
    }

    @Override
    public boolean isGoodConsult() {
        return data.getIsGoodConsult();
    }

    @Override
    public boolean isFreeShipping() {
        return data.getIsFreeShipping() == 1;
    }

    @Override
    public void setIsFreeShipping(boolean isFree) {
        data.setIsFreeShipping(isFree?1:0);
    }

    @Override
    public int getTotalPoint() {//可用积分
        // The cast drops any fractional part of the point total.
        return (int)data.getTotalPoint();
    }

    @Override
    public String getPointDes() {
        return data.getPointMsg();
    }

    @Override
    public String getConfirmFlag() {
        return data.getConfirmFlag();
    }

    @Override
    public float getPointMoney(float sumPrice) {
        float enableMoney;
        float moeny;
        // Example: 1234 points become 12.34, which rounds down to 12.3. If sumPrice is 50, the
        // ten-percent cap of 5.0 is lower and gives 5.0. If sumPrice is 200, the cap of 20 is
        // higher, so 12.3 is kept.
        String pointToRMB = Float.toString(getTotalPoint()/100f);
        BigDecimal b1=new BigDecimal(pointToRMB);
        enableMoney = b1.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        /** 做减法多次精度问题，用bigdecimal 之间往floaat 丢 */
        if(sumPrice*0.1f < enableMoney){
            enableMoney = sumPrice * 0.1f;
            String price = Float.toString(enableMoney);
            BigDecimal b2 = new BigDecimal(price);
            moeny = b2.setScale(1,BigDecimal.ROUND_DOWN).floatValue();
        }else {
            moeny = enableMoney;
        }
        return moeny;
    }

    @Override
    public int getUsePoint(float sumPrice) {
        int usePointNum;
        String pointMoney = Float.toString(getPointMoney(sumPrice));
        // The precision equals the length of the decimal string, which is at least as large as its
        // digit count. For example, "12.3" times 100 gives 1230 points.
        MathContext mathContext = new MathContext(pointMoney.length(), RoundingMode.HALF_UP);
        BigDecimal multiply = new BigDecimal(pointMoney).multiply(new BigDecimal("100"), mathContext);
        usePointNum =  multiply.intValue();
        return usePointNum;
    }

    @Override
    public int getIsTake() {
        return data.getIsTake();
    }

    @Override
    public int getIsHiGou() {
        return data.getIsHiGou();
    }

    @Override
    public int isAllInternalPurchase() {
        return data.getIsAllInternalPurchase();
    }

    @Override
    public float getPartHiGouPrice() {
        return data.getTotalInternalPurchasedAmount();
    }

    @Override
    public float getHiGouPrice() {
        return data.getHiGouPrice();
    }

    @Override
    public String getPrompt() {
        return data.getPrompt();
    }

    @Override
    public boolean getIsPointsFlag() {
        return data.isPointsFlag();
    }

    @Override
    public float getPointMoney() {
        return data.getPointMoney();
    }

    @Override
    public String getPointNotice() {
        String notice = "";
        if (data.getPointNotice() != null && data.getPointNotice().size() > 0) {
            for (String line : data.getPointNotice()) {
                // Each line, the last one included, is followed by a newline, and with no lines
                // the result is an empty string.
                notice = notice + line + "\n";
            }
        }
        return notice;
    }


    @Override
    public void setModel(PrepareOrderModel o) {
        // Only the inner data is kept, so o must be non-null, and a new model replaces what every
        // later getter returns.
        data = o.getData();
    }
}
