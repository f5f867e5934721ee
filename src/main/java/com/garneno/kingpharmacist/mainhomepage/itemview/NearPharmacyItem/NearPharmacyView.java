/*
 * Renders the home-page nearby-pharmacy card in a RecyclerView and fetches its data on demand.
 * initNearPharmacyView picks one of three states from the MainHomeModules entry. A module flagged
 * deleted is collapsed. A module that has a pharmacy bean is filled through bindData. Otherwise
 * the progress view shows while the presenter is asked to load the data. bindData fills name, fee
 * and distance and rebuilds up to three promotion rows, each inflated by creadAcView into
 * mLlPharmacyAc.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.NearPharmacyItem;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.NearPhamacyData;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;

public class NearPharmacyView extends RecyclerView.ViewHolder{
    private TextView mTvPharmacistName;
    private TextView mTvDeliveryFee;
    private TextView mTvDeliveryTime;
    private TextView mTvDeliveryDistance;
    private View mVLine;
    private LinearLayout mLlPharmacyAc;
    private LinearLayout mLlContent;
    /**
     * Progress indicator shown while the presenter loads the pharmacy data; it is always toggled
     * opposite to mLlContent.
     */
    private View loadingView;
    /**
     * Parent list kept so creadAcView can inflate promotion rows with its context.
     */
    private ViewGroup viewGroup;
    private MainContract.Presenter presenter;
    /**
     * Tracking parameters, rebuilt on every bind from the current position.
     */
    private TrackerParamsBean.TP tp;

    public NearPharmacyView(ViewGroup parent, MainContract.Presenter presenter){
        super(creadOriView(parent));
        this.viewGroup = parent;
        this.presenter = presenter;
        mTvPharmacistName = itemView.findViewById(R.id.tv_pharmacist_name);
        mTvDeliveryFee = itemView.findViewById(R.id.tv_delivery_fee);
        mTvDeliveryTime = itemView.findViewById(R.id.tv_delivery_time);
        mTvDeliveryDistance = itemView.findViewById(R.id.tv_delivery_distance);
        mVLine = itemView.findViewById(R.id.v_line);
        mLlPharmacyAc = itemView.findViewById(R.id.ll_pharmacy_ac);
        mLlContent = itemView.findViewById(R.id.ll_content);
        loadingView = itemView.findViewById(R.id.pb_loading);
    }

    /**
     * Inflated without attaching (false) because RecyclerView attaches item views itself.
     */
    protected static View creadOriView(ViewGroup parent){
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.main_pharmacy_item, parent, false);
    }

    public void initNearPharmacyView(MainHomeModules mainHomeModules, int position) {
        // A deleted module gets both GONE and a zero height so its slot takes no space; the else
        // branch restores WRAP_CONTENT because a reused holder may arrive collapsed.
        if (mainHomeModules.isdelect()) {
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
        } else {
            itemView.setVisibility(View.VISIBLE);
            itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (mainHomeModules.getNearPhamacyBean() != null) {
                mLlContent.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                bindData(mainHomeModules.getNearPhamacyBean());
            } else if (!mainHomeModules.isLoading()) {
                loadingView.setVisibility(View.VISIBLE);
                mLlContent.setVisibility(View.GONE);
                presenter.loadNearPharmacyAc(mainHomeModules, position);
            }
        }
        // The position becomes a one-based string, so position 0 is tracked as "1".
        tp = new TrackerParamsBean.TP("1008", (position + 1) + "", "-1", "-1", "200001");
    }

    private void bindData(NearPhamacyData.NearPhamacyBean nearPhamacyBean){
        mTvPharmacistName.setText(nearPhamacyBean.getPharmacyName());
        // Fee is shown with two decimals and distance with one, e.g. 5 and 1.234 become 5.00 and
        // 1.2.
        mTvDeliveryFee.setText(String.format("配送费%.2f元", nearPhamacyBean.getShippingPrice()));
        mTvDeliveryDistance.setText(String.format("%.1f KM", nearPhamacyBean.getDistance()));

        if(nearPhamacyBean.getActivityList() != null && nearPhamacyBean.getActivityList().size()>0){
            mVLine.setVisibility(View.VISIBLE);
            mLlPharmacyAc.setVisibility(View.VISIBLE);
            // Rows are cleared first because a reused holder still carries the rows of its
            // previous bind.
            mLlPharmacyAc.removeAllViews();
            // The i <= 2 bound caps rows at three (indices 0 to 2); a list of five activities
            // shows only the first three.
            for (int i =0 ; i < nearPhamacyBean.getActivityList().size() && i <=2; i++){
                NearPhamacyData.NearPhamacyBean.ActivityListBean activitybean = nearPhamacyBean.getActivityList().get(i);
                creadAcView(activitybean);
            }
        }  else {
            mVLine.setVisibility(View.GONE);
            mLlPharmacyAc.setVisibility(View.GONE);
        }
    }

    private void creadAcView(NearPhamacyData.NearPhamacyBean.ActivityListBean activitybean){
        View acItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_pharmacy_ac_item,mLlPharmacyAc, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Top and bottom margins of 2dp, converted by DensityUtil, space the stacked rows.
        params.setMargins(0, DensityUtil.dip2px(2),0, DensityUtil.dip2px(2));
        mLlPharmacyAc.addView(acItemView,params);
        FlowTagLayout flowlayout = acItemView.findViewById(R.id.ftl_ac);
        // Tags are held to one line with ellipses so a long title list cannot make the row taller.
        flowlayout.setLines(1);
        flowlayout.setHasEllipses(true);
        ImageView iv = acItemView.findViewById(R.id.iv_ac);
        // Types 3 and 4 get their own icons; any other type falls back to the default icon.
        switch (activitybean.getActivityType()){
            case 3:
                iv.setImageResource(R.mipmap.ac_manzen);
                break;
            case 4:
                iv.setImageResource(R.mipmap.ac_manjian);
                break;
            default:
                iv.setImageResource(R.mipmap.ac_juan);
                break;
        }
        PharmacyAcTagAdapter<String> adapter = new PharmacyAcTagAdapter<>(viewGroup.getContext());
        flowlayout.setAdapter(adapter);
        adapter.clearAndAddAll(activitybean.getListActivityTitle());
    }
}
