/*
 * Loads the signed-in member's invite list over Retrofit and feeds it to the view. Each load shows
 * a dialog, replaces the model with an empty one and enqueues the request. On success the response
 * body goes into the model, the list or the empty panel is chosen, and a new adapter is built over
 * the model. Every outcome closes the dialog and stops the refresh spinner.
 */
package com.garneno.steptowinmodule.ui.stepinvite;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.steptowin_api.StepHttpApi;
import com.garneno.support.http.api.steptowin_api.StepInviteBean;
import com.garneno.support.manager.AccountManager;

import retrofit2.Call;
import retrofit2.Response;

public class StepInvitePresenter extends StepInviteContract.Presenter {
    private StepInviteAdapter sAdapter;

    public StepInvitePresenter(StepInviteContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    public StepInviteDetailActivity getPView() {
        // Narrows the base view to the concrete activity so its dialog and refresh methods can be
        // called; any other view type makes this cast fail.
        return (StepInviteDetailActivity) super.getPView();
    }

    @Override
    public void startToloadList() {
        getPView().showDialog();
        // A new model is made for each load, so an adapter that is already bound keeps reading the
        // model it was built with.
        setModelImpl(new StepInviteModelImpl());
        getdata();
    }

    @Override
    protected void setModelImpl(StepInviteContract.ModelImpl pBaseModel) {
        super.setModelImpl(pBaseModel);
    }

    @Override
    protected void executeDataToView(int flag) {

    }

    private void getdata() {
        HttpUtils httpUtils = HttpUtils.getInstance();
        StepHttpApi inviteListApi = httpUtils.getRetrofit().create(StepHttpApi.class);

        Call<StepInviteBean> invite = inviteListApi.stepInviteListLoder(
                AccountManager.getInstance().getMemberId() + "");

        JztNetCallback<StepInviteBean> callback = new JztNetCallback<>();

        invite.enqueue(callback.setJztNetExecute(new JztNetExecute<StepInviteBean>() {
            @Override
            public void onSuccess(Call call, Response<StepInviteBean> response, int flag) {
                getPModelImpl().setModel(response.body());
                initLayout();
                getPView().delDialog();
                getPView().cancelSwipeRefreshView();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                getPView().delDialog();
                getPView().cancelSwipeRefreshView();
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
                getPView().delDialog();
                getPView().cancelSwipeRefreshView();
            }
        }).setHideToast(true).build());
    }

    private void initLayout(){
        try {
            // Any exception while reading the list, such as one from a null body or null data, is
            // treated as no data.
            if (getPModelImpl().getList() .size() != 0){
                getPView().hasDate(true);
            } else {
                getPView().hasDate(false);
            }
        } catch (Exception ex){
            getPView().hasDate(false);
        }
        // The adapter is rebuilt after every successful load and reads rows straight from the
        // model that was just filled.
        sAdapter = new StepInviteAdapter(getPView(), getPModelImpl());
        getPView().initAdapter(sAdapter);
    }
}
