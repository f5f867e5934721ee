/*
 * Shows a coupon list as a full-width dialog anchored to the bottom of the screen. newInstance
 * stores the list as an argument, onViewCreated finds the views and builds a CouponSectionAdapter
 * from that argument and the callback, and onResume sizes and places the window. The callback must
 * be set with setCouponCallBack before the view is created, because initListener hands it to the
 * adapter only once. refreshCouponsState can only run once the view exists, since the adapter is
 * created in onViewCreated.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.CouponCallback;
import com.melralia.onehourdelivery.ui.adapter.CouponSectionAdapter;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券领券弹窗
 */
public class CouponDialogFragment extends DialogFragment implements View.OnClickListener {
    private ImageButton ib_close_btn;
    private RecyclerView rv_coupon;
    private CouponSectionAdapter adapter;
    private CouponCallback callback;

    /**
     * The list is kept in the arguments under "couponList", so the framework restores it when the
     * fragment is re-created. An ArrayList is taken because putSerializable needs a Serializable
     * value.
     */
    public static CouponDialogFragment newInstance(ArrayList<PharmacyModel.DataBean.ListCouponBean> couponList) {
        CouponDialogFragment fragment = new CouponDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("couponList",couponList);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Only stores the callback. If it is set after onViewCreated, the adapter already built keeps
     * the earlier value.
     */
    public void setCouponCallBack(CouponCallback callBack) {
        callback = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ib_close_btn = view.findViewById(R.id.ib_close_btn);
        rv_coupon = view.findViewById(R.id.rv_coupon);
        initListener();
    }

    /**
     * Expects the arguments bundle written by newInstance. The cast back to List is unchecked.
     */
    private void initListener() {
        ib_close_btn.setOnClickListener(this);
        adapter = new CouponSectionAdapter(
                (List<PharmacyModel.DataBean.ListCouponBean>) getArguments().getSerializable("couponList"),
                callback);
        rv_coupon.setAdapter(adapter);
        rv_coupon.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onResume() {
        // This runs in onResume, when getDialog() already has its window. BOTTOM gravity with
        // MATCH_PARENT width and WRAP_CONTENT height gives a full-width sheet at the bottom.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width and height edited above apply only once setAttributes is called.
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close_btn) {
            // dismissAllowingStateLoss does not throw when the click arrives after the host
            // activity has saved its state.
            dismissAllowingStateLoss();
        }
    }

    /**
     * The adapter is null until onViewCreated, so this must not be called earlier.
     * notifyDataSetChanged redraws every row with the new list.
     */
    public void refreshCouponsState(List<PharmacyModel.DataBean.ListCouponBean> listCouponBeans) {
        adapter.updateCouponList(listCouponBeans);
        adapter.notifyDataSetChanged();
    }
}
