/*
 * Holds one CouponBean and answers per-position questions about its coupons for the list: text,
 * amounts, resource ids, visibility flags and the single checked coupon. setModel must run before
 * any other call; it stores the bean and copies its coupons into a snapshot that every
 * position-based getter and selection method indexes. getList instead returns the bean's coupons
 * directly, so the two can differ in length until setModel runs again. Because the snapshot holds
 * the same Coupon objects, a checked flag changed through it is also seen through getList.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon;

import android.view.View;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.constants.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class UseCouponModelImpl implements UseCouponContract.Model {
    private CouponBean bean;
    /**
     * Snapshot of bean.getCoupons() taken by setModel; it holds references to the same Coupon
     * objects.
     */
    private ArrayList<CouponBean.Coupon> list;
    private int pageType;

    public UseCouponModelImpl() {
    }

    @Override
    public void setModel(CouponBean bean) {
        // The bean must be assigned first because getList reads it to fill the snapshot; a null
        // bean throws NullPointerException there.
        this.bean = bean;
        list = new ArrayList<>();
        list.addAll(getList());
    }

    @Override
    public List<CouponBean.Coupon> getList() {
        return bean.getCoupons();
    }

    public CouponBean getBean() {
        return bean;
    }

    @Override
    public int getCouponId(int position) {
        return list.get(position).getCouponId();
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public String getCouponName(int position) {
        // String concatenation turns a null name into the text "null" instead of returning null.
        return "" + list.get(position).getCouponName();
    }

    @Override
    public String getCouponTypeDes(int position) {
        return list.get(position).getCouponTypeString();
    }

    @Override
    public int getCouponLeftBgResid(int position) {
        int resid;
        // Types 2 and 3 force the grey image before couponType is looked at; an unknown couponType
        // falls back to the tyq image, not to grey.
        if (list.get(position).getType() == 3 || list.get(position).getType() == 2) {
            resid = R.mipmap.bg_left_coupon_gray;
        } else {
            switch (list.get(position).getCouponType()) {
                case 1:
                    resid = R.mipmap.bg_left_coupon_scq;
                    break;
                case 2:
                    resid = R.mipmap.bg_left_coupon_qqg;
                    break;
                case 3:
                    resid = R.mipmap.bg_left_coupon_tyq;
                    break;
                case 4:
                    resid = R.mipmap.bg_left_coupon_dpq;
                    break;
                default:
                    resid = R.mipmap.bg_left_coupon_tyq;
                    break;
            }
        }
        return resid;
    }

    @Override
    public int getTypeTextBgResid(int position) {
        int resid;
        // Same rule as the left background, except that an unknown couponType falls back to grey.
        if (list.get(position).getType() == 3 || list.get(position).getType() == 2) {
            resid = R.drawable.bg_corner_gray;
        } else {
            switch (list.get(position).getCouponType()) {
                case 1:
                    resid = R.drawable.bg_corner_scq;
                    break;
                case 2:
                    resid = R.drawable.bg_corner_qqg;
                    break;
                case 3:
                    resid = R.drawable.bg_corner_tyq;
                    break;
                case 4:
                    resid = R.drawable.bg_corner_dpq;
                    break;
                default:
                    resid = R.drawable.bg_corner_gray;
                    break;
            }
        }
        return resid;
    }

    @Override
    public int getCouponTypeColor(int position) {
        int resid;
        if (list.get(position).getType() == 3 || list.get(position).getType() == 2) {
            // Grey for types 2 and 3, and for any unknown couponType.
            resid = R.color.bg_mark_gray;
        } else {
            switch (list.get(position).getCouponType()) {
                case 1:
                    resid = R.color.bg_mark_scq;
                    break;
                case 2:
                    resid = R.color.bg_mark_qqg;
                    break;
                case 3:
                    resid = R.color.bg_mark_tyq;
                    break;
                case 4:
                    resid = R.color.bg_mark_dpq;
                    break;
                default:
                    resid = R.color.bg_mark_gray;
                    break;
            }
        }
        return resid;
    }

    @Override
    public String getCouponRange(int position) {
        return list.get(position).getCouponDesc();
    }

    @Override
    public String getCouponCondition(int position) {
        return list.get(position).getCouponRemark();
    }

    @Override
    public String getCouponUseTime(int position) {
        return list.get(position).getCouponTime();
    }

    @Override
    public String getCouponAmount(int position) {
        // Same truncation as the adapter: "123.456789" becomes "123.45" and then "123".
        String amount = list.get(position).getCouponNum();
        if (amount.length() > 6) {
            amount = amount.substring(0, 6);
        }
        if (amount.indexOf(".") >= 0) {
            amount = amount.substring(0, amount.indexOf("."));
        }
        return amount;
    }

    @Override
    public String getCouponAmountDot(int position) {
        String amount = list.get(position).getCouponNum();
        if (amount.length() > 6) {
            amount = amount.substring(0, 6);
        }
        // Returns the fraction with its dot, taken from the six-character prefix: "12.5" gives
        // ".5", "123.456789" gives ".45", and "100" gives an empty string.
        return amount.indexOf(".") >= 0 ? amount.substring(amount.indexOf(".")) : "";
    }

    @Override
    public String getCouponAmountUnit(int position) {
        return list.get(position).getCouponUnit();
    }

    @Override
    public String getCouponUnableReason(int position) {
        return list.get(position).getCannotUseReason();
    }

    @Override
    public int getMarkUsedVisibility(int position) {
        // Each of these three getters tests one type value: 2 for used, 3 for overtime, 1 for
        // use-now; any other type hides all three.
        return list.get(position).getType() == 2 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMarkOverTimeVisibility(int position) {
        return list.get(position).getType() == 3 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCouponUseNowVisibility(int position) {
        return list.get(position).getType() == 1 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCouponSelectVisibility(int position) {
        return list.get(position).getIsChecked() == 1 ? View.VISIBLE : View.GONE;
    }
    /**
     * Single-selection toggle: finds the last checked row, flips the tapped row, then clears the
     * old one if it differs. For example, with row 2 checked, tapping 4 checks 4 and clears 2, and
     * tapping 2 again clears it. With nothing checked the old index stays 0, so row 0, which was
     * unchecked, is cleared. An out-of-range position throws.
     */
    @Override
    public void changeCouponSelect(int position) {
        int currSelectIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChecked() == 1)
                currSelectIndex = i;
        }
        list.get(position).setIsChecked(list.get(position).getIsChecked() == 1 ? 0 : 1);
        if (currSelectIndex != position)
            list.get(currSelectIndex).setIsChecked(0);

    }

    /**
     * Applies a coupon id as the selection: toggles the last checked row, then the row whose id
     * matches. Usually this clears the old choice and checks the new one; if both are the same row
     * it is toggled twice and stays checked, and an id with no match only clears the current
     * choice. The id is parsed inside the loop, so an empty list never parses it, while a
     * non-numeric or null id throws NumberFormatException otherwise.
     */
    @Override
    public void changeCouponSelect(String currCouponId) {
        int currSelectIndex = -1;
        int position = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChecked() == 1)
                currSelectIndex = i;
            if (list.get(i).getCouponId() == Integer.parseInt(currCouponId)) {
                position = i;
            }
        }
        if (currSelectIndex > -1)
            list.get(currSelectIndex).setIsChecked(list.get(currSelectIndex).getIsChecked() == 1 ? 0 : 1);
        if (position > -1)
            list.get(position).setIsChecked(list.get(position).getIsChecked() == 1 ? 0 : 1);
    }

    @Override
    public boolean hasCouponSelect() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChecked() == 1)
                return true;
        }
        return false;
    }

    @Override
    public CouponBean.Coupon getSelectCoupon() {

        // Returns the first checked coupon, or null when none is checked; hasCouponSelect applies
        // the same test.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsChecked() == 1)
                return list.get(i);
        }
        return null;
    }

    @Override
    public boolean isCouponGoodsShow(int position) {
        return list.get(position).isShow();
    }

}
