/*
 * Loads the user's demand list page by page and handles two per-item actions, delete and buy
 * again. The constructor shows the loading state and immediately fetches page 1. loadNextPage then
 * asks for the page after currentPage, which changes only when a response succeeds and carries
 * pagination. Page 1 reaches the view as a fresh list and later pages as appends, with separate
 * empty and error states. Delete and buy again report back through dialogs, toasts and router
 * navigation on the view's base activity.
 */
package com.garneno.userinfo.collection_history.ui.require;

import android.content.Intent;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.CartVO;
import com.garneno.support.constants.BasePageModel;
import com.garneno.support.constants.PaginationBean;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.demand_api.DemandHttpApi;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RequirePresenter extends RequireContract.Presenter {

    private DemandHttpApi api = HttpUtils.getInstance().getRetrofit().create(DemandHttpApi.class);
    /**
     * Last page number confirmed by the server; loadNextPage adds one to it.
     */
    private int currentPage = 1;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private long memberId;

    public RequirePresenter(RequireContract.View pBaseView) {
        super(pBaseView);
        memberId = AccountManager.getInstance().getMemberId();
        // Loading is shown before the first request so the view has a state while page 1 is in
        // flight.
        getPView().showLoading();
        loadFirstPage();
    }

    @Override
    public void loadFirstPage() {
        loadData(1);
    }

    /**
     * Asks for 20 records per page, with the page number added to the common request parameters.
     */
    private void loadData(final int page) {
        Call<BasePageModel<List<DemandInfoBean>>> call = api.getDemandList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("pageSize", "page"), Arrays.asList("20", page + "")));
        call.enqueue(new JztNetCallback<BasePageModel<List<DemandInfoBean>>>().setJztNetExecute(new JztNetExecute<BasePageModel<List<DemandInfoBean>>>() {
            @Override
            public void onSuccess(Call call, Response<BasePageModel<List<DemandInfoBean>>> response, int flag) throws Exception {
                PaginationBean pagination = response.body().getPagination();
                // The page comes from the response, not from the requested argument, so a later
                // loadNextPage continues from what the server actually returned.
                currentPage = pagination.getPage();
                // Auto-load stays on only while pages remain: with totalPage 3, the response for
                // page 2 enables it and the response for page 3 disables it.
                if (pagination.getPage() >= pagination.getTotalPage()) {
                    getPView().disableAutoLoad();
                } else {
                    getPView().enableAutoLoad();
                }

                // A total of zero shows the empty state whatever the page number, and no list is
                // pushed to the view.
                if (pagination.getTotal() == 0) {
                    getPView().showEmpty();
                } else {
                    List<DemandInfoBean> listBasePageModelData = response.body().getData();
                    // Page 1 replaces the shown list, so loadFirstPage starts fresh; any other
                    // page is appended.
                    if (currentPage == 1) {
                        getPView().showContentView(listBasePageModelData);
                    } else {
                        getPView().appendToView(listBasePageModelData);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // Transport failures and special responses both fall back to the same error view.
                getPView().showError();
            }

            @Override
            public void onSpecial(Response<BasePageModel<List<DemandInfoBean>>> response, int specialType, int flag) {
                getPView().showError();
            }
        }).setHideToast(true).build());
    }

    //删除
    @Override
    public void delItem(int id) {
        // The progress dialog is dismissed in each of the three outcome branches below.
        getPView().getBaseAct().showDialog();

        final HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("id", id + "");

        Call<EmptyDataModel> call = api.delDemandById(map);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                        getPView().getBaseAct().delDialog();
                        // After a delete, the hosting activity's initPresenter is run again.
                        getPView().getBaseAct().initPresenter();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().getBaseAct().delDialog();
                        // Transport failures show the throwable's message; server-side rejections
                        // in onSpecial show the body's message.
                        ToastUtil.showToast(t.getMessage());
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                        getPView().getBaseAct().delDialog();
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }).build());
    }


    @Override
    public void buyAgain(DemandInfoBean bean) {

        Call<EmptyDataModel> call = api.addToCart(CartVO.getReqBodyDemandBuyAgain(bean));
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                        ToastUtil.showToast(response.body().getMsg());
                        // On success the server message is toasted and the home route is opened
                        // with type 4 and cartType 1.
                        getPView().getBaseAct().startActivity(
                                ((Intent) Router.invoke(getPView().getBaseAct(), "melralia://jzt.jump.com/homepageVC"))
                                        .putExtra("type", 4)
                                        .putExtra("cartType", 1));
                    }

                    // Network failures are ignored here, and no message is shown.
                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                        // A message containing "最大容量为" is shown in an info dialog with a single
                        // button label and empty click handlers; any other message is only
                        // toasted.
                        if (response.body().getMsg().contains("最大容量为"))
                            getPView().getBaseAct().showInfoDialog("添加失败！", response.body().getMsg(), "我知道了", "", new BaseActivity.DialogInfoClick() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                }
                            }, true);
                        else
                            ToastUtil.showToast(response.body().getMsg());
                    }
                }).setHideToast(true)
                .build());
    }

    @Override
    public void loadNextPage() {
        loadData(currentPage + 1);
    }
}
