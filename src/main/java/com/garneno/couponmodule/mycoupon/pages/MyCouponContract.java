/*
 * Declares how the my-coupon page's parts connect: a fragment view, a model over MyCouponBean data
 * and an abstract presenter. The presenter starts, refreshes and extends loading. The model
 * answers display values for each list position, and the view shows the list, a default page and a
 * refresh indicator.
 */
package com.garneno.couponmodule.mycoupon.pages;

import android.support.v7.widget.RecyclerView;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;

import java.util.List;

public interface MyCouponContract {

	interface View extends BaseView<MyCouponFragment> {

		void setAdapter(RecyclerView.Adapter adapter);//设置优惠券列表

		void showDefaultLayout(int type, boolean isShow);//缺省页

		void cancalSwipeRefreshView();//停止刷新控件

		void showSwipeRefreshView();//显示刷新控件
	}

	interface Model extends BaseModelImpl<MyCouponBean> {


		MyCouponBean getBean();

		List<MyCouponBean.DataBean> getList();

		/**
		 * Appends a further page of coupons to the list already held.
		 */
		void addList(List<MyCouponBean.DataBean> dataBeanList);

		int getCouponId(int position);

		String getCouponName(int position);

		String getCouponRange(int position);

		String getCouponCondition(int position);

		String getCouponUseTime(int position);

		String getCouponAmount(int position);

		String getCouponAmountUnit(int position);

		String getCouponTypeDes(int position);

		/**
		 * These visibility getters return View visibility constants that the adapter passes
		 * directly to setVisibility.
		 */
		int getMarkUsedVisibility(int position);

		int getMarkOverTimeVisibility(int position);

		int getCouponUseNowVisibility(int position);

		String getCouponGoodsText(int position);

		/**
		 * Returns a drawable resource id used as a background.
		 */
		int getCouponLeftBgResid(int position);

		int getTypeTextBgResid(int position);
	}


	abstract class Presenter extends BasePresenter<View, Model> {


		public Presenter(View pBaseView) {
			super(pBaseView);
		}

		/**
		 * The status argument is 1-based, so the fragment adds 1 to its 0-based tab index.
		 */
		public abstract void startToloadData(int pageIndex);//1 未使用 2 已使用 3 已过期

		public abstract void loadMoreData();

		public abstract void refreshData();

	}
}
