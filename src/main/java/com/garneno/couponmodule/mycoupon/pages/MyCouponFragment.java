/*
 * Shows one tab's list of the user's coupons, with a default page for empty or error states and
 * pull-to-refresh. initPresenter creates a presenter and starts loading for this tab's status, and
 * the presenter then calls back through the contract's view methods. Tapping the default page
 * repeats initPresenter. onRelease hands release to the presenter and clears it.
 */
package com.garneno.couponmodule.mycoupon.pages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.couponmodule.R;
import com.garneno.couponmodule.mycoupon.MyCouponActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

public class MyCouponFragment extends BaseFragment<MyCouponActivity> implements MyCouponContract.View {


	private RecyclerView rc_coupon_list;
	private MyCouponContract.Presenter iPresenter;
	private DefaultLayout layout_def;
	private VerticalSwipeRefreshLayout vsrl_refresh;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment MyCouponFragment.
	 */
	public static MyCouponFragment newInstance() {
		return new MyCouponFragment();
	}

	@Override
	protected void initPresenter() {
		iPresenter = new MyCouponPresenter(this);
		// The pageIndex argument must be set by the host; for example, tab index 2 (expired)
		// becomes status 3.
		iPresenter.startToloadData(getArguments().getInt("pageIndex") + 1);//1 未使用 2 已使用 3 已过期
	}


	@Override
	protected int setContentLayout() {
		return R.layout.f_my_coupon;
	}


	@Override
	protected void initListener() {
	}

	@Override
	public void showDefaultLayout(int type, boolean isShow) {
		layout_def.showDefaultLayout(type, isShow);
	}

	@Override
	public void cancalSwipeRefreshView() {
		// The null check covers calls made before initView has found the view.
		if (vsrl_refresh != null) vsrl_refresh.setRefreshing(false);
	}

	@Override
	public void showSwipeRefreshView() {
		if (vsrl_refresh != null) vsrl_refresh.setRefreshing(true);
	}

	@Override
	protected void initView(View pParentView) {
		layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
		layout_def.setClick(new DefaultLayout.defaultClick() {
			@Override
			public void click(int id) {
				// Retrying builds a new presenter and reloads this tab from the start.
				initPresenter();
			}
		});

		vsrl_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.vsrl_refresh);
		vsrl_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
			@Override
			public void onRefresh() {
				// The presenter is null after onRelease, and a pull in that state does nothing.
				if (iPresenter != null) {
					iPresenter.refreshData();
				}
			}

			@Override
			public void onPullDistance(int distance) {

			}
		});
		rc_coupon_list = (RecyclerView) pParentView.findViewById(R.id.rc_coupon_list);
		rc_coupon_list.setLayoutManager(new LinearLayoutManager(getViewSelf()));
		rc_coupon_list.addItemDecoration(
				new HorizontalDividerItemDecoration.Builder(getViewSelf()).color(getResources().getColor(R.color.trans)).size(0).build());//item item间 的 线


	}

	@Override
	public MyCouponActivity getBaseAct() {
		return (MyCouponActivity) getActivity();
	}

	@Override
	public Context getViewSelf() {
		return getActivity();
	}


	@Override
	public void onRelease() {
		iPresenter.onRelease();
		iPresenter = null;
	}

	@Override
	public void setAdapter(RecyclerView.Adapter adapter) {
		rc_coupon_list.setAdapter(adapter);
	}
}
