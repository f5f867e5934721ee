/*
 * Holds a goods item's promotion coupons both as a list and as one separate
 * GoodsDetailPromotionCoupon.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsCouponList extends Base {

    private static final long serialVersionUID = 1L;

    private List<GoodsDetailPromotionCoupon> listGoodsDetailPromotionCoupon;
    /**
     * Set and read independently of the list above; nothing here puts it into the list or derives
     * it from the list's entries.
     */
    private GoodsDetailPromotionCoupon goodsDetailPromotionCoupon;

    public List<GoodsDetailPromotionCoupon> getListGoodsDetailPromotionCoupon() {
        return listGoodsDetailPromotionCoupon;
    }

    public void setListGoodsDetailPromotionCoupon(List<GoodsDetailPromotionCoupon> listGoodsDetailPromotionCoupon) {
        this.listGoodsDetailPromotionCoupon = listGoodsDetailPromotionCoupon;
    }

    public GoodsDetailPromotionCoupon getGoodsDetailPromotionCoupon() {
        return goodsDetailPromotionCoupon;
    }

    public void setGoodsDetailPromotionCoupon(GoodsDetailPromotionCoupon goodsDetailPromotionCoupon) {
        this.goodsDetailPromotionCoupon = goodsDetailPromotionCoupon;
    }

}
