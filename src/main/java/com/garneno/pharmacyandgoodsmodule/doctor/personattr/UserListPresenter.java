/*
 * Fetches and deletes family members over the doctor HTTP API with Retrofit and pushes the results
 * to the view. getUserList sends the common parameters plus the stored member-centre id, then
 * hands the returned data to setUserList. delItem reads the row's familyId from the view and sends
 * the delete. On success it calls getUserList again so the list refreshes. Every callback path
 * closes the activity's dialog, except a successful delete, which leaves that to the follow-up
 * load.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.personattr;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UserListPresenter extends UserListContract.Presenter {
    private DoctorHttpApi api;

    /**
     * Holds the last list response, replaced on each successful load.
     */
    private UserListBean userList;

    UserListPresenter(UserListContract.View pBaseView) {
        super(pBaseView);
      api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    }


    @Override
   void getUserList() {
        final DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
        HashMap<String, String> params = new HashMap<>();
        // The common request parameters are added first, then the member id stored in
        // SettingsManager under the key ucneterId.
        PublicHeaderParamsUtils.addCommenParams(params);
        params.put("ucneterId", SettingsManager.getInstance().getUcenterMemeberId());
        Call<UserListBean> call = api.getUserList(params);
        // The request is asynchronous and its callbacks run after this method returns. getViewSelf
        // must return a BaseActivity then, as the casts below assume.
        call.enqueue(new JztNetCallback<UserListBean>()
                .setJztNetExecute(new JztNetExecute<UserListBean>() {
                    @Override
                    public void onSuccess(Call call, Response<UserListBean> response, int flag) {
                        ((BaseActivity) getPView().getViewSelf()).delDialog();
                        userList=response.body();
                        // Sends only the data list; a null list leaves the adapter with zero rows.
                        getPView().setUserList(userList.getData());
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        ((BaseActivity) getPView().getViewSelf()).delDialog();
                    }

                    @Override
                    public void onSpecial(Response<UserListBean> response, int type, int flag) {
                        ((BaseActivity) getPView().getViewSelf()).delDialog();
                        // On the onSpecial path, the message from the response body is shown as a
                        // toast.
                        ToastUtil.showToast(response.body().getMsg());
                    }
                })
                .build());
    }

    @Override
    void delItem(int position) {
        final DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
        HashMap<String, String> params = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(params);
        // position must be a valid row in the adapter's current list, because the familyId is read
        // from that row before the request is built.
        params.put("familyId", getPView().getUserListByIndex(position).getFamilyId());
        Call<EmptyDataModel> call = api.delAttr(params);
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
                    @Override
                    public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) {
                        // Reloads the whole list instead of removing the row locally, so the
                        // screen matches the server after a delete.
                        getUserList();
                    }

                    @Override
                    public void onFailure(Call call, Throwable t, int flag) {
                        ((BaseActivity) getPView().getViewSelf()).delDialog();
                    }

                    @Override
                    public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                        ((BaseActivity) getPView().getViewSelf()).delDialog();
                        ToastUtil.showToast(response.body().getMsg());
                    }
                })
                .build());
    }
}
