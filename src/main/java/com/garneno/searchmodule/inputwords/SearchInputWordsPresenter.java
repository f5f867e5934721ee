/*
 * Fetches suggestions for a keyword through the Retrofit search API and feeds them to the
 * fragment. startToLoad enqueues the call with this presenter as its JztNetExecute. Each outcome
 * (success, failure or special response) first calls the activity's delDialog. Only success stores
 * the response body in the model and asks the view to rebuild its adapter.
 */
package com.garneno.searchmodule.inputwords;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.search_api.SearchHttpApi;
import com.garneno.support.http.api.search_api.SearchInputWordsModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Purpose: P层实现
 */
public class SearchInputWordsPresenter extends SearchInputWordsContract.Presenter implements JztNetExecute {

    private SearchHttpApi api = HttpUtils.getInstance().getRetrofit().create(SearchHttpApi.class);


    public SearchInputWordsPresenter(SearchInputWordsContract.View pBaseView) {
        super(pBaseView);
        // The model object is created once and reused; each successful response overwrites its
        // data through setModel.
        setModelImpl(new SearchInputWordsModelImpl());
    }

    @Override
    public SearchInputWordsModelImpl getPModelImpl() {
        return (SearchInputWordsModelImpl) super.getPModelImpl();
    }

    @Override
    public void startToLoad(String pKeyWord) {
        final Call<SearchInputWordsModel> call = api.getSearchSuggesstion(pKeyWord);
        call.enqueue(new JztNetCallback<>().setJztNetExecute(this).setHideToast(true).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().getBaseAct().delDialog();
        SearchInputWordsModel pModel = (SearchInputWordsModel) response.body();
        getPModelImpl().setModel(pModel);
        // Passes the same model instance, so the new adapter reads the data that was just set.
        getPView().initAdapter(getPModelImpl());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().getBaseAct().delDialog();
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        //关闭弹窗
        getPView().getBaseAct().delDialog();
    }

    @Override
    public SearchInputWordsFragment getPView() {
        return (SearchInputWordsFragment) super.getPView();
    }
}
