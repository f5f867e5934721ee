/*
 * Drives a paged after-sale order list. It asks the order API for the current member's orders,
 * filtered by a status type and search text, ten rows per page, and tags each call with a flag so
 * the shared callbacks can tell first-page loads from load-more ones. A first-page result replaces
 * the model and rebuilds the adapter, adding a load-more footer only when the server reports more
 * than one page. A load-more result goes to the existing adapter. startToLoadOrderList must run
 * first, since refresh and load-more reuse the status it stores.
 */
package com.garneno.shopping.aftersale;

import android.os.Handler;

import com.garneno.shopping.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.AfterOrderListModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的>>>售后来订单列表页-业务逻辑处理
 */
public class AfterSaleListPresenter extends AfterSaleListContract.Presenter implements JztNetExecute {
	/**
	 * Flags passed to each enqueued call and returned in onSuccess, onFailure and onSpecial to
	 * pick the branch.
	 */
	private static final int ORDER_LIST = 0X01;
	private static final int LOAD_MORE = 0x05;

	private OrderHttpApi api;
	private LoadMoreWrapper mLoadMoreWrapper;

	/**
	 * One-based page of the last request; raised before a load-more call and lowered again if that
	 * call fails.
	 */
	private int currPage;
	private int totalPage;

	private String orderId;
	private String searchParam;

	AfterSaleListPresenter(AfterSaleListContract.View pBaseView) {
		super(pBaseView);

		api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);

		currPage = 1;
		searchParam = "";

		setModelImpl(new AfterSaleListModelImpl());

		HttpUtils.getInstance().setHttpPublicHeaderDefault();
	}

	@Override
	public AfterSaleListFragment getPView() {
		return (AfterSaleListFragment) super.getPView();
	}

	@Override
	public AfterSaleListModelImpl getPModelImpl() {
		return (AfterSaleListModelImpl) super.getPModelImpl();
	}

	@Override
	public void setSearchParam(String searchParam) {
		this.searchParam = searchParam;
	}

	/**
	 * Set only by startToLoadOrderList; a refresh before that sends the default 0 as the type.
	 */
	private long status;

	@Override
	public void startToLoadOrderList(long status) {
		getPView().hasData(false, 50);
		currPage = 1;
		this.status = status;
		// With status 2 and an empty search, the query is type "2", page "1", rows "10",
		// searchParam "".
		Call<AfterOrderListModel> call = api.getAfterSaleList("" + AccountManager.getInstance().getMemberId(), PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type", "page", "rows", "searchParam"), Arrays.asList("" + status, "" + currPage, "" + 10, searchParam)));
		call.enqueue(new JztNetCallback<AfterOrderListModel>().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
	}

	@Override
	public void refreshOrderList() {
		currPage = 1;
		Call<AfterOrderListModel> call = api.getAfterSaleList("" + AccountManager.getInstance().getMemberId(), PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type", "page", "rows", "searchParam"), Arrays.asList("" + status, "" + currPage, "" + 10, searchParam)));
		call.enqueue(new JztNetCallback<AfterOrderListModel>().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
	}

	private void loadMoreData() {
		// From page 2 this requests page 3; onFailure or onSpecial returns currPage to 2 so a
		// retry asks for page 3 again.
		currPage++;
		Call<AfterOrderListModel> call = api.getAfterSaleList("" + AccountManager.getInstance().getMemberId(), PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type", "page", "rows", "searchParam"), Arrays.asList("" + status, "" + currPage, "" + 10, searchParam)));
		call.enqueue(new JztNetCallback<AfterOrderListModel>().setJztNetExecute(this).setFlag(LOAD_MORE).setHideToast(true).build());
	}

	private AfterSaleListAdapter adapter;

	private void initLayout() {
		getPView().hasData(getPModelImpl().hasData(), 1);
		adapter = new AfterSaleListAdapter(getPView(), getPModelImpl());
		// The wrapper and its footer exist only for multi-page results; the LOAD_MORE branch of
		// onSuccess uses mLoadMoreWrapper, which is assigned only here.
		if (totalPage > 1) {
			mLoadMoreWrapper = new LoadMoreWrapper(adapter);
			mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);

			mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
				@Override
				public void onLoadMoreRequested() {
					// With currPage 3 and totalPage 3 no request is sent; after a 2000 ms delay
					// the footer is cleared and a toast says there is no more.
					if (currPage < totalPage) {
						loadMoreData();
					} else {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								mLoadMoreWrapper.setLoadMoreView(0);
								mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
								mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
								ToastUtil.showToast("没有更多啦");
							}
						}, 2000);
					}
				}
			});
			getPView().setAdapter(mLoadMoreWrapper);
		} else {
			getPView().setAdapter(adapter);
		}
	}

	@Override
	public void onSuccess(Call call, Response response, int flag) {
		getPView().getBaseAct().delDialog();
		getPView().cancelSwipeRefreshView();
		switch (flag) {
			case ORDER_LIST://获取列表
				AfterOrderListModel listModels = (AfterOrderListModel) response.body();
				getPModelImpl().setModel(listModels);
				getPView().hasData(getPModelImpl().hasData(), 1);
				// totalPage must be stored before initLayout, which uses it to choose between the
				// plain and the wrapped adapter.
				totalPage = listModels.getPagination().getTotalPage();
				initLayout();
				break;
			case LOAD_MORE:
				AfterOrderListModel beanMore = (AfterOrderListModel) response.body();
				// The new page goes to the adapter created by the last first-page load, then the
				// wrapper redraws.
				adapter.setData((List) beanMore.getData());
				mLoadMoreWrapper.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onFailure(Call call, Throwable t, int flag) {
		getPView().getBaseAct().delDialog();
		getPView().cancelSwipeRefreshView();
		// Only a failed first-page load switches the view to an empty state. A failed load-more
		// leaves the shown list as it is and steps the page back.
		if (flag == ORDER_LIST) {
			getPView().hasData(false, 2);
		} else if (flag == LOAD_MORE) {
			currPage--;
		}
	}

	@Override
	public void onSpecial(Response response, int type, int flag) {
		getPView().getBaseAct().delDialog();
		getPView().cancelSwipeRefreshView();
		// Handled like onFailure, except that an empty first page reports code 3 to the view
		// instead of 2.
		if (flag == ORDER_LIST) {
			getPView().hasData(false, 3);
		} else if (flag == LOAD_MORE) {
			currPage--;
		}
	}
}
