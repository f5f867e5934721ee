/*
 * Drives the evaluation screen: it requests the tag list for a goods and pharmacy pair, then pages
 * of evaluations filtered by the selected tag, and pushes adapters and placeholder states to the
 * view. Each request's callback carries a flag that routes its result through onSuccess, onFailure
 * and onSpecial: 1 for tags, 2 for page one, 3 for the next page. The tag response triggers the
 * first page load, and the first page's total page count decides whether the list gets a load-more
 * footer. currPage, totalPage, currTag and currTagId are shared by these paths, and most view
 * calls cast the view to EvaluateListFragment.
 */
package com.garneno.evaluatemodule.evaluatelist;

import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateListTagBean;
import com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist.EvaluateBean;
import android.os.Handler;

import com.garneno.evaluatemodule.EvaluateHttpApi;
import com.garneno.evaluatemodule.R;
import com.garneno.evaluatemodule.SubmitEvaluateTagAdapter;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class EvaluateListPresenter extends EvaluateListContract.Presenter implements JztNetExecute{
    private static final int ROWS = 20;
    private EvaluateHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(EvaluateHttpApi.class);
    private long goodsId;
    private long pharmacyId;
    private EvaluateListAdapter mListAdapter;
    private SubmitEvaluateTagAdapter mTagAdapter;
    /**
     * -1 is the id of the all tag that initTagData puts first, and 0 is that tag's index, so the
     * first load is unfiltered until another tag is picked.
     */
    private Integer currTagId = -1;
    private Integer currTag = 0;
    /**
     * currPage is the last page requested; totalPage is taken from the page-one response's
     * pagination.
     */
    private int currPage = 1;
    private int totalPage = 1;
    private Call<EvaluateBean> mLoadMoreCall;

    public EvaluateListPresenter(EvaluateListContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new EvaluateListModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData(long goodsId, long pharmacyId) {
        this.goodsId = goodsId;
        this.pharmacyId = pharmacyId;
        //这里是获取标签列表
        ((EvaluateListFragment) getPView()).showDefaultLayoutTag(DefaultLayout.LOADING,true);
        ((EvaluateListFragment) getPView()).showDefaultLayout(DefaultLayout.LOADING,false);
        // The list placeholder is hidden while the tag placeholder shows loading; the list itself
        // is only requested once the tags arrive.
        Call<EvaluateListTagBean> call= api.getEvaluateListTags(goodsId+"",pharmacyId+"");
        call.enqueue(new JztNetCallback<EvaluateListTagBean>()
                .setJztNetExecute(EvaluateListPresenter.this)
                .setFlag(1)
                .build());

    }
    //顶部标签被点击
    @Override
    public void setOnTagItemSelect(Integer selectedIndex){
        // Selecting the current tag again does nothing; otherwise tag taps are disabled until a
        // result arrives, and the tag id is read from the adapter at the chosen index, where index
        // 0 is the all entry.
        if(currTag!=selectedIndex){
            ((EvaluateListFragment) getPView()).isTopTagsClickEnable(false);
            currTag = selectedIndex;
            currTagId = ((EvaluateListTagBean.DataBean)(mTagAdapter.getItem(selectedIndex))).getTagId();
            loadDataByTag();
        }
    }

    @Override
    public Integer getCurrTag(){
        return currTag;
    }

    /**
     * 加载其他标签数据
     */
    public void loadDataByTag(){
        currPage = 1;
        ((EvaluateListFragment) getPView()).showDefaultLayout(DefaultLayout.LOADING,true);
        refreshData();
    }

    @Override
    public void refreshData(){
        currPage = 1;
        // Cancelling a pending next-page call keeps a stale page from being appended after the new
        // page one; its failure callback then returns early, so currPage stays at 1.
        if (mLoadMoreCall != null) mLoadMoreCall.cancel();
        Call<EvaluateBean> call = api.getEvaluateList(goodsId+"",pharmacyId+"",currTagId, currPage, ROWS);
        // This call is built with toasts hidden, so its errors show through the list placeholder.
        call.enqueue(new JztNetCallback<EvaluateBean>().setJztNetExecute(EvaluateListPresenter.this).setFlag(2).setHideToast(true).build());

    }

    @Override
    public void refreshDataWithLoading(){
        ((EvaluateListFragment) getPView()).showDefaultLayout(DefaultLayout.LOADING,true);
        refreshData();
    }

    @Override
    public void loadMoreData(){
        // The page is advanced before the request and stepped back on failure: with currPage 2 the
        // call asks for page 3, and if it fails currPage returns to 2, so the next attempt asks
        // for page 3 again.
        currPage++;
        Call<EvaluateBean> call= api.getEvaluateList(goodsId+"",pharmacyId+"",currTagId, currPage, ROWS);
        mLoadMoreCall = call;
        call.enqueue(new JztNetCallback<EvaluateBean>()
                .setJztNetExecute(EvaluateListPresenter.this)
                .setFlag(3)
                .build());
    }


    /**
     * 标签数据获取成功后设置数据源以及显示到界面
     */
    private void showTagList(){
        mTagAdapter = new SubmitEvaluateTagAdapter(((EvaluateListFragment) getPView()).getContext());
        getPView().setTagAdapter(mTagAdapter);
        initTagData();
    }

    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * 添加适配器
     */
    private void showEvaluateList(){
        // A fresh adapter is built from the page-one data on every refresh or tag change, carrying
        // the current tag index and id.
        mListAdapter = new EvaluateListAdapter(((EvaluateListFragment) getPView()).getContext(),getPModelImpl().getBean());
        mListAdapter.setCurrTagIndex(currTag);
        mListAdapter.setCurrTagId(currTagId);
        getPView().setListAdapter(mListAdapter);
        //如果页码大于1则添加加载更多功能，否则直接显示数据
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mListAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {

                @Override
                public void onLoadMoreRequested() {
                    // Example: with totalPage 3 and currPage 3 every page is loaded, so instead of
                    // a request the footer is removed after a two-second delay and a no-more toast
                    // is shown.
                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A load-more view of 0 drops the footer; the footer's old
                                // position equals the new item count, which is what the removal
                                // notice reports.
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                ToastUtil.showToast("没有更多啦");

                            }
                        }, 2000);

                    }
                }
            });
            getPView().setListAdapter(mLoadMoreWrapper);
        } else
            getPView().setListAdapter(mListAdapter);
    }

    private void initTagData(){
        List<EvaluateListTagBean.DataBean> data = new ArrayList<>();
        EvaluateListTagBean.DataBean tag = new EvaluateListTagBean.DataBean();
        // The added all entry uses tag id -1, the value currTagId starts with, and goes first so
        // that index 0 selects it.
        tag.setTagId(-1);
        tag.setTagName("全部");
        data.add(tag);
        data.addAll(getPModelImpl().getTagList());

        mTagAdapter.clearAndAddAll(data);
    }
    @Override
    public void onSuccess(Call call, Response response, int flag) {
        ((EvaluateListFragment) getPView()).isTopTagsClickEnable(true);
        switch (flag){
            case 1:
                // The tag response is stored in the model before showTagList reads it through
                // getTagList; the tag row is hidden when the list is empty, and page one is
                // requested either way.
                EvaluateListTagBean bean= (EvaluateListTagBean) response.body();
                getPModelImpl().setTagModel(bean);
                if(bean.getData().size()>=0){
                    ((EvaluateListFragment) getPView()).showTopTags(bean.getData().size()!=0);
                    //默认加载全部数据
                    loadDataByTag();
                    //加载标签数据列表
                    showTagList();
                    ((EvaluateListFragment) getPView()).showDefaultLayoutTag(-1,false);
                }else {
                    ((EvaluateListFragment) getPView()).showDefaultLayoutTag(DefaultLayout.EVALUATE_EMPTY,true);
                }
                break;
            case 2:
                ((EvaluateListFragment) getPView()).cancalSwipeRefreshView();
                getPModelImpl().setModel((EvaluateBean) response.body());
                // A total page count of zero shows the empty placeholder instead of the list.
                totalPage = getPModelImpl().getBean().getPagination().getTotalPage();
                if(totalPage>0){
                    showEvaluateList();
                    ((EvaluateListFragment) getPView()).showDefaultLayout(-1,false);
                }else {
                    ((EvaluateListFragment) getPView()).showDefaultLayout(DefaultLayout.EVALUATE_EMPTY,true);
                }
                break;
            case 3:
                EvaluateBean beanMore = (EvaluateBean) response.body();
                // The next page's rows go to the list adapter and the refresh goes through the
                // wrapper, which exists here because load-more only runs when totalPage is above
                // 1.
                mListAdapter.setData(beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // A cancelled next-page call was cancelled by refreshData, so it is ignored entirely
        // rather than stepping back a page count that was already reset.
        if (flag == 3 && call.isCanceled()) return;
        ((EvaluateListFragment) getPView()).isTopTagsClickEnable(true);
        ((EvaluateListFragment) getPView()).cancalSwipeRefreshView();
        // Flag 3 failures change no layout; they re-enable tags, stop the refresh and step the page back.
        switch (flag){
            case 1:
                ((EvaluateListFragment) getPView()).showDefaultLayoutTag(DefaultLayout.NET_ERROR,true);
                break;
            case 2:
                ((EvaluateListFragment) getPView()).showDefaultLayout(DefaultLayout.NET_ERROR,true);
                break;
            case 3:
                currPage--;
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // Mirrors the cancel check in onFailure, using the stored load-more call because no call
        // is passed in; only flags 1 and 2 switch a placeholder to the service error state.
        if (flag == 3 && mLoadMoreCall.isCanceled()) return;
        ((EvaluateListFragment) getPView()).isTopTagsClickEnable(true);
        ((EvaluateListFragment) getPView()).cancalSwipeRefreshView();
        switch (flag){
            case 1:
                ((EvaluateListFragment) getPView()).showDefaultLayoutTag(DefaultLayout.SERVICE_ERROR,true);
                break;
            case 2:
                ((EvaluateListFragment) getPView()).showDefaultLayout(DefaultLayout.SERVICE_ERROR,true);
                break;
        }
    }
}
