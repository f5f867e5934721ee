/*
 * Holds one pharmacy's cart: its plain goods, its activities with their own goods, coupon fields
 * and selection totals. It also turns the goods part into a JSON request body. toReqest reads only
 * pharmacyId, listCart and listActivity, and goodsRequest builds each line, so the coupon,
 * pharmacy and selection fields are never sent. The bean keeps no link between selectedGoodsCount,
 * selectedGoodsMoney and the goods lists; callers set those totals themselves.
 */
package com.garneno.kingpharmacist.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;
import java.util.ArrayList;


public class Cart extends Base {

    private static final long serialVersionUID = 1L;

    private Pharmacy pharmacy;
    private List<ListAc> listActivity;
    private List<Goods> listCart;
    private long pharmacyId;
    /**
     * The only field initialised at construction: it starts as an empty ArrayList, so the getter
     * returns a non-null list until the setter replaces it.
     */
    private List<Base> toListViewShowDate = new ArrayList<>();
    private String couponString;
    private String couponTitle;
    private String couponUrl;
    private String pharmacyName;
    /**
     * Int flag with no range check here; defaults to 0.
     */
    private int isCoupon;
    private int selectedGoodsCount;
    /**
     * Float, so this money total is binary floating point; it is stored as given, not computed
     * from the goods lists.
     */
    private float selectedGoodsMoney;

    public Pharmacy getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(Pharmacy pharmacy) {
        this.pharmacy = pharmacy;
    }

    public List<ListAc> getListActivity() {
        return listActivity;
    }

    public void setListActivity(List<ListAc> listActivity) {
        this.listActivity = listActivity;
    }

    public List<Goods> getListCart() {
        return listCart;
    }

    public void setListCart(List<Goods> listCart) {
        this.listCart = listCart;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public List<Base> getToListViewShowDate() {
        return toListViewShowDate;
    }

    public void setToListViewShowDate(List<Base> toListViewShowDate) {
        this.toListViewShowDate = toListViewShowDate;
    }

    public String getCouponString() {
        return couponString;
    }

    public void setCouponString(String couponString) {
        this.couponString = couponString;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getSelectedGoodsCount() {
        return selectedGoodsCount;
    }

    public void setSelectedGoodsCount(int selectedGoodsCount) {
        this.selectedGoodsCount = selectedGoodsCount;
    }

    public float getSelectedGoodsMoney() {
        return selectedGoodsMoney;
    }

    public void setSelectedGoodsMoney(float selectedGoodsMoney) {
        this.selectedGoodsMoney = selectedGoodsMoney;
    }

    /**
     * The cart as the sync request sends it: the pharmacy and each goods line (plain goods and the
     * goods of each activity) with its count.
     */
    public JSONObject toReqest() {
        JSONObject cart = new JSONObject();
        try {
            cart.put("pharmacyId", pharmacyId);
            JSONArray goods = new JSONArray();
            // A null listCart is skipped. Plain goods come first in the array, in list order.
            if (listCart != null) {
                for (Goods g : listCart) {
                    goods.put(goodsRequest(g));
                }
            }
            // The goods of each activity are then appended in activity order, and an activity
            // whose goods list is null is skipped. Example: two plain goods and one activity with
            // one goods give a three-entry array.
            if (listActivity != null) {
                for (ListAc ac : listActivity) {
                    if (ac.getListCart() != null) {
                        for (Goods g : ac.getListCart()) {
                            goods.put(goodsRequest(g));
                        }
                    }
                }
            }
            // An empty array is still sent when both lists are null or empty.
            cart.put("listCart", goods);
        } catch (JSONException e) {
            // JSONException is checked; it is rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
        return cart;
    }

    /**
     * Builds one line from goodsId, productNum and activityId as Goods returns them; plain and
     * activity goods share this shape.
     */
    private static JSONObject goodsRequest(Goods g) throws JSONException {
        JSONObject o = new JSONObject();
        o.put("goodsId", g.getGoodsId());
        o.put("productNum", g.getProductNum());
        o.put("activityId", g.getActivityId());
        return o;
    }

}
