/*
 * Loads the user's coupons for one status in pages of 20 over Retrofit and feeds them to the model
 * and the list. Each request carries a flag, 1 for a refresh from page 1 and 2 for the next page,
 * and the callbacks branch on it. A successful refresh reloads the model, records the page count
 * and rebuilds the adapter, wrapping it for load-more only when there is more than one page.
 * currType, currPage and totalPage are shared by the request methods and the callbacks, and
 * load-more relies on a refresh having built the adapters first.
 */
package com.garneno.couponmodule.mycoupon.pages;

import android.os.Handler;

import com.garneno.couponmodule.CouponHttpApi;
import com.garneno.couponmodule.R;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 我的优惠券列表的Presenter(业务逻辑操作类)
 * </pre>
 */

public class MyCouponPresenter extends MyCouponContract.Presenter implements JztNetExecute{

    private CouponHttpApi api;//优惠券的apis引用
    private MyCouponListAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    private int currType = 1;//当前页面类型：1：未使用  2：已使用  3：已过期
    /**
     * Raised before each load-more request and lowered again when that request fails, so the next
     * attempt asks for the same page.
     */
    private int currPage = 1;//当前列表的当前页数，默认为1
    private static final int ROWS = 20;//每页查询行数
    /**
     * Taken from the last refresh response; it decides whether the load-more wrapper is used and
     * when paging stops.
     */
    private int totalPage = 1;//列表的总的页数


    public MyCouponPresenter(MyCouponContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils_2.getInstance().getRetrofit().create(CouponHttpApi.class);
        // The model is installed here so getPModelImpl has one when the first response arrives.
        setModelImpl(new MyCouponModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData(int type) {

        // The new status is stored before refreshData so that its request uses it.
        currType = type;
        currPage = 1;

        ((MyCouponFragment) getPView()).showDefaultLayout(DefaultLayout.LOADING, true);

        refreshData();

    }

    /**
     * Flag 1 routes the response to the refresh branches below. A refresh starts again from page 1.
     */
    @Override
    public void refreshData() {
        currPage = 1;

        Call<MyCouponBean> call = api.getMemberCoupons(currType, currPage, ROWS);
        call.enqueue(
                new JztNetCallback<MyCouponBean>()
                .setJztNetExecute(this).setFlag(1).build()
        );
    }

    @Override
    public void loadMoreData() {

        // Raised before the request, so from page 1 the call asks for page 2.
        currPage ++;

        Call<MyCouponBean> call = api.getMemberCoupons(currType, currPage, ROWS);
        call.enqueue(
                new JztNetCallback<MyCouponBean>()
                        .setJztNetExecute(this).setFlag(2).build()
        );

    }

    /**
     * Builds a new adapter over the model's bean on every successful refresh; totalPage must
     * already hold the new count.
     */
    private void initLayout() {
        //初始化Adapter
        mAdapter = new MyCouponListAdapter(((MyCouponFragment) getPView()).getBaseAct(), getPModelImpl().getBean());
        //列表的总的页数>1时监听上滑
        if(totalPage > 1){
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With totalPage 3, requests fire while currPage is 1 and 2; the next trigger
                    // at page 3 ends paging.
                    if(currPage < totalPage){
                        //加载更多列表项的数据
                        loadMoreData();
                    } else {
                        // After two seconds it clears the load-more view with resource 0,
                        // refreshes the wrapper's last rows and shows the no-more toast.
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
            ((MyCouponFragment) getPView()).setAdapter(mLoadMoreWrapper);
        } else {
            ((MyCouponFragment) getPView()).setAdapter(mAdapter);
        }
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            case 1://刷新
                ((MyCouponFragment) getPView()).cancalSwipeRefreshView();

                //赋值bean，初始化layout，更新列表ui
                MyCouponBean bean = (MyCouponBean) response.body();
                //setData初始化数据
                getPModelImpl().setModel(bean);
                // Must be set before initLayout, which checks it to choose the wrapper.
                totalPage = getPModelImpl().getBean().getPagination().getTotalPage();
                //无数据时显示提示
                if(getPModelImpl().getBean().getPagination().getTotal() > 0){
                    initLayout();
                    ((MyCouponFragment) getPView()).showDefaultLayout(-1, false);
                } else {
                    ((MyCouponFragment) getPView()).showDefaultLayout(DefaultLayout.COUPON_EMPTY, true);
                }
                break;
            case 2: //上拉加载
                //赋值bean，初始化layout，更新列表ui
                MyCouponBean beanMore = (MyCouponBean) response.body();
                // Flag 2 comes from loadMoreData, whose only caller here is the wrapper's
                // listener, so mLoadMoreWrapper has been built by then.
                mAdapter.setData(beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // Only refresh (flag 1) failures update the view; a load-more failure steps the page back.
        switch (flag){
            case 1:
                ((MyCouponFragment) getPView()).cancalSwipeRefreshView();
                ((MyCouponFragment) getPView()).showDefaultLayout(DefaultLayout.NET_ERROR, true);
                break;
            case 2:
                // Undoes the increment from loadMoreData; for example, a failed page 3 leaves
                // currPage at 2, so the next trigger asks for page 3 again.
                currPage --;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // As in onFailure: refresh updates the view, a load-more steps the page back.
        switch (flag){
            // A refresh that ends in onSpecial shows the service-error layout rather than the
            // network-error one.
            case 1:
                ((MyCouponFragment) getPView()).cancalSwipeRefreshView();
                ((MyCouponFragment) getPView()).showDefaultLayout(DefaultLayout.SERVICE_ERROR, true);
                break;
            case 2:
                currPage --;
                break;
        }
    }
}
