/*
 * Loads one category's news in pages and builds the list UI for HealthInformationFragment.
 * getInformationList sends the category and the current page. onSuccess stores the response and
 * reads the total page count from the first data entry. It then either feeds the new articles to
 * the existing adapter or, on the first load or a refresh, builds a fresh stack of news adapter,
 * header wrapper and load-more wrapper. The paging state in currPage, totalPage, isLoadMore and
 * isEnd is shared by the request methods, the callbacks and the load-more listener.
 */
package com.garneno.healthinformationmodule.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.garneno.healthinformationmodule.R;
import com.garneno.healthinformationmodule.contract.HealthInformationListContract;
import com.garneno.healthinformationmodule.model.impl.HealthInformationListModelImpl;
import com.garneno.healthinformationmodule.ui.adapter.HealthInformationAdapter;
import com.garneno.healthinformationmodule.ui.fragment.HealthInformationFragment;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.healthinfo_api.HealthInformationApi;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.router.Router;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class HealthInformationListPresenter extends HealthInformationListContract.Presenter
        implements JztNetExecute {
    private HealthInformationApi api =
            HttpUtils.getInstance().getRetrofit().
                    create(HealthInformationApi.class);

    /**
     * Created only in initAdapter; onSuccess reuses it while isLoadMore is true.
     */
    private HealthInformationAdapter adapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Latest page response; onSuccess and initAdapter read its first data entry.
     */
    private ResultHealthNews model;

    /**
     * The page getInformationList requests next, starting at 1.
     */
    private int currPage = 1;
    private int pageSize = 10;
    /**
     * Taken from the last response's pagination and compared with currPage to decide whether more
     * pages exist.
     */
    private int totalPage = 1;
    private int totalCount = -1;
    /**
     * True at start and after loadMoreData(false), false after loadMoreData(true); refreshData
     * leaves it unchanged.
     */
    private boolean isLoadMore = true;
    /**
     * Guards the one-time swap of the footer to the list-end view.
     */
    private boolean isEnd = false;

    private int categoryId;

    private static final int CLASSIFICATION_RESULT = 1;

    public HealthInformationListPresenter(HealthInformationListContract.View pBaseView, int categoryId) {
        super(pBaseView);
        this.categoryId = categoryId;
        setModelImpl(new HealthInformationListModelImpl());
    }

    @Override
    public HealthInformationFragment getPView() {
        return (HealthInformationFragment) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Every outcome first dismisses the dialog and stops the refresh indicator.
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        if (flag == CLASSIFICATION_RESULT) {
            model = ((ResultHealthNews) response.body());
            getPModelImpl().setModel(model);
            getPView().setInformationList(getPModelImpl().getInformationList());
        }
        // This line and the ones after it run whatever the flag is. They need model set and at
        // least one data entry, and the first entry alone supplies the page count and the
        // articles.
        totalPage = model.getData().get(0).getPagination().getTotalPage();
        // Example: on the first load the adapter is null, so initAdapter runs. A later
        // loadMoreData(false) sets isLoadMore, and the new page goes to adapter.setData.
        // loadMoreData(true) clears isLoadMore, so the adapter stack is rebuilt.
        if (isLoadMore && adapter != null) {
            adapter.setData(model.getData().get(0).getArticles());
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {
            initAdapter();
        }
        // initAdapter also ends with hasData(true, 1), so after a rebuild the view is told twice.
        getPView().hasData(true, 1);
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();
        if (flag == CLASSIFICATION_RESULT) {
            // Flag 2 here and flag 3 in onSpecial let the view tell a failed request from a
            // special response.
            getPView().hasData(false, 2);
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().getBaseAct().delDialog();
        getPView().cancelSwipeRefreshView();

        if (flag == CLASSIFICATION_RESULT) {
            getPView().hasData(false, 3);
        }

    }

    @Override
    public void getInformationList() {
        HashMap<String, String> map = new HashMap<>();
        // The common params go in first, so categoryId, page and size overwrite any entry with the
        // same key.
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("categoryId", String.valueOf(categoryId));
        map.put("page", String.valueOf(currPage));
        // Example: categoryId 7 on the second page sends categoryId=7, page=2 and size=10.
        map.put("size", String.valueOf(pageSize));
        Call<ResultHealthNews> call = api.getHealthNews(map);
        call.enqueue(new JztNetCallback<ResultHealthNews>().setJztNetExecute(this).setFlag(CLASSIFICATION_RESULT).build());
    }

    @Override
    public void refreshData() {
        // Only the page is reset here. isLoadMore keeps its last value, and that value decides in
        // onSuccess whether the adapter is reused.
        currPage = 1;
        getInformationList();
    }

    @Override
    public void loadMoreData(boolean isRefresh) {
        if (isRefresh) {
            currPage = 1;
            isLoadMore = false;
        } else {
            // The page is incremented before the request, so currPage stays advanced even if the
            // load fails.
            currPage++;
            isLoadMore = true;
        }
        getInformationList();
    }

    private void initAdapter() {
        // The click handler ignores position, newsId and title. It opens the web route with a
        // fixed title and the clicked item's url.
        adapter = new HealthInformationAdapter(getPView().getContext(), model.getData().get(0).getArticles()) {
            @Override
            protected void clickToGoodsDetail(int position, int newsId, String url, String title) {
                Context context = getPView().getContext();
                context.startActivity(((Intent) Router.invoke(getPView().getContext(),
                        "melralia://jzt.jump.com/web")).putExtra("title", "资讯详情")
                        .putExtra("isChangeTitle", false)
                        .putExtra("url", url));
            }
        };

        LinearLayout headView = new LinearLayout(getPView().getContext());
        // A full-width, zero-height header gives the wrapper a header row at position 0 that takes
        // no space.
        headView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        HeaderAndFooterWrapper mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headView);

        // The load-more listener is only wired when the response reports more than one page.
        if (totalPage > 1) {
            isEnd = false;
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Example: with totalPage 3 and currPage 1, the next request is for page 2.
                    // Once currPage reaches 3, the footer switches to the end view.
                    if (currPage < totalPage) {
                        loadMoreData(false);
                    } else {
                        if (!isEnd) {
                            // Handler() binds to the calling thread's Looper. isEnd is only set
                            // when the run fires after 1000 ms, so load-more requests within that
                            // second post further runs.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    // The footer is the wrapper's last item, so only that one
                                    // position is refreshed.
                                    mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                    isEnd = true;
                                }
                            }, 1000);
                        }
                    }
                }
            });
            getPView().setAdapter(mLoadMoreWrapper);

        } else {
            // With a single page, the footer shows the end view at once and no load-more listener
            // is set.
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
            getPView().setAdapter(mLoadMoreWrapper);
        }
        getPView().hasData(true, 1);
    }
}
