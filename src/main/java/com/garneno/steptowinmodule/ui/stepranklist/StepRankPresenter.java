/*
 * Loads the step ranking list from the HTTP API one page at a time and feeds it to the ranking
 * activity. startToloadRank records whether this is a first load and calls getdata, which shows
 * the loading dialog once, sets the page number and enqueues the request. On success, executeDate
 * either keeps the whole bean and builds the adapter, or appends the next page. On failure, the
 * page number is restored. The fields page, isInit and sBean are shared between the request code
 * and its callbacks.
 */
package com.garneno.steptowinmodule.ui.stepranklist;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.steptowin_api.StepHttpApi;
import com.garneno.support.http.api.steptowin_api.StepRankBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class StepRankPresenter extends StepRankContract.Presenter {
    private int page = 1;
    /**
     * Fixed page size, sent as the "rows" parameter on every request.
     */
    private static final int rows = 100;
    private boolean isInit;
    /**
     * Only ever set to true, so the loading dialog is shown on the first getdata call only.
     */
    private boolean closeDialog;
    StepRankPresenter(StepRankContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    public void startToloadRank(boolean pIsInit) {
        isInit = pIsInit;
        getdata();
        setModelImpl(new StepRankModelImpl());
    }

   @Override
    protected void setModelImpl(StepRankContract.ModelImpl pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    @Override
    public StepRankActivity getPView() {
        return (StepRankActivity) super.getPView();
    }

    private void getdata(){
        if(!closeDialog) {
            getPView().showDialog();
            closeDialog = true;
        }
        // Saved so the failure callbacks can undo the increment; for example, page 3 becomes 4 and
        // a failed request puts it back to 3.
        final int prevPage = page;
        if(!isInit){
            page ++;
        }else{
            page = 1;
        }
        HashMap<String,String> params = new HashMap<>();
        params.put("rows",""+rows);
        params.put("page",""+page);
        StepHttpApi rankApi = HttpUtils.getInstance().getRetrofit().create(StepHttpApi.class);
        Call<StepRankBean> rank = rankApi.stepRankLoader(params);
        rank.enqueue(new JztNetCallback<StepRankBean>()
                .setJztNetExecute(new JztNetExecute<StepRankBean>() {
                    @Override
                    public void onSuccess(Call call, Response<StepRankBean> response, int flag) {
                        executeDate(response.body());
                        // Tests sBean, which only an initial load sets, not the body of this
                        // response; a non-null but empty list calls neither hasDate branch.
                        if(sBean == null || sBean.getData() == null || sBean.getData().getRankList() == null) {
                            getPView().hasDate(false);
                        }else if(sBean.getData().getRankList().size() != 0){
                            getPView().hasDate(true);
                        }
                        // The dialog and the refresh indicator are dismissed on every outcome:
                        // success, failure and special response.
                        getPView().delDialog();
                        getPView().cancelSwipeRefreshView();
                    }
                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        getPView().delDialog();
                        getPView().cancelSwipeRefreshView();
                        page = prevPage;
                    }
                    @Override
                    public void onSpecial(Response response, int type, int flag) {
                        getPView().delDialog();
                        getPView().cancelSwipeRefreshView();
                        page = prevPage;
                    }
                }).setHideToast(true).build());
    }

    private StepRankBean sBean;
    /**
     * Any exception, such as a null body or pagination, is swallowed, so onSuccess still goes on
     * to dismiss the dialogs. After an initial load, page ends at 1 whatever the server reports.
     */
    private void executeDate(StepRankBean pBean){
        try {
            if (isInit) {
                sBean = pBean;
                page = sBean.getPagination().getPage();
                initLayout();
                isInit = true;
                page = 1;
            } else {
                // A load-more that runs past the last page steps back and appends nothing; with
                // totalPage 2, page 3 falls back to 2.
                if (page > pBean.getPagination().getTotalPage()) {
                    page -- ;
                } else {
                    getPView().getMoreData(pBean.getData().getRankList());
                }
            }
        }catch (Exception ignore){
        }
    }

    /**
     * Builds the adapter from the stored sBean, so it must run after sBean is assigned.
     */
    private void initLayout() {
        StepRankAdapter sAdapter = new StepRankAdapter(getPView(),sBean);
        getPView().initAdapter(sAdapter);
    }
}
