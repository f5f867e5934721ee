/*
 * Loads hot search words for the default fragment. The constructor creates the Retrofit API and
 * attaches a fresh model. startToLoad enqueues the request, and JztNetCallback routes the result
 * to onSuccess, onFailure or onSpecial. Each of these dismisses the host's dialog. On success the
 * response is stored in the model and its hot words go to the view; otherwise only the cached
 * history is shown.
 */
package com.garneno.searchmodule.defaults;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.search_api.SearchDefaultModel;
import com.garneno.support.http.api.search_api.SearchHttpApi;

import retrofit2.Call;
import retrofit2.Response;

public class SearchDefaultPresenter extends SearchDefaultContract.Presenter implements JztNetExecute {

    private SearchHttpApi api;

    public SearchDefaultPresenter(SearchDefaultContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(SearchHttpApi.class);
        setModelImpl(new SearchDefaultModelImpl());
    }

    @Override
    public SearchDefaultFragment getPView() {
        return (SearchDefaultFragment) super.getPView();
    }

    @Override
    public SearchDefaultModelImpl getPModelImpl() {
        return (SearchDefaultModelImpl) super.getPModelImpl();
    }

    @Override
    public void startToLoad() {
        //加载爆款热词
        Call<SearchDefaultModel> call = api.getHotSearch(100L);
        // The callback reports back to this presenter through JztNetExecute, so the view must
        // still be attached when the response arrives.
        call.enqueue(new JztNetCallback<SearchDefaultModel>().setJztNetExecute(this).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int type) {
        //获取数据成功,结束等待
        getPView().getBaseAct().delDialog();
        // The body is stored before it is read back, because getHotWords reads from the model.
        SearchDefaultModel model = (SearchDefaultModel) response.body();
        getPModelImpl().setModel(model);
        getPView().setHotWords(getPModelImpl().getHotWords());
    }

    @Override
    public void onFailure(Call call, Throwable t, int type) {
        //请求失败，只展示历史记录
        getPView().getBaseAct().delDialog();
        // getCachedKeywords may return null here, and setHistories accepts that.
        getPView().setHistories(getPView().getBaseAct().getCachedKeywords());
    }

    @Override
    public void onSpecial(Response response, int code, int type) {
        //特殊返回，只展示历史记录
        getPView().getBaseAct().delDialog();
        getPView().setHistories(getPView().getBaseAct().getCachedKeywords());
    }
}
