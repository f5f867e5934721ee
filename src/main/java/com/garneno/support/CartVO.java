package com.garneno.support;

import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.demand_api.DemandBean;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.http.api.demand_api.ReqBodyDemand;
import com.garneno.support.http.api.order_api.OrderListModel;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyAddCart;
import com.garneno.support.http.api.pharmacygoods_api.ReqBodyBuyNow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;


import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart lines of one pharmacy as the cart endpoints take them (listCart of channelSkuId and
 * itemQuantity, pharmacyId), and the add-to-cart bodies built from them with the public params set.
 * Same shape as the shop module's CartVO.
 */
public class CartVO implements Serializable {

    private List<Goods> listCart;
    private long pharmacyId;

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    public void setListCart(List<Goods> listCart) {
        this.listCart = listCart;
    }

    public String getCartJson() {
        return new Gson().toJson(this, CartVO.class);
    }

    /** One pharmacy holding one goods line. */
    public static ReqBodyAddCart getReqBodyAddCart(long pharmacyId, long cartProductId, int productNum) {
        List<CartVO> shopCartLists = new ArrayList<>();
        shopCartLists.add(oneLine(pharmacyId, cartProductId, productNum));
        return body(shopCartLists);
    }

    /** The body from a cart JSON array as executeToCartJson writes it. */
    public static ReqBodyAddCart getReqBodyAddCart(String cartJson) {
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        List<CartVO> shopCartLists = new Gson().fromJson(cartJson, type);
        return body(shopCartLists);
    }

    /** The body from a cart of the old page format (productId, productNum, price per line). */
    public static ReqBodyAddCart getReqBodyAddCart(CartOldVO oldCart) {
        CartVO pharmacyCart = new CartVO();
        pharmacyCart.setPharmacyId(oldCart.getPharmacyId());
        List<Goods> lines = new ArrayList<>();
        if (oldCart.getListCart() != null) {
            for (CartOldVO.Goods old : oldCart.getListCart()) {
                Goods goods = pharmacyCart.new Goods();
                goods.setProductId(old.getProductId());
                goods.setProductNum(old.getProductNum());
                goods.setPrice(old.getPrice());
                lines.add(goods);
            }
        }
        pharmacyCart.setListCart(lines);
        List<CartVO> shopCartLists = new ArrayList<>();
        shopCartLists.add(pharmacyCart);
        return body(shopCartLists);
    }

    /** The body of "buy again": the order's pharmacy holding each goods line of the order. */
    public static ReqBodyAddCart getReqBodyAddCart(OrderListModel.DataBean order) {
        CartVO pharmacyCart = new CartVO();
        pharmacyCart.setPharmacyId(order.getPharmacyId());
        List<Goods> lines = new ArrayList<>();
        if (order.getList() != null) {
            for (ToEvaluateInfoModel.OrderItem item : order.getList()) {
                Goods goods = pharmacyCart.new Goods();
                goods.setProductId(item.getProductId());
                goods.setProductNum(item.getNums() == null ? 1 : item.getNums());
                lines.add(goods);
            }
        }
        pharmacyCart.setListCart(lines);
        List<CartVO> shopCartLists = new ArrayList<>();
        shopCartLists.add(pharmacyCart);
        return body(shopCartLists);
    }

    /** The body of "buy again" of a filed demand: its pharmacy holding each of its goods lines. */
    public static ReqBodyAddCart getReqBodyDemandBuyAgain(DemandInfoBean demand) {
        CartVO pharmacyCart = new CartVO();
        pharmacyCart.setPharmacyId(demand.getPharmacyId());
        List<Goods> lines = new ArrayList<>();
        if (demand.getList() != null) {
            for (DemandInfoBean.ListBean item : demand.getList()) {
                Goods goods = pharmacyCart.new Goods();
                goods.setProductId(item.getGoodsId());
                goods.setProductNum(item.getQuantity());
                lines.add(goods);
            }
        }
        pharmacyCart.setListCart(lines);
        List<CartVO> shopCartLists = new ArrayList<>();
        shopCartLists.add(pharmacyCart);
        return body(shopCartLists);
    }

    /** The body of "buy now": one goods line of a pharmacy. */
    public static ReqBodyBuyNow getReqBodyBuyNow(long pharmacyId, long cartProductId, int productNum) {
        ReqBodyBuyNow reqBodyBuyNow = new ReqBodyBuyNow();
        PublicHeaderParamsUtils.setPublicParams(reqBodyBuyNow);
        reqBodyBuyNow.setPharmacyId(pharmacyId);
        reqBodyBuyNow.setCartList(oneLine(pharmacyId, cartProductId, productNum).getListCart());
        return reqBodyBuyNow;
    }

    /** Goods i with quantity i of one pharmacy, each goods as its own cart entry. */
    public static ReqBodyAddCart getReqBodyAddCart(long pharmacyId, List<Integer> cartProductIds, List<Integer> productNums) {
        List<CartVO> shopCartLists = new ArrayList<>();
        for (int index = 0; index < cartProductIds.size(); index++) {
            shopCartLists.add(oneLine(pharmacyId, cartProductIds.get(index), productNums.get(index)));
        }
        return body(shopCartLists);
    }

    /** The cart JSON of the first counts goods of a package (goods i with quantity i and price i). */
    public static String unionToCartJson(long pharmacyId, List<Integer> productIds, List<Integer> numbers, List<Double> prices, int counts) {
        List<CartVO> shopCartLists = new ArrayList<>();
        for (int index = 0; index < counts; index++) {
            CartVO line = oneLine(pharmacyId, productIds.get(index), numbers.get(index));
            line.getListCart().get(0).setPrice(prices.get(index));
            shopCartLists.add(line);
        }
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        return new Gson().toJson(shopCartLists, type);
    }

    /** The lines of a demand draft as cart lines (cart id, goods, quantity). */
    public static List<Goods> getDemandInfoBeanListCart(ArrayList<DemandInfoBean.ListBean> list) {
        CartVO outer = new CartVO();
        List<Goods> lines = new ArrayList<>();
        if (list != null) {
            for (DemandInfoBean.ListBean item : list) {
                Goods goods = outer.new Goods();
                goods.setCartId(item.getCartId());
                goods.setProductId(item.getGoodsId());
                goods.setProductNum(item.getQuantity());
                lines.add(goods);
            }
        }
        return lines;
    }

    /** The server's demand lines, each with the quantity the draft holds for its goods. */
    public static List<Goods> getReqBodyListCart(List<DemandBean.DataBean.ListCartBean> listCart, ArrayList<DemandInfoBean.ListBean> list) {
        CartVO outer = new CartVO();
        List<Goods> lines = new ArrayList<>();
        for (DemandBean.DataBean.ListCartBean line : listCart) {
            Goods goods = outer.new Goods();
            goods.setCartId(line.getCartId());
            goods.setProductId(line.getChannelSkuId());
            goods.setProductNum(line.getItemQuantity());
            if (list != null) {
                for (DemandInfoBean.ListBean item : list) {
                    if (item.getGoodsId() == line.getChannelSkuId()) goods.setProductNum(item.getQuantity());
                }
            }
            lines.add(goods);
        }
        return lines;
    }

    /** The body of a demand of a pharmacy: goods i with quantity i. */
    public static ReqBodyDemand getReqBodyDemand(String pharmacyId, List<Integer> goodsIds, List<Integer> nums) {
        return getReqBodyDemand(pharmacyId, goodsIds, nums, null);
    }

    /** The body of a demand of a pharmacy from cart lines: goods i with quantity i and cart id i. */
    public static ReqBodyDemand getReqBodyDemand(String pharmacyId, List<Integer> goodsIds, List<Integer> nums, List<Long> cartIds) {
        ReqBodyDemand req = new ReqBodyDemand();
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setPharmacyId(Long.parseLong(pharmacyId));
        CartVO outer = new CartVO();
        List<Goods> lines = new ArrayList<>();
        for (int i = 0; i < goodsIds.size(); i++) {
            Goods goods = outer.new Goods();
            goods.setProductId(goodsIds.get(i));
            goods.setProductNum(nums.get(i));
            if (cartIds != null && i < cartIds.size()) goods.setCartId(cartIds.get(i));
            lines.add(goods);
        }
        req.setListCart(lines);
        return req;
    }

    /**
     * A one-element cart JSON array: pharmacy 3, product 5, quantity 2 gives
     * [{"listCart":[{"cartId":0,"channelSkuId":5,"itemQuantity":2}],"pharmacyId":3}].
     */
    public static String executeToCartJson(long pharmacyId, long cartProductId, float price, int productNum) {
        List<CartVO> shopCartLists = new ArrayList<>();
        shopCartLists.add(oneLine(pharmacyId, cartProductId, productNum));
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        return new Gson().toJson(shopCartLists, type);
    }

    private static CartVO oneLine(long pharmacyId, long cartProductId, int productNum) {
        CartVO pharmacyCart = new CartVO();
        pharmacyCart.setPharmacyId(pharmacyId);
        Goods goods = pharmacyCart.new Goods();
        goods.setProductId(cartProductId);
        goods.setProductNum(productNum);
        List<Goods> cartVOList = new ArrayList<>();
        cartVOList.add(goods);
        pharmacyCart.setListCart(cartVOList);
        return pharmacyCart;
    }

    private static ReqBodyAddCart body(List<CartVO> shopCartLists) {
        ReqBodyAddCart reqBodyAddCart = new ReqBodyAddCart();
        PublicHeaderParamsUtils.setPublicParams(reqBodyAddCart);
        reqBodyAddCart.setListPharmacy(shopCartLists);
        return reqBodyAddCart;
    }

    /**
     * One cart line. The accessors name what the callers mean (productId, productNum, price); the
     * JSON keys are the field names.
     */
    public class Goods implements Serializable {
        private long cartId;
        private long channelSkuId;
        private int itemQuantity;
        private Double itemPrice;
        private int isPurchase;

        public void setIsPurchase(int isPurchase) {
            this.isPurchase = isPurchase;
        }

        public Double getPrice() {
            return itemPrice;
        }

        public void setPrice(Double price) {
            this.itemPrice = price;
        }

        public long getCartId() {
            return cartId;
        }

        public void setCartId(long cartId) {
            this.cartId = cartId;
        }

        public long getProductId() {
            return channelSkuId;
        }

        public void setProductId(long productId) {
            this.channelSkuId = productId;
        }

        public int getProductNum() {
            return itemQuantity;
        }

        public void setProductNum(int productNum) {
            this.itemQuantity = productNum;
        }
    }
}
