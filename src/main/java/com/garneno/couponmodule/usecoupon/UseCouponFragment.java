/*
 * Shows one tab of coupon choices in a RecyclerView, with a DefaultLayout for loading and error
 * states. It creates its presenter with itself as the view and starts the load from its arguments.
 * The presenter then calls back showDefaultLayout and one of the adapter setters.
 */
package com.garneno.couponmodule.usecoupon;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.couponmodule.R;
import com.garneno.couponmodule.usecoupon.useunable.UnableCouponListAdapter;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

/**
 * <pre>
 *     desc   : 订单确认页面 -> 选择优惠券页面 -> 优惠券列表项
 * </pre>
 */

public class UseCouponFragment extends BaseFragment<UseCouponActivity> implements UseCouponContract.View {

    private DefaultLayout layout_def;
    private RecyclerView rc_coupon_list;
    /**
     * Created in initPresenter and dropped in onRelease after the presenter has been released.
     */
    private UseCouponContract.Presenter iPresenter;

    /**
     * Builds the fragment with no arguments; the activity's pages pass a bundle instead.
     */
    public static UseCouponFragment newInstance() {
        return new UseCouponFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new UseCouponPresenter(this);
        // The arguments hold the intent extras plus tabIndex, which tells the presenter which tab
        // this is.
        iPresenter.startToloadData(getArguments());
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_use_coupon;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView(View pParentView) {

        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        rc_coupon_list = (RecyclerView) pParentView.findViewById(R.id.rc_coupon_list);
        rc_coupon_list.setLayoutManager(new LinearLayoutManager(getViewSelf()));

        // A transparent divider of size 0 leaves no visible gap between items.
        rc_coupon_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this
                .getActivity())
                .color(getResources().getColor(R.color.trans))
                .size(0).build());

    }

    @Override
    public UseCouponActivity getBaseAct() {
        return (UseCouponActivity) getActivity();
    }

    /**
     * The Context the presenter works with.
     */
    @Override
    public Context getViewSelf() {
        return getActivity();
    }

    @Override
    public void onRelease() {
        // Releases the presenter, then clears the field so the fragment no longer holds it.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void setAdapter(UseCouponListAdapter adapter) {
        rc_coupon_list.setAdapter(adapter);
    }

    @Override
    public void setUnableAdapter(UnableCouponListAdapter adapter) {
        // Both setters target the same RecyclerView, so whichever runs last decides the list
        // shown.
        rc_coupon_list.setAdapter(adapter);
    }
}
