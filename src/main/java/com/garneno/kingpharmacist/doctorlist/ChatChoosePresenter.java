/*
 * Loads the chat-partner list for one tab and handles row taps. The constructor builds the
 * Retrofit API and installs the model. startToLoadData picks the pharmacist or doctor endpoint by
 * type and registers this object as the callback; onSuccess stores the body in the model and tells
 * the view to refresh. refreshTime tells the first successful load apart from later ones. getPView
 * casts to ChatListFragment, so the view passed in must be one.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.view.View;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.widgetmodule.widget.DefaultLayout;

import retrofit2.Call;
import retrofit2.Response;

public class ChatChoosePresenter<T extends ChatChooseContract.BaseModel> extends ChatChooseContract.Presenter<T> implements JztNetExecute {

    private DefaultLayout defaultLayout;
    private ChatHttpApi cApi;
    /**
     * Stays 0 until the first successful response, then stays 1, because it is only incremented in
     * the refreshTime == 0 branch.
     */
    private int refreshTime = 0;
    /**
     * 0 selects the pharmacist list and any other value selects the doctor list. The value is also
     * sent as dcFlag and returned as the callback flag.
     */
    private int type;

    ChatChoosePresenter(DefaultLayout defaultLayout, ChatChooseContract.View pISortView, int type, T model) {
        super(pISortView);
        this.type = type;
        this.defaultLayout = defaultLayout;
        cApi = HttpUtils.getInstance().getRetrofit().create(ChatHttpApi.class);
        setModelImpl(model);
    }

    @Override
    public ChatListFragment getPView() {
        // Throws ClassCastException if the view given to the constructor is not a
        // ChatListFragment.
        return (ChatListFragment) super.getPView();
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onResume() {
    }

    @Override
    void refreshAnswerTimes(final int position, final boolean change) {
        // The update request for the tapped id is fire-and-forget. All three callbacks are empty,
        // and navigation below runs right after enqueueing without waiting for a reply.
        retrofit2.Call<EmptyDataModel> getStepCall = cApi.getDoctorAnswer(getPModelImpl().getId(position));
        getStepCall.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute() {
            @Override
            public void onSuccess(retrofit2.Call call, Response response, int flag) {
            }

            @Override
            public void onFailure(retrofit2.Call call, Throwable t, int flag) {
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
            }
        }).build());
        // Both branches make the same call and pass change through as isChangeState.
        if (change) {
            getPView().toChatting(position, getPModelImpl().getId(position), getPModelImpl().getHeadPic(position), getPModelImpl().getDcName(position), change);
        } else {
            getPView().toChatting(position, getPModelImpl().getId(position), getPModelImpl().getHeadPic(position), getPModelImpl().getDcName(position), change);
        }
    }

    @Override
    public void startToLoadData() {
        getList();
    }

    private void getList() {
        // Until the first success, every load shows the default layout with showDefaultLayout(50,
        // true). After that, loads hide it.
        if (refreshTime == 0) {
            defaultLayout.setVisibility(View.VISIBLE);
            defaultLayout.showDefaultLayout(50, true);
        } else {
            defaultLayout.setVisibility(View.GONE);
        }
        Call<?> call;
        if (type == 0) {
            call = cApi.getPharmacistList(type);
        } else {
            call = cApi.getDoctorList(type);
        }
        // setFlag(type) hands type back as the flag argument of the callbacks below. The call is
        // asynchronous, so all view updates happen there.
        call.enqueue(new JztNetCallback().setJztNetExecute(this).setFlag(type).setStatusCode(0).build());

    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        if (response != null) {
            // The body goes in unchecked, so type must match the model given to the constructor: 0
            // with the pharmacist model, any other value with the doctor model.
            getPModelImpl().setModel(response.body());
            if (refreshTime == 0) {
                getPView().setAdapterData(true,true);
                getPView().setDcPromise(getPModelImpl().getMsg());
                refreshTime++;
            } else {
                getPView().setAdapterData(true,false);
                getPView().setDcPromise(getPModelImpl().getMsg());
            }
        }else {
            // A null response counts as a failure and, like onFailure and onSpecial, reports
            // headRefresh as true.
            getPView().setAdapterData(false,true);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().setAdapterData(false,true);
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().setAdapterData(false,true);
    }
}
