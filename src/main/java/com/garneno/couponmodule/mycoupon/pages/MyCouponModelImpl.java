/*
 * Holds the user's coupons and turns each list position into the text, background resource and
 * visibility flags the coupon list needs. setModel stores a response bean and replaces the working
 * list with a copy of its data. addList appends later pages to that list, and every per-position
 * getter reads the working list. Positions past the end, or calls made before setModel, get a
 * neutral value: an empty string, a gray background, View.GONE or 0.
 */
package com.garneno.couponmodule.mycoupon.pages;

import android.view.View;

import com.garneno.couponmodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 我的优惠券列表的Model(保存数据与提供数据操作)
 * </pre>
 */

public class MyCouponModelImpl implements MyCouponContract.Model {

    /**
     * Last bean passed to setModel; getList and getBean read from it, not from the accumulated
     * list.
     */
    private MyCouponBean bean;

    /**
     * Working list behind every per-position getter; it stays null until the first setModel, which
     * is why each getter checks for null.
     */
    private ArrayList<MyCouponBean.DataBean> list;

    /**
     * Only read and written through its getter and setter; the per-item logic below uses each
     * item's own getType instead.
     */
    private int pageType; //1:未使用  2：已使用  3：已过期


    @Override
    public void setModel(MyCouponBean bean) {
        this.bean = bean;

        // A fresh list is made each time, so a new bean drops any pages appended earlier through
        // addList.
        list = new ArrayList<MyCouponBean.DataBean>();
        list.addAll(getList());
    }

    @Override
    public List<MyCouponBean.DataBean> getList() {
        // Returns the bean's own data, so after addList it may hold fewer items than the working
        // list.
        return bean.getData();
    }

    @Override
    public void addList(List<MyCouponBean.DataBean> dataBeanList) {
        // Requires setModel to have run first, since the list is created there.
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
    public String getCouponName(int position) {
        // Each getter uses the same guard: with 3 items, position 2 reads the third item and
        // position 3 returns the fallback.
        return list != null && list.size() > position ? "" + list.get(position).getCouponName() : "";
    }

    @Override
    public String getCouponTypeDes(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponTypeString() : "";
    }

    @Override
    public int getCouponLeftBgResid(int position) {
        int resId;

        // Out-of-range positions are gray, as are used (2) and expired (3) items whatever their
        // coupon type; any other status reaches the switch.
        if(list == null || list.size() <= position){
            resId = R.mipmap.bg_left_coupon_gray;
        } else {
            //3：已过期、2：已使用、1：可使用
            if(list.get(position).getType() == 3 || list.get(position).getType() == 2){
                resId = R.mipmap.bg_left_coupon_gray;
            } else {
                // Coupon types 1 to 4 each have their own background; any other value gets the
                // same one as type 3.
                switch (list.get(position).getCouponType()){
                    case 1: resId = R.mipmap.bg_left_coupon_scq;break;
                    case 2: resId = R.mipmap.bg_left_coupon_qqg;break;
                    case 3: resId = R.mipmap.bg_left_coupon_tyq;break;
                    case 4: resId = R.mipmap.bg_left_coupon_dpq;break;
                    default: resId = R.mipmap.bg_left_coupon_tyq;break;
                }
            }
        }

        return resId;
    }

    @Override
    public int getTypeTextBgResid(int position) {
        int resId;

        if(list == null || list.size() <= position){
            resId = R.drawable.bg_corner_gray;
        } else {
            //3：已过期、2：已使用、1：可使用
            if(list.get(position).getType() == 3 || list.get(position).getType() == 2){
                resId = R.drawable.bg_corner_gray;
            } else {
                switch (list.get(position).getCouponType()){
                    case 1: resId = R.drawable.bg_corner_scq;break;
                    case 2: resId = R.drawable.bg_corner_qqg;break;
                    case 3: resId = R.drawable.bg_corner_tyq;break;
                    case 4: resId = R.drawable.bg_corner_dpq;break;
                    // Unlike the left background, an unknown coupon type here falls back to gray.
                    default: resId = R.drawable.bg_corner_gray;break;
                }
            }
        }

        return resId;
    }

    @Override
    public String getCouponRange(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponDesc() : "";
    }

    @Override
    public String getCouponCondition(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponRemark() : "";
    }

    @Override
    public String getCouponUseTime(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponTime() : "";
    }

    @Override
    public String getCouponAmount(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponNum() : "";
    }

    @Override
    public String getCouponAmountUnit(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponUnit() : "";
    }

    @Override
    public int getMarkUsedVisibility(int position) {
        int markUsedVisibility;

        if(list != null && list.size() > position){
            // The used mark shows only for status 2, and the expired mark below only for status 3.
            markUsedVisibility = list.get(position).getType() == 2? View.VISIBLE : View.GONE;
        } else {
            markUsedVisibility = View.GONE;
        }

        return markUsedVisibility;
    }

    @Override
    public int getMarkOverTimeVisibility(int position) {
        int markOverTimeVisibility;

        if(list != null && list.size() > position){
            markOverTimeVisibility = list.get(position).getType() == 3? View.VISIBLE : View.GONE;
        } else {
            markOverTimeVisibility = View.GONE;
        }

        return markOverTimeVisibility;
    }

    @Override
    public int getCouponUseNowVisibility(int position) {
        int markUseNowVisibility;

        if(list != null && list.size() > position && list.get(position).getType() == 1){
            // The use-now button shows for status 1 unless the range text contains "全场通用"; a null
            // range also shows it.
            markUseNowVisibility = getCouponRange(position) == null || getCouponRange(position).indexOf("全场通用") == -1? View.VISIBLE : View.GONE;
        } else {
            markUseNowVisibility = View.GONE;
        }

        return markUseNowVisibility;
    }

    @Override
    public int getCouponId(int position) {
        return list != null && list.size() > position ? list.get(position).getCouponId() : 0;
    }

    @Override
    public String getCouponGoodsText(int position) {
        // When the unit is "折", that unit is appended to the number, so "8.5" becomes "8.5折"; any
        // other unit returns the remark instead.
        return list != null && list.size() > position ? "折".equals(list.get(position).getCouponUnit()) ?
                list.get(position).getCouponNum() + "折" : list.get(position).getCouponRemark() : "";
    }


}
