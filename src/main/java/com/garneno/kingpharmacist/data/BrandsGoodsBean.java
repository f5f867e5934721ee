/*
 * Bean for one goods item of a brand list. It can also stand for the list's trailing footer entry
 * when built through the boolean constructor. Its getters and setters only store and return
 * fields.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class BrandsGoodsBean extends Base {

    /**
     * Leaves every field at its default: ids and sizes 0, footView false, strings null.
     */
    public BrandsGoodsBean() {
    }

    /** footView 为 true 时是列表末尾的“查看更多”项 */
    public BrandsGoodsBean(boolean footView) {
        this.footView = footView;
    }


    /**
     * Fixed serialization version, kept so stored instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private long pharmacyId;
    private long goodsId;
    /**
     * Set either by the one-argument constructor or by its setter; false for beans made with the
     * no-argument constructor.
     */
    private boolean footView;
    /**
     * Width and height are ints with no unit or range check; both read 0 until set.
     */
    private int width;
    private int height;
    private String smallPic;
    /**
     * Price is kept as text, so no arithmetic is done on it here.
     */
    private String price;
    private String name;
    private String spec;
    private String subscript;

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

    public boolean isFootView() {
        return footView;
    }

    public void setFootView(boolean footView) {
        this.footView = footView;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSubscript() {
        return subscript;
    }

    public void setSubscript(String subscript) {
        this.subscript = subscript;
    }

}
