/*
 * Holds the pharmacy answer as BaseModel's payload: the pharmacy's details, its shipping rules,
 * activities, goods categories and coupons. Categories nest through their own categoryList and
 * sort by cid through compareTo. A category's selected flag and a coupon's isGet are the only
 * values a screen can change after the answer arrives. Every other field has a getter only. Object
 * and list fields stay null when the answer leaves them out, so they need a check before
 * iterating.
 */
package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.constants.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the pharmacy calls (a pharmacy's details, its coupons). Its fields come with the screens that read them.
 */
public class PharmacyModel extends BaseModel<PharmacyModel.DataBean> {

    /**
     * The five parts are independent; any of them can be null while the others are filled.
     */
    public static class DataBean implements Serializable {
        private PharmacyInfoBean pharmacyInfo;
        private List<ListShippingBean> listShipping;
        private List<ActivityBean> activityList;
        private List<CategoryBean> categoryList;
        private List<ListCouponBean> listCoupon;

        public PharmacyInfoBean getPharmacyInfo() {
            return pharmacyInfo;
        }

        public List<ListShippingBean> getListShipping() {
            return listShipping;
        }

        public List<ActivityBean> getActivityList() {
            return activityList;
        }

        public List<CategoryBean> getCategoryList() {
            return categoryList;
        }

        public List<ListCouponBean> getListCoupon() {
            return listCoupon;
        }

        /**
         * Business hours, coordinates and phone numbers are strings, so any parsing or comparison
         * happens in the caller.
         */
        public static class PharmacyInfoBean implements Serializable {
            private String businessHoursBegin;
            private String businessHoursEnd;
            private String contactMobie;
            /**
             * Boxed Integer, so null tells a missing value apart from 0. Unboxing it into an int
             * without a check throws NullPointerException.
             */
            private Integer isBusiness;
            private String pharmShortName;
            private String pharmacyAddress;
            private int pharmacyGoodsCount;
            private long pharmacyId;
            private String pharmName;
            private String pharmacyLogo;
            /**
             * Coordinates must be parsed by the caller. For example, Double.parseDouble("31.2")
             * gives 31.2, while an empty string throws NumberFormatException and null throws
             * NullPointerException.
             */
            private String pharmacyLat;
            private String pharmacyLon;
            private String pharmacyTel;

            public String getBusinessHoursBegin() {
                return businessHoursBegin;
            }

            public String getBusinessHoursEnd() {
                return businessHoursEnd;
            }

            public String getContactMobie() {
                return contactMobie;
            }

            /**
             * Returns the boxed value as is; may be null.
             */
            public Integer getIsBusiness() {
                return isBusiness;
            }

            public String getPharmShortName() {
                return pharmShortName;
            }

            public String getPharmacyAddress() {
                return pharmacyAddress;
            }

            public String getPharmName() {
                return pharmName;
            }

            public String getPharmacyLogo() {
                return pharmacyLogo;
            }

            public int getPharmacyGoodsCount() {
                return pharmacyGoodsCount;
            }

            public long getPharmacyId() {
                return pharmacyId;
            }

            public String getPharmacyLat() {
                return pharmacyLat;
            }

            public String getPharmacyLon() {
                return pharmacyLon;
            }

            public String getPharmacyTel() {
                return pharmacyTel;
            }
        }

        /**
         * One shipping rule: a requirement amount, a shipping price and a memo. The doubles read
         * 0.0 when missing.
         */
        public static class ListShippingBean implements Serializable {
            private String memo;
            private double requirement;
            private double shippingPrice;

            public String getMemo() {
                return memo;
            }

            public double getRequirement() {
                return requirement;
            }

            public double getShippingPrice() {
                return shippingPrice;
            }
        }

        /**
         * activityType is a plain int that this class does not interpret.
         */
        public static class ActivityBean implements Serializable {
            private String activityTitle;
            private int activityType;

            public String getActivityTitle() {
                return activityTitle;
            }

            public int getActivityType() {
                return activityType;
            }
        }

        /**
         * Tree node of the goods categories. Children sit in categoryList, and Comparable lets a
         * list of siblings be sorted with Collections.sort.
         */
        public static class CategoryBean implements Serializable, Comparable<CategoryBean> {
            private List<CategoryBean> categoryList;
            private String categoryName;
            private long cid;
            private long count;
            /**
             * The only field with a setter, so a screen can mark a category as chosen without
             * changing its data.
             */
            private boolean selected;

            public long getCount() {
                return count;
            }

            /** By cid, so the whole-pharmacy row (cid -1) comes first. */
            @Override
            public int compareTo(CategoryBean another) {
                // Long.compare is used instead of casting a difference to int, which could
                // overflow for large cids. Cids 3 and 7 give -1, 7 and 3 give 1, and equal cids
                // give 0. Only cid decides the order; name and count play no part.
                return Long.compare(cid, another.cid);
            }

            /**
             * Children of this node; null when the answer omits them, so a recursive walk has to
             * check before descending.
             */
            public List<CategoryBean> getCategoryList() {
                return categoryList;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public long getCid() {
                return cid;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /** A coupon of the pharmacy (type: 1 usable, 2 used, 3 expired; isGet 1 claimed, 4 all given out). */
        public static class ListCouponBean implements Serializable {
            /**
             * The only setter of a coupon, so isGet is the one value that can change after the
             * answer; setting 1 marks the coupon claimed under the meanings above.
             */
            public void setIsGet(int isGet) {
                this.isGet = isGet;
            }

            /**
             * A separate int category beside couponType and type; this class gives it no meaning.
             */
            private int couponDetailType;
            private String couponGoodsText;
            private String roleDoc;
            private String roleLogo;

            public int getCouponDetailType() {
                return couponDetailType;
            }

            public String getCouponGoodsText() {
                return couponGoodsText;
            }

            public String getRoleDoc() {
                return roleDoc;
            }

            public String getRoleLogo() {
                return roleLogo;
            }
            /**
             * Number, time and unit are strings, so this class does no arithmetic or date handling
             * on them.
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
            /**
             * These ints read 0 when missing, which matches none of the isGet or type values
             * listed above.
             */
            private int isGet;
            private int type;
            /**
             * canUsed and isExpired are separate int flags alongside type and are not derived from
             * it here.
             */
            private int canUsed;
            private int isExpired;
            private String couponLogo;

            public int getCanUsed() {
                return canUsed;
            }

            public int getIsExpired() {
                return isExpired;
            }

            public String getCouponLogo() {
                return couponLogo;
            }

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
