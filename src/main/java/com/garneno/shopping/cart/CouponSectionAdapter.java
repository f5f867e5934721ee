/*
 * Splits one coupon list into up to two sections for a SimpleSectionedAdapter, "可用优惠券" (isGet 1)
 * before "可领优惠券" (isGet 2), and hands each row to CouponSectionItemViewHolder with one shared
 * callback. A section index maps to a header title, and that title picks the backing list, so
 * headers and both lists are always rebuilt together in updateCouponList.
 */
package com.garneno.shopping.cart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.shopping.R;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠卷适配器
 */

public class CouponSectionAdapter extends SimpleSectionedAdapter<CouponSectionItemViewHolder> {

    /**
     * Backing lists for the two sections; entries whose isGet is neither 1 nor 2 are kept in
     * neither.
     */
    private List<GivingCouponModel.DataBean> isGetTrueCouponList = new ArrayList<>();
    private List<GivingCouponModel.DataBean> isGetFalseCouponList = new ArrayList<>();

    /**
     * Header titles in display order; the index is the section number and each title also selects
     * which list backs that section.
     */
    private List<String> headers = new ArrayList<>();
    private CouponCallback callback;

    public CouponSectionAdapter(List<GivingCouponModel.DataBean> list, CouponCallback callback) {
        updateCouponList(list);
        this.callback = callback;
    }

    public void updateCouponList(List<GivingCouponModel.DataBean> list) {
        // 清空重新添加
        isGetFalseCouponList.clear();
        isGetTrueCouponList.clear();
        headers.clear();

        for (GivingCouponModel.DataBean listCouponBean : list) {
            if (listCouponBean.getIsGet() == 1) { //isGet 1:可用优惠劵；2:可领优惠劵
                isGetTrueCouponList.add(listCouponBean);
            } else if (listCouponBean.getIsGet() == 2) {
                isGetFalseCouponList.add(listCouponBean);
            }
        }

        // A header is added only for a non-empty list, so with only claimable coupons section 0 is
        // the claimable one, and an empty input yields no sections at all.
        if (isGetTrueCouponList.size() > 0) {
            headers.add("可用优惠券");
        }

        if (isGetFalseCouponList.size() > 0) {
            headers.add("可领优惠券");
        }
    }


    @Override
    protected String getSectionHeaderTitle(int section) {
        return headers.get(section);
    }

    @Override
    protected int getSectionCount() {
        return headers.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Matches on the title rather than the index because positions shift when the usable list
        // is empty; an unknown title yields an empty section.
        if ("可用优惠券".equals(headers.get(section))) {
            return isGetTrueCouponList.size();
        } else if ("可领优惠券".equals(headers.get(section))) {
            return isGetFalseCouponList.size();
        } else {
            return 0;
        }
    }


    @Override
    protected CouponSectionItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_shopping_coupon_view, parent, false);
        // Every item holder gets the same callback passed to the constructor.
        return new CouponSectionItemViewHolder(view, callback);


    }

    @Override
    protected void onBindItemViewHolder(CouponSectionItemViewHolder holder, final int section, final int position) {
        // Passes headers along so the holder picks its layout block by the same title test used
        // here.
        if ("可用优惠券".equals(headers.get(section))) {
            holder.render(isGetTrueCouponList.get(position), section, headers);
        } else if ("可领优惠券".equals(headers.get(section))) {
            holder.render(isGetFalseCouponList.get(position), section, headers);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.item_coupon_section_header;
    }

    @Override
    protected int getTitleTextID() {
        return R.id.tv_coupon_section_title;
    }
}
