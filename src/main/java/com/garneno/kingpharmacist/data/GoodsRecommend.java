/*
 * Holds one recommended goods entry: picture, spec, name, price, subscript text, and the pharmacy
 * and goods ids it points to.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsRecommend extends Base {

    private static final long serialVersionUID = 1L;

    private String smallPic;
    private String spec;
    private String name;
    /**
     * Primitive float, so a missing price reads as 0 rather than null.
     */
    private float price;
    /**
     * Plain text with no format imposed here.
     */
    private String subscript;
    /**
     * Both ids are primitive longs defaulting to 0, which cannot be told apart from an id of 0
     * that was actually set.
     */
    private long pharmacyId;
    private long goodsId;

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

}
