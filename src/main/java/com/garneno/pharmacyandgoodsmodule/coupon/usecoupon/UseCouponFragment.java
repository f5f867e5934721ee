/*
 * Fragment for one coupon tab that owns a UseCouponPresenter and offers it a DefaultLayout for
 * status states and a RecyclerView for the coupon list. Views are found in initView, the list gets
 * a layout manager and a transparent zero-size divider in initListener, and initPresenter starts
 * loading with the fragment's arguments. UseCouponActivity reads this tab's model through
 * getModel.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class UseCouponFragment extends BaseFragment<UseCouponActivity> implements UseCouponContract.View {
    private UseCouponContract.Presenter iPresenter;

    private DefaultLayout layout_def;
    private RecyclerView rc_coupon_list;
    public static UseCouponFragment newInstance() {
        return new UseCouponFragment();
    }

    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its View and starts loading at once with the
        // arguments the activity passed, including tabIndex.
        iPresenter = new UseCouponPresenter(this);
        iPresenter.startToloadData(getArguments());
    }

    /**
     * Valid only while the presenter is set; after onRelease the presenter is null and this call
     * fails.
     */
    public UseCouponModelImpl getModel() {
        return iPresenter.getUseCouponModel();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_use_coupon;
    }

    @Override
    protected void initListener() {
        rc_coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider has zero size and a transparent color, so the rows sit directly against each
        // other.
        rc_coupon_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.trans)).size(0).build());

    }

    @Override
    public void showDefaultLayout(int type, boolean tag) {
        layout_def.showDefaultLayout(type, tag);
    }

    @Override
    protected void initView(android.view.View pParentView) {
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        rc_coupon_list = (RecyclerView) pParentView.findViewById(R.id.rc_coupon_list);
    }

    @Override
    public UseCouponActivity getBaseAct() {
        return (UseCouponActivity)getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // The reference is cleared only after the presenter's own onRelease has been called.
        iPresenter = null;
    }

    @Override
    public void setAdapter(UseCouponListAdapter val) {
        rc_coupon_list.setAdapter(val);
    }

    @Override
    public void setUnableAdapter(UseCouponListAdapter val) {
        // Sets the same RecyclerView as setAdapter, so whichever of the two is called later
        // replaces the earlier adapter.
        rc_coupon_list.setAdapter(val);
    }
}
