/*
 * Loads coupons into a CouponListFragment in one of two modes fixed at construction: fromWhere 0
 * pages through the member's own coupons, any other value fetches the coupon list filtered by
 * suitScopeType. startToLoadData builds the shared request map and resets paging, refreshData
 * sends it, and the JztNetExecute callbacks branch on an integer flag to update the model, adapter
 * and default layout. Claiming a coupon runs behind the view's login check and then reloads the
 * list, remembering the view's page index so CouponCenterActivity can return to it. The paging
 * fields, map and adapters are state shared between requests and their callbacks.
 */
package com.melralia.onehourdelivery.presenter;

import android.os.Handler;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.CouponContract;
import com.melralia.onehourdelivery.model.CouponModelImpl;
import com.melralia.onehourdelivery.ui.activity.CouponCenterActivity;
import com.melralia.onehourdelivery.ui.adapter.CouponListAdapter;
import com.melralia.onehourdelivery.ui.fragment.CouponListFragment;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.GetCouponModel;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.garneno.support.http.api.coupon_api.CouponListBean;
import com.garneno.support.http.api.coupon_api.MyCouponBean;
import com.garneno.support.http.api.coupon_api.ReqBodyGetCoupon;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CouponListPresenter extends BasePresenter<CouponContract.View,CouponContract.ModelImpl> implements JztNetExecute {

    /**
     * Request flags are handed to JztNetCallback and come back as the flag argument of onSuccess,
     * onFailure and onSpecial, which is how those methods tell the requests apart.
     */
    private static final int GET_COUPON_LIST = 1;
    private static final int CLAIMED_COUPON = 2;
    private static final int GET_MY_COUPON_LIST = 3;
    private static final int GET_MORE_MY_COUPON_LIST = 4;
    /**
     * Page size sent as rows on every member-coupon request.
     */
    private static final int ROWS = 20;

    private final int fromWhere;//0:会员中心查看优惠券;其他:优惠券列表

    private CouponHttpApi api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);

    /**
     * currType is sent as type in member mode and as suitScopeType otherwise; currPage is the last
     * member page requested; totalPage comes from the latest member response and starts at 1.
     */
    private int currType=0,currPage=1,totalPage=1;
    /**
     * -1 marks a fresh load; after a claim it holds the view's page index so the coupon-list
     * success path calls setPageCurr instead of setPageEmpty.
     */
    private int currPageIndex=-1;
    private CouponListAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Non-public parameters of the latest list request; refreshData reads it, so it stays null
     * until startToLoadData runs.
     */
    private HashMap<String,Object> map;

    public CouponListPresenter(CouponContract.View pBaseView, int fromWhere) {
        super(pBaseView);
        setModelImpl(new CouponModelImpl());
        this.fromWhere = fromWhere;
    }

    public void startToLoadData(int type){
        currType=type;
        currPage=1;

        if(fromWhere==0){
            map = new HashMap<String,Object>(){{
                put("type",currType);
                put("page",currPage);
                put("rows",ROWS);
                put("userId", AccountManager.getInstance().getMemberId());
            }};
        }else{
            map=new HashMap<>();
            map.put("suitScopeType",currType);
            map.put("userId", AccountManager.getInstance().getMemberId());
        }

        // The default layout is shown before the request goes out and is replaced in the
        // callbacks.
        getPView().showDefaultLayout(50,true);

        // Reset so that the coupon-list response is handled as a fresh load rather than a return
        // after a claim.
        currPageIndex=-1;
        refreshData();
    }

    /**
     * Resends the current map, so startToLoadData must have built it first. The member list
     * starts again from page 1.
     */
    public void refreshData(){
        if(fromWhere==0) {
            // loadMoreData may have replaced map with a later page, so member mode rewinds to page
            // 1 and writes it back before resending.
            currPage=1;
            map.put("page",currPage);
            // Public parameters go in first, so any key in map wins over one of the same name.
            Call<MyCouponBean> call = api.getMemberCoupons(new HashMap<String, Object>() {{
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                putAll(map);
            }});
            call.enqueue(new JztNetCallback<MyCouponBean>()
                    .setJztNetExecute(this)
                    .setFlag(GET_MY_COUPON_LIST)
                    .build());
        }else{
            Call<CouponListBean> call = api.getCouponList(new HashMap<String, Object>() {{
                putAll(PublicHeaderParamsUtils.getPublicParams4Map());
                putAll(map);
            }});
            call.enqueue(new JztNetCallback<CouponListBean>()
                    .setJztNetExecute(this)
                    .setFlag(GET_COUPON_LIST)
                    .build());
        }
    }

    @Override
    protected void executeDataToView(int type) {

    }

    public void getCoupon(final String couponId){
        getPView().toDoSomethingWithLogin(new LoginOnResult(){
            @Override
            protected void todo() {
                ReqBodyGetCoupon req = new ReqBodyGetCoupon();
                PublicHeaderParamsUtils.setPublicParams(req);
                req.setCouponId(couponId);

                Call<GetCouponModel> call = api.getCoupon(req);
                call.enqueue(new JztNetCallback<GetCouponModel>()
                        .setJztNetExecute(CouponListPresenter.this)
                        .setFlag(CLAIMED_COUPON)
                        .build());

            }
        });
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            case GET_COUPON_LIST:
                getPView().getBaseAct().delDialog();
                getPView().cancelSwipeRefreshView();

                CouponListBean bean = (CouponListBean) response.body();
                // The model keeps the bean, and getCouponList below reads the list from it.
                getPModelImpl().setModel(bean);

                if(getPModelImpl().getCouponList().size()>0){
                    // Inside CouponCenterActivity, a reload after a claim (currPageIndex above -1)
                    // returns the activity to that page; a fresh load instead tells it this page
                    // is not empty.
                    if(getPView().getBaseAct() instanceof CouponCenterActivity)
                        if(currPageIndex>-1)
                            ((CouponCenterActivity)getPView().getBaseAct()).setPageCurr(currPageIndex);
                        else
                            ((CouponCenterActivity)getPView().getBaseAct()).setPageEmpty(getPView().getIndexPage(),false);

                    // A new adapter is built on every non-empty coupon-list response.
                    initLayout();
                    getPView().showDefaultLayout(-1,false);
                }else {

                    // Same page handling as above, but a fresh load reports this page as empty.
                    if(getPView().getBaseAct() instanceof CouponCenterActivity) {
                        if (currPageIndex > -1)
                            ((CouponCenterActivity) getPView().getBaseAct()).setPageCurr(currPageIndex);
                        else
                            ((CouponCenterActivity) getPView().getBaseAct()).setPageEmpty(getPView().getIndexPage(),true);
                    }

                    getPView().showDefaultLayout(41, true);
                }
                break;
            case CLAIMED_COUPON:
                //领取优惠券成功
                ToastUtil.showToast(((GetCouponModel)response.body()).getData().getMsg());

                // The view's page index is recorded before reloading so the reload's success path
                // can restore that page.
                currPageIndex=getPView().getIndexPage();
                refreshData();
                break;
            case GET_MY_COUPON_LIST://获取我的优惠券
                getPView().getBaseAct().delDialog();
                getPView().cancelSwipeRefreshView();

                MyCouponBean myCouponBean = (MyCouponBean) response.body();
                // Without pagination totalPage keeps its old value; it must be set before
                // initLayout, which reads it to decide on the load-more wrapper.
                if(myCouponBean.getPagination()!=null)
                    totalPage = myCouponBean.getPagination().getTotalPage();

                getPModelImpl().setMyCouponModel(myCouponBean);

                if(getPModelImpl().getMyCouponList()!=null
                && getPModelImpl().getMyCouponList().size()>0){
                    // Once an adapter exists it is only notified; initLayout runs only when
                    // neither adapter has been built yet.
                    if(mLoadMoreWrapper!=null)
                        mLoadMoreWrapper.notifyDataSetChanged();
                    else if(mAdapter!=null)
                        mAdapter.notifyDataSetChanged();
                    else initLayout();
                    getPView().showDefaultLayout(-1,false);
                }else {
                    getPView().showDefaultLayout(41, true);
                }
                break;
            case GET_MORE_MY_COUPON_LIST:
                // mAdapter and mLoadMoreWrapper are set here, because this flag is only sent from
                // the wrapper's load-more listener.
                MyCouponBean moreMyCouponBean = (MyCouponBean) response.body();
                if(moreMyCouponBean.getPagination()!=null)
                    totalPage = moreMyCouponBean.getPagination().getTotalPage();

                mAdapter.setData((List) moreMyCouponBean.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        switch (flag){
            case GET_COUPON_LIST:
            case GET_MY_COUPON_LIST:
                // A failed list request clears the dialog and the refresh spinner before showing
                // the default layout.
                getPView().getBaseAct().delDialog();
                getPView().cancelSwipeRefreshView();
                getPView().showDefaultLayout(2, true);
                break;
            case CLAIMED_COUPON:
                ToastUtil.showToast("请检查您的网络");
                break;
            case GET_MORE_MY_COUPON_LIST:
                // Undoes the increment from loadMoreData, so the next scroll requests the same
                // page again.
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        switch (flag){
            case GET_COUPON_LIST:
            case GET_MY_COUPON_LIST:
                getPView().getBaseAct().delDialog();
                getPView().cancelSwipeRefreshView();
                getPView().showDefaultLayout(41, true);
                break;
            case GET_MORE_MY_COUPON_LIST:
                // Same rollback as onFailure for a next-page request.
                currPage--;
                break;
            case CLAIMED_COUPON:
                // A special response to a claim is handled like a success: show the message,
                // record the page and reload.
                ToastUtil.showToast(((GetCouponModel)response.body()).getData().getMsg());

                currPageIndex=getPView().getIndexPage();
                refreshData();
                break;
        }
    }

    /**
     * totalPage is only updated from member responses, so in list mode it stays 1 and no wrapper
     * is built, which keeps loadMoreData to member mode.
     */
    private void initLayout(){
        // Each call builds a fresh adapter over the presenter's model and replaces whatever
        // adapter the view held.
        mAdapter = new CouponListAdapter(getPView(), getPModelImpl(),fromWhere);
        // The wrapper is used only when there is more than one page. Example: with totalPage 3,
        // pages 2 and 3 load on scroll. At page 3 the next request only schedules the loading
        // row's removal 2000 ms later.
        if(totalPage>1){
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if(currPage<totalPage){
                        loadMoreData();
                    }else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the Handler of the thread that created it, after the
                                // listener has already returned.
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount()-1,1);
                            }
                        },2000);
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);
        }else {
            getPView().setAdapter(mAdapter);
        }
    }

    private void loadMoreData(){
        // Incremented before the request is built so the failure and special callbacks can roll it
        // back by one.
        currPage++;
        // map is replaced with member-mode keys for the next page; refreshData later rewrites page
        // back to 1.
        map = new HashMap<String,Object>(){{
            put("type",currType);
            put("page",currPage);
            put("rows",ROWS);
            put("userId", AccountManager.getInstance().getMemberId());
        }};
        Call<MyCouponBean> call = api.getMemberCoupons(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            putAll(map);
        }});
        call.enqueue(new JztNetCallback<MyCouponBean>()
                .setJztNetExecute(this)
                .setFlag(GET_MORE_MY_COUPON_LIST)
                .build());
    }

    @Override
    public CouponListFragment getPView() {
        return (CouponListFragment) super.getPView();
    }
}
