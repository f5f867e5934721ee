/*
 * Keeps the cart response and the promotion response in memory for the cart contract and derives
 * views of the cart from them. The cart data nests classes, then pharmacies, then activities, then
 * cart lines. The selection methods walk only class type 1 and only pharmacies and lines whose
 * isSelected is 1, while the "all" methods count every line. updateModel either replaces the
 * stored response or merges a partial one into it, matching pharmacies by id. Every getter except
 * getSuccessTips, getListCartClass and hasData reads the model directly, so a model must be set
 * before those getters are called.
 */
package com.garneno.shopping.cart;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.support.CartVO;
import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartPromotionModel;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CartRxModelImpl implements CartContract.ModelImpl{

    /**
     * Only stored and returned. No other method here reads it.
     */
    private List<GoodsPurchasedModel.DataBean> goodsPurchasedList;
    private CartModel model;
    private CartPromotionModel promotionModel;

    public List<GoodsPurchasedModel.DataBean> getGoodsPurchasedList() {
        return goodsPurchasedList;
    }

    public void setGoodsPurchasedList(List<GoodsPurchasedModel.DataBean> goodsPurchasedList) {
        this.goodsPurchasedList = goodsPurchasedList;
    }

    @Override
    public String getSuccessTips() {
        // Returns null until a model with data has been set.
        if(model == null || model.getData() == null){
            return null;
        }
        return model.getData().getSuccessTips();
    }

    @Override
    public void setModel(CartModel model) {
        this.model = model;
    }

    @Override
    public void setPromotionModel(CartPromotionModel model) {
        this.promotionModel = model;
    }

    /**
     * The new response must have non-null data. It replaces the stored model when none exists yet
     * or when it has zero classes. Otherwise it is merged into the existing tree, and classes of
     * other types are kept as they were.
     */
    @Override
    public void updateModel(CartModel model) {
        if (this.model == null || model.getData().getListCartClass().size() == 0) {
            setModel(model);
        } else {
            CartModel.DataBean newData = model.getData();
            CartModel.DataBean data = this.model.getData();
            // The totals always come from the new response, even when no pharmacy matches.
            data.setDiscountAmount(newData.getDiscountAmount());
            data.setSumMoney(newData.getSumMoney());

            List <CartModel.DataBean.ListCartClassBean> newListCartClass = newData.getListCartClass();
            List <CartModel.DataBean.ListCartClassBean> listCartClass = data.getListCartClass();
            // Each old pharmacy in a type 1 class is looked up by pharmacyId across all type 1
            // classes of the new response.
            for (CartModel.DataBean.ListCartClassBean cartClassBean : listCartClass) {
                if (cartClassBean.getCartClassType() == 1) {//类别为药店
                    List <CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = cartClassBean.getListCartPharmacy();
                    for (Iterator <CartModel.DataBean.ListCartPharmacyBean> iterator = listCartPharmacy.iterator(); iterator.hasNext(); ) {
                        CartModel.DataBean.ListCartPharmacyBean cartPharmacyBean = iterator.next();
                        for (CartModel.DataBean.ListCartClassBean newListCartClassBean : newListCartClass) {
                            if(newListCartClassBean.getCartClassType() == 1){
                                List <CartModel.DataBean.ListCartPharmacyBean> newListCartPharmacy = newListCartClassBean.getListCartPharmacy();
                                for (CartModel.DataBean.ListCartPharmacyBean newCartPharmacyBean:newListCartPharmacy) {
                                    if (cartPharmacyBean.getPharmacyId() == newCartPharmacyBean.getPharmacyId()) {
                                        // A matched pharmacy whose new activity list is empty is
                                        // removed through the iterator, which allows removal while
                                        // iterating. Otherwise every element equal to the old bean
                                        // is swapped for the new one, which does not change the
                                        // list size. Pharmacies that appear only in the new
                                        // response are not added. For old ids [1, 2] and a new
                                        // list with id 2 only, pharmacy 1 stays unchanged.
                                        if (newCartPharmacyBean.getListActivity().isEmpty()) {
                                            iterator.remove();
                                        } else {
                                            Collections.replaceAll(listCartPharmacy, cartPharmacyBean, newCartPharmacyBean);
                                        }
                                        // Stops scanning the current new class once a match is
                                        // handled. Later type 1 classes in the new response are
                                        // still checked.
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

    }

    @Override
    public CartPromotionModel getPromotionModel() {
        return promotionModel;
    }

    @Override
    public boolean hasData() {
        // True as soon as any class, of any type, has a non-empty pharmacy list.
        if (getListCartClass() == null || getListCartClass().size() <= 0) {
            return false;
        }
        for (CartModel.DataBean.ListCartClassBean bean : getListCartClass()) {
            if (bean.getListCartPharmacy() != null && bean.getListCartPharmacy().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public double getSumMoney() {

        // Requires a model with data. There is no null check here.
        return model.getData().getSumMoney();
    }

    @Override
    public double getDiscountAmount() {
        return model.getData().getDiscountAmount();
    }

    @Override
    public List<CartModel.DataBean.ListCartClassBean> getListCartClass() {
        if (model == null || model.getData() == null){
            return null;
        }
        return model.getData().getListCartClass();
    }

    @Override
    public int getSelectGoodsNum() {
        // Adds up quantities, not line counts. Two selected lines with quantities 2 and 3 give 5.
        int num = 0;
        List <CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {
            if (cartClassBean.getCartClassType() == 1) {//类别为药店
                List <CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    if (pharmacyBean.getIsSelected() == 1) {//药店选中
                        List <CartModel.DataBean.ListActivityBean> activityBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean : activityBeanList) {
                            List <CartModel.DataBean.ListCartBean> cartBeanList = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : cartBeanList) {
                                if (cartBean.getIsSelected() == 1) {//商品选中
                                    num += cartBean.getProductNum();
                                }
                            }
                        }
                    }
                }
            }
        }
        return num;
    }

    @Override
    public int getAllGoodsNum() {
        int num = 0;
        List <CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        // Counts every class type and every line, selected or not. Classes with a null pharmacy
        // list are skipped.
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {
            List <CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
            if (pharmacyBeanList == null) {
                continue;
            }
            for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                List <CartModel.DataBean.ListActivityBean> activityBeanList = pharmacyBean.getListActivity();
                for (CartModel.DataBean.ListActivityBean activityBean : activityBeanList) {
                    List <CartModel.DataBean.ListCartBean> cartBeanList = activityBean.getListCart();
                    for (CartModel.DataBean.ListCartBean cartBean : cartBeanList) {
                        num += cartBean.getProductNum();
                    }
                }
            }
        }
        return num;
    }

    @Override
    public String getProductIds() {
        // Each selected line adds ",id". The first comma is cut off at the end, so ids 11 and 12
        // give ",11,12" and then "11,12". No selection gives "".
        String result = "";
        List <CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {
            if (cartClassBean.getCartClassType() == 1) {//类别为药店
                List <CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    if (pharmacyBean.getIsSelected() == 1) {//药店选中
                        List <CartModel.DataBean.ListActivityBean> activityBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean : activityBeanList) {
                            List <CartModel.DataBean.ListCartBean> cartBeanList = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : cartBeanList) {
                                if (cartBean.getIsSelected() == 1) {//商品选中
                                    result = result + "," + cartBean.getProductId();
                                }
                            }
                        }
                    }
                }
            }
        }
        return result.length() > 0 ? result.substring(1, result.length()) : "";
    }

    @Override
    public String getAllProductIds() {
        String result = "";
        List <CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {
            List <CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
            for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                List <CartModel.DataBean.ListActivityBean> activityBeanList = pharmacyBean.getListActivity();
                for (CartModel.DataBean.ListActivityBean activityBean : activityBeanList) {
                    List <CartModel.DataBean.ListCartBean> cartBeanList = activityBean.getListCart();
                    for (CartModel.DataBean.ListCartBean cartBean : cartBeanList) {
                        result = result + "," + cartBean.getGoodsId();
                    }
                }
            }
        }
        return result.length() > 0 ? result.substring(1, result.length()) : "";
    }

    @Override
    public String getCartJson() {
        // CartVO holds one pharmacyId and one goods list. Each selected pharmacy overwrites both,
        // so when several are selected the last one in list order is what gets serialized.
        CartVO cartVO = new CartVO();
        List <CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {
            if (cartClassBean.getCartClassType() == 1) {//类别为药店
                List <CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    if (pharmacyBean.getIsSelected() == 1) {//药店选中
                        cartVO.setPharmacyId(pharmacyBean.getPharmacyId());
                        List <CartVO.Goods> listCart = new ArrayList <>();
                        List <CartModel.DataBean.ListActivityBean> activityBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean:activityBeanList) {
                            List <CartModel.DataBean.ListCartBean> cartBeanList = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean:cartBeanList) {
                                if(cartBean.getIsSelected() == 1){
                                    // Goods is an inner class, so each item is created through the
                                    // cartVO instance. Its productId is filled from the line's
                                    // goodsId.
                                    CartVO.Goods goods = cartVO.new Goods();
                                    goods.setProductId(cartBean.getGoodsId());
                                    goods.setProductNum(cartBean.getProductNum());
                                    listCart.add(goods);
                                }
                            }
                        }
                        cartVO.setListCart(listCart);
                    }
                }
            }
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the CartVO type for Gson.
        Type type = new TypeToken<CartVO>() {
        }.getType();
        return gson.toJson(cartVO, type);
    }

    @Override
    public DemandInfoBean getDemandInfoBean() {
        // The video flag, interview id and receiver sex get fixed defaults. The pharmacy id and
        // name come from the last selected pharmacy, while the goods lines are gathered from every
        // selected pharmacy.
        DemandInfoBean demandInfoBean = new DemandInfoBean();
        demandInfoBean.setIsVideo(0);
        demandInfoBean.setInterviewId("0");
        demandInfoBean.setReceiveSex("x");
        ArrayList <DemandInfoBean.ListBean> list = new ArrayList <>();
        List <CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {
            if (cartClassBean.getCartClassType() == 1) {//类别为药店
                List <CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    if (pharmacyBean.getIsSelected() == 1) {//药店选中
                        // pharmacyId is a long here and is cast to int for the bean.
                        demandInfoBean.setPharmacyId((int)pharmacyBean.getPharmacyId());
                        demandInfoBean.setPharmacyName(pharmacyBean.getPharmacyName());
                        List <CartModel.DataBean.ListActivityBean> activityBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean : activityBeanList) {
                            List <CartModel.DataBean.ListCartBean> cartBeanList = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : cartBeanList) {
                                if (cartBean.getIsSelected() == 1) {//商品选中
                                    DemandInfoBean.ListBean listBean = new DemandInfoBean.ListBean();
                                    listBean.setGoodsId((int) cartBean.getGoodsId());
                                    listBean.setGoodsName(cartBean.getName());
                                    listBean.setGoodsImage(cartBean.getSmallPic());
                                    listBean.setGoodsSpec(cartBean.getSpec());
                                    listBean.setQuantity(cartBean.getProductNum());
                                    listBean.setCartId(cartBean.getCartId());
                                    // Every line gets the same fixed limit of 99, whatever the
                                    // cart data says.
                                    listBean.setLimitNum(99);
                                    listBean.setIsPrescription(cartBean.getIsPrescribed());
                                    list.add(listBean);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list is set even when empty, so a cart with nothing selected gives a bean with no
        // goods.
        demandInfoBean.setList(list);
        return demandInfoBean;
    }
}
