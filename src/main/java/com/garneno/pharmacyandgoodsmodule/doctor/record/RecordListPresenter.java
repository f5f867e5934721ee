/*
 * Loads the record list page by page from DoctorHttpApi and drives RecordListContract.View.
 * startGetDoctorList resets currPage to 1 and loadMore sends the request. The JztNetExecute
 * callbacks then branch on currPage, building a fresh adapter for page 1 and appending for later
 * pages. currPage and totalPage are shared between the request, the callbacks and the load-more
 * listener, so a later page is requested only from that listener.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.record;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.BJUrlUtils;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.RecordListBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.ToastUtil;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.HashMap;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;

public class RecordListPresenter extends RecordListContract.Presenter implements JztNetExecute<RecordListBean> {

    private DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    private RecordListAdapter mAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The 1-based page to request; advanced by the load-more listener and stepped back when a
     * later page fails.
     */
    private int currPage = 1;
    /**
     * Taken from the first page's response; decides whether paging is enabled at all.
     */
    private int totalPage = 1;

    public RecordListPresenter(RecordListContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    void startGetDoctorList() {
        currPage = 1;
        loadMore();
    }

    void loadMore() {
        HashMap<String, String> map = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("appid", "YOUR_APP_ID");
        map.put("timestamp", BJUrlUtils.getTimeFormat(System.currentTimeMillis()));
        HashMap<String, String> mapJson = new HashMap<>();
        mapJson.put("memberId", SettingsManager.getInstance().memberId() + "");
        mapJson.put("page", currPage + "");
        // The body fields go as one JSON string under jsonBody, with memberId and page both as
        // strings, for example page "2".
        map.put("jsonBody", JSONObject.toJSONString(mapJson));
        Call<RecordListBean> call = api.getDrRecordList(map);
        call.enqueue(new JztNetCallback<RecordListBean>().setJztNetExecute(this).build());
    }

    private void initLayout(LinkedList<RecordListBean.Data> d) {
        mAdapter = new RecordListAdapter(getPView().getViewSelf(), d);
        // The paging footer is added only when there is more than one page. With totalPage 3,
        // scrolling to the footer asks for pages 2 and 3. The next request finds currPage equal to
        // totalPage and takes the else branch.
        if (totalPage > 1) {
            mLoadMoreWrapper = new LoadMoreWrapper(mAdapter);
            mLoadMoreWrapper.setLoadMoreView(R.layout.loading_item);
            mLoadMoreWrapper.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (currPage < totalPage) {
                        currPage++;
                        loadMore();
                    } else {
                        // No more pages: drop the loading footer after a short delay
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the footer layout and reports the last position as
                                // removed so the loading row disappears.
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
            getPView().setAdapter(mAdapter);
        }
    }


    @Override
    public void onSuccess(Call call, Response<RecordListBean> response, int flag) throws Exception {
        // A page-1 response comes from startGetDoctorList, including refreshes, so it replaces any
        // earlier adapter rather than appending.
        if (currPage == 1) {
            totalPage = response.body().getTotalPage();
            getPView().loadFinish();
            if (response.body().getData().size() > 0) {
                initLayout(response.body().getData());
                getPView().showDefaultLayout(-1, false);
            } else {
                // An empty first page shows the default layout with type 55 instead of a list.
                getPView().showDefaultLayout(55, true);
            }
        } else {
            mAdapter.addPage(response.body().getData());
            if (mLoadMoreWrapper != null) {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().loadFinish();
        if (currPage == 1) {
            getPView().showDefaultLayout(2, true);
        } else {
            // Rolls back the increment from the load-more listener so the next request asks for
            // the same page again.
            currPage--;
        }
    }

    @Override
    public void onSpecial(Response<RecordListBean> response, int code, int flag) {
        getPView().loadFinish();
        if (currPage == 1) {
            getPView().showDefaultLayout(1, true);
        }
    }


}
