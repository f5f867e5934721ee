/*
 * Loads the reviews of one goods item at one pharmacy in three request kinds told apart by a flag:
 * 1 fetches the review tags, 2 fetches the first page for the current tag, and 3 fetches the next
 * page. startToloadData must run first because it stores the goods and pharmacy ids that every
 * later request reuses. A successful tag response starts the first-page request and builds the tag
 * bar, and a successful first page builds the list and, when there are more pages, a load-more
 * footer. currPage, totalPage, currTagId and mLoadMoreCall are shared by all three kinds, and a
 * refresh cancels a pending load-more so a late page is not added to a rebuilt list.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import android.os.Handler;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.evaluate.EvaluateHttpApi;
import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateTagAdapter;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.ReqBodyEvaluateList;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements JztNetExecute so the presenter itself receives the callbacks of all its requests; the
 * flag set on each callback selects the branch.
 */
public class EvaluateListPresenter extends EvaluateListContract.Presenter implements JztNetExecute {
    /**
     * 分页加载的话，每次加载的数据
     */
    private final static int ROWS = 20;
    /**
     * api
     */
    private EvaluateHttpApi api;

    /**
     * Created only in showEvaluateList when totalPage is above 1; case 3 of onSuccess notifies it.
     */
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Rebuilt from the model on each successful first-page load.
     */
    private EvaluateListAdapter mListAdapter;
    /**
     * Created only after the tag response succeeds; setOnTagItemSelect reads tag ids from it by
     * index.
     */
    private SubmitEvaluateTagAdapter mTagAdapter;
    /**
     * 商品id
     */
    private long goodsId;
    /**
     * 商家id
     */
    private long pharmacyId;
    /**
     * 当前加载的评论的标签id
     */
    private Integer currTagId = -1;
    /**
     * 当前选中的标签
     */
    private Integer currTag = 0;
    /**
     * 当前页数
     */
    private int currPage = 1;
    /**
     * 总页数
     */
    private int totalPage = 1;
    /**
     * 正在进行的加载更多请求
     */
    private Call<EvaluateBean> mLoadMoreCall;

    /**
     * The model is set here because every success branch reads or writes it through getPModelImpl.
     */
    EvaluateListPresenter(EvaluateListContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(EvaluateHttpApi.class);
        setModelImpl(new EvaluateListModelImpl());
    }

    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData(long goodsId, long pharmacyId) {
        this.goodsId = goodsId;
        this.pharmacyId = pharmacyId;
        //显示加载中
        getPView().showDefaultLayoutTag(50, true);
        getPView().showDefaultLayout(50, false);

        // The ids go as strings in a query map, with the common parameters added by
        // addCommenParams.
        HashMap<String, String> map = new HashMap<>();
        map.put("goodsId", "" + goodsId);
        map.put("pharmacyId", "" + pharmacyId);

        Call<EvaluateListTagBean> call = api
                .getEvaluateListTags(PublicHeaderParamsUtils.addCommenParams(map));
        // Flag 1 routes the answer to the tag branch, which then requests the first page of
        // reviews.
        call.enqueue(new JztNetCallback<EvaluateListTagBean>().setJztNetExecute(this).setFlag(1).build());

    }

    @Override
    public void setOnTagItemSelect(Integer selectedIndex) {
        // A repeated tap on the current tag does nothing; otherwise tag clicks stay disabled until
        // any callback re-enables them.
        if (currTag == selectedIndex) return;
        getPView().isTopTagsClickEnable(false);
        this.currTag = selectedIndex;
        // Index 0 of the tag adapter is the "全部" entry with id -1 added in initTagData, so index 2
        // gives the id of the second tag sent by the server.
        this.currTagId = ((EvaluateListTagBean.DataBean) mTagAdapter.getItem(selectedIndex)).getTagId();
        loadDataByTag();
    }

    @Override
    public Integer getCurrTag() {
        return currTag;
    }

    /**
     * 标签切换
     */
    private void loadDataByTag() {
        currPage = 1;
        // Shows the list's loading layout before the first page of the newly chosen tag is
        // requested.
        getPView().showDefaultLayout(50, true);
        refreshData();
    }

    @Override
    public void refreshData() {
        // Resetting to 1 makes the next loadMoreData ask for page 2.
        currPage = 1;
        // Cancelling here keeps an older page from being handed to the list built for this
        // request; onFailure and onSpecial ignore the cancelled call.
        if (mLoadMoreCall != null) {
            mLoadMoreCall.cancel();
        }
        ReqBodyEvaluateList req = new ReqBodyEvaluateList();
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setGoodsId(goodsId);
        req.setPharmacyId(pharmacyId);
        req.setPage(currPage);
        req.setRows(ROWS);
        // currTagId stays -1 until a tag other than "全部" is chosen.
        req.setTagId(currTagId);

        Call<EvaluateBean> call = api
                .getEvaluateList(req);

        call.enqueue(new JztNetCallback<EvaluateBean>().setJztNetExecute(this).setFlag(2).setHideToast(true).build());
    }

    @Override
    public void refreshDataWithLoading() {
        getPView().showDefaultLayout(50, true);
        refreshData();
    }

    /**
     * Uses the same filters and the page after currPage. The result is handled under flag 3 and given
     * to mListAdapter.setData.
     */
    @Override
    public void loadMoreData() {
        ReqBodyEvaluateList req = new ReqBodyEvaluateList();
        PublicHeaderParamsUtils.setPublicParams(req);
        req.setGoodsId(goodsId);
        req.setPharmacyId(pharmacyId);
        // currPage only advances in onSuccess, so after a failed load-more the next attempt asks
        // for the same page again.
        req.setPage(currPage + 1);
        req.setRows(ROWS);
        req.setTagId(currTagId);

        Call<EvaluateBean> call = api
                .getEvaluateList(req);

        // Kept so refreshData can cancel it and onSpecial can check whether it was cancelled.
        mLoadMoreCall = call;
        call.enqueue(new JztNetCallback<EvaluateBean>().setJztNetExecute(this).setFlag(3).build());
    }

    /**
     * 加载标签列表
     */
    private void showTagList() {
        // A new tag adapter is built each time the tag list arrives.
        mTagAdapter = new SubmitEvaluateTagAdapter(getPView().getContext());
        getPView().setTagAdapter(mTagAdapter);
        initTagData();
    }

    /**
     * 加载列表
     */
    private void showEvaluateList() {
        // The list starts from the first-page data already stored in the model by case 2 of
        // onSuccess.
        mListAdapter = new EvaluateListAdapter(getPView().getContext(), getPModelImpl().getBean());
        mListAdapter.setCurrTagIndex(currTag);
        mListAdapter.setCurrTagId(currTagId);
        getPView().setListAdapter(mListAdapter);
        // With totalPage 3 the footer is added; after two load-mores currPage is 3, so the next
        // request goes to the else branch.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mListAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {


                    if (currPage < totalPage) {
                        loadMoreData();
                    } else {
                        // On the last page, the footer is cleared after two seconds, removal is
                        // notified at the end of the list, and a "no more" toast is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLoadMoreWrapper.setLoadMoreView(0);
                                mLoadMoreWrapper.notifyItemRemoved(mLoadMoreWrapper.getItemCount());
                                mLoadMoreWrapper.notifyItemRangeChanged(mLoadMoreWrapper.getItemCount() - 1, 1);
                                ToastUtil.showToast("没有更多啦");
                            }
                        }, 2 * 1000);


                    }

                }
            });

            getPView().setListAdapter(mLoadMoreWrapper);
        } else {
            getPView().setListAdapter(mListAdapter);
        }
    }

    /**
     * 初始化标签数据
     */
    private void initTagData() {
        List<EvaluateListTagBean.DataBean> data = new ArrayList<EvaluateListTagBean.DataBean>();
        // The "全部" entry with id -1 is put first, so each server tag sits one index later in the
        // adapter than in the response.
        EvaluateListTagBean.DataBean tag = new EvaluateListTagBean.DataBean();
        tag.setTagId(-1);
        tag.setTagName("全部");
        data.add(tag);
        data.addAll(getPModelImpl().getTagList());
        mTagAdapter.clearAndAddAll(data);
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // Any success re-enables the tag bar that setOnTagItemSelect disabled.
        getPView().isTopTagsClickEnable(true);
        switch (flag) {
            case 1://加载标签列表
                EvaluateListTagBean bean = (EvaluateListTagBean) response.body();
                getPModelImpl().setTagModel(bean);
                if (bean.getData().size() >= 0) {
                    //标签列表不为空，才显示标签
                    getPView().showTopTags(bean.getData().size() != 0);
                    //加载评论列表
                    loadDataByTag();
                    showTagList();
                    getPView().showDefaultLayoutTag(-1, false);
                } else {
                    getPView().showDefaultLayoutTag(47, true);
                }
                break;
            case 2:
                getPView().cancalSwipeRefreshView();
                getPModelImpl().setModel((EvaluateBean) response.body());

                // totalPage decides both whether the list is shown and whether the load-more
                // footer is added.
                totalPage = getPModelImpl().getBean().getPagination().getTotalPage();
                if (totalPage > 0) {
                    showEvaluateList();
                    getPView().showDefaultLayout(-1, false);
                } else {
                    // Zero pages shows the empty layout instead of a list.
                    getPView().showDefaultLayout(47, true);
                }
                break;
            case 3:
                EvaluateBean beanMore = (EvaluateBean) response.body();
                // The page counter advances only once the page has arrived.
                currPage++;
                mListAdapter.setData((ArrayList) beanMore.getData());
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // A load-more cancelled by refreshData returns before touching the view, so it cannot stop
        // the newer request's loading state.
        if (flag == 3 && call.isCanceled()) return;
        getPView().isTopTagsClickEnable(true);
        getPView().cancalSwipeRefreshView();
        // A failed load-more falls through both cases, so the list that is already shown stays as
        // it is.
        switch (flag) {
            case 1:
                getPView().showDefaultLayoutTag(2, true);
                break;
            case 2:
                getPView().showDefaultLayout(2, true);
                break;
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        // A cancelled load-more is reported here too; it must not end the newer request's state.
        if (flag == 3 && mLoadMoreCall.isCanceled()) return;
        getPView().isTopTagsClickEnable(true);
        getPView().cancalSwipeRefreshView();
        switch (flag) {
            case 1:
                getPView().showDefaultLayoutTag(1, true);
                break;
            case 2:
                getPView().showDefaultLayout(1, true);
                break;
        }
    }

    /**
     * Narrows the view to the fragment so fragment-only methods such as the tag-layout calls can
     * be reached.
     */
    @Override
    public EvaluateListFragment getPView() {
        return (EvaluateListFragment) super.getPView();
    }

}
