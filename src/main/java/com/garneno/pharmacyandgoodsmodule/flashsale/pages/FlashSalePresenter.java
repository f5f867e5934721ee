/*
 * Fetches a paged list of flash-sale goods for one sale slot and shows it in the fragment's list
 * under a banner header with a countdown. startToloadData stores the slot in the model, builds the
 * shared query map and calls refreshData. Each request carries a flag that routes its result in
 * onSuccess, onFailure and onSpecial: 1 for the first page, 2 for a further page, 3 for a remind
 * toggle. A successful first page builds the adapter and its wrappers, and flag 2 and 3 results
 * update those same objects, so startToloadData must run first and a first page must succeed
 * before load-more or remind results arrive.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale.pages;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleActivity;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleHttpApi;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleNoBean;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.pharmacygoods_api.GoodsNoticeModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.CountDownUtils;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class FlashSalePresenter extends FlashSaleContract.Presenter implements JztNetExecute {
    /**
     * Host activity, read once at construction; asked to refresh its tabs when the countdown
     * finishes.
     */
    private FlashSaleActivity flashSaleActivity;
    /**
     * Taken from the activity once and sent as goodsId with every list request.
     */
    private long firstGoodId;
    /**
     * Query parameters shared by refreshData and loadMoreData; it is created only in
     * startToloadData, so both need that call first.
     */
    private HashMap<String, Object> map;
    private FlashSaleGoodAdapter mAdapter;
    private Call<FlashSaleGoodBean> call;
    /**
     * List position of the latest remind request, read when its flag 3 result returns.
     */
    private int index = 0;
    private int currPage = 1;
    /**
     * Starts at 1 so no load-more wrapper is built until a first page reports more than one page.
     */
    private int totalPage = 1;
    private static final int ROWS = 10;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private LoadMoreWrapper mLoadMoreWrapper;
    private ImageView iv_head;
    private TextView tv_flash_sale_tag;
    private View headerView, cl_time_count;

    private FlashSaleHttpApi api = HttpUtils.getInstance()
            .getRetrofit()
            .create(FlashSaleHttpApi.class);

    /**
     * Chooses which toast texts the flag 3 results show.
     */
    private boolean isRemind;


    FlashSalePresenter(FlashSaleContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new FlashSaleModelImpl());
        flashSaleActivity = getPView().getBaseAct();
        firstGoodId = flashSaleActivity.getFirstGoodId();
        Log.e("firstGoodId", firstGoodId + "");

    }

    /**
     * 开始加载数据
     */
    @Override
    public void startToloadData(FlashSaleNoBean.DataBean flashSaleNo) {
        getPModelImpl().setFlashSaleNoModel(flashSaleNo);
        map = new HashMap<>();
        // Without a known location, lat, lon and sceneId are left out and the map holds only the
        // paging keys.
        if (SettingsManager.getInstance().isHaveLocation()) {
            map.put("lat", SettingsManager.getInstance().lat());
            map.put("lon", SettingsManager.getInstance().lon());
            map.put("sceneId", flashSaleNo.getSceneId());
        }
        getPView().showDefaultLayout(50, true);
        refreshData();
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void refreshData() {
        // A refresh always asks for the first page, so currPage starts again from 1.
        currPage = 1;
        map.put("page", currPage);
        map.put("rows", ROWS);
        map.put("goodsId", firstGoodId);
        // Public parameters go in first and the shared map second, so a key present in both takes
        // the value from map.
        call = api.getFlashSaleGoodList(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            putAll(map);
        }});
        // Flag 1 sends the result to the first-page branches, where the swipe-refresh spinner is
        // stopped.
        call.enqueue(new JztNetCallback<FlashSaleGoodBean>()
                .setJztNetExecute(this)
                .setHideToast(true)
                .setFlag(1)
                .build());
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request; flag 2 failures step it back so the next
        // attempt asks for the same page.
        currPage++;
        map.put("page", currPage);
        map.put("rows", ROWS);
        map.put("goodsId", firstGoodId);
        call = api.getFlashSaleGoodList(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            putAll(map);
        }});
        // Unlike the other two requests, this one does not call setHideToast.
        call.enqueue(new JztNetCallback<FlashSaleGoodBean>()
                .setJztNetExecute(this)
                .setFlag(2)
                .build());
    }

    /**
     * 提醒抢购
     */
    @Override
    public void setRemind(final int position, final String goodsId, final String pharmacyId, final String isWarn, final String
            seckillActivityId) {
        // Only one position is kept, so a result always updates the row of the most recent
        // setRemind call.
        index = position;
        // An isWarn of "1" counts as turning the reminder on; any other value counts as cancelling
        // it.
        isRemind = "1".equals(isWarn);
        // This local call shadows the field, so onRelease cancels only the latest list request.
        Call<GoodsNoticeModel> call = api.setRemind(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("seckillActivityId", seckillActivityId);
            put("pharmacyId", pharmacyId);
            put("channelSkuId", goodsId);
            put("isWarn", isWarn);
            put("userId", AccountManager.getInstance().getMemberId());
        }});
        call.enqueue(new JztNetCallback<GoodsNoticeModel>()
                .setJztNetExecute(this)
                .setHideToast(true)
                .setFlag(3)
                .build());
    }

    /**
     * Runs on every successful first page, replacing the adapter and wrappers while reusing
     * headerView unless the countdown has cleared it.
     */
    private void initLayout() {
        if (headerView == null) {
            initHeadView();
        }
        mAdapter = new FlashSaleGoodAdapter(getPView(), getPModelImpl().getBean(), getPModelImpl().getNoBean());
        mAdapter.setPageIndex(getPView().getPageIndex());
        LinearLayout footView = new LinearLayout(getPView().getBaseAct());
        // A 30-pixel empty footer that spaces the last row from the list's end.
        LinearLayout.LayoutParams footViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30);
        footView.setLayoutParams(footViewLayoutParams);

        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mHeaderAndFooterWrapper.addHeaderView(headerView);
        mHeaderAndFooterWrapper.addFootView(footView);

        // The same totalPage test is used in the flag 3 branch to pick which wrapper to notify.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // With totalPage 3, scrolls at pages 1 and 2 fetch the next page; once
                    // currPage is 3, the loading row is removed after 2000 ms and a no-more toast
                    // shows.
                    if (currPage<totalPage){
                        loadMoreData();
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A load-more view of 0 drops the loading row before the removal
                                // is notified.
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
            getPView().setAdapter(mHeaderAndFooterWrapper);
        }

    }

    private void initHeadView() {
        // Inflated with no parent, so the wrapper attaches it as the header row.
        headerView = LayoutInflater.from(getPView().getBaseAct()).inflate(R.layout.head_flash_sale, null);
        iv_head = headerView.findViewById(R.id.iv_head);
        // The banner spans the screen width, and its height may not exceed that width.
        int screenWidth = getPView().getBaseAct().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp = iv_head.getLayoutParams();
        lp.width = screenWidth;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        iv_head.setLayoutParams(lp);
        iv_head.setMaxWidth(screenWidth);
        iv_head.setMaxHeight(screenWidth);
        tv_flash_sale_tag = headerView.findViewById(R.id.tv_flash_sale_tag);
        cl_time_count = headerView.findViewById(R.id.cl_time_count);

        GlideHelper.setBannerImage(iv_head, getPModelImpl().getHeadImgUrl(), R.drawable.flash_sale_banner_defult);
        tv_flash_sale_tag.setText(getPModelImpl().getFlashSaleTag());


        // The header is passed through a WeakReference, so the callbacks get a view that may be
        // null and check for it before use.
        CountDownUtils countDownUtils = new CountDownUtils(getPModelImpl().getflashSaleTime(),
                new WeakReference<View>(headerView), new CountDownUtils.CountDownCallBack() {
            @Override
            public void nextShow(CountDownUtils.TimeUnit timeUnit, View headerCountView) {
                if (headerCountView != null) {
                    TextView textOne = headerCountView.findViewById(R.id.time_one);
                    TextView textTwo = headerCountView.findViewById(R.id.time_two);
                    TextView textThree = headerCountView.findViewById(R.id.time_three);
                    TextView textOneUnit = headerCountView.findViewById(R.id.time_one_unit);
                    TextView textTwoUnit = headerCountView.findViewById(R.id.time_two_unit);
                    TextView textThreeUnit = headerCountView.findViewById(R.id.time_three_unit);
                    // When at least one day is left, the three slots show days, hours and minutes;
                    // otherwise they show hours, minutes and seconds.
                    if (timeUnit.getmDay() > 0) {
                        textOne.setText(CountDownUtils.formatTimeWithZero(timeUnit.getmDay()));
                        textTwo.setText(CountDownUtils.formatTimeWithZero(timeUnit.getmHour()));
                        textThree.setText(CountDownUtils.formatTimeWithZero(timeUnit.getmMinute()));
                        textOneUnit.setText("天");
                        textTwoUnit.setText("时");
                        textThreeUnit.setText("分");
                    } else {
                        textOne.setText(CountDownUtils.formatTimeWithZero(timeUnit.getmHour()));
                        textTwo.setText(CountDownUtils.formatTimeWithZero(timeUnit.getmMinute()));
                        textThree.setText(CountDownUtils.formatTimeWithZero(timeUnit.getmSecond()));
                        textOneUnit.setText("时");
                        textTwoUnit.setText("分");
                        textThreeUnit.setText("秒");
                    }
                }
            }

            @Override
            public void finishShow(View headerView) {
                // Clearing headerView makes the next initLayout inflate a fresh header and start a
                // new countdown.
                if (headerView != null) {
                    FlashSalePresenter.this.headerView = null;
                    flashSaleActivity.refreshTabFragment();
                }
            }
        });
        countDownUtils.start();

    }

    @Override
    public FlashSaleFragment getPView() {
        // The view handed to the constructor must be a FlashSaleFragment, or this cast fails.
        return (FlashSaleFragment) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                getPView().cancalSwipeRefreshView();
                FlashSaleGoodBean bean = (FlashSaleGoodBean) response.body();
                getPModelImpl().setModel(bean);
                // An empty first page shows another default state and leaves the adapter and
                // wrappers unbuilt.
                if (getPModelImpl().getBean().getData().size() > 0) {
                    // totalPage is updated only from a non-empty first page, before initLayout
                    // reads it.
                    totalPage = bean.getPagination().getTotalPage();
                    initLayout();
                    getPView().showDefaultLayout(-1, false);
                } else {
                    getPView().showDefaultLayout(51, true);
                }
                break;
            case 2:
                FlashSaleGoodBean beanMore = (FlashSaleGoodBean) response.body();
                // mLoadMoreWrapper exists here because a flag 2 request comes only from its
                // load-more listener.
                mAdapter.setData(beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case 3:
                ToastUtil.showToast(isRemind ? "已设置，将提前五分钟提醒您!" : "抢购提醒已取消，您可能会抢不到哦!");
                // The adapter flips the stored row's remind state before the list is told to
                // redraw it.
                mAdapter.setItemRemindChange(index);
                if (totalPage > 1) {
                    // Position 0 is the header row, so the data row at index sits at index + 1 in
                    // the wrapper.
                    mLoadMoreWrapper.notifyItemChanged(index + 1);
                } else {
                    mHeaderAndFooterWrapper.notifyItemChanged(index + 1);
                }

                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().cancalSwipeRefreshView();
        // Only the first-page and remind requests report errors here; a failed load-more ends
        // the refresh spinner and steps the page back.
        switch (flag) {
            case 1:
                getPView().showDefaultLayout(2, true);
                break;
            case 2:
                currPage--;
                break;
            case 3:
                ToastUtil.showToast(isRemind ? "设置提醒失败，请重试!" : "取消失败，请重试!");
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Mirrors onFailure, except that flag 1 shows another default state.
        getPView().cancalSwipeRefreshView();
        switch (flag) {
            case 1:
                getPView().showDefaultLayout(1, true);
                break;
            case 2:
                currPage--;
                break;
            case 3:
                ToastUtil.showToast(isRemind ? "设置提醒失败，请重试!" : "取消失败，请重试!");
                break;
        }
    }


    @Override
    public void onRelease() {
        super.onRelease();
        // Remind requests are not held in a field, so an unfinished one is not cancelled here.
        call.cancel();
    }
}
