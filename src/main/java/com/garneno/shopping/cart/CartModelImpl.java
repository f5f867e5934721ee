/*
 * Holds the cart response as cached state and answers the cart screen's queries from it. setModel
 * stores a response outright, while updateModel merges a later response into the cached one store
 * by store when a cache already exists. The count, id and JSON methods all walk the same nested
 * tree (cart class, pharmacy, activity, cart entry), filtering on cart class type 1 and the
 * isSelected flags when they need only the checked goods. The promotion model and the
 * purchased-goods list are only stored and handed back.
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

/**
 * 名称 : CartModelImpl
 * 简述 : 购物车数据层接口实现类
 */
public class CartModelImpl implements CartContract.ModelImpl {

    // 购物车model
    private CartModel model;

    // 活动promotionModel
    private CartPromotionModel promotionModel = null;

    // 购药清单model
    private List<GoodsPurchasedModel.DataBean> goodsPurchasedList;

    public List<GoodsPurchasedModel.DataBean> getGoodsPurchasedList() {
        return goodsPurchasedList;
    }

    public void setGoodsPurchasedList(List<GoodsPurchasedModel.DataBean> goodsPurchasedList) {
        this.goodsPurchasedList = goodsPurchasedList;
    }

    @Override
    public void setModel(CartModel model) {
        this.model = model;
    }

    @Override
    public void setPromotionModel(CartPromotionModel model) {
        this.promotionModel = model;
    }

    @Override
    public void updateModel(CartModel model) {
        // Merge only when something is cached and the new response has cart classes; otherwise the
        // else branch swaps in the whole new model.
        if (this.model != null && model.getData().getListCartClass().size() != 0) {

            // 取外层数据
            CartModel.DataBean dataBean = model.getData();
            CartModel.DataBean modelDataBean = this.model.getData();
            // Totals are taken from the new response as they are, not recomputed from the merged
            // stores.
            modelDataBean.setDiscountAmount(dataBean.getDiscountAmount());
            modelDataBean.setSumMoney(dataBean.getSumMoney());

            // 取新变更的数据
            List<CartModel.DataBean.ListCartClassBean> list = dataBean.getListCartClass();
            // 取缓存数据
            List<CartModel.DataBean.ListCartClassBean> listModel = modelDataBean.getListCartClass();

            // Only type-1 classes of the cache are patched: cached stores absent from the new
            // response stay untouched, and stores that appear only in the new response are not
            // added.
            for (CartModel.DataBean.ListCartClassBean classModel : listModel) {

                if (classModel.getCartClassType() == 1) {
                    List<CartModel.DataBean.ListCartPharmacyBean> listPharmacyModel = classModel.getListCartPharmacy();
                    if (listPharmacyModel != null && listPharmacyModel.size() > 0) {
                        Iterator<CartModel.DataBean.ListCartPharmacyBean> listPharmacyIterator = listPharmacyModel.iterator();
                        while (listPharmacyIterator.hasNext()) {
                            CartModel.DataBean.ListCartPharmacyBean pharmacyModel = listPharmacyIterator.next();
                            for (CartModel.DataBean.ListCartClassBean bean : list) {
                                if (bean.getCartClassType() == 1) {
                                    List<CartModel.DataBean.ListCartPharmacyBean> listPharmacy = bean.getListCartPharmacy();
                                    for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : listPharmacy) {
                                        // Stores are matched between the cached and new data by
                                        // pharmacy id.
                                        if (pharmacyModel.getPharmacyId() == pharmacyBean.getPharmacyId()) {
                                            // A matched store whose new activity list is empty is
                                            // dropped from the cache; otherwise the cached store
                                            // object is swapped for the new one, bringing its
                                            // activities and cart entries with it.
                                            if (pharmacyBean.getListActivity().isEmpty()) {
                                                // 清空门店 > 无效商品
                                                listPharmacyIterator.remove();

                                            } else {
                                                // 替换门店数据（同时替换门店下的活动、购物车）
                                                Collections.replaceAll(listPharmacyModel, pharmacyModel, pharmacyBean);
                                            }
                                            // Stops scanning this new class's stores after the
                                            // first match; the remaining new classes are still
                                            // scanned for the same cached store.
                                            break;
                                        }
                                    }
                                }

                            }
                        }
                    }
                }

            }

        } else {
            // Reached when nothing is cached yet or the new response has no cart classes, so the
            // new response becomes the cache.
            setModel(model);
        }
    }

    @Override
    public CartPromotionModel getPromotionModel() {
        return promotionModel;
    }

    @Override
    public String getSuccessTips() {
        // Returns null instead of failing when no model or no data has been stored.
        return model != null && model.getData() != null ?
                model.getData().getSuccessTips() : null;
    }

    @Override
    public boolean hasData() {
        // True as soon as any class holds at least one store; no classes, or classes that all have
        // null or empty store lists, give false.
        if (getListCartClass() != null && getListCartClass().size() > 0) {
            for (CartModel.DataBean.ListCartClassBean classBean : getListCartClass()) {
                if (classBean.getListCartPharmacy() != null && classBean.getListCartPharmacy().size() > 0) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public double getSumMoney() {
        // Assumes a model with data has already been stored, since neither model nor its data is
        // checked here or in getDiscountAmount.
        return model.getData().getSumMoney();
    }

    @Override
    public double getDiscountAmount() {
        return model.getData().getDiscountAmount();
    }

    @Override
    public List<CartModel.DataBean.ListCartClassBean> getListCartClass() {
        // Null when nothing is loaded; the counting, id and JSON methods below loop over this
        // result directly, so they also need a loaded model.
        return model != null && model.getData() != null ?
                model.getData().getListCartClass() : null;
    }

    @Override
    public int getSelectGoodsNum() {
        int productNum = 0;
        List<CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {

            if (cartClassBean.getCartClassType() == 1) {
                List<CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    // Both the store and the entry must be selected: a selected store with
                    // selected entries of 2 and 3 and an unselected entry of 4 adds 5.
                    if (pharmacyBean.getIsSelected() == 1) {
                        List<CartModel.DataBean.ListActivityBean> actBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean actBean : actBeanList) {
                            List<CartModel.DataBean.ListCartBean> listCartBeanList = actBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : listCartBeanList) {
                                if (cartBean.getIsSelected() == 1) {
                                    productNum += cartBean.getProductNum();
                                }
                            }
                        }
                    }
                }
            }

        }
        return productNum;
    }

    @Override
    public int getAllGoodsNum() {
        int productNum = 0;
        List<CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        // Unlike getSelectGoodsNum, counts every class type and every entry regardless of
        // selection, skipping classes whose store list is null.
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {

            List<CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
            if (pharmacyBeanList == null) {
                continue;
            }
            for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                List<CartModel.DataBean.ListActivityBean> actBeanList = pharmacyBean.getListActivity();
                for (CartModel.DataBean.ListActivityBean actBean : actBeanList) {
                    List<CartModel.DataBean.ListCartBean> listCartBeanList = actBean.getListCart();
                    for (CartModel.DataBean.ListCartBean cartBean : listCartBeanList) {
                        productNum += cartBean.getProductNum();
                    }
                }
            }

        }
        return productNum;
    }

    @Override
    public String getProductIds() {
        String productIds = "";
        List<CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {

            if (cartClassBean.getCartClassType() == 1) {
                List<CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    if (pharmacyBean.getIsSelected() == 1) {
                        List<CartModel.DataBean.ListActivityBean> actBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean actBean : actBeanList) {
                            List<CartModel.DataBean.ListCartBean> listCartBeanList = actBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : listCartBeanList) {
                                if (cartBean.getIsSelected() == 1) {
                                    // Each id is prefixed with a comma, so ids 12 and 34 build
                                    // ",12,34".
                                    productIds += "," + cartBean.getProductId();
                                }
                            }
                        }
                    }
                }
            }

        }
        // Drops the leading comma, so ",12,34" becomes "12,34"; with no selected entries the
        // result is "".
        return productIds.length() > 0 ? productIds.substring(1, productIds.length()) : "";
    }

    @Override
    public String getAllProductIds() {
        String goodsIds = "";
        List<CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {

            List<CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
            for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                List<CartModel.DataBean.ListActivityBean> actBeanList = pharmacyBean.getListActivity();
                for (CartModel.DataBean.ListActivityBean actBean : actBeanList) {
                    List<CartModel.DataBean.ListCartBean> listCartBeanList = actBean.getListCart();
                    for (CartModel.DataBean.ListCartBean cartBean : listCartBeanList) {
                        // Joins goods ids, not product ids, of every entry in every class, trimmed
                        // below the same way as getProductIds.
                        goodsIds += "," + cartBean.getGoodsId();
                    }
                }
            }

        }
        return goodsIds.length() > 0 ? goodsIds.substring(1, goodsIds.length()) : "";
    }

    @Override
    public DemandInfoBean getDemandInfoBean() {
        // Always returns null in this implementation.
        return null;
    }

    @Override
    public String getCartJson() {
        CartVO model = new CartVO();
        List<CartModel.DataBean.ListCartClassBean> cartClassBeanList = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean cartClassBean : cartClassBeanList) {

            if (cartClassBean.getCartClassType() == 1) {
                List<CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanList = cartClassBean.getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : pharmacyBeanList) {
                    if (pharmacyBean.getIsSelected() == 1) {
                        // Pharmacy id and entry list are set per selected store, so with several
                        // selected stores the last one walked is what ends up serialized.
                        model.setPharmacyId(pharmacyBean.getPharmacyId());
                        List<CartVO.Goods> listCart = new ArrayList<>();
                        List<CartModel.DataBean.ListActivityBean> actBeanList = pharmacyBean.getListActivity();
                        for (CartModel.DataBean.ListActivityBean actBean : actBeanList) {
                            List<CartModel.DataBean.ListCartBean> listCartBeanList = actBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : listCartBeanList) {
                                if (cartBean.getIsSelected() == 1) {
                                    // Goods is an inner class of CartVO, so each instance is
                                    // created through the enclosing CartVO.
                                    CartVO.Goods bean = model.new Goods();
                                    bean.setCartId(cartBean.getCartId());
                                    // The product id field of the request is filled with the
                                    // entry's goods id.
                                    bean.setProductId(cartBean.getGoodsId());
                                    bean.setProductNum(cartBean.getProductNum());
                                    bean.setIsPurchase(cartBean.getIsPurchase());
                                    listCart.add(bean);
                                }
                            }
                        }
                        model.setListCart(listCart);
                    }
                }
            }

        }
        Gson gson = new Gson();
        // The TypeToken gives Gson the CartVO type explicitly for serialization.
        Type type = new TypeToken<CartVO>() {
        }.getType();
        return gson.toJson(model, type);
    }

}
