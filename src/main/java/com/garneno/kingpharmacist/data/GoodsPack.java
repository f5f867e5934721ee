/*
 * Holds one goods line: id, quantity, picture, price, name, spec and a prescription flag, each
 * behind a plain getter and setter with no checks.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsPack extends Base {

    private static final long serialVersionUID = 1L;

    private long goodsId;
    /**
     * Quantity as an int; the setter stores any value, zero and negative included.
     */
    private int num;
    private String smallPic;
    /**
     * Binary float, so cent amounts such as 0.1 are not held exactly; any total of num times price
     * is left to callers.
     */
    private float price;
    private String goodsName;
    private String spec;
    /**
     * Int flag defaulting to 0; the class gives no value a meaning.
     */
    private int isPrescription;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public void setIsPrescription(int isPrescription) {
        this.isPrescription = isPrescription;
    }

}
