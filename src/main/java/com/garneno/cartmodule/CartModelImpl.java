/*
 * Holds the cart response and the promotion response for the cart screen, and derives counts,
 * money totals, selected product ids and a JSON payload from the nested cart data. A full load
 * replaces the stored cart through setModel. Later partial responses go through updateModel, which
 * copies the new totals and swaps or drops pharmacy entries in the class-type-1 groups of the
 * stored list in place. Every reader walks the same nesting: class group, then pharmacy, then
 * activity, then cart line. Apart from getListCartClass and hasData, the readers dereference the
 * stored model and its lists directly, so they expect a model with non-null lists to have been set
 * first.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.CartPromotionModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.utilsmodule.utilModel.CartVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CartModelImpl implements CartContract.ModelImpl {
    /**
     * Stored cart response; null until setModel or the first updateModel, after which updateModel
     * edits its data in place instead of replacing it.
     */
    private CartModel model;

    /**
     * Latest promotion response; it is only stored here and handed back by getPromotionModel.
     */
    private CartPromotionModel promotionModel;

    @Override
    public void setModel(CartModel cartModel) {
        this.model = cartModel;
    }

    @Override
    public void setPromotionModel(CartPromotionModel promotionModel) {
        this.promotionModel = promotionModel;
    }

    /**
     * With no stored model, the argument is adopted whole. Otherwise only the discount and sum are
     * copied, and the stored group list is kept. Each pharmacy in a stored type-1 group is looked
     * up by id in the type-1 groups of the new response. A match with no activities removes the
     * stored pharmacy, and any other match replaces it. Pharmacies missing from the response stay
     * as they were, pharmacies found only in the response are not added, and groups of other types
     * are left untouched.
     */
    @Override
    public void updateModel(CartModel cartModel) {
        if (this.model == null) {
            setModel(cartModel);
        } else {
            CartModel.DataBean tmpData = cartModel.getData();
            CartModel.DataBean data = this.model.getData();
            data.setDiscountAmount(tmpData.getDiscountAmount());
            data.setSumMoney(tmpData.getSumMoney());

            List<CartModel.DataBean.ListCartClassBean> tmpLCBList = tmpData.getListCartClass();
            List<CartModel.DataBean.ListCartClassBean> lCBList = data.getListCartClass();
            for (CartModel.DataBean.ListCartClassBean listCartClassBean : lCBList) {
                if (listCartClassBean.getCartClassType() == 1) {
                    // The explicit iterator, rather than a for-each loop, lets a matched pharmacy
                    // be dropped mid-walk with Iterator.remove without a
                    // ConcurrentModificationException.
                    List<CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = listCartClassBean.getListCartPharmacy();
                    // 创建迭代器对象
                    Iterator<CartModel.DataBean.ListCartPharmacyBean> pharmacyBeanIterator = listCartPharmacy.iterator();
                    // 通过迭代器遍历集合
                    while (pharmacyBeanIterator.hasNext()) {
                        CartModel.DataBean.ListCartPharmacyBean pharmacyBean = pharmacyBeanIterator.next();
                        for (CartModel.DataBean.ListCartClassBean tmpListCartClassBean : tmpLCBList) {
                            if (tmpListCartClassBean.getCartClassType() == 1) {
                                List<CartModel.DataBean.ListCartPharmacyBean> tmpListCartPharmacy = tmpListCartClassBean.getListCartPharmacy();
                                for (CartModel.DataBean.ListCartPharmacyBean tmpPharmacyBean : tmpListCartPharmacy) {
                                    if (pharmacyBean.getPharmacyId() ==
                                            tmpPharmacyBean.getPharmacyId()) {
                                        // An empty activity list in the response removes the
                                        // stored pharmacy from its group.
                                        if (tmpPharmacyBean.getListActivity().isEmpty()) {
                                            pharmacyBeanIterator.remove();
                                            // This break leaves only the scan of the current
                                            // response group; later type-1 groups of the response
                                            // are still searched.
                                            break;
                                        } else {
                                            // replaceAll writes the new bean over every element
                                            // equal to the stored one using set, which is not a
                                            // structural change, so the iterator above stays
                                            // valid.
                                            Collections.replaceAll(listCartPharmacy, pharmacyBean
                                                    , tmpPharmacyBean);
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
    }

    @Override
    public CartPromotionModel getPromotionModel() {
        return this.promotionModel;
    }

    /**
     * 判断是否有数据
     *
     * @return boolean
     */
    @Override
    public boolean hasData() {
        // Returns false for a missing model, a null or empty group list, or groups whose pharmacy
        // lists are all null or empty. It returns true at the first group that has a pharmacy; for
        // example, groups [type 1 with 0 pharmacies, type 2 with 1] give true.
        if (getListCartClass() == null || getListCartClass().size() <= 0) {
            return false;
        } else {
            for (CartModel.DataBean.ListCartClassBean listCartClassBean : getListCartClass()) {
                if (listCartClassBean.getListCartPharmacy() != null &&
                        listCartClassBean.getListCartPharmacy().size() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 计算总金额
     *
     * @return double
     */
    @Override
    public double getSumMoney() {
        // Returns the total supplied by the server rather than summing lines; it requires a stored
        // model.
        return model.getData().getSumMoney();
    }

    /**
     * 优惠金额
     *
     * @return double
     */
    @Override
    public double getDiscountAmount() {
        // Server-supplied discount; like getSumMoney, it requires a stored model.
        return model.getData().getDiscountAmount();
    }

    @Override
    public List<CartModel.DataBean.ListCartClassBean> getListCartClass() {
        // Yields null instead of throwing when nothing is loaded; only hasData checks for that
        // null before iterating.
        return model == null || model.getData() == null ? null : model.getData()
                .getListCartClass();
    }


    /**
     * 已选商品个数
     * ListCartClassBean->ListCartPharmacyBean
     * ListActivityBean->ListCartBean
     * 当购物车class为1时，isSelected为1
     */
    @Override
    public int getSelectGoodsNum() {
        // Sums quantities, not line counts, of selected cart lines under selected pharmacies in
        // type-1 groups. Example: a selected pharmacy with a selected line of 2 and an unselected
        // line of 3 gives 2; selected lines under an unselected pharmacy add nothing.
        int num = 0;
        List<CartModel.DataBean.ListCartClassBean> listCartClass = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean bean : listCartClass) {
            if (bean.getCartClassType() == 1) {
                List<CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = bean
                        .getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : listCartPharmacy) {
                    if (pharmacyBean.getIsSelected() == 1) {
                        List<CartModel.DataBean.ListActivityBean> listActivity = pharmacyBean
                                .getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean : listActivity) {
                            List<CartModel.DataBean.ListCartBean> carts = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : carts) {
                                if (cartBean.getIsSelected() == 1) {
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

    /**
     * 所有商品个数
     * ListCartClassBean->ListCartPharmacyBean->ListActivityBean->ListCartBean
     */
    @Override
    public int getAllGoodsNum() {
        // Sums productNum of every cart line in every group, ignoring type and selection; for
        // example, lines of 1 and 4 give 5. A group with a null pharmacy list is skipped, but
        // activity and cart lists below it must be non-null.
        int num = 0;
        List<CartModel.DataBean.ListCartClassBean> listCartClass = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean bean : listCartClass) {
            List<CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = bean.getListCartPharmacy();
            if (listCartPharmacy == null) {
                continue;
            }
            for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : listCartPharmacy) {
                List<CartModel.DataBean.ListActivityBean> listActivity = pharmacyBean
                        .getListActivity();
                for (CartModel.DataBean.ListActivityBean activityBean : listActivity) {
                    List<CartModel.DataBean.ListCartBean> carts = activityBean.getListCart();

                    for (CartModel.DataBean.ListCartBean cartBean : carts) {
                        num += cartBean.getProductNum();
                    }
                }
            }
        }
        return num;
    }

    /**
     * 当前选中的商品productId
     * ListCartClassBean->ListCartPharmacyBean
     * 当购物车class为1时，isSelected为1
     */
    @Override
    public String getProductIds() {
        // Uses the same filter as getSelectGoodsNum, but collects product ids instead of
        // quantities.
        String result = "";
        List<CartModel.DataBean.ListCartClassBean> listCartClass = getListCartClass();
        for (CartModel.DataBean.ListCartClassBean bean : listCartClass) {
            if (bean.getCartClassType() == 1) {
                List<CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = bean
                        .getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : listCartPharmacy) {
                    if (pharmacyBean.getIsSelected() == 1) {
                        List<CartModel.DataBean.ListActivityBean> listActivity = pharmacyBean
                                .getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean : listActivity) {
                            List<CartModel.DataBean.ListCartBean> carts = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : carts) {
                                if (cartBean.getIsSelected() == 1) {
                                    result += "," + cartBean.getProductId();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Each id was prefixed with a comma, so the first character is cut: ids 11 and 12 build
        // ",11,12", which becomes "11,12". No selection returns the empty string.
        return result.length() > 0 ? result.substring(1, result.length()) : "";
    }

    /**
     * 返回json字串
     * ListCartClassBean->ListCartPharmacyBean
     * 当购物车class为1时，isSelected为1
     */
    @Override
    public String getCartJson() {
        // 返回的实例
        CartVO cartVO = new CartVO();

        // 获取购物车子内容
        List<CartModel.DataBean.ListCartClassBean> listCartClass = getListCartClass();
        // The CartVO holds one pharmacy id and one goods list, and each selected pharmacy
        // overwrites both, so the JSON reflects the last selected type-1 pharmacy reached in
        // iteration order. With none selected, the fields keep CartVO's defaults.
        for (CartModel.DataBean.ListCartClassBean bean : listCartClass) {
            // 购物车class为1
            if (bean.getCartClassType() == 1) {
                List<CartModel.DataBean.ListCartPharmacyBean> listCartPharmacy = bean
                        .getListCartPharmacy();
                for (CartModel.DataBean.ListCartPharmacyBean pharmacyBean : listCartPharmacy) {
                    // 选中
                    if (pharmacyBean.getIsSelected() == 1) {
                        // 列表
                        cartVO.setPharmacyId(pharmacyBean.getPharmacyId());
                        // A fresh list per selected pharmacy, filled only with its selected cart
                        // lines.
                        List<CartVO.Goods> listCart = new ArrayList<>();

                        List<CartModel.DataBean.ListActivityBean> listActivity = pharmacyBean
                                .getListActivity();
                        for (CartModel.DataBean.ListActivityBean activityBean : listActivity) {
                            List<CartModel.DataBean.ListCartBean> carts = activityBean.getListCart();
                            for (CartModel.DataBean.ListCartBean cartBean : carts) {
                                if (cartBean.getIsSelected() == 1) {
                                    // Goods is an inner class of CartVO, so it is created through
                                    // the cartVO instance.
                                    CartVO.Goods goods = cartVO.new Goods();
                                    goods.setCartId(cartBean.getCartId());
                                    // The goods productId is filled from the line's goodsId, not
                                    // from its productId as in getProductIds.
                                    goods.setProductId(cartBean.getGoodsId());
                                    goods.setProductNum(cartBean.getProductNum());
                                    goods.setPrice(cartBean.getPrice());
                                    goods.setIsPurchase(cartBean.getIsPurchase());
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
        // The TypeToken supplies the CartVO type that Gson uses to serialize the object.
        Type type = new TypeToken<CartVO>() {
        }.getType();
        return gson.toJson(cartVO, type);
    }

}
