/*
 * Holds one set of "my coupon" data and turns each list position into display values for a coupon
 * row: text, background resources, color resources and view visibilities. setModel must run first:
 * it keeps the response bean and copies the bean's data into an internal list, which addList can
 * then extend. Most getters check that the list exists and that p is below its size, and otherwise
 * return "", View.GONE or 0; getCouponTypeColor, getCouponAmount and getCouponAmountDot index the
 * list directly. Items whose getType() is 2 or 3 get the gray styling and the matching used or
 * expired mark.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.pages;

import android.view.View;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.ArrayList;
import java.util.List;

public class MyCouponModelImpl implements MyCouponContract.Model  {
    private MyCouponBean bean;
    /**
     * Working copy that the per-position getters read; it starts as the bean's data and grows
     * through addList.
     */
    private ArrayList<PharmacyModel.DataBean.ListCouponBean> list;
    private int pageType;

    @Override
    public void setModel(MyCouponBean bean) {
        this.bean = bean;
        // A new list on every setModel drops any items appended earlier, so a refresh replaces the
        // whole list rather than adding to it.
        list = new ArrayList<>();
        list.addAll(getList());
    }

    @Override
    public List<PharmacyModel.DataBean.ListCouponBean> getList() {
        // Reads the bean's data on every call through a raw cast, so items appended with addList
        // are not part of this result.
        return (List) bean.getData();
    }

    @Override
    public void addList(List<PharmacyModel.DataBean.ListCouponBean> dataBeanList) {
        list.addAll(dataBeanList);
    }

    @Override
    public MyCouponBean getBean() {
        return bean;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    @Override
    public String getCouponName(int p) {
        // The "" + prefix turns a null name into the text "null" rather than returning null.
        return (list != null && list.size() > p)  ?  ("" +list.get(p).getCouponName()) : "";
    }

    @Override
    public String getCouponTypeDes(int p) {
        return (list != null && list.size() > p)  ?   (list.get(p).getCouponTypeString()) : "";
    }

    @Override
    public int getCouponLeftBgResid(int p) {
        int resId;
        // Gray is chosen when the position is out of range or the item's type is 2 or 3; otherwise
        // getCouponType picks the image, and coupon types outside 1-4 fall back to the tyq image,
        // not gray.
        if(list == null || !(list.size() > p) || (list.get(p).getType() == 3 || list.get(p).getType() == 2)) {
            resId = R.mipmap.bg_left_coupon_gray;
        } else {
            switch (list.get(p).getCouponType()) {
                case 1:
                    resId = R.mipmap.bg_left_coupon_scq;
                    break;
                case 2:
                    resId = R.mipmap.bg_left_coupon_qqg;
                    break;
                case 3:
                    resId = R.mipmap.bg_left_coupon_tyq;
                    break;
                case 4:
                    resId = R.mipmap.bg_left_coupon_dpq;
                    break;
                default:
                    resId = R.mipmap.bg_left_coupon_tyq;
                    break;
            }
        }
        return resId;
    }

    @Override
    public int getTypeTextBgResid(int p) {
        int resId;
        // Same rule as getCouponLeftBgResid, except that an unknown coupon type falls back to
        // gray: an item of type 1 with coupon type 5 gets bg_corner_gray here but
        // bg_left_coupon_tyq there.
        if(list == null || !(list.size() > p) || (list.get(p).getType() == 3 || list.get(p).getType() == 2)) {
            resId = R.drawable.bg_corner_gray;
        } else {
            switch (list.get(p).getCouponType()) {
                case 1:
                    resId = R.drawable.bg_corner_scq;
                    break;
                case 2:
                    resId = R.drawable.bg_corner_qqg;
                    break;
                case 3:
                    resId = R.drawable.bg_corner_tyq;
                    break;
                case 4:
                    resId = R.drawable.bg_corner_dpq;
                    break;
                default:
                    resId = R.drawable.bg_corner_gray;
                    break;
            }
        }
        return resId;
    }

    @Override
    public int getCouponTypeColor(int p) {
        int colorRes;
        // This method has no range check, so p must be a valid index into the list.
        if (list.get(p).getType() == 3 || list.get(p).getType() == 2) {
            colorRes = R.color.bg_mark_gray;
        } else {
            switch (list.get(p).getCouponType()) {
                case 1:
                    colorRes = R.color.bg_mark_scq;
                    break;
                case 2:
                    colorRes = R.color.bg_mark_qqg;
                    break;
                case 3:
                    colorRes = R.color.bg_mark_tyq;
                    break;
                case 4:
                    colorRes = R.color.bg_mark_dpq;
                    break;
                default:
                    colorRes = R.color.bg_mark_gray;
                    break;
            }
        }
        return colorRes;
    }

    @Override
    public String getCouponRange(int p) {
        return (list != null && list.size() > p )  ? list.get(p).getCouponDesc(): "";
    }

    @Override
    public String getCouponCondition(int p) {
        return (list != null && list.size() > p )  ? list.get(p).getCouponRemark() : "";
    }

    @Override
    public String getCouponUseTime(int p) {
        return (list != null && list.size() > p )  ? list.get(p).getCouponTime() : "";
    }

    @Override
    public String getCouponAmount(int p) {
        // Gives the whole-number part for display. The text is cut to 6 characters first and then
        // at the dot, so "12345.67" becomes "12345." and then "12345", while "5" stays "5".
        String amount = list.get(p).getCouponNum();
        if(amount.length() > 6)
            amount = amount.substring(0, 6);
        //不要小数点
        if(amount.indexOf(".") >= 0)
            amount = amount.substring(0, amount.indexOf("."));
        return amount;
    }

    @Override
    public String getCouponAmountDot(int p) {
        String amount = list.get(p).getCouponNum();
        if(amount.length() > 6)
            amount = amount.substring(0, 6);
        // Returns the dot and whatever follows it within the first 6 characters: "12.50" gives
        // ".50", "12345.67" gives "." and "20" gives "". Together with getCouponAmount this
        // rebuilds the cut text.
        return (amount.indexOf(".") >= 0) ? amount.substring(amount.indexOf(".")) : "";
    }

    @Override
    public String getCouponAmountUnit(int p) {
        return (list != null && list.size() > p)  ? list.get(p).getCouponUnit() : "";
    }

    @Override
    public int getMarkUsedVisibility(int p) {
        return (list != null && list.size() > p )  ? (list.get(p).getType() == 2 ? View.VISIBLE : View.GONE) : View.GONE;
    }

    @Override
    public int getMarkOverTimeVisibility(int p) {
        return (list != null && list.size() > p )  ? (list.get(p).getType() == 3 ? View.VISIBLE : View.GONE) : View.GONE;
    }

    @Override
    public int getCouponUseNowVisibility(int p) {
        // Use-now shows only for items of type 1 whose range text is null or lacks "全场通用"; used,
        // expired or out-of-range rows hide it.
        return (list != null && list.size() > p )  ?
                (list.get(p).getType() == 1 &&
                        (getCouponRange(p) == null || getCouponRange(p).indexOf("全场通用") == -1) ? View.VISIBLE : View.GONE)
                : View.GONE;
    }

    @Override
    public int getCouponId(int p) {
        return (list != null && list.size() > p )  ? list.get(p).getCouponId() : 0;
    }

    @Override
    public String getCouponGoodsText(int p) {
        // When the unit is "折", the amount is shown with that unit appended, so "8.5" becomes
        // "8.5折"; any other unit shows the remark text instead.
        return (list != null && list.size() > p )  ?
                ("折".equals(list.get(p).getCouponUnit()) ? list.get(p).getCouponNum()+"折" : list.get(p).getCouponRemark())
                : "";
    }
}
