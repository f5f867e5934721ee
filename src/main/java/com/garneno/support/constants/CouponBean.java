/*
 * One group of coupons for an order: a group type and its coupons. Each coupon carries amounts,
 * display texts, flags and the order's goods it applies to. Only isChecked has a setter, so the
 * selection is the one field that can change after the reply is read.
 */
package com.garneno.support.constants;

import java.io.Serializable;
import java.util.List;

/**
 * The coupons offered for an order, one group per page type (usable / unusable).
 */
public class CouponBean implements Serializable {

    /**
     * The group's type is distinct from each coupon's own type field.
     */
    private int type;
    private List<Coupon> coupons;

    public int getType() {
        return type;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public static class Coupon implements Serializable {
        /**
         * The numeric amounts are floats, and couponNum is kept separately as text.
         */
        private float couponNumCost;
        private float couponNumCostMost;
        private String memcCode;
        private List<Goods> listCartCanUse;

        /** The most a discount (折) coupon takes off. */
        public float getCouponNumCostMost() {
            return couponNumCostMost;
        }

        /** The order's goods this coupon applies to. */
        public List<Goods> getListCartCanUse() {
            return listCartCanUse;
        }

        public float getCouponNumCost() {
            return couponNumCost;
        }

        public String getMemcCode() {
            return memcCode;
        }
        /**
         * These fields are declared after the accessors above; Java does not depend on field
         * order.
         */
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
        /**
         * The coupon's own type is separate from the type of the group that holds it.
         */
        private int type;
        private String cannotUseReason;
        private int couponDetailType;
        private int isChecked;
        private int isExpired;
        /**
         * The getter for this boolean is isShow(), not getIsShow().
         */
        private boolean isShow;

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

        public String getCannotUseReason() {
            return cannotUseReason;
        }

        public int getCouponDetailType() {
            return couponDetailType;
        }

        public int getIsChecked() {
            return isChecked;
        }

        public int getIsExpired() {
            return isExpired;
        }

        public boolean isShow() {
            return isShow;
        }

        /**
         * The only mutator on Coupon; it sets the checked state as an int.
         */
        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }


        /**
         * Goods lines nested in Coupon, separate from CartVO.Goods, with float averageSubAmount
         * and price and an int productNum.
         */
        public static class Goods implements Serializable {
            private float averageSubAmount;
            private float price;
            private int productNum;

            public float getAverageSubAmount() {
                return averageSubAmount;
            }

            public float getPrice() {
                return price;
            }

            public int getProductNum() {
                return productNum;
            }
        }
    }
}
