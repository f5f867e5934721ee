/*
 * Shows a flat coupon list in a RecyclerView and also acts as the callback that each row holder
 * uses for claiming, using and the info dialog. The list comes from the model at construction: the
 * user's own coupons when fromWhere is 0, otherwise the claimable coupons. setData appends to that
 * same list object. The claim and use actions first send a tracking event when the tracker exists,
 * then either ask the view to claim the coupon or open a search page filtered by coupon id. The
 * callbacks that reach the host activity cast the view to CouponListFragment.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.CouponContract;
import com.melralia.onehourdelivery.listenter.CouponCallback;
import com.melralia.onehourdelivery.ui.activity.CouponCenterActivity;
import com.melralia.onehourdelivery.ui.activity.MyCouponActivity;
import com.melralia.onehourdelivery.ui.fragment.CouponListFragment;
import com.melralia.onehourdelivery.ui.holder.CouponSectionItemViewHolder;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @desc 优惠券（RecyclerView + 假装分组）
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponSectionItemViewHolder> implements CouponCallback {
    private CouponContract.ModelImpl pModelImpl;
    private CouponContract.View pView;

    private List<PharmacyModel.DataBean.ListCouponBean> listCouponBeans;
    /**
     * Two labels, available first and claimable second, passed unchanged to every row's render
     * call.
     */
    private List<String> type = new ArrayList<>();
    private int fromWhere;
    public CouponListAdapter(CouponContract.View pView, CouponContract.ModelImpl pModelImpl,int fromWhere) {
        this.pView = pView;
        this.pModelImpl = pModelImpl;
        this.fromWhere = fromWhere;
        type.add("可用优惠券");
        type.add("可领优惠券");
        if (fromWhere==0){
            // Stores the list reference the model returns, and setData adds into that same object.
            this.listCouponBeans = pModelImpl.getMyCouponList();
        }else {
            this.listCouponBeans = pModelImpl.getCouponList();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the coupon's isGet value. onCreateViewHolder ignores it, so every row
        // uses the same layout.
        return listCouponBeans.get(position).getIsGet();
    }

    @NonNull
    @Override
    public CouponSectionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes this adapter as the holder's callback, so row actions come back to getCoupon,
        // toUseCoupon and showSvipDialog.
        return new CouponSectionItemViewHolder(LayoutInflater.from(pView.getViewSelf()).inflate(R.layout.item_coupon_view, parent, false),this);
    }

    @Override
    public void onBindViewHolder(@NonNull CouponSectionItemViewHolder holder, int position) {
        PharmacyModel.DataBean.ListCouponBean couponBean = listCouponBeans.get(position);
        // fromWhere goes where the sectioned adapter passes a section index.
        holder.render(couponBean,fromWhere,type);
    }

    @Override
    public int getItemCount() {
        return listCouponBeans.size();
    }

    //   领取优惠券
    @Override
    public void getCoupon(PharmacyModel.DataBean.ListCouponBean listCouponBean) {
        // 诸葛打点
        if (ZhugeUtils.getInstance() != null) {
            String placeFrom = "点击【立即领取】_领券中心";
            // The face value is the number plus a unit. couponDetailType 1 appends "折" and any
            // other value appends "元", so 8 with type 1 gives "8折" and 20 with type 2 gives "20元".
            ZhugeUtils.getInstance().eventTrack(placeFrom, Arrays.asList("优惠券类型","优惠券名称", "使用条件", "优惠券面值"), Arrays.asList(listCouponBean.getCouponTypeString(),listCouponBean.getCouponName(), listCouponBean.getCouponRemark(), listCouponBean.getCouponNum() + (listCouponBean.getCouponDetailType() == 1 ? "折" : "元")));
        }
        // The view receives the coupon id as a string.
        pView.getCoupon("" + listCouponBean.getCouponId());
    }

    // 去使用
    @Override
    public void toUseCoupon(PharmacyModel.DataBean.ListCouponBean listCouponBean) {
        // 诸葛打点
        if (ZhugeUtils.getInstance() != null) {
            String placeFrom = "点击【去使用】_领券中心";
            // The event name changes only when the fragment's host activity is MyCouponActivity.
            if (((CouponListFragment) pView).getBaseAct() instanceof MyCouponActivity) {
                placeFrom = "点击【可用商品】_我的优惠券页";
            }
            ZhugeUtils.getInstance().eventTrack(placeFrom, Arrays.asList("优惠券类型","优惠券名称", "使用条件", "优惠券面值"), Arrays.asList(listCouponBean.getCouponTypeString(),listCouponBean.getCouponName(), listCouponBean.getCouponRemark(), listCouponBean.getCouponNum() + (listCouponBean.getCouponDetailType() == 1 ? "折" : "元")));
        }
        // The router result is cast to an Intent. It carries the coupon id as a string and the
        // coupon's goods text as extras.
        pView.getViewSelf().startActivity(((Intent) Router.invoke(pView.getViewSelf(), "melralia://jzt.jump.com/searchResult")).putExtra("couponId", "" + listCouponBean.getCouponId())
                .putExtra("couponText", listCouponBean.getCouponGoodsText()));
    }


    @Override
    public void showSvipDialog(String doc) {
        // The dialog shows only when the host is CouponCenterActivity and the text is not empty.
        // The text is padded with blank lines before and after.
        if (((CouponListFragment) pView).getBaseAct() instanceof CouponCenterActivity && !TextUtils.isEmpty(doc)) {
                ((CouponListFragment) pView).getBaseAct().showInfoDialog("", "\n\n" + doc + "\n", "我知道了", "", null, true);
        }
    }

    public void setData(List<PharmacyModel.DataBean.ListCouponBean> data){
        // Appends rather than replaces, then redraws the whole list.
        listCouponBeans.addAll(data);
        notifyDataSetChanged();
    }
}
