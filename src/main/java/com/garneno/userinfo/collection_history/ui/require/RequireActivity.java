/*
 * Shows the user's demand records with pull-to-refresh and paging that loads more when the list is
 * scrolled to the end. It is the view side of RequireContract: loading, buying again and deleting
 * go to the presenter, which calls back with content, append, loading, error or empty states. The
 * isLoading flag keeps requests from overlapping: it is set before each refresh or next-page
 * request and cleared only in showContentView and appendToView. The presenter switches paging on
 * and off through enableAutoLoad and disableAutoLoad. The first page is requested again on every
 * onResume.
 */
package com.garneno.userinfo.collection_history.ui.require;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.userinfo.R;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.List;

public class RequireActivity extends BaseActivity implements RequireContract.View {

    private RequireAdapter adapter;
    /**
     * Cleared only when content is shown or appended; showError and showEmpty leave it as it was.
     */
    private boolean isLoading = false;
    private VerticalSwipeRefreshLayout refreshView;
    private DefaultLayout defaultLayout;

    private RequireContract.Presenter presenter;

    /**
     * Set only by the presenter through enableAutoLoad and disableAutoLoad. The scroll listener
     * loads nothing while it is false.
     */
    private boolean autoLoadMore = false;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_require;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_RequireActivity);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshView = findViewById(R.id.refreshView);
        defaultLayout = findViewById(R.id.layout_def);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshView.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onRefresh() {
                // Set before the request so that the scroll listener cannot start a next-page load
                // while a refresh is running.
                isLoading = true;
                presenter.loadFirstPage();
            }
        });
        adapter = new RequireAdapter(new RequireAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only item rows call this, because the footer row is a LoadingView without these
                // listeners.
                RequireDetailActivity.start(RequireActivity.this, adapter.getItem(position));
            }

            @Override
            public void onItemBuyAgain(View view, int position) {
                presenter.buyAgain(adapter.getItem(position));
            }

            @Override
            public void onItemDel(View view, final int position) {
                //诸葛：点击删除
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击删除", null,
                            null);
                }
                // The tapped item is captured before the dialog opens, so the id deleted is the
                // one the user tapped.
                final DemandInfoBean item = adapter.getItem(position);
                getBaseAct().showInfoDialog("操作提醒", "确定删除该需求吗？", "确认", "取消", new DialogInfoClick() {
                    @Override
                    public void leftClick() {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("确认删除", null, null);
                        }
                        presenter.delItem(item.getId());
                    }

                    @Override
                    public void rightClick() {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("取消删除", null, null);
                        }
                    }
                }, true);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    int lastVisibleItem = llm.findLastVisibleItemPosition();
                    // With 20 items plus a footer, itemCount is 21, so last visible position 20
                    // triggers loadNextPage(). The flag stops a second request until content is
                    // appended.
                    if (!isLoading && autoLoadMore && lastVisibleItem >= itemCount - 1) {
                        isLoading = true;
                        presenter.loadNextPage();
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {
        presenter = new RequirePresenter(this);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public RequireActivity getBaseAct() {
        return this;
    }

    @Override
    public void onRelease() {
        presenter.onRelease();
    }

    @Override
    public void showContentView(List<DemandInfoBean> demandInfoBeanList) {
        refreshView.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.GONE);
        adapter.refresh(demandInfoBeanList);
        // Stops the pull indicator and clears isLoading so that scrolling may request the next
        // page again.
        refreshView.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void appendToView(List<DemandInfoBean> demandInfoBeanList) {
        adapter.append(demandInfoBeanList);
        refreshView.setRefreshing(false);
        isLoading = false;
    }

    @Override
    public void showLoading() {
        defaultLayout.showDefaultLayout(50, true);
        refreshView.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        defaultLayout.showDefaultLayout(2, true);
        refreshView.setVisibility(View.GONE);
        // Retrying from the error view loads the first page without setting isLoading.
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                //加载数据重新请求加载第一页。
                presenter.loadFirstPage();
            }
        });
    }

    @Override
    public void showEmpty() {
        defaultLayout.showDefaultLayout(54, true);
        refreshView.setVisibility(View.GONE);
        defaultLayout.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                //跳转首页
                startActivity(((Intent) Router.invoke(RequireActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after creation, so the list is reloaded each
        // time the screen returns.
        presenter.loadFirstPage();
    }

    @Override
    public void enableAutoLoad() {
        autoLoadMore = true;
        // The adapter is not notified here; the footer appears or disappears on its next refresh
        // or append.
        adapter.setShowLoadMore(true);
    }

    @Override
    public void disableAutoLoad() {
        autoLoadMore = false;
        adapter.setShowLoadMore(false);
    }
}
