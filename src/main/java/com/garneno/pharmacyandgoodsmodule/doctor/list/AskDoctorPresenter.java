/*
 * Fetches the pharmacist service hours asynchronously with Retrofit and reports them to the
 * ask-doctor view. On success the view gets the serviceTime string through setData and then
 * loadFinish. Failures and special responses only call loadFinish, leaving the previous text in
 * place. Each presenter builds its own DoctorHttpApi from the shared Retrofit instance.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.list;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.DoctorServeTimeBean;

import retrofit2.Call;
import retrofit2.Response;

public class AskDoctorPresenter extends AskDoctorContract.Presenter {

    private DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);

    public AskDoctorPresenter(AskDoctorContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    void startGetData() {
        // Only the public parameter map is sent; enqueue runs the call asynchronously, so
        // startGetData returns before any callback fires.
        Call<DoctorServeTimeBean> call = api.getDrServeTime(PublicHeaderParamsUtils.getPublicMap());
        // This callback sets setHideToast(true), which the doctor-list request does not.
        call.enqueue(new JztNetCallback<DoctorServeTimeBean>().setJztNetExecute(new JztNetExecute<DoctorServeTimeBean>() {
            @Override
            public void onSuccess(Call pCall, Response<DoctorServeTimeBean> pResponse, int requestFlag) {
                // Assumes a non-null body and data object; either being null would throw inside
                // the callback before loadFinish runs.
                getPView().setData(pResponse.body().getData().getServiceTime());
                getPView().loadFinish();
            }

            @Override
            public void onFailure(Call pCall, Throwable pT, int requestFlag) {
                getPView().loadFinish();
            }

            @Override
            public void onSpecial(Response<DoctorServeTimeBean> pResponse, int errorFlag, int requestFlag) {
                getPView().loadFinish();
            }
        }).setHideToast(true).build());
    }
}
