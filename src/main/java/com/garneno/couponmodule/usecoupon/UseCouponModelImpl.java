/*
 * Holds the coupon data behind the use-coupon list and turns each coupon, by position, into the
 * strings, drawable ids and visibility flags a row needs. setModel must run first. It stores the
 * CouponBean and copies its coupons into a separate ArrayList, which every position-based getter
 * and both selection methods read, while getList returns the bean's own list. The copy holds the
 * same Coupon objects, so a change to isChecked made through it is also seen through the bean.
 * Selection lives in each coupon's isChecked flag.
 */
package com.garneno.couponmodule.usecoupon;

import android.view.View;

import com.garneno.support.constants.CouponBean;
import com.garneno.couponmodule.R;

import java.util.ArrayList;
import java.util.List;

public class UseCouponModelImpl implements UseCouponContract.Model {

    private CouponBean bean;
    private ArrayList<CouponBean.Coupon> list;
    private int pageType;

    @Override
    public void setModel(CouponBean bean) {
        this.bean = bean;
        // A new list on each call, so calling setModel again on the same bean picks up coupons
        // appended to its list since the last call.
        list = new ArrayList<>();
        list.addAll(getList());
    }

    @Override
    public List<CouponBean.Coupon> getList() {
        // Throws NullPointerException if setModel has not run yet.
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
        // Concatenation yields a String even from a null name, which then reads as the text null.
        return list.get(position).getCouponName() + "";
    }

    @Override
    public String getCouponTypeDes(int position) {
        return list.get(position).getCouponTypeString();
    }

    @Override
    public int getCouponLeftBgResid(int position) {
        // Types 2 and 3 are the ones that show the used and overtime marks, and both get gray;
        // otherwise couponType 1 to 4 picks a colour, e.g. type 1 with couponType 4 gives
        // bg_left_coupon_dpq, and any other value falls back to the couponType 3 image.
        if (list.get(position).getType() == 3 || list.get(position).getType() == 2) {
            return R.mipmap.bg_left_coupon_gray;
        } else {
            switch (list.get(position).getCouponType()) {
                case 1:
                    return R.mipmap.bg_left_coupon_scq;
                case 2:
                    return R.mipmap.bg_left_coupon_qqg;
                case 3:
                    return R.mipmap.bg_left_coupon_tyq;
                case 4:
                    return R.mipmap.bg_left_coupon_dpq;
                default:
                    return R.mipmap.bg_left_coupon_tyq;
            }
        }
    }

    @Override
    public int getTypeTextBgResid(int position) {
        if (list.get(position).getType() == 3 || list.get(position).getType() == 2) {
            return R.drawable.bg_corner_gray;
        } else {
            switch (list.get(position).getCouponType()) {
                case 1:
                    return R.drawable.bg_corner_scq;
                case 2:
                    return R.drawable.bg_corner_qqg;
                case 3:
                    return R.drawable.bg_corner_tyq;
                case 4:
                    return R.drawable.bg_corner_dpq;
                default:
                    // Unlike the left background, an unknown couponType here gives the gray label.
                    return R.drawable.bg_corner_gray;
            }
        }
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
        return list.get(position).getCouponNum();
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
        // Type 2 shows the used mark, type 3 the overtime mark and type 1 the use-now button; each
        // matches a single value, so at most one of the three is visible.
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

    //[0：未被选中，1：选中]
    @Override
    public int getCouponSelectVisibility(int position) {
        return list.get(position).getIsChecked() == 1 ? View.VISIBLE : View.GONE;
    }

    @Override
    public void changeCouponSelect(int position) {
        // Starts at 0, so with nothing checked, index 0 is taken as the old selection; clearing it
        // later changes nothing since it is already 0. If several are checked, the last one found
        // is used.
        int currSelectIndex = 0;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getIsChecked() == 1) {
                currSelectIndex = index;
            }
        }
        // Example: with row 2 checked, tapping row 4 sets row 4 from 0 to 1 and then row 2 to 0;
        // tapping row 4 again flips it back to 0 and leaves nothing checked.
        list.get(position).setIsChecked(list.get(position).getIsChecked() == 1 ? 0 : 1);
        if (currSelectIndex != position) {
            list.get(currSelectIndex).setIsChecked(0);
        }
    }

    @Override
    public void changeCouponSelect(String currCouponId) {
        // -1 means not found; both indexes are found in one pass.
        int currSelectIndex = -1;
        int couponIndex = -1;
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getIsChecked() == 1) {
                currSelectIndex = index;
            }
            // The id is parsed on each pass, so a null or non-numeric currCouponId throws
            // NumberFormatException once the list holds a coupon.
            if (list.get(index).getCouponId() == Integer.parseInt(currCouponId)) {
                couponIndex = index;
            }
        }
        // Flipping the old selection and then the match gives three cases: another coupon was
        // checked, so it is cleared and the match is checked; the match was already checked, so it
        // flips off and back on and stays checked; there is no match, so the old selection is just
        // cleared.
        if (currSelectIndex > -1) {
            list.get(currSelectIndex).setIsChecked(list.get(currSelectIndex).getIsChecked() == 1 ? 0 : 1);
        }
        if (couponIndex > -1) {
            list.get(couponIndex).setIsChecked(list.get(couponIndex).getIsChecked() == 1 ? 0 : 1);
        }
    }

    @Override
    public boolean hasCouponSelect() {
        // Scans the copy and returns at the first checked coupon.
        for (int index = 0; index < list.size(); index++) {
            if (list.get(index).getIsChecked() == 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isCouponGoodsShow(int position) {
        return list.get(position).isShow();
    }
}
