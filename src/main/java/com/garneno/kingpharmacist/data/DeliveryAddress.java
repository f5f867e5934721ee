/*
 * Bean for one delivery address: names, contact, region names and city id, two coordinate pairs
 * and two flags. Each field is stored and returned by its get/set pair without checks.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class DeliveryAddress extends Base {

    private static final long serialVersionUID = 1L;

    private String addr;
    private String detailedAddress;
    /**
     * Primitive id, 0 when unset.
     */
    private long addrId;
    private String name;
    private String mobile;
    /**
     * Boxed Doubles, so this pair can be null when missing, while xcoord and ycoord are primitive
     * and read 0.0; callers must null-check before unboxing.
     */
    private Double gdXcoord;
    private Double gdYcoord;
    private String district;
    private String province;
    private String city;
    /**
     * Boxed, so null means no city id, which is distinct from 0.
     */
    private Long cityId;
    /**
     * A flag that nothing in this bean acts on; false by default.
     */
    private boolean oldBaiduXY;
    /**
     * Int flag, 0 when unset, with no range check.
     */
    private int isShipping;
    /**
     * Primitive pair: an address without these coordinates reads as 0.0, 0.0 rather than null.
     */
    private double xcoord;
    private double ycoord;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public long getAddrId() {
        return addrId;
    }

    public void setAddrId(long addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Double getGdXcoord() {
        return gdXcoord;
    }

    public void setGdXcoord(Double gdXcoord) {
        this.gdXcoord = gdXcoord;
    }

    public Double getGdYcoord() {
        return gdYcoord;
    }

    public void setGdYcoord(Double gdYcoord) {
        this.gdYcoord = gdYcoord;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Long getCityId() {
        return cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public boolean isOldBaiduXY() {
        return oldBaiduXY;
    }

    public void setOldBaiduXY(boolean oldBaiduXY) {
        this.oldBaiduXY = oldBaiduXY;
    }

    public int getIsShipping() {
        return isShipping;
    }

    public void setIsShipping(int isShipping) {
        this.isShipping = isShipping;
    }

    public double getXcoord() {
        return xcoord;
    }

    public void setXcoord(double xcoord) {
        this.xcoord = xcoord;
    }

    public double getYcoord() {
        return ycoord;
    }

    public void setYcoord(double ycoord) {
        this.ycoord = ycoord;
    }

}
