/*
 * Loads a coupon list through a Retrofit-created API and lets the user claim a coupon after a
 * login check. Both requests report to the same callback methods, which branch on a flag: 1 for
 * the list and 2 for a claim. The query map built in startToloadData is reused by every
 * refreshData call. On a list success the model is filled, and the adapter is either created once
 * or notified. Empty results, failures and special responses show a default layout instead, and a
 * successful claim shows the server message and reloads the list.
 */
package com.garneno.couponmodule.listcoupon;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.couponmodule.CouponHttpApi;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class CouponListPresenter extends CouponListContract.Presenter implements JztNetExecute {

	private CouponListAdapter mAdapter;
	/**
	 * Query parameters shared by every list request; startToloadData replaces it, and refreshData
	 * reuses whatever it last built.
	 */
	private HashMap map;
	private CouponHttpApi api;

	public CouponListPresenter(CouponListContract.View pBaseView) {
		super(pBaseView);
		api = HttpUtils_2.getInstance().getRetrofit().create(CouponHttpApi.class);
		setModelImpl(new CouponListModelImpl());
	}

	@Override
	public void startToloadData(long pharmacyId) {
		map = new HashMap();
		// A pharmacyId of 0 means no filter key is sent; for example, 15 is sent as the string
		// "15".
		if (pharmacyId != 0) map.put("pharmacyId", "" + pharmacyId);

		((CouponListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.LOADING, true);

		refreshData();
	}

	@Override
	public void refreshData() {
		Call<CouponListBean> call = api.getCouponList(map);
		// Flag 1 sends the result into the list branch of onSuccess, onFailure and onSpecial.
		call.enqueue(new JztNetCallback<CouponListBean>().setJztNetExecute(this).setFlag(1).build());
	}

	@Override
	protected void executeDataToView(int type) {

	}

	@Override
	public void getCoupon(final String couponId) {
		((CouponListActivity) getPView().getViewSelf()).toDoSomethingWithLogin(new LoginOnResult() {
			@Override
			protected void todo() {
				Call<EmptyDataModel> call = api.getCoupon(couponId);
				call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(CouponListPresenter.this).setFlag(2).build());
			}
		});
	}

	private void initLayout() {
		// The adapter reads from the same model instance the presenter fills in onSuccess, so a
		// later notifyDataSetChanged shows the new data without building a new adapter.
		mAdapter = new CouponListAdapter(((CouponListActivity) getPView().getViewSelf()), (CouponListModelImpl) getPModelImpl());
		((CouponListActivity) getPView().getViewSelf()).setAdapter(mAdapter);
	}

	@Override
	public void onSuccess(Call call, Response response, int flag) {
		switch (flag) {

			case 1:
				((CouponListActivity) getPView().getViewSelf()).delDialog();
				((CouponListActivity) getPView().getViewSelf()).cancalSwipeRefreshView();

				CouponListBean bean = (CouponListBean) response.body();
				// 数据转换
				getPModelImpl().setModel(bean);

				// A non-empty list hides the default layout; an empty one shows the coupon-empty
				// page and leaves the adapter untouched.
				if (getPModelImpl().getList().size() > 0) {
					//刷新
					if (mAdapter != null) mAdapter.notifyDataSetChanged();
					else initLayout();
					((CouponListActivity) getPView().getViewSelf()).showDefaultLayout(-1, false);

				} else ((CouponListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.COUPON_EMPTY, true);

				break;
			case 2:
				ToastUtil.showToast(((EmptyDataModel) response.body()).getMsg());
				// Reloads the list with the saved map so the claimed coupon's new state appears.
				refreshData();
				break;
		}
	}

	@Override
	public void onFailure(Call call, Throwable t, int flag) {
		switch (flag) {
			case 1:
				((CouponListActivity) getPView().getViewSelf()).delDialog();
				((CouponListActivity) getPView().getViewSelf()).cancalSwipeRefreshView();

				((CouponListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.NET_ERROR, true);
				break;
			case 2:
				ToastUtil.showToast("优惠券领取失败");

				break;
		}
	}

	@Override
	public void onSpecial(Response response, int type, int flag) {
		switch (flag) {
			case 1:
				((CouponListActivity) getPView().getViewSelf()).delDialog();
				((CouponListActivity) getPView().getViewSelf()).cancalSwipeRefreshView();

				((CouponListActivity) getPView().getViewSelf()).showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);
				break;
			case 2:
				ToastUtil.showToast("优惠券领取失败");
				break;
		}
	}
}
