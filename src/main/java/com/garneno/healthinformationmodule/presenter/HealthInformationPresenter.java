/*
 * Fetches the health news category list for HealthInformationListActivity in one request and
 * passes it to the view through the model. The request is tagged CLASSIFICATION_RESULT. Each
 * callback dismisses the dialog, then hasData reports success with 1, failure with 2 or a special
 * response with 3.
 */
package com.garneno.healthinformationmodule.presenter;

import com.garneno.healthinformationmodule.contract.HealthInformationContract;
import com.garneno.healthinformationmodule.model.impl.HealthInformationModelImpl;
import com.garneno.healthinformationmodule.ui.activity.HealthInformationListActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.healthinfo_api.HealthInformationApi;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class HealthInformationPresenter extends HealthInformationContract.Presenter
        implements JztNetExecute{
    private HealthInformationApi api =
            HttpUtils.getInstance().getRetrofit().
                    create(HealthInformationApi.class);
    private static final int CLASSIFICATION_RESULT = 1;

    public HealthInformationPresenter(HealthInformationContract.View pBaseView) {
        super(pBaseView);
        // Installed here so that onSuccess can store the response through getPModelImpl.
        setModelImpl(new HealthInformationModelImpl());
    }

    @Override
    public HealthInformationListActivity getPView() {

        return (HealthInformationListActivity) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().delDialog();
        if (flag == CLASSIFICATION_RESULT) {
            getPModelImpl().setModel((ResultHealthNews) response.body());
            getPView().setClassificationList(getPModelImpl().getClassificationList());
        }
        // Runs after setClassificationList, whatever the flag is.
        getPView().hasData(true, 1);
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        if (flag == CLASSIFICATION_RESULT) {
            getPView().hasData(false, 2);
        }

    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        if (flag == CLASSIFICATION_RESULT) {
            getPView().hasData(false, 3);
        }
    }
    @Override
    public void getClassificationList() {
        // Keys and values are given to getPublicMap as two lists in matching order, size with "0"
        // and page with "1". The map it returns becomes the request's query.
        Call<ResultHealthNews> call = api.getHealthNews(
                PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList(
                        new String[]{
                                "size",
                                "page"
                        }),
                Arrays.asList(
                        new String[]{
                                "0",
                                "1"
                        })));
        // setHideToast(false) is passed here, whereas the detail presenter passes true for its
        // detail request.
        call.enqueue(new JztNetCallback<ResultHealthNews>()
                .setJztNetExecute(this).setHideToast(false).setFlag(CLASSIFICATION_RESULT).build());
    }
}
