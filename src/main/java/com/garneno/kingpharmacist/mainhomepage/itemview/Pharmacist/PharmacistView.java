/*
 * Home-page module holder for the pharmacist strip. It sizes itself from the module's width/height
 * ratio and sets the title. If the module already carries a pharmacist list, it shows that list in
 * a horizontal RecyclerView. Otherwise it shows a spinner and asks the presenter to load the list.
 * A later call with a module whose list is non-null replaces the spinner with the list.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.Pharmacist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.PharmacistsData;
import com.garneno.support.tracker.TrackerParamsBean;

import java.util.List;

/**
 * "我的药师"模块
 */

public class PharmacistView extends RecyclerView.ViewHolder {

    private ViewGroup viewGroup;
    /**
     * Screen width read once at construction from QmyApplication. It is the base for the module's
     * scaled height.
     */
    private int fullWidth;
    private MainContract.Presenter presenter;


    private TextView mTvTitle;
    private ProgressBar mPbLoading;
    private RecyclerView mRecycvPharmacistList;


    public PharmacistView(ViewGroup viewGroup, MainContract.Presenter presenter) {
        // The layout is inflated in a static helper because the super call must run before any
        // instance field can be used.
        super(creadOriView(viewGroup));
        this.viewGroup = viewGroup;
        this.presenter = presenter;
        this.fullWidth = QmyApplication.getWidth();
        mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        mRecycvPharmacistList = (RecyclerView) itemView.findViewById(R.id.recycv_pharmacist_list);
        mPbLoading = (ProgressBar) itemView.findViewById(R.id.pb_loading);
    }

    protected static View creadOriView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_pharmacist_view, viewGroup, false);
    }

    public void initPharmacistView(MainHomeModules mainHomeModules, int position) {
        // A deleted module gets both GONE and height 0, so the recycled holder takes no space.
        if (mainHomeModules.isdelect()) {
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
        } else {
            // Height keeps the module's aspect ratio against the screen width. For example, width
            // 750 and height 300 on a 1080-wide screen gives 1080*300/750 = 432. A zero or
            // negative width falls back to WRAP_CONTENT and avoids dividing by zero.
            if (mainHomeModules.getWidth() > 0) {
                itemView.getLayoutParams().height = Math.round(fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth());
            } else {
                itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            itemView.setVisibility(View.VISIBLE);

            // The title is written on every bind, so a recycled holder never keeps another
            // module's title.
            if (!TextUtils.isEmpty(mainHomeModules.getTitle())) {
                mTvTitle.setText(mainHomeModules.getTitle());
            }else{
                mTvTitle.setText(" ");
            }



            // A non-null list means the data is present. An empty list still hides the spinner,
            // but initItemView then installs no new adapter.
            if (mainHomeModules.getPharmactistBeanList() != null) {
                mPbLoading.setVisibility(View.GONE);
                mRecycvPharmacistList.setVisibility(View.VISIBLE);
                // The module position is made 1-based (position 4 gives "5"); the other fields are
                // fixed literals.
                TrackerParamsBean.TP tp = new TrackerParamsBean.TP("1009", position + 1 + "", "-1", "-1", "200001");
                initItemView(mainHomeModules.getPharmactistBeanList(), tp);
            } else {
                // Rebinding a module already flagged as loading changes nothing and issues no
                // further request.
                if (!mainHomeModules.isLoading()) {
                    mPbLoading.setVisibility(View.VISIBLE);
                    mRecycvPharmacistList.setVisibility(View.GONE);
                    presenter.loadPharmacist(mainHomeModules, position);
                }

            }
        }
    }

    /**
     * Builds a fresh horizontal LinearLayoutManager and a new adapter on each call. A null or
     * empty list leaves the RecyclerView as it was.
     */
    private void initItemView(List<PharmacistsData.PharmactistBean> datas, TrackerParamsBean.TP tp) {
        if (datas != null && datas.size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(viewGroup.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycvPharmacistList.setLayoutManager(linearLayoutManager);
            PharmacistAdapter pharmacistAdapter = new PharmacistAdapter(datas, viewGroup.getContext(), tp);
            mRecycvPharmacistList.setAdapter(pharmacistAdapter);
        }
    }
}
