package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;

/**
 * Answer of the pharmacy calls (a pharmacy's details, its coupons). Its fields come with the screens that read them.
 */
public class PharmacyModel extends BaseModel<PharmacyModel.DataBean> {

    public static class DataBean implements Serializable {

        /** A coupon of the pharmacy (type: 1 usable, 2 used, 3 expired; isGet 1 claimed, 4 all given out). */
        public static class ListCouponBean implements Serializable {
            private int couponId;
            private String couponName;
            private String couponNum;
            private String couponDesc;
            private String couponRemark;
            private String couponTime;
            private int couponType;
            private String couponTypeString;
            private String couponUnit;
            private int isGet;
            private int type;

            public int getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponNum() {
                return couponNum;
            }

            public String getCouponDesc() {
                return couponDesc;
            }

            public String getCouponRemark() {
                return couponRemark;
            }

            public String getCouponTime() {
                return couponTime;
            }

            public int getCouponType() {
                return couponType;
            }

            public String getCouponTypeString() {
                return couponTypeString;
            }

            public String getCouponUnit() {
                return couponUnit;
            }

            public int getIsGet() {
                return isGet;
            }

            public int getType() {
                return type;
            }
        }
    }
}
