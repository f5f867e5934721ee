/*
 * Shows the signed-in user's evaluation screen: a header with nickname, avatar and member-rank
 * badge above a list of order evaluations fetched through OrderHttpApi.getEvaluateList. initData
 * must run before initView and initPresenter, because they read the headUrl and orderId it sets.
 * Without an ORDER_ID extra the list is paged by pageIndex; with one, a single query by
 * orderNumber is made instead. Replies come back through onSuccess, onFailure and onSpecial, told
 * apart by flag: ORDER_LIST rebuilds the adapter through initLayout, and LOAD_MORE appends a page
 * to it. currPage, totalPage and isEnd are shared by the load-more listener, the refresh handler
 * and these callbacks.
 */
package com.garneno.shopping.evaluate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.EvaluateDetialModel;
import com.garneno.support.http.api.order_api.EvaluateListModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.CircleImageView;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的评价
 */
public class EvaluateCenterActivity extends BaseActivity implements JztNetExecute {
    private RecyclerView rv_list;
    private CircleImageView iv_mine_head;
    private TextView tv_nick_name;
    private ImageView img_grade;
    private DefaultLayout dlError;
    private VerticalSwipeRefreshLayout vsrlRefresh;//下拉刷新
    private EvaluateCenterAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private String headUrl;
    private String orderId;

    private OrderHttpApi api;
    /**
     * Flags handed to JztNetCallback and passed back to the result callbacks, so a first load or
     * refresh (ORDER_LIST) is told apart from a page append (LOAD_MORE).
     */
    private static final int ORDER_LIST = 1;
    private static final int LOAD_MORE = 5;//加载更多
    /**
     * Set once the list_end footer has been swapped in, so repeated load-more triggers on the last
     * page post the swap only once; refreshOrderList() clears it.
     */
    private boolean isEnd = false;
    private boolean isPullRefresh;// 是否下拉刷新
    /**
     * One-based page sent as pageIndex; raised before a load-more request and lowered again when
     * that request fails, so the next trigger asks for the same page.
     */
    private int currPage = 1;//当前页码
    /**
     * Taken from the pagination of the latest ORDER_LIST reply; it stays 0 until then, and any
     * value of 1 or less makes initLayout show the end footer at once.
     */
    private int totalPage;//总页数

    public EvaluateCenterActivity() {
        api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    }

    /**
     * orderId is null when the ORDER_ID extra is absent, and TextUtils.isEmpty then sends both
     * initPresenter and pull-to-refresh down the paged path.
     */
    protected void initData() throws NullPointerException {
        headUrl = SettingsManager.getInstance().getUserHeadImgUrl();
        orderId = getIntent().getStringExtra("ORDER_ID");
    }

    protected int setContentLayout() {
        return R.layout.activity_evaluate;
    }

    protected void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        vsrlRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.vsrl_refresh);
        initTitle(4, R.string.title_evaluate, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                // The Router result is cast to Intent and opened with a fixed title and rules URL,
                // plus flags for the web screen's title bar.
                startActivity(((Intent) Router.invoke(EvaluateCenterActivity.this, "melralia://jzt.jump.com/web")).putExtra("title", "评价规则").putExtra("isChangeTitle", false).putExtra("hideRightBtn", true).putExtra("hideLfteBtn", true).putExtra("url", "https://m.shop.example/evaluation/rules.html?platform=app"));
            }
        }, R.string.title_evaluate_right);
        setRightText(R.string.title_evaluate_right, Color.parseColor("#999999"));
        iv_mine_head = (CircleImageView) findViewById(R.id.iv_mine_head);
        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);

        img_grade = (ImageView) findViewById(R.id.img_grade);

        // Falls back to the account user name when the display name is null or empty.
        if (TextUtils.isEmpty(AccountManager.getInstance().getName())) {
            tv_nick_name.setText(AccountManager.getInstance().getUserName());
        } else {
            tv_nick_name.setText(AccountManager.getInstance().getName());

        }
        // An empty URL skips Glide entirely; when loading, the same default avatar also serves as
        // placeholder and error image.
        if (!TextUtils.isEmpty(headUrl)) {
            Glide.with(this).load(GlideHelper.getImageUrl(headUrl))
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_avatar)
                    .error(R.drawable.ic_avatar).into(iv_mine_head);
        } else {
            iv_mine_head.setImageResource(R.drawable.ic_avatar);
        }
        // Ranks 1 to 4 each pick a badge; any other value leaves img_grade as the layout defines
        // it.
        switch (SettingsManager.getInstance().getMemberRank()) {
            case 1:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_normal));
                break;
            case 2:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_advanced));
                break;
            case 3:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_silver));
                break;
            case 4:
                img_grade.setImageDrawable(getResources().getDrawable(R.drawable.f_profile_member_rank_gold));
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (vsrlRefresh != null) {
            // This starts no request, so no spinner is shown.
            vsrlRefresh.setRefreshing(false);
        }
    }

    /**
     * Called first in every network callback, so the pull spinner stops whatever the outcome.
     */
    public void cancelSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    /**
     * A new adapter and wrapper are built on each ORDER_LIST success, so a refresh or retry drops
     * any pages appended before. With totalPage 3, for example, reaching the loading footer loads
     * pages 2 and 3 as currPage goes 1 to 2 to 3, and the next trigger switches to list_end.
     */
    public void initLayout(List<EvaluateDetialModel.DataBean> dataBeans) {
        mAdapter = new EvaluateCenterAdapter(this, dataBeans);
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        // After the last page the footer view is replaced a second later, and only
                        // the footer position is notified.
                        if (!isEnd) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
                                    // The footer is the wrapper's last position, one past the
                                    // adapter's items.
                                    mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                    isEnd = true;
                                }
                            }, 1000L);
                        }
                    }

                }
            });
            rv_list.setAdapter(mLoadMoreWrapper);
        } else {
            mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.list_end);
            rv_list.setAdapter(mLoadMoreWrapper);
        }
    }

    protected void initListener() {
        // Makes the same paged-or-single-order choice as initPresenter, but without showing the
        // loading layout.
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.isEmpty(orderId)) {
                    refreshOrderList();
                } else {
                    refreshOrderList(orderId);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Also used as the retry action of the error layout in onFailure and onSpecial.
     */
    protected void initPresenter() {
        if (TextUtils.isEmpty(orderId)) {
            startToLoadOrderList();
        } else {
            startToLoadOrderList(orderId);
        }
    }

    /**
     * 加载评价列表
     */
    public void startToLoadOrderList() {
        // Covers the list while the first request runs; onSuccess clears it with
        // showDefaultLayout(-1, false).
        dlError.setVisibility(View.VISIBLE);
        dlError.showDefaultLayout(50, true);
        Call<EvaluateListModel> call = api.getEvaluateList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("pageIndex"), Arrays.asList(currPage + "")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
    }

    /**
     * 加载单个评价列表（根据订单编号加载）
     */
    public void startToLoadOrderList(String orderId) {
        dlError.setVisibility(View.VISIBLE);
        dlError.showDefaultLayout(50, true);
        // Only orderNumber is sent, with no pageIndex, so paging depends entirely on whatever
        // pagination the reply carries.
        Call<EvaluateListModel> call = api.getEvaluateList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("orderNumber"), Arrays.asList(orderId + "")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
    }

    /**
     * Resets paging so the adapter that initLayout rebuilds starts again from page 1 and can show
     * the loading footer again.
     */
    public void refreshOrderList() {
        currPage = 1;
        isEnd = false;
        Call<EvaluateListModel> call = api.getEvaluateList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("pageIndex"), Arrays.asList(currPage + "")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
    }

    /**
     * Leaves currPage and isEnd untouched, since the single-order query does not page.
     */
    public void refreshOrderList(String orderId) {
        Call<EvaluateListModel> call = api.getEvaluateList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("orderNumber"), Arrays.asList(orderId + "")));
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(ORDER_LIST).setHideToast(true).build());
    }

    private void loadMoreData() {
        currPage++;
        Call<EvaluateListModel> callLoadMore = api.getEvaluateList(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("pageIndex"), Arrays.asList(currPage + "")));
        callLoadMore.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(LOAD_MORE).setHideToast(true).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) throws Exception {
        cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                EvaluateListModel listModels = (EvaluateListModel) response.body();
                // totalPage is refreshed from the pagination on every list response that has it,
                // including pull-to-refresh.
                if (listModels != null && listModels.getPagination() != null) {
                    totalPage = listModels.getPagination().getTotalPage();
                }

                // Hides the layout before deciding; an empty or missing data list keeps the
                // previous adapter and shows the empty state instead.
                dlError.showDefaultLayout(-1, false);
                if (listModels != null && listModels.getData() != null && listModels.getData().size() > 0) {
                    initLayout((List) listModels.getData());
                } else {
                    dlError.showDefaultLayout(59, true);
                }
                break;
            case LOAD_MORE:
                EvaluateListModel beanMore = (EvaluateListModel) response.body();
                // Appends the page to the existing adapter's list, then notifies the wrapper so
                // its footer position follows the new item count.
                mAdapter.setData((List) beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;


        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        cancelSwipeRefreshView();
        // Only ORDER_LIST failures show the retry layout; a LOAD_MORE failure hides the
        // spinner and steps currPage back.
        switch (flag) {
            case ORDER_LIST:
                dlError.showDefaultLayout(2, true);
                dlError.setClick(new DefaultLayout.defaultClick() {
                    @Override
                    public void click(int i) {
                        initPresenter();
                    }
                });
                break;
            case LOAD_MORE:
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        cancelSwipeRefreshView();
        switch (flag) {
            case ORDER_LIST:
                dlError.showDefaultLayout(1, true);
                dlError.setClick(new DefaultLayout.defaultClick() {
                    @Override
                    public void click(int i) {
                        initPresenter();
                    }
                });
                break;
            case LOAD_MORE:
                currPage--;
                break;
        }
    }

}
