package com.garneno.kingpharmacist.data;

import java.util.List;

/**
 * A goods' current promotion at a pharmacy: its promotion price and flash-sale times, stock, and
 * the promotions and coupons it takes part in. withGoods lays it over the goods shown.
 */
public class GoodsInfoForPromotion extends Base {

    private static final long serialVersionUID = 1L;

    private Float buyingPrice;
    private Integer isPurchase;
    private Long store;
    private String nowdate;
    private String purchase_end_time;
    private List<GoodsDetailPromotion> listPmtGoods;
    private List<Goods.PmtCoupon> listPmtCoupon;

    /** The goods with what this promotion sets (fields it leaves unset stay as they were). */
    public Goods withGoods(Goods goods) {
        if (goods == null) {
            return null;
        }
        if (buyingPrice != null) goods.setBuyingPrice(buyingPrice);
        if (isPurchase != null) goods.setIsPurchase(isPurchase);
        if (store != null) goods.setStore(store);
        if (nowdate != null) goods.setNowdate(nowdate);
        if (purchase_end_time != null) goods.setPurchase_end_time(purchase_end_time);
        if (listPmtGoods != null) goods.setListPmtGoods(listPmtGoods);
        if (listPmtCoupon != null) goods.setListPmtCoupon(listPmtCoupon);
        return goods;
    }
}
