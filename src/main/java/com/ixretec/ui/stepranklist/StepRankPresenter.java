/*
 * Loads step-rank pages of 100 rows through StepRankTask and drives StepRankContract.View.
 * startToloadRank records whether this is a first load, starts the request and then installs a
 * fresh model. On status 0, excuteDate either keeps the bean and builds a new adapter, or passes
 * the next page's rows to the view to append. sBean and page are the shared state: sBean backs the
 * has-data check, and page is advanced before each request and put back on failure.
 */
package com.ixretec.ui.stepranklist;

import android.widget.Toast;

import com.ixretec.httpTask.StepRankTask;
import com.ixretec.mvpbase.BaseActivity;
import com.ixretec.utils.ToastUtil;

import java.util.HashMap;

/**
 * Desc: 排行榜模块逻辑类
 */
public class StepRankPresenter extends StepRankContract.Presenter {
    //每页展示多少条数据
    private static final int rows = 100;
    /**
     * Becomes true after the first dialog and is never cleared, so only the first request shows
     * the dialog.
     */
    private boolean closeDialog;

    public StepRankPresenter(StepRankContract.View pBaseView) {
        super(pBaseView);
    }

    private StepRankAdapter sAdapter;
    //当前页
    private int page = 1;
    /**
     * Read by excuteDate to choose between rebuilding and appending; only startToloadRank sets it
     * from outside.
     */
    private boolean isInit;
    /**
     * The last first-load bean. Because the adapter appends into this bean's own list, its size
     * also counts pages loaded later.
     */
    private StepRankBean sBean;

    @Override
    public void startToloadRank(boolean pIsInit) {
        this.isInit = pIsInit;
        // The task is started before the model is replaced.
        getdata();
        //每次都获取最新排名 所以每次都重新赋值;
        setModelImpl(new StepRankModelImpl());
    }


    @Override
    protected void setModelImpl(StepRankContract.Model pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    private void getdata() {//开启线程
        if (!closeDialog) {
            ((BaseActivity) getPView()).showDialog();
            closeDialog = true;
        }
        // page moves before the request. Both failure paths below restore it, so a failed
        // load-more or refresh leaves page at the last loaded page.
        final int prevPage = page;
        // For example, with page at 2, a load-more requests 3, while a first load always requests
        // 1.
        if (!isInit) {
            page++;
        } else {
            page = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("rows", rows + "");
        params.put("page", page + "");
        new StepRankTask(getPView().getViewAct().get(), params) {
            @Override
            protected void onSuccess(StepRankBean pStepRankBean) throws Exception {
                super.onSuccess(pStepRankBean);
                if (pStepRankBean.getStatus() == 0) {
                    //如果有数据返回，就设置数据
                    excuteDate(pStepRankBean);

                    // A null rank list is shown as empty.
                    if (sBean.getData().getRankList() == null) {
                        getPView().hasDate(false);
                    } else {
                        getPView().hasDate(sBean.getData().getRankList().size() != 0);
                    }
                } else {
                    page = prevPage;
                    ToastUtil.showToast(pStepRankBean.getMsg(), Toast.LENGTH_LONG);
                    // The shown rank list stays; hasDate also ends a pull-to-refresh.
                    getPView().hasDate(sBean != null && sBean.getData().getRankList() != null && sBean.getData().getRankList().size() != 0);
                }
                ((BaseActivity) getPView()).delDialog();
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                super.onException(e);
                page = prevPage;
                ToastUtil.showToast("网络异常", Toast.LENGTH_LONG);
                getPView().hasDate(sBean != null && sBean.getData().getRankList() != null && sBean.getData().getRankList().size() != 0);
                ((BaseActivity) getPView()).delDialog();
            }
        }.start();
    }


    private void excuteDate(StepRankBean pBean) {
        try {
            if (isInit) {
                sBean = pBean;
                // The page from the response is read here, but the next step resets page to 1, and
                // that value is the one kept.
                page = sBean.getPagination().getPage();
                initLayout();
                isInit = true;
                page = 1;
            } else {
                // For example, with 3 total pages and page advanced to 4, page goes back to 3 and
                // nothing is appended.
                if (page > pBean.getPagination().getTotalPage()) {
                    page--;
                } else {
                    //如果有更多数据
                    getPView().getMoreData(pBean.getData().getRankList());
                }
            }
        } catch (Exception e) {

        }
    }

    private void initLayout() {
        // The adapter wraps sBean itself, which is why later appends change sBean's list.
        sAdapter = new StepRankAdapter(getPView().getViewAct().get(), sBean);
        getPView().initAdapter(sAdapter);
    }
}
