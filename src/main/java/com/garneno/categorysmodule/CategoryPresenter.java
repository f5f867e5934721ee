/*
 * Loads the category tree for the view. Cached JSON from preferences is shown at once, then a
 * network request always follows and, on success, replaces both the cache and the shown data.
 * Errors are shown only when no cache exists, so older content stays on screen instead. The
 * pending call is kept so onRelease can cancel it.
 */
package com.garneno.categorysmodule;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.category_api.CategoryHttpApi;
import com.garneno.support.http.api.category_api.CategoryModel;
import com.garneno.support.utils.MLSPUtil;

import retrofit2.Call;
import retrofit2.Response;

class CategoryPresenter extends CategoryContract.Presenter implements JztNetExecute {

    private CategoryHttpApi api;
    private Call initCall;

    CategoryPresenter(CategoryContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(CategoryHttpApi.class);
        setModelImpl(new CategoryModelImpl());
    }

    @Override
    public void startToLoad() {
        // With a cache, setData renders it immediately; without one, code 50 puts the view in its
        // loading state until the request returns.
        if (!TextUtils.isEmpty((String) MLSPUtil.get("melralia", "categorys_cache", ""))) {
            setData(MLSPUtil.get("melralia", "categorys_cache", ""));
        } else {
            getPView().hasData(false, 50);
        }
        Call<CategoryModel> call = api.getCategoryList(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setHideToast(true).build());
        initCall = call;
    }


    @Override
    public CategoryFragment getPView() {
        return (CategoryFragment) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        if (getPView().getBaseAct() != null) {
            getPView().getBaseAct().delDialog();
        }
        CategoryModel model = (CategoryModel) response.body();
        // The response is written back as JSON so the next startToLoad can render it before the
        // network answers.
        MLSPUtil.put("melralia", "categorys_cache", new Gson().toJson(model));
        getPModelImpl().setModel(model);
        // Passing type 1 means an empty result shows the empty-data placeholder.
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().initAdapter(getPModelImpl());
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // With a cache the shown data stays and the failure is silent; the error state also needs
        // an attached activity.
        if (TextUtils.isEmpty((String) MLSPUtil.get("melralia", "categorys_cache", ""))) {
            if (getPView().getBaseAct() != null) {
                getPView().getBaseAct().delDialog();
                getPView().hasData(false, 2);
            }
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        if (TextUtils.isEmpty((String) MLSPUtil.get("melralia", "categorys_cache", ""))) {
            if (getPView().getBaseAct() != null) {
                getPView().getBaseAct().delDialog();
                getPView().hasData(false, 3);
            }
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        // Cancels only a call that was started and is not already cancelled.
        if (initCall != null && initCall.isExecuted() && !initCall.isCanceled())
            initCall.cancel();
    }

    /**
     * Accepts either cached JSON text or an already parsed CategoryModel.
     */
    private void setData(Object data) {
        if (data instanceof String) {
            try {
                // On a parse failure the previous model stays in place and nothing is rendered.
                getPModelImpl().setModel(new Gson().fromJson((String) data, CategoryModel.class));
            } catch (Exception ignored) {
                return;
            }
        } else {
            getPModelImpl().setModel((CategoryModel) data);
        }
        getPView().hasData(getPModelImpl().hasData(), 1);
        getPView().initAdapter(getPModelImpl());
    }

}
