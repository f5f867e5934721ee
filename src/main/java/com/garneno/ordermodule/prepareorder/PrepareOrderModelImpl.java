/*
 * Wraps the order-preparation data bean and derives from it the values the order screen shows:
 * pharmacy, shipping, payment, coupons, points and prices. setModel stores the bean in data, and
 * every accessor except hasData reads data without a null check, so setModel must run first.
 * computeALLPrice is the main calculation. It adds up goods subtotals and subtracts the selected
 * coupon, the automatic reduction, the optional HiGou amount and a point deduction. It then adds
 * shipping unless the requirement is met, and returns the breakdown in a PreparePriceBean.
 * getPointMoney and getUsePoint feed both the deduction and its notice text.
 */
package com.garneno.ordermodule.prepareorder;

import com.garneno.support.constants.PrepareOrderModel;
import com.garneno.support.http.api.order_api.PreparePriceBean;
import com.garneno.support.constants.CouponBean;
import com.garneno.ordermodule.TimeUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.List;

public class PrepareOrderModelImpl implements PrepareOrderContract.Model {
    /**
     * Null until setModel runs; hasData reports whether it has been set.
     */
    private PrepareOrderModel.DataBean data;

    /******
     * 获取药店
     *
     * @return
     */
    @Override
    public PrepareOrderModel.DataBean.Pharmacy getPharmacy() {
        return data.getPharmacy();
    }

    /******
     * 获取药店名称
     *
     * @return
     */
    @Override
    public String getPharmacyName() {
        return getPharmacy().getPharmName();
    }

    /******
     * 获取药店ID
     *
     * @return
     */
    @Override
    public long getPharmacyId() {
        return getPharmacy().getPharmacyId();
    }

    /******
     * 获取配送方式列表
     *
     * @return
     */
    @Override
    public List<PrepareOrderModel.DataBean.DeliveryType> getShippingList() {
        return data.getShipping();
    }

    /**
     * 获取默认配送方式
     *
     * @return
     */
    @Override
    public PrepareOrderModel.DataBean.DeliveryType getDefaultShipping() {
        // The first entry of the shipping list counts as the default; the result is null when the
        // list is null or empty.
        return (getShippingList() != null && getShippingList().size() > 0) ? getShippingList().get(0) : null;
    }

    /******
     * 获取配送方式文本提示
     *
     * @return
     */
    @Override
    public String getOrderDelivery(long id, boolean isTake) {
        // Returns "" when the list is empty, no entry matches id, or a matching id is not 3, 7, 6
        // or 9. With isTake the list is not consulted at all.
        String text = "";
        if (isTake) {
            //是否自取
            text = "到店提取 | " + getPharmacy().getBusinessHoursBegin() + " - " + getPharmacy().getBusinessHoursEnd();
        } else {
            if (getShippingList() != null && getShippingList().size() > 0) {
                for (PrepareOrderModel.DataBean.DeliveryType shipping : getShippingList()) {
                    if (shipping.getShippingId() == id) {
                        // Only ids 3 and 7 build an arrival time. Id 6 returns fixed text, and id
                        // 9 returns the entry's own name.
                        if (id == 3 || id == 7) {
                            String arrivalTime = "";
                            String start = shipping.getShippingStarttime();
                            String end = shipping.getShippingEndtime();
                            double minRequired = Double.valueOf(shipping.getShippingTimeMin());//小时
                            double maxRequired = Double.valueOf(shipping.getShippingTimeMax());//小时
                            long now = System.currentTimeMillis();
                            // Minimum and maximum are in hours. A minimum of 0 takes the maximum
                            // as the lead time, and a minimum of 24 or more is used as is.
                            // Anything in between depends on isShipping and the start time. If
                            // isShipping is neither 0 nor 1, arrivalTime stays "" and the text reads
                            // "约送达".
                            if (minRequired == 0) {
                                arrivalTime = TimeUtils.getAfter(now, maxRequired);
                            } else if (minRequired >= 24) {
                                arrivalTime = TimeUtils.getAfter(now, minRequired);
                            } else {
                                // With isShipping 0 the date part counts from today's start time.
                                // If now is before it, the date is start plus minRequired hours.
                                // Otherwise it is start plus 24 hours, the next day, while the
                                // clock part still adds minRequired to start. With isShipping 1
                                // both parts count from now.
                                if (shipping.getIsShipping() == 0) {
                                    /***
                                     * 到期后处理 同配置
                                     */
                                    if (now < TimeUtils.getTodayMillis(now, start)) {
                                        //当前时间早于配送时间
                                        //当天送达 + 具体送达时间
                                        arrivalTime = TimeUtils.getAfterToday(TimeUtils.getTodayMillis(now, start), minRequired) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(now, start), minRequired);
                                    } else {
                                        //明天送达 + 具体送达时间
                                        arrivalTime = TimeUtils.getAfterToday(TimeUtils.getTodayMillis(now, start), 24) + " " + TimeUtils.getAfterDetailTime(TimeUtils.getMillis(now, start), minRequired);
                                    }
                                } else if (shipping.getIsShipping() == 1) {
                                    /***
                                     * 到期后处理 当天送达
                                     */
                                    //当天送达 + 具体配送时间
                                    arrivalTime = TimeUtils.getAfterToday(now, minRequired) + " " + TimeUtils.getAfterDetailTime(now, minRequired);
                                }
                            }

                            // The first matching entry decides the text; later entries with the
                            // same id are never reached.
                            return "尽快送达 | 约" + arrivalTime + "送达";
                        } else if (id == 6) {
                            return "快递配送 | 约2-5日送达";
                        } else if (id == 9) {
                            return shipping.getShippingName();
                        }
                    }
                }
            }
        }
        return text;
    }

    @Override
    public boolean hasData() {
        return data != null;
    }

    /******
     * 判断是否存在默认地址
     *
     * @return
     */
    @Override
    public boolean hasDefaultAddress() {
        return getDefaultAddress() != null;
    }

    /******
     * 获取默认地址
     *
     * @return
     */
    @Override
    public PrepareOrderModel.DataBean.DefAddress getDefaultAddress() {
        return data.getDefaultAddress();
    }

    //计算小计
    private float computeSubTotal(PrepareOrderModel.DataBean.Goods goods) {
        // The line total is num times price in float math, widened to double, and rounded to one
        // decimal with Math.rint, which rounds exact ties to even. Example: 2 × 12.34 = 24.68, ×
        // 10 = 246.8, rint 247, result 24.7. Null goods gives 0.
        float sub = 0F;
        if (goods != null) {
            int num = goods.getProductNum();
            float price = goods.getPrice();
            double lineTotal = num * price;
            //四舍五入保留一位小数
            sub = (float) Math.rint(lineTotal * 10) / 10;
        }
        return sub;
    }

    /**
     * Same one-decimal rounding as the cart-goods overload, applied to a coupon's eligible goods.
     */
    private float computeSubTotal(CouponBean.Coupon.Goods goods) {
        float sub = 0F;
        if (goods != null) {
            int num = goods.getProductNum();
            float price = goods.getPrice();
            double lineTotal = num * price;
            //四舍五入保留一位小数
            sub = (float) Math.rint(lineTotal * 10) / 10;
        }
        return sub;
    }

    /**
     * 可用优惠券可叠加所使用的商品总额--即，订单中可以使用该优惠券的商品
     * <p>
     * 这里支持传入优惠券可使用的商品。
     *
     * @return 所有可用优惠券可叠加所使用的商品总额
     */
    private float computeCouponTotal(List<CouponBean.Coupon.Goods> listCartCanUse) {
        // Sums each eligible item's rounded subtotal minus its apportioned discount. Example:
        // items 24.7 and 10.0 with apportioned amounts 2.0 and 0.5 give 32.2. A null list throws,
        // so callers check it first.
        float total = 0f;
        for (CouponBean.Coupon.Goods goods : listCartCanUse) {
            //小计
            total += computeSubTotal(goods);
            //平摊金额
            total -= goods.getAverageSubAmount();
        }
        return total;
    }

    /*******
     * 计算所有费用
     *
     * @return
     */
    @Override
    public PreparePriceBean computeALLPrice(PrepareOrderModel.DataBean.DeliveryType selectShipping, CouponBean.Coupon selectCoupon, boolean usePoint, boolean isHiGouChecked, boolean isFreeShipping) {
        PreparePriceBean cost = new PreparePriceBean();
        float shippingCost = 0F;
        // With no shipping selected or with free shipping, shipping stays 0 for the rest of the
        // calculation.
        if (selectShipping != null && !isFreeShipping) {
            shippingCost = selectShipping.getShippingPrice();
        }

        float goodsTotal = 0f;//商品总额

        List<PrepareOrderModel.DataBean.Goods> goodsList = getGoods();
        if (goodsList != null) {
            for (PrepareOrderModel.DataBean.Goods goods : goodsList) {
                goodsTotal += computeSubTotal(goods);
            }
        }
        float allOffersCost = 0F;//优惠总金额
        float couponCost = 0F;//优惠券金额
        float reduceCost = 0F;//自动减免金额
        float higoCost = 0F;//优药券金额

        if (selectCoupon != null) {
            //使用优惠券了
            if ("元".equals(selectCoupon.getCouponUnit())) {
                if (selectCoupon.getListCartCanUse() != null && !selectCoupon.getListCartCanUse().isEmpty()) {
                    float total = computeCouponTotal(selectCoupon.getListCartCanUse());
                    // A fixed-amount coupon cannot exceed the eligible total. Example: coupon 10
                    // on an eligible total of 8 gives 8.
                    allOffersCost = Math.min(selectCoupon.getCouponNumCost(), total);//优惠总金额,取最小的值
                    couponCost = allOffersCost;
                }
            } else if ("折".equals(selectCoupon.getCouponUnit())) {
                //1 优惠券可以叠加 2 优惠券需要时数学上的取整--补充
                if (selectCoupon.getListCartCanUse() != null && !selectCoupon.getListCartCanUse().isEmpty()) {
                    float total = computeCouponTotal(selectCoupon.getListCartCanUse());
                    // The coupon number is read as tenths of full price. Example: 8.5 gives 1 −
                    // 0.85 = 0.15, so 100 eligible gives about 15, capped by getCouponNumCostMost
                    // (say 10 → 10), then rounded to two decimals. Any other unit leaves the
                    // coupon at 0.
                    float fractionOff = 1f - Float.valueOf(selectCoupon.getCouponNum()) * 0.1f;
                    float couponNumCost = total * fractionOff;// 优惠金额
                    //最高优惠金额
                    allOffersCost = Math.min(selectCoupon.getCouponNumCostMost(), couponNumCost);
                    allOffersCost = (float) Math.rint(allOffersCost * 100.0) / 100;
                    couponCost = allOffersCost;
                }
            }
        }
        /*******
         * 优惠总金额 = 优惠券 + 自动减免
         */
        allOffersCost = (float) Math.rint((getTotalSubPrice() + allOffersCost) * 100.0) / 100;
        // The automatic reduction is already part of allOffersCost above; here it is only recorded
        // for the breakdown.
        reduceCost = getTotalSubPrice();
        // The HiGou amount is added to the offers total without rounding, and before realSum is
        // derived from it.
        if (isHiGouChecked) {
            //使用优药券了
            higoCost = getHiGouPrice();
            allOffersCost += higoCost;
        }

        /**********
         * 商品总额减去优惠总金额,保留两位小数
         */
        float realSum = (float) Math.rint((goodsTotal - allOffersCost) * 100.0) / 100;

        // Points are refused when the payable sum is below 20 or the balance is below 10 points.
        // Otherwise the notice always shows what could be deducted. The deduction itself is
        // applied only when usePoint is true.
        float pointCost = 0f;//积分抵扣金额
        int usePointNum = 0;//使用积分抵扣时使用的积分
        String pointNotice = "";//积分提示信息
        boolean canUse = true;//是否能启用积分抵扣
        /*是够启用积分抵扣*/
        if (realSum < 20) {
            //清单应付金额 不足
            pointCost = 0f;
            pointNotice = "清单应付金额不足";
            canUse = false;
        } else {
            if (getTotalPoint() < 10) {
                //积分不足
                pointCost = 0f;
                pointNotice = "积分不足";
                canUse = false;
            } else {
                /*是否使用积分抵扣了*/
                if (!usePoint) {
                    //没用积分抵扣
                    pointCost = 0f;
                    pointNotice = "使用" + getUsePoint(realSum) + "积分抵扣¥ " + getPointMoney(realSum);
                    canUse = true;
                } else {
                    pointCost = getPointMoney(realSum);
                    usePointNum = getUsePoint(realSum);
                    pointNotice = "使用" + getUsePoint(realSum) + "积分抵扣¥ " + getPointMoney(realSum);
                    canUse = true;
                }
            }
        }

        // 计算实付款：商品总额 - 抵扣总金额 - 积分抵扣金额 + 邮费，保留两位小数

        realSum = (float) Math.rint((realSum - pointCost) * 100.0) / 100;
        // The point deduction is folded into the offers total so the UI shows one combined
        // discount.
        allOffersCost = (float) Math.rint((allOffersCost + pointCost) * 100.0) / 100;
        // Discounts larger than the goods total clamp the payable sum to 0 rather than going
        // negative.
        if (realSum < 0) {
            realSum = 0f;
        }
        // Shipping is added when none is selected (cost already 0) or the sum is below the
        // requirement. Otherwise it is waived and reported as 0. Example: requirement 49 and
        // shipping 6 give 45.5 → 51.5 and 50 → 50.
        if (selectShipping == null || realSum < selectShipping.getRequirement()) {
            //未达到免配送费要求,加上配送费
            cost.setTotal(realSum + shippingCost);
            cost.setTotal((float) Math.rint(cost.getTotal() * 100.0) / 100);
        } else {
            shippingCost = 0f;
            cost.setTotal(realSum);
        }

        if (cost.getTotal() < 0) {
            cost.setTotal(0f);
        } else {
            cost.setTotal((float) Math.rint(cost.getTotal() * 100.0) / 100);
        }

        // Each part of the breakdown is stored separately so the view can show coupon, reduction,
        // shipping, points and HiGou lines individually.
        cost.setAllOffersCost(allOffersCost);
        cost.setCouponCost(couponCost);
        cost.setReduceCost(reduceCost);
        cost.setDeliveryPrice(shippingCost);
        cost.setPointCost(pointCost);
        cost.setUsePoint(usePointNum);
        cost.setPointNotice(pointNotice);
        cost.setCanUse(canUse);
        cost.setHigoCost(higoCost);

        return cost;
    }

    /***
     *
     * @return 获取清单商品列表
     */
    @Override
    public List<PrepareOrderModel.DataBean.Goods> getGoods() {
        return data.getListCart();
    }

    @Override
    public String getGoods2String() {
        // Joins goods ids with commas and cuts the trailing comma. Example: ids 11 and 12 give
        // "11,12".
        String goodsIds = "";
        for (PrepareOrderModel.DataBean.Goods goods : getGoods()) {
            goodsIds += (goods.getGoodsId() + ",");
        }
        return goodsIds.substring(0, goodsIds.length() - 1);
    }


    /***
     * 清单不可用的优惠券优惠的金额
     * @return
     */
    @Override
    public float getMinusAmount() {
        // Sums the per-item apportioned amounts across the whole cart, not only coupon-eligible
        // goods.
        float amount = 0F;
        for (PrepareOrderModel.DataBean.Goods goods : getGoods()) {
            amount += goods.getAverageSubAmount();
        }
        return amount;
    }

    /******
     * 获取支付方式列表
     *
     * @return
     */
    @Override
    public List<PrepareOrderModel.DataBean.PaymentMode> getPaymentModeList() {
        return data.getPayment();
    }

    /******
     * 获取默认支付方式
     *
     * @return 0 无支付方式
     * 2 在线支付
     * 1 货到付款
     * 3 选择支付方式
     */
    @Override
    public int getPaymentMode() {
        // No list or an empty list maps to 0, and two or more modes map to 3. A single mode maps
        // to 2 when its id is "1" and to 1 otherwise.
        int result = 0;
        if (getPaymentModeList() != null && getPaymentModeList().size() > 0) {
            if (getPaymentModeList().size() >= 2) {
                result = 3;
            } else {
                if ("1".equals(getPaymentModeList().get(0).getId())) {
                    result = 2;
                } else {
                    result = 1;
                }
            }
        } else {
            result = 0;
        }

        return result;
    }

    /*******
     * 获取优惠券分组列表
     *
     * @return
     */
    @Override
    public List<CouponBean> getCouponBeanList() {
        return data.getCoupon();
    }

    @Override
    public List<CouponBean.Coupon> getCanUseCouponList() {
        // Returns the coupons of the first group whose type is 0, or null when there is none.
        if (getCouponBeanList() != null && getCouponBeanList().size() > 0) {
            for (CouponBean couponBean : getCouponBeanList()) {
                if (couponBean.getType() == 0) {
                    return couponBean.getCoupons();
                }
            }
        }
        return null;
    }

    /******
     * 获取默认优惠券
     *
     * @return
     */
    @Override
    public CouponBean.Coupon getDefaultCoupon() {
        // The first usable coupon is the default; null when there are none.
        return (getCanUseCouponList() != null && getCanUseCouponList().size() > 0) ? getCanUseCouponList().get(0) : null;
    }

    @Override
    public float getCouponPrice(int couponId) {
        // Returns the face cost of the usable coupon with this id, or 0 when none matches or the
        // list is null.
        List<CouponBean.Coupon> coupons = getCanUseCouponList();
        if (coupons != null) {
            for (CouponBean.Coupon coupon : coupons) {
                if (coupon.getCouponId() == couponId) {
                    return coupon.getCouponNumCost();
                }
            }
        }
        return 0;
    }

    @Override
    public List<CouponBean.Coupon> getNotUseCouponList() {
        // Returns the coupons of the first group whose type is 1, or null when there is none.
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
        // Each line is rounded to one decimal as in computeSubTotal, but multiplied in double
        // here. The total reduction is then subtracted and the result rounded to one decimal
        // again.
        float total = 0F;
        for (PrepareOrderModel.DataBean.Goods goods : getGoods()) {
            total += (float) Math.rint(goods.getPrice() * goods.getProductNum() * 10.0) / 10;
        }
        total -= getTotalSubPrice();
        total = (float) Math.rint(total * 10.0) / 10;
        return total;
    }

    /******
     * 获取总计优惠价格
     *
     * @return
     */
    @Override
    public float getTotalSubPrice() {
        return data.getTotalSubAmount();
    }

    @Override
    public boolean isPrescribed() {
        // Returns true as soon as any cart item has isPrescribed equal to 1.
        boolean result = true;
        for (PrepareOrderModel.DataBean.Goods goods : data.getListCart()) {
            if (goods.getIsPrescribed() == 1) {
                //清单中存在处方药
                return result;
            }
        }
        return false;
    }

    /******
     * 获取配送方式对应的配送费用
     *
     * @param id
     * @return
     */
    @Override
    public float getShippingPrice(long id) {
        // Returns 0 when the list is null or empty or no entry has this id.
        float price = 0F;
        if (getShippingList() != null && getShippingList().size() > 0) {
            for (PrepareOrderModel.DataBean.DeliveryType shipping : getShippingList()) {
                if (shipping.getShippingId() == id) {
                    return shipping.getShippingPrice();
                }
            }
        }
        return price;
    }

    /******
     * 是否为线下店铺
     *
     * @return
     */
    @Override
    public boolean isOffline() {
        return data.getOffline() == 1;
    }

    /********
     * 是否为达标药品
     *
     * @return
     */
    @Override
    public boolean isGoodConsult() {
        return data.getIsGoodConsult();
    }

    /******
     * 是否免邮
     *
     * @return
     */
    @Override
    public boolean isFreeShipping() {
        return data.getIsFreeShipping() == 1;
    }

    /*******
     * 获取总积分
     *
     * @return
     */
    @Override
    public int getTotalPoint() {
        // The cast drops any fractional part of the point balance.
        return (int) data.getTotalPoint();
    }

    /*******
     * 计算积分可以抵扣的金额
     *
     * @return
     */
    @Override
    public float getPointMoney(float realSum) {
        float result;
        // 100 points equal one unit of money, truncated toward zero to one decimal. The
        // Float.toString text is used so BigDecimal sees the short decimal form. Example: 1234
        // points → 12.34 → 12.3.
        String numPoint = Float.toString((float) getTotalPoint() / 100);
        //使用高精度算法截取一位小数
        BigDecimal p = new BigDecimal(numPoint);
        result = p.setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        // Caps the deduction at 10% of the payable sum, also truncated. Example: realSum 85.6 →
        // 8.56 → 8.5, which is below 12.3, so 8.5 is used.
        if (realSum * 0.1f < result) {
            //最多抵扣应付金额的10%,同样截取一位小数
            result = realSum * 0.1f;
            String f = Float.toString(result);
            result = new BigDecimal(f).setScale(1, BigDecimal.ROUND_DOWN).floatValue();
        }
        return result;
    }

    /********
     * 计算积分抵扣金额使用的积分
     *
     * @param realSum
     * @return
     */
    @Override
    public int getUsePoint(float realSum) {
        String usePoint = Float.toString(getPointMoney(realSum));
        int usePixPoint = 0;
        // The precision is the string's length, which leaves enough digits for money × 100.
        // Example: "8.5" has precision 3, and 8.5 × 100 gives 850 points. "12.3" gives 1230.
        MathContext mc = new MathContext(usePoint.length(), RoundingMode.HALF_UP);
        usePixPoint = new BigDecimal(usePoint).multiply(new BigDecimal("100"), mc).intValue();
        return usePixPoint;
    }

    /******
     * 是否支持上门自取
     *
     * @return
     */
    @Override
    public int getIsTake() {
        return data.getIsTake();
    }

    /*******
     * 是否处理优药券
     *
     * @return 0 未启用,1 启用
     */
    @Override
    public int getIsHiGou() {
        return data.getIsHiGou();
    }

    @Override
    public float getHiGouPrice() {
        return data.getHiGouPrice();
    }

    /***
     * 获取提示
     * @return
     */
    @Override
    public String getPrompt() {
        return data.getPrompt();
    }

    @Override
    public void setModel(PrepareOrderModel model) {
        // Replaces the stored bean; all later reads use the new data.
        data = model.getData();
    }


}
