/*
 * Holds one CouponListBean and answers per-row display questions for the coupon list adapter.
 * setModel must run before any other method: it stores the bean and copies its data into a private
 * list. The position getters read that copy, while getList returns the bean's own data. Row
 * styling is chosen from each row's type and couponType fields.
 */
package com.garneno.couponmodule.listcoupon;

import com.garneno.couponmodule.R;

import java.util.ArrayList;
import java.util.List;

public class CouponListModelImpl implements CouponListContract.Model {
    private CouponListBean bean;
    private ArrayList<CouponListBean.DataBean> list;
    @Override
    public void setModel(CouponListBean bean) {
        this.bean = bean;
        // A new list is made on each call, so later structural changes to the bean's data list are
        // not seen by the position getters until setModel runs again.
        list = new ArrayList<>();
        list.addAll(getList());
    }

    @Override
    public List<CouponListBean.DataBean> getList() {
        // Throws NullPointerException if setModel has not been called, because bean is still null.
        return bean.getData();
    }

    @Override
    public int getCouponId(int position) {
        return list.get(position).getCouponId();
    }

    @Override
    public String getCouponName(int position) {
        return list.get(position).getCouponName();
    }

    @Override
    public String getCouponTypeDes(int position) {
        return list.get(position).getCouponTypeString();
    }

    @Override
    public int getTypeTextBgResid(int position) {
        int bgResId;
        // Types 2 and 3 get the gray badge whatever their couponType. For example, type 2 with
        // couponType 3 is gray, not the case-3 style.
        if(list.get(position).getType() == 3||list.get(position).getType() == 2){//新用户和老用户优享优惠券
            bgResId = R.drawable.bg_corner_gray;
        }else{
            switch (list.get(position).getCouponType()){
                case 1://首次购买处方药
                    bgResId = R.drawable.bg_corner_scq;
                    break;
                case 2://抢券购
                    bgResId = R.drawable.bg_corner_qqg;
                    break;
                case 3://特药券
                    bgResId = R.drawable.bg_corner_tyq;
                    break;
                case 4://店铺券
                    bgResId = R.drawable.bg_corner_dpq;
                    break;
                default:
                    bgResId = R.drawable.bg_corner_gray;//其他
                    break;
            }
        }
        return bgResId;
    }

    @Override
    public int getCouponGetBgResid(int position) {
        // Uses the same drawable as the type badge, so the button and the badge always match.
        return getTypeTextBgResid(position);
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
    public boolean isMarkGetShow(int position) {
        // Only the value 1 counts as claimed, and any other value shows the claim button.
        return list.get(position).getIsGet()==1;
    }

    @Override
    public int getCouponAmountColor(int position) {
        int colorResId;
        // Unlike the badge, the amount color ignores type and depends only on couponType.
        switch (list.get(position).getCouponType()){
            case 1://首次购买处方药
                colorResId = R.color.bg_mark_scq;
                break;
            case 2://抢券购
                colorResId = R.color.bg_mark_qqg;
                break;
            case 3://特药券
                colorResId = R.color.bg_mark_tyq;
                break;
            case 4://店铺券
                colorResId = R.color.bg_mark_dpq;
                break;
            default:
                colorResId = R.color.bg_mark_gray;//其他
                break;
        }
        return colorResId;
    }

    @Override
    public boolean isCouponToGoods(int position) {
        // True only for type 1 rows whose description is null or lacks the substring 全场通用. A
        // position out of range returns false instead of throwing.
        return list!=null&&list.size()>position&&list.get(position).getType() == 1
                &&(getCouponRange(position) == null || getCouponRange(position).indexOf("全场通用") == -1);
    }

    @Override
    public String getCouponGoodsText(int position) {
        // A position out of range gives an empty string. Unit 折 gives the number followed by 折,
        // for example couponNum 9.5 gives 9.5折. Any other unit gives the coupon remark.
        return list!=null&&list.size()>position?"折".equals(list.get(position).getCouponUnit())?list.get(position).getCouponNum()+"折":list.get(position).getCouponRemark():"";
    }
}
