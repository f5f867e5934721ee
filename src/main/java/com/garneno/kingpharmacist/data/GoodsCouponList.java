package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsCouponList extends Base {

    private static final long serialVersionUID = 1L;

    private String listGoodsDetailPromotionCoupon;
    private String goodsDetailPromotionCoupon;

    public String getListGoodsDetailPromotionCoupon() {
        return listGoodsDetailPromotionCoupon;
    }

    public void setListGoodsDetailPromotionCoupon(String listGoodsDetailPromotionCoupon) {
        this.listGoodsDetailPromotionCoupon = listGoodsDetailPromotionCoupon;
    }

    public String getGoodsDetailPromotionCoupon() {
        return goodsDetailPromotionCoupon;
    }

    public void setGoodsDetailPromotionCoupon(String goodsDetailPromotionCoupon) {
        this.goodsDetailPromotionCoupon = goodsDetailPromotionCoupon;
    }

}
