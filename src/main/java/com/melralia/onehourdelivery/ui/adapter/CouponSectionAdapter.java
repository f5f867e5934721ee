/*
 * Splits coupons into up to two sections by isGet value: 1 goes to the available list, 2 goes to
 * the claimable list, and any other value is left out. headers names only the sections that have
 * coupons. Section count, item count and binding all find a section by its header text, so an
 * empty group leaves no section and the other group takes index 0. All rows use the coupon item
 * layout and the callback passed at construction.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.CouponCallback;
import com.melralia.onehourdelivery.ui.holder.CouponSectionItemViewHolder;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.ArrayList;
import java.util.List;

public class CouponSectionAdapter extends SimpleSectionedAdapter<CouponSectionItemViewHolder> {

    private List<PharmacyModel.DataBean.ListCouponBean> isGetTrueCouponList = new ArrayList<>();
    private List<PharmacyModel.DataBean.ListCouponBean> isGetFalseCouponList = new ArrayList<>();
    private List<String> headers = new ArrayList<>();
    private CouponCallback callback;

    public CouponSectionAdapter(List<PharmacyModel.DataBean.ListCouponBean> couponList, CouponCallback callback) {
        // The lists are filled before the callback is stored. Holders are created later, in
        // onCreateItemViewHolder, so they still get the callback.
        updateCouponList(couponList);
        this.callback = callback;
    }

    public void updateCouponList(List<PharmacyModel.DataBean.ListCouponBean> couponList) {
        // Clearing all three lists first makes each call replace the content instead of adding to
        // it. This method does not call notifyDataSetChanged itself.
        isGetFalseCouponList.clear();
        isGetTrueCouponList.clear();
        headers.clear();
        for (PharmacyModel.DataBean.ListCouponBean listCouponBean : couponList) {
            if (listCouponBean.getIsGet() == 1) {
                isGetTrueCouponList.add(listCouponBean);
            } else if (listCouponBean.getIsGet() == 2){
                isGetFalseCouponList.add(listCouponBean);
            }
        }
        // The header order is fixed, available before claimable. If there are only isGet 2
        // coupons, headers is just the claimable label and section 0 is the claimable list.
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
        // Matches by header text because a section's index shifts when the other group is empty. A
        // header that matches neither label gives 0 rows.
        if ("可用优惠券".equals(headers.get(section))) {
            return isGetTrueCouponList.size();
        } else if ("可领优惠券".equals(headers.get(section))) {
            return isGetFalseCouponList.size();
        }
        return 0;
    }

    @Override
    protected CouponSectionItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_coupon_view, parent, false);
        return new CouponSectionItemViewHolder(view, callback);
    }

    @Override
    protected void onBindItemViewHolder(CouponSectionItemViewHolder holder, int section, int position) {
        if ("可用优惠券".equals(headers.get(section))) {
            // The holder gets the section index and the header list along with the coupon.
            holder.render(isGetTrueCouponList.get(position), section, headers);
        } else if ("可领优惠券".equals(headers.get(section))) {
            holder.render(isGetFalseCouponList.get(position), section, headers);
        }
    }

    @Override
    protected int getLayoutResource() {
        // The section library inflates this layout for each header and puts the title into the
        // view with the id below.
        return R.layout.item_coupon_section_header;
    }

    @Override
    protected int getTitleTextID() {
        return R.id.tv_coupon_section_title;
    }
}
