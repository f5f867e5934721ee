package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Coupons the cart can collect.
 */
public class GivingCouponModel extends BaseModel<List<GivingCouponModel.DataBean>> {

    public static class DataBean implements Serializable {
        private String couponDesc;
        private int couponDetailType;
        private String couponGoodsText;
        private int couponId;
        private String couponLogo;
        private String couponName;
        private String couponNum;
        private String couponRemark;
        private String couponTime;
        private int couponType;
        private String couponTypeString;
        private String couponUnit;
        private int isExpired;
        private int isGet;
        private String roleDoc;
        private String roleLogo;
        private int type;
        private boolean isCouponToGoods;

        public String getCouponDesc() {
            return couponDesc;
        }

        public int getCouponDetailType() {
            return couponDetailType;
        }

        public String getCouponGoodsText() {
            return couponGoodsText;
        }

        public int getCouponId() {
            return couponId;
        }

        public String getCouponLogo() {
            return couponLogo;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getCouponNum() {
            return couponNum;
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

        public int getIsExpired() {
            return isExpired;
        }

        public int getIsGet() {
            return isGet;
        }

        public String getRoleDoc() {
            return roleDoc;
        }

        public String getRoleLogo() {
            return roleLogo;
        }

        public int getType() {
            return type;
        }

        public boolean isCouponToGoods() {
            return isCouponToGoods;
        }
    }
}
