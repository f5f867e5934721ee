package com.garneno.support.http.api.address_api;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class DeliveryAddress implements Serializable {
    private String addrId;
    private String name;
    private String mobile;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private long cityId;
    private String district;
    private String areaCode;
    private String addr;
    private String detailedAddress;
    private double xcoord;
    private double ycoord;
    private double gdXcoord;
    private double gdYcoord;
    private int defAddr;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public long getCityId() {
        return cityId;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAreaCode() {
        return areaCode;
    }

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

    public double getXcoord() {
        return xcoord;
    }

    public double getYcoord() {
        return ycoord;
    }

    public double getGdXcoord() {
        return gdXcoord;
    }

    public void setGdXcoord(double gdXcoord) {
        this.gdXcoord = gdXcoord;
    }

    public double getGdYcoord() {
        return gdYcoord;
    }

    public void setGdYcoord(double gdYcoord) {
        this.gdYcoord = gdYcoord;
    }

    public int getDefAddr() {
        return defAddr;
    }

    public void setDefAddr(int defAddr) {
        this.defAddr = defAddr;
    }
}
