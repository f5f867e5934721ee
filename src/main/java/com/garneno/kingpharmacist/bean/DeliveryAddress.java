/*
 * Holds a delivery address: name and mobile, the address text and its id, and province, city and
 * country, each kept as a name plus an id. A defAddr marker is kept as text. It has plain getters
 * and setters with no validation.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class DeliveryAddress extends SerializableI {

    private static final long serialVersionUID = 1L;

    private String name;
    private String mobile;
    private String addr;
    private String addrId;
    /**
     * Each region level has a name field and a separate id field; nothing here keeps the two in
     * step, so a setter call changes only one of them.
     */
    private String province;
    private String city;
    private String country;
    private String provinceId;
    private String cityId;
    private String countryId;
    /**
     * Kept as a string; its values are not interpreted in this class.
     */
    private String defAddr;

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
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

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getDefAddr() {
        return defAddr;
    }

    public void setDefAddr(String defAddr) {
        this.defAddr = defAddr;
    }

}
