/*
 * Holds the list of coupons the cart can collect, bound as the data type of BaseModel. Each
 * DataBean carries one coupon's texts, image URLs, int type codes and int flags. Most fields have
 * setters, so entries can be built or changed on the held object, while couponGoodsText, isExpired
 * and isCouponToGoods have getters only.
 */
package com.garneno.support.http.api.cart_api;

import com.garneno.support.constants.BaseModel;
import java.io.Serializable;
import java.util.List;

/**
 * Coupons the cart can collect.
 */
public class GivingCouponModel extends BaseModel<List<GivingCouponModel.DataBean>> {

    /**
     * A static nested class holds no reference to an enclosing instance, so an entry can be
     * serialized and held on its own, without the model around it.
     */
    public static class DataBean implements Serializable {
        private String couponDesc;
        private int couponDetailType;
        private String couponGoodsText;
        /**
         * couponId is an int here, while ReqBodyGetCoupon.setCouponId takes a String, so the id
         * must be turned into text before it goes into that body.
         */
        private int couponId;
        private String couponLogo;
        private String couponName;
        /**
         * couponNum is a String, not a number, so any code that counts or compares with it must
         * parse it and handle text that is not numeric.
         */
        private String couponNum;
        private String couponRemark;
        private String couponTime;
        private int couponType;
        private String couponTypeString;
        private String couponUnit;
        /**
         * isExpired has no setter, so nothing in this class changes it after the object is filled;
         * it is 0 until it is given a value.
         */
        private int isExpired;
        /**
         * isGet is an int rather than a boolean and, unlike isExpired, has a setter, so code can
         * change it on the held entry without rebuilding the list.
         */
        private int isGet;
        private String roleDoc;
        private String roleLogo;
        private int type;
        /**
         * isCouponToGoods is the only boolean here. Its getter is isCouponToGoods() and it has no
         * setter, so it defaults to false unless it is filled.
         */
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

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public void setCouponDetailType(int couponDetailType) {
            this.couponDetailType = couponDetailType;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCouponLogo(String couponLogo) {
            this.couponLogo = couponLogo;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public void setCouponNum(String couponNum) {
            this.couponNum = couponNum;
        }

        public void setCouponRemark(String couponRemark) {
            this.couponRemark = couponRemark;
        }

        public void setCouponTime(String couponTime) {
            this.couponTime = couponTime;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeString(String couponTypeString) {
            this.couponTypeString = couponTypeString;
        }

        public void setCouponUnit(String couponUnit) {
            this.couponUnit = couponUnit;
        }

        public void setIsGet(int isGet) {
            this.isGet = isGet;
        }

        public void setRoleDoc(String roleDoc) {
            this.roleDoc = roleDoc;
        }

        public void setRoleLogo(String roleLogo) {
            this.roleLogo = roleLogo;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
