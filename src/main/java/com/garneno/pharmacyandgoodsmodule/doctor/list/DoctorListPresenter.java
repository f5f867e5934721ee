/*
 * Loads the doctor list asynchronously and drives DoctorListContract.View. Each outcome first
 * calls loadFinish, then either fills the adapter and hides the placeholder or shows a placeholder
 * whose type code depends on the outcome. The request map is rebuilt on every call, so each retry
 * sends a fresh formatted timestamp along with the common parameters and appid.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.list;

import com.garneno.support.http.BJUrlUtils;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.http.api.doctor_api.DoctorListBean;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class DoctorListPresenter extends DoctorListContract.Presenter {
    private DoctorHttpApi api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);

    public DoctorListPresenter(DoctorListContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    void startGetDoctorList() {
        HashMap<String, String> map = new HashMap<>();
        // Common parameters go in first, so the appid and timestamp put after them overwrite any
        // entries with the same keys.
        PublicHeaderParamsUtils.addCommenParams(map);
        map.put("appid", "YOUR_APP_ID");
        map.put("timestamp", BJUrlUtils.getTimeFormat(System.currentTimeMillis()));
        Call<DoctorListBean> call = api.getDcList(map);
        call .enqueue(new JztNetCallback<DoctorListBean>().setJztNetExecute(new JztNetExecute<DoctorListBean>() {
            @Override
            public void onSuccess(Call pCall, Response<DoctorListBean> pResponse, int requestFlag) {
                getPView().loadFinish();
                // A non-empty list replaces the adapter data and hides the placeholder with type
                // -1; an empty one shows placeholder 57 and leaves the adapter's earlier list
                // unchanged. A null body or list would throw here.
                if (pResponse.body().getData().size() > 0) {
                    getPView().setAdapter(pResponse.body().getData());
                    getPView().showDefaultLayout(-1, false);
                } else {
                    getPView().showDefaultLayout(57, true);
                }
            }

            @Override
            public void onFailure(Call pCall, Throwable pT, int requestFlag) {
                getPView().loadFinish();
                // A network failure shows placeholder type 2, while onSpecial below uses type 1.
                getPView().showDefaultLayout(2, true);
            }

            @Override
            public void onSpecial(Response<DoctorListBean> pResponse, int errorFlag, int requestFlag) {
                getPView().loadFinish();
                getPView().showDefaultLayout(1, true);
            }
        }).build());
    }
}
