/*
 * Loads the member's coupons of one type page by page and binds them to the fragment's list.
 * startToLoadData or refreshData requests page 1 with flag 1. onSuccess stores that response in
 * the model, reads the page count and builds the adapter, wrapping it in a load-more wrapper when
 * there is more than one page. Reaching the end of the list triggers loadMoreData with flag 2, and
 * its response goes to the adapter. currPage is shared by both kinds of request and is stepped
 * back when a load-more call fails or comes back special, so the next attempt asks for the same
 * page.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.pages;

import android.os.Handler;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MyCouponPresenter extends MyCouponContract.Presenter implements JztNetExecute {
    private CouponHttpApi api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);
    private static final int ROWS = 20;
//1,可使用;2,已使用;3,已过期
    private int currType = 1;
    /**
     * Page most recently requested; loadMoreData raises it before sending.
     */
    private int currPage = 1;
    /**
     * Set from each page-1 response and compared with currPage to decide whether another page
     * exists.
     */
    private int totalPage = 1;
    private MyCouponListAdapter mAdapter;                         //定义Adapter作为属性适合调用notifyDataSetChanged()方法更新数据
    private LoadMoreWrapper mLoadMoreWrapper;

    MyCouponPresenter(MyCouponContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new MyCouponModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToLoadData(final int type) {
        // The type is kept so that later refreshes and load-more calls ask for the same coupon
        // category.
        currType = type;
        currPage = 1;
        // Shows default layout state 50 until the first response replaces it.
        getPView().showDefaultLayout(50, true);
        refreshData();
    }

    @Override
    public void refreshData() {
        // A refresh starts again from page 1, with ROWS = 20 items per page.
        currPage = 1;
        // The double-brace map is an anonymous HashMap subclass filled when it is built, so it
        // carries the current type and page plus the shared public parameters.
        Call<MyCouponBean> call = api.getMemberCoupons(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("type", currType);
            put("page", currPage);
            put("rows", ROWS);
        }});
        // Flag 1 routes the answer to the refresh branches of onSuccess, onFailure and onSpecial.
        call.enqueue(new JztNetCallback<MyCouponBean>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }

    @Override
    public void loadMoreData() {
        // Raised before the request so the call asks for the next page; onFailure and onSpecial
        // undo it for flag 2.
        currPage ++;
        Call<MyCouponBean> call = api.getMemberCoupons(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("type", currType);
            put("page", currPage);
            put("rows", ROWS);
        }});
        // Flag 2 routes the answer to the load-more branches.
        call.enqueue(new JztNetCallback<MyCouponBean>()
                .setJztNetExecute(this)
                .setFlag(2)
                .build());
    }

    /**
     * 第一次加载数据后，初始化列表、Adapter
     */
    private void initLayout() {
        // The adapter is built from the whole page-1 bean each time, so a refresh replaces the
        // list rather than merging into it.
        mAdapter = new MyCouponListAdapter(getPView().getBaseAct(), getPModelImpl().getBean());
        // With a single page no wrapper is used, so no load-more requests are made.
        if(totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener((LoadMoreWrapper.OnLoadMoreListener)() -> {
                // With totalPage 3, for example, the listener loads pages 2 and 3; the next
                // trigger finds currPage at 3 and shows the end message instead.
                if(currPage < totalPage) {
                    loadMoreData();
                }
                else {
                    //最后一页展示没有更多啦
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //remove progress item
                            mLoadMoreWrapper.setLoadMoreView(0);
                            mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                            mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                            ToastUtil.showToast("没有更多啦");
                        }
                    }, 2000L);
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        }
        else {
            getPView().setAdapter(mAdapter);
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                getPView().cancalSwipeRefreshView();
                // refresh set data
                MyCouponBean bean = (MyCouponBean) response.body();
                getPModelImpl().setModel(bean);
                // totalPage is read before the adapter is built because initLayout uses it to
                // choose between the wrapped and the plain adapter.
                totalPage = getPModelImpl().getBean().getPagination().getTotalPage();
                // An empty result (total 0) builds no adapter and shows default layout state 41
                // instead.
                if(getPModelImpl().getBean().getPagination().getTotal() > 0) {
                    initLayout();
                    getPView().showDefaultLayout(-1, false);
                } else {
                    getPView().showDefaultLayout(41, true);
                }
                break;
            case 2:
                MyCouponBean beanMore = (MyCouponBean) response.body();
                // Only the new page's items are passed to setData. Within this class, loadMoreData
                // is called only from the wrapper's listener, so mLoadMoreWrapper exists when this
                // runs.
                mAdapter.setData((List) beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Only a failed first load changes the view. A load-more failure steps the page back.
        switch (flag) {
            case 1:
                getPView().cancalSwipeRefreshView();
                getPView().showDefaultLayout(2, true);
                break;
            case 2:
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Flag 1 updates the view; a load-more (flag 2) steps the page back.
        switch (flag) {
            case 1:
                getPView().cancalSwipeRefreshView();
                getPView().showDefaultLayout(1, true);
                break;
            case 2:
                currPage--;
                break;
        }
    }

    @Override
    public MyCouponFragment getPView() {
        // Narrows the base view to MyCouponFragment, so this presenter must be created with that
        // fragment.
        return (MyCouponFragment)super.getPView();
    }
}
