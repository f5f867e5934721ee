/*
 * Collects the fields of a prescription-need submission, set one by one through setters, on top of
 * the shared params in ReqBodyBase. There are no getters. Ids, age and the video flag are Strings,
 * pharmacyId is a long, and the cart lines are CartVO.Goods. A field never set stays null, and
 * pharmacyId stays 0.
 */
package com.garneno.support.http.api.demand_api;

import com.garneno.support.CartVO;
import com.garneno.support.http.ReqBodyBase;

import java.util.List;

/**
 * Request body: a prescription need with the patient and delivery address.
 */
public class ReqBodyCommitDemand extends ReqBodyBase {

    private String prescriptionPath;
    /**
     * A long, so DemandInfoBean's int pharmacyId fits without loss.
     */
    private long pharmacyId;
    private String phone;
    private String receiverCityId;
    private String receiverProvinceId;
    private String receiveName;
    private String shippingId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String townshipName;
    private String addressDetail;
    private String sex;
    /**
     * age is a String, while DemandInfoBean keeps receiveAge as an int, so the value must be
     * turned into text when it is copied over.
     */
    private String age;
    /**
     * isVideo is a String here but an int in DemandInfoBean, so the flag must be converted, for
     * example 1 to "1", when it is copied.
     */
    private String isVideo;
    private String interviewId;
    /**
     * The setter stores the list it is given, not a copy, so changes made to that list after the
     * call show in this body.
     */
    private List<CartVO.Goods> listCart;

    public void setPrescriptionPath(String prescriptionPath) {
        this.prescriptionPath = prescriptionPath;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiverCityId(String receiverCityId) {
        this.receiverCityId = receiverCityId;
    }

    public void setReceiverProvinceId(String receiverProvinceId) {
        this.receiverProvinceId = receiverProvinceId;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setTownshipName(String townshipName) {
        this.townshipName = townshipName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setInterviewId(String interviewId) {
        this.interviewId = interviewId;
    }

    public void setListCart(List<CartVO.Goods> listCart) {
        this.listCart = listCart;
    }
}
