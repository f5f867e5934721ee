/*
 * Bean for one flash-sale goods item: picture, spec, name, brief, two prices, ids, stock counts, a
 * label and a warn flag, each stored and returned as set.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class FlashSaleGood extends Base {

    private static final long serialVersionUID = 1L;

    /**
     * Int flag, 0 when unset.
     */
    private int isWarn;
    private String smallPic;
    private String spec;
    private String goodsName;
    private String brief;
    /**
     * Both prices are text, so no comparison or arithmetic between them happens here.
     */
    private String buyingPrice;
    private String price;
    /**
     * Primitive ids, 0 when unset.
     */
    private long pharmacyId;
    private long goodsId;
    /**
     * The three stock counts are separate ints with no relation kept between them; each reads 0
     * until set.
     */
    private int sumStore;
    private String labelName;
    private int virStore;
    private int sumFreebieStore;

    public int getIsWarn() {
        return isWarn;
    }

    public void setIsWarn(int isWarn) {
        this.isWarn = isWarn;
    }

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(String buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public int getSumStore() {
        return sumStore;
    }

    public void setSumStore(int sumStore) {
        this.sumStore = sumStore;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getVirStore() {
        return virStore;
    }

    public void setVirStore(int virStore) {
        this.virStore = virStore;
    }

    public int getSumFreebieStore() {
        return sumFreebieStore;
    }

    public void setSumFreebieStore(int sumFreebieStore) {
        this.sumFreebieStore = sumFreebieStore;
    }

}
