/*
 * Describes one pharmacy's offer for a goods item: the pharmacy's full and short names and id, the
 * goods id, name and small picture, a float price, a buying price kept as a string, a business
 * flag, a service level and the shipping options. There are only getters and setters, and the two
 * price fields are not linked to each other.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class SalePharmacy extends Base {

    private static final long serialVersionUID = 1L;

    private List<Shipping> listShipping;
    /**
     * Int flag that starts at 0; its values come from whoever sets it.
     */
    private int isBusiness;
    private String pharmShortName;
    private String pharmName;
    /**
     * Kept as a String beside the float price, so the two can differ, and nothing here converts
     * one into the other.
     */
    private String buyingPrice;
    /**
     * A binary float cannot hold most decimal amounts exactly, so sums of prices may need rounding
     * before they are shown.
     */
    private float price;
    /**
     * Primitive longs start at 0, so an unset pharmacy or goods id reads as 0.
     */
    private long pharmacyId;
    private long goodsId;
    private String goodsName;
    private String smallPic;
    /**
     * Plain int with no range check.
     */
    private int servicesLevel;

    public List<Shipping> getListShipping() {
        return listShipping;
    }

    public void setListShipping(List<Shipping> listShipping) {
        this.listShipping = listShipping;
    }

    public int getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(int isBusiness) {
        this.isBusiness = isBusiness;
    }

    public String getPharmShortName() {
        return pharmShortName;
    }

    public void setPharmShortName(String pharmShortName) {
        this.pharmShortName = pharmShortName;
    }

    public String getPharmName() {
        return pharmName;
    }

    public void setPharmName(String pharmName) {
        this.pharmName = pharmName;
    }

    public String getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(String buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public int getServicesLevel() {
        return servicesLevel;
    }

    public void setServicesLevel(int servicesLevel) {
        this.servicesLevel = servicesLevel;
    }

}
