/*
 * Describes one red-envelope campaign: its begin and end times kept as strings, the coupons it
 * offers, a QR code URL and three int codes. Nothing here parses the times or checks that begin
 * comes before end, so callers that compare them must parse the strings themselves.
 */
package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class ReceiveRedEnvelopesActivities extends Base {

    private static final long serialVersionUID = 1L;

    private String beginTime;
    private String endTime;
    private List<CouponListVO> couponList;
    /**
     * status, regInTime and isScan are plain ints that start at 0; this class gives them no
     * meaning and checks no range.
     */
    private int status;
    private int regInTime;
    private int isScan;
    /**
     * Kept as an unchecked string, and null until set.
     */
    private String qrCodeUrl;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<CouponListVO> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListVO> couponList) {
        this.couponList = couponList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRegInTime() {
        return regInTime;
    }

    public void setRegInTime(int regInTime) {
        this.regInTime = regInTime;
    }

    public int getIsScan() {
        return isScan;
    }

    public void setIsScan(int isScan) {
        this.isScan = isScan;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

}
