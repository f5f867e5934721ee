/*
 * The class has getters but no setters or constructor arguments, so its private fields can only be
 * filled by reflection, such as a JSON deserialiser, and otherwise stay null or 0.
 */
package com.garneno.kingpharmacist.data;

/**
 * One goods of a home page activity (flash sale strip): picture, name, spec, label and prices.
 */
public class GoodsActivityList_Goods extends Base {

    private static final long serialVersionUID = 1L;

    private long goodsId;
    private String name;
    private String spec;
    private String imgPath;
    private String labelName;
    /**
     * Both prices are kept as text and never parsed here.
     */
    private String buyingPrice;
    private String normalPrice;

    public long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getSpec() {
        return spec;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public String getNormalPrice() {
        return normalPrice;
    }
}
