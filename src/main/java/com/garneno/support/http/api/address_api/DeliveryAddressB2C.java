/*
 * Describes a mail-order delivery address by name, phone and a chain of named areas with codes,
 * down to the township and the detailed address. It extends BaseModel with an untyped payload, so
 * the same object also carries the reply envelope when saving an address.
 */
package com.garneno.support.http.api.address_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * A delivery address for mail orders (province/city/district/township codes); also the reply of saving one.
 */
public class DeliveryAddressB2C extends BaseModel<Object> implements Serializable {
    private String addrId;
    private String name;
    private String mobile;
    /**
     * Each area is a name and a code in separate fields with separate setters; setting one never
     * changes the other, so callers must set both to keep them matching.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    /**
     * district has no code field of its own; area and areaCode form a separate pair.
     */
    private String district;
    private String area;
    private String areaCode;
    private String township;
    private String townshipCode;
    private String detailedAddress;
    /**
     * Stored as an int flag, not a boolean; its values are whatever the server sends.
     */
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

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getTownship() {
        return township;
    }

    public String getTownshipCode() {
        return townshipCode;
    }

    public void setTownship(String township) {
        this.township = township;
    }

    public void setTownshipCode(String townshipCode) {
        this.townshipCode = townshipCode;
    }

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public int getDefAddr() {
        return defAddr;
    }

    public void setDefAddr(int defAddr) {
        this.defAddr = defAddr;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
