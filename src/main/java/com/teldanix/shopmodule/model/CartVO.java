/*
 * Models a cart order for one pharmacy: a pharmacyId plus a list of Goods. Static helpers build
 * these from selected cart rows, from product id and quantity pairs, or from JSON. The results are
 * either wrapped in ReqBodyAddCart or ReqBodyBuyNow or serialized with Gson. Gson takes JSON keys
 * from field names, so a product id is written as channelSkuId and a quantity as itemQuantity.
 */
package com.teldanix.shopmodule.model;

import com.teldanix.shopmodule.http.ApiFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CartVO implements Serializable {

    private List<Goods> listCart;
    private long pharmacyId;

    public CartVO() {
    }



    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    /**
     * Collects cart ids in list order. listCart must be set first, because a null list makes the
     * loop throw NullPointerException.
     */
    public List<Long> getListCartIds() {
        List<Long> listCartIds = new ArrayList<>();
        for (Goods cart : listCart) {
            listCartIds.add(cart.getCartId());

        }
        return listCartIds;
    }


    public void setListCart(List<Goods> listCart) {
        this.listCart = listCart;
    }

    /**
     * Gson leaves out null fields by default, so an unset isPurchase or itemPrice does not appear
     * in a goods entry.
     */
    public String getCartJson() {
        Gson gson = new Gson();
        Type type = new TypeToken<CartVO>(){}.getType();
        return  gson.toJson(this, type);
    }

    /**
     * Keeps only rows whose isSelected is 1 and copies cart id, quantity and channel SKU id from
     * each. Returns null rather than an empty CartVO when no row is selected, so callers must
     * check. Example: rows with isSelected 1, 0, 1 give two Goods in their original order.
     */
    public static CartVO getCartVoByCartList( List<ShopCartModel.DataBean.ListCartClassBean.ListCartPharmacyBean.ListCartBean> goods, long pharmacyId) {
        CartVO cartVO = new CartVO();
        cartVO.setPharmacyId(pharmacyId);
        List<CartVO.Goods> listCart = new ArrayList<>();
        for (ShopCartModel.DataBean.ListCartClassBean.ListCartPharmacyBean.ListCartBean good : goods) {
            if (good.getIsSelected() != 1) {
                continue;
            }
            // The throwaway CartVO exists only because the inner Goods class needs an enclosing
            // instance. The goods is added to the local list, not to that object.
            CartVO.Goods addGood = new CartVO().new Goods();
            addGood.setCartId(good.getCartId());
            addGood.setProductNum(good.getProductNum());
            addGood.setProductId(good.getChannelSkuId());
                listCart.add(addGood);

        }
        if (listCart.size() <= 0) {
            return null;
        }
        cartVO.setListCart(listCart);
        return cartVO;
    }
    public static String getCartJsonByModel(CartVO cartVO) {
        Gson gson = new Gson();
        Type type = new TypeToken<CartVO>(){}.getType();
        return  gson.toJson(cartVO, type);
    }
    /**
     * Returns an empty list when parsing throws, including when the JSON parses to null and
     * getListCart fails. A parsed object without listCart yields null, not an empty list.
     */
    public static List<Goods> getListCartByJson(String cartVOList) {
     List<Goods> cartVOList2= new ArrayList<>();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<CartVO>() {
            }.getType();
            cartVOList2 = ((CartVO) gson.fromJson(cartVOList, type)).getListCart();
        }catch (Exception e){
        }

        return cartVOList2;
    }
    /**
     * Falls back to a new empty CartVO only when Gson throws. Whatever Gson returns, null
     * included, is passed through.
     */
    public static CartVO getCartVOByJson(String cartVOList) {
        CartVO cartVOList2= new CartVO();
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<CartVO>() {
            }.getType();
            cartVOList2 = gson.fromJson(cartVOList, type);
        }catch (Exception e){
        }

        return cartVOList2;
    }
    /**
     * After the shared public parameters are applied, wraps one product in a single-pharmacy
     * CartVO, which becomes the only listPharmacy entry. cartId stays 0.
     */
    public static ReqBodyAddCart getReqBodyAddCart(long pharmacyId, long cartProductId, int productNum) {
        ReqBodyAddCart reqBodyAddCart = new ReqBodyAddCart();
        ApiFactory.setPublicParams(reqBodyAddCart);
        CartVO shopCartList = new CartVO();
        shopCartList.setPharmacyId(pharmacyId);
        CartVO.Goods goods = shopCartList.new Goods();
        goods.setProductId(cartProductId);
        goods.setProductNum(productNum);
        List<Goods> cartVOList = new ArrayList<>();

        cartVOList.add(goods);

        shopCartList.setListCart(cartVOList);
        List<CartVO> shopCartLists = new ArrayList<>();

        shopCartLists.add(shopCartList);
        reqBodyAddCart.setListPharmacy(shopCartLists);
        return reqBodyAddCart;
    }

    /**
     * Builds one CartVO per product, all with the same shopId. productNum must have at least as
     * many entries as cartProductId. Example: ids [7, 9] with quantities [1, 2] give two
     * listPharmacy entries, each holding one goods.
     */
    public static ReqBodyAddCart getReqBodyAddCart(long shopId, List<Integer> cartProductId, List<Integer> productNum) {
        ReqBodyAddCart reqBodyAddCart = new ReqBodyAddCart();
        ApiFactory.setPublicParams(reqBodyAddCart);
        List<CartVO> shopCartLists = new ArrayList<>();
        for (int index = 0; index < cartProductId.size(); index++) {
            CartVO shopCartList = new CartVO();
            shopCartList.setPharmacyId(shopId);
            CartVO.Goods goods = shopCartList.new Goods();
            goods.setProductId(cartProductId.get(index));
            goods.setProductNum(productNum.get(index));
            List<Goods> cartVOList = new ArrayList<>();

            cartVOList.add(goods);

            shopCartList.setListCart(cartVOList);

            shopCartLists.add(shopCartList);
        }
        reqBodyAddCart.setListPharmacy(shopCartLists);
        return reqBodyAddCart;
    }

    /**
     * Unlike the add-cart body, the pharmacy id goes on the ReqBodyBuyNow itself and the goods
     * list is set directly. shopCartList serves only as the enclosing instance for Goods.
     */
    public static ReqBodyBuyNow getReqBodyBuyNow(long shopId, long cartProductId, int productNum) {
        ReqBodyBuyNow reqBodyBuyNow = new ReqBodyBuyNow();
        ApiFactory.setPublicParams(reqBodyBuyNow);
        CartVO shopCartList = new CartVO();
        reqBodyBuyNow.setPharmacyId(shopId);
        CartVO.Goods goods = shopCartList.new Goods();
        goods.setProductId(cartProductId);
        goods.setProductNum(productNum);
        List<Goods> cartVOList = new ArrayList<>();
        cartVOList.add(goods);

        reqBodyBuyNow.setCartList(cartVOList);

        return reqBodyBuyNow;
    }

    /**
     * Example: pharmacy 5, product 42, quantity 3 give a JSON array. Its single element has
     * pharmacyId 5 and a listCart with one entry: channelSkuId 42, itemQuantity 3, cartId 0.
     */
    public static String executeToCartJson(long pharmacyId, long cartProductId, float price, int productNum) {
        CartVO shopCartList = new CartVO();
        shopCartList.setPharmacyId(pharmacyId);
        CartVO.Goods goods = shopCartList.new Goods();
        goods.setProductId(cartProductId);
        goods.setProductNum(productNum);
        List<Goods> cartVOList = new ArrayList<>();

        cartVOList.add(goods);

        shopCartList.setListCart(cartVOList);
        List<CartVO> shopCartLists = new ArrayList<>();

        shopCartLists.add(shopCartList);
        Gson gson = new Gson();
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        String cartJson = gson.toJson(shopCartLists, type);

        return cartJson;
    }
    public static String executeToCartJsonBuyNow(long pharmacyId, long cartProductId, float price, int productNum) {
        CartVO shopCartList = new CartVO();
        shopCartList.setPharmacyId(pharmacyId);
        CartVO.Goods goods = shopCartList.new Goods();
        goods.setProductId(cartProductId);
        goods.setProductNum(productNum);
        List<Goods> cartVOList = new ArrayList<>();

        cartVOList.add(goods);

        shopCartList.setListCart(cartVOList);
        List<CartVO> shopCartLists = new ArrayList<>();

        shopCartLists.add(shopCartList);
        Gson gson = new Gson();
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        String cartJson = gson.toJson(shopCartLists, type);

        return cartJson;
    }

    /**
     * Gives the same output as the other executeToCartJson. The two overloads differ only in
     * whether the quantity or the price comes third.
     */
    public static String executeToCartJson(long pharmacyId, long cartProductId,int productNum, float price) {
        CartVO shopCartList = new CartVO();
        shopCartList.setPharmacyId(pharmacyId);
        CartVO.Goods goods = shopCartList.new Goods();
        goods.setProductId(cartProductId);
        goods.setProductNum(productNum);
        List<Goods> cartVOList = new ArrayList<>();

        cartVOList.add(goods);

        shopCartList.setListCart(cartVOList);
        List<CartVO> shopCartLists = new ArrayList<>();

        shopCartLists.add(shopCartList);
        Gson gson = new Gson();
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        String cartJson = gson.toJson(shopCartLists, type);

        return cartJson;
    }

    /**
     * counts decides how many entries are read, so productIds and numbers must each hold at least
     * counts items or get throws IndexOutOfBoundsException. A counts of 0 gives an empty array.
     * Each product becomes its own CartVO.
     */
    public static String unionToCartJson(long pharmacyId, List<Integer> productIds, List<Integer> numbers,List<Double> prices,int counts) {
        List<CartVO> shopCartLists = new ArrayList<>();
        for (int index = 0; index < counts; index++) {
            CartVO shopCartList = new CartVO();
            shopCartList.setPharmacyId(pharmacyId);
            CartVO.Goods goods = shopCartList.new Goods();
            goods.setProductId(productIds.get(index));
            goods.setProductNum(numbers.get(index));
            List<Goods> cartVOList = new ArrayList<>();

            cartVOList.add(goods);

            shopCartList.setListCart(cartVOList);

            shopCartLists.add(shopCartList);

        }

        Gson gson = new Gson();
        Type type = new TypeToken<List<CartVO>>() {
        }.getType();
        String cartJson = gson.toJson(shopCartLists, type);


        return cartJson;
    }

    /**
     * Unlike unionToCartJson, puts all products in one DemandCart under the keys productId,
     * productNum and price. A null price fails when unboxed to double. Example: ids [3, 4],
     * numbers [1, 2], prices [9.5, 1.0] and counts 2 give one object whose listCart has two
     * entries.
     */
    public static String demandToCartJson(long pharmacyId, List<Integer> productIds, List<Integer> numbers,List<Double> prices,int counts) {
        DemandCart demandCart = new CartVO.DemandCart();
        List<DemandCart.Goods> shopCartList1 = new ArrayList<>();

            for (int index = 0; index < counts; index++) {
                CartVO.DemandCart.Goods cartVO = new CartVO.DemandCart.Goods();

                cartVO.setProductId(productIds.get(index));
                cartVO.setProductNum(numbers.get(index));
                cartVO.setPrice(prices.get(index));

                shopCartList1.add(cartVO);

            }
            demandCart.setPharmacyId(pharmacyId);
            demandCart.setVoList(shopCartList1);


        Gson gson = new Gson();
        Type type = new TypeToken<DemandCart>() {
        }.getType();
        String cartJson = gson.toJson(demandCart, type);


        return cartJson;
    }



    /**
     * Non-static, so each Goods needs an enclosing CartVO, created as cart.new Goods().
     * setProductId fills channelSkuId and setProductNum fills itemQuantity, and those field names
     * are the JSON keys.
     */
    public class Goods {
        private long cartId;
        private long channelSkuId;
        private int itemQuantity;
        private Integer isPurchase;
        private Double itemPrice;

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

        public Integer getIsPurchase() {
            return isPurchase;
        }

        public void setIsPurchase(Integer isPurchase) {
            this.isPurchase = isPurchase;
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
    /**
     * Private JSON shape used only by demandToCartJson. It has setters only, so it is written and
     * never read back.
     */
    private static class DemandCart  implements Serializable {
        private List<Goods> listCart;
        private long pharmacyId;

        public void setPharmacyId(long pharmacyId) {
            this.pharmacyId = pharmacyId;
        }

        public void setVoList(List<DemandCart.Goods> cartVOList) {
            this.listCart=cartVOList;
        }

        /**
         * Static nested, unlike CartVO.Goods, so it is created with plain new and needs no
         * enclosing instance.
         */
        public static  class Goods  {

            private long productId;
            private int productNum;
            private double price;

            public void setPrice(double price) {
                this.price = price;
            }

            public void setProductId(long productId) {
                this.productId = productId;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }
        }

    }

}
