/*
 * Holds the last coupon-list response and turns each row into display values for the adapter,
 * looked up by position p: texts, drawable and color resource ids, and enable flags. setModel must
 * run before any per-position getter, because it builds the list copy those getters read. Row
 * colors depend on two codes: type 2 or 3 forces the gray resources in the tag methods, otherwise
 * couponType 1 to 4 picks one of four styles. The claim button's look, text and enabled state all
 * follow isGet.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.listcoupon;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.coupon_api.CouponListBean;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.ArrayList;
import java.util.List;

public class CouponListModelImpl implements CouponListContract.Model {

    /**
     * The last response passed to setModel. getList reads its data on every call.
     */
    private CouponListBean bean;
    /**
     * Per-position getters index into this copy, so p must be in 0..size-1. Only isCouponToGoods
     * and getCouponGoodsText check the size.
     */
    private ArrayList<PharmacyModel.DataBean.ListCouponBean> list;

    @Override
    public void setModel(CouponListBean bean) {
        this.bean = bean;
        // A new list is built for each response, so no rows from an earlier load stay behind.
        // Example: a 5-row load followed by a 3-row load leaves size 3.
        list = new ArrayList<>();
        list.addAll(getList());
    }

    @Override
    public List<PharmacyModel.DataBean.ListCouponBean> getList() {
        return (List) bean.getData();
    }

    @Override
    public int getCouponId(int p) {
        PharmacyModel.DataBean.ListCouponBean bean = list.get(p);
        return bean.getCouponId();
    }

    @Override
    public String getCouponName(int p) {
        return list.get(p).getCouponName();
    }

    @Override
    public String getCouponTypeDes(int p) {
        return list.get(p).getCouponTypeString();
    }

    @Override
    public int getTypeTextBgResid(int p) {

        int bgColor;

        // Type 2 or 3 overrides the coupon kind and gives the gray tag. Otherwise couponType picks
        // the drawable, and any value outside 1 to 4 falls back to gray. Example: type 1 with
        // couponType 3 gives bg_corner_tyq.
        if (list.get(p).getType() == 3 || list.get(p).getType() == 2) {
            bgColor = R.drawable.bg_corner_gray;
        } else {

            switch (list.get(p).getCouponType()) {
                case 1:
                    bgColor = R.drawable.bg_corner_scq;
                    break;
                case 2:
                    bgColor = R.drawable.bg_corner_qqg;
                    break;
                case 3:
                    bgColor = R.drawable.bg_corner_tyq;
                    break;
                case 4:
                    bgColor = R.drawable.bg_corner_dpq;
                    break;
                default:
                    bgColor = R.drawable.bg_corner_gray;
                    break;
            }
        }

        return bgColor;
    }

    @Override
    public int getCouponTypeColor(int p) {

        int bgColor;

        // Same decision as getTypeTextBgResid, but it returns color resources instead of
        // drawables.
        if (list.get(p).getType() == 3 || list.get(p).getType() == 2) {
            bgColor = R.color.bg_mark_gray;
        } else {

            switch (list.get(p).getCouponType()) {
                case 1:
                    bgColor = R.color.bg_mark_scq;
                    break;
                case 2:
                    bgColor = R.color.bg_mark_qqg;
                    break;
                case 3:
                    bgColor = R.color.bg_mark_tyq;
                    break;
                case 4:
                    bgColor = R.color.bg_mark_dpq;
                    break;
                default:
                    bgColor = R.color.bg_mark_gray;
                    break;
            }
        }

        return bgColor;
    }

    @Override
    public int getCouponGetBgResid(int p) {
        // isGet 4 gives the solid gray button, the alternative label and a disabled button in
        // isCouponGetEnable. Any other value keeps the blue, enabled claim button.
        return list.get(p).getIsGet() == 4 ? R.drawable.bg_corner_gray_solid : R.drawable.button_base_blue_big;
    }

    @Override
    public String getCouponGetText(int p) {
        return list.get(p).getIsGet() == 4 ? "已抢光" : "立即领取";
    }

    @Override
    public boolean isCouponGetEnable(int p) {
        return list.get(p).getIsGet() != 4;
    }

    @Override
    public String getCouponRange(int p) {
        return list.get(p).getCouponDesc();
    }

    @Override
    public String getCouponCondition(int p) {
        return list.get(p).getCouponRemark();
    }

    @Override
    public String getCouponUseTime(int p) {
        return list.get(p).getCouponTime();
    }

    @Override
    public String getCouponAmount(int p) {
        // The amount is split in two: the whole part here and the fraction in getCouponAmountDot.
        // Both first cut the text to 6 characters. Example: "12.50" gives "12" and ".50".
        // "1234.567" is cut to "1234.5", giving "1234" and ".5". "20" gives "20" and "".
        String amount = list.get(p).getCouponNum();

        if (amount.length() > 6) {
            amount = amount.substring(0, 6);
        }

        if (amount.indexOf(".") >= 0)
            amount = amount.substring(0, amount.indexOf("."));

        return amount;
    }

    @Override
    public String getCouponAmountDot(int p) {
        String amount = list.get(p).getCouponNum();

        if (amount.length() > 6) {
            amount = amount.substring(0, 6);
        }

        return amount.indexOf(".") >= 0 ? amount.substring(amount.indexOf(".")) : "";
    }

    @Override
    public String getCouponAmountUnit(int p) {
        return list.get(p).getCouponUnit();
    }

    @Override
    public boolean isMarkGetShow(int p) {
        // The mark shows only for isGet 1.
        return list.get(p).getIsGet() == 1;
    }

    @Override
    public int getCouponAmountColor(int p) {
        int bgColor;

        // Unlike the two tag methods, this ignores type, so the amount keeps its couponType color
        // even when the tag is gray.
        switch (list.get(p).getCouponType()) {
            case 1:
                bgColor = R.color.bg_mark_scq;
                break;
            case 2:
                bgColor = R.color.bg_mark_qqg;
                break;
            case 3:
                bgColor = R.color.bg_mark_tyq;
                break;
            case 4:
                bgColor = R.color.bg_mark_dpq;
                break;
            default:
                bgColor = R.color.bg_mark_gray;
                break;
        }
        return bgColor;

    }

    @Override
    public boolean isCouponToGoods(int p) {
        // True only when p is in range, type is 1, and the description is null or lacks the fixed
        // marker text. All three checks must pass.
        return list != null && list.size() > p && list.get(p).getType() == 1 && (getCouponRange(p) == null || getCouponRange(p).indexOf("全场通用") == -1);
    }

    @Override
    public String getCouponGoodsText(int p) {
        // For an in-range p: if the unit equals the fixed unit text, the result is couponNum
        // followed by that text; otherwise it is the remark. An out-of-range p returns "".
        return list != null && list.size() > p ? "折".equals(list.get(p).getCouponUnit()) ? list.get(p).getCouponNum()+"折" : list.get(p).getCouponRemark() : "";
    }


}
