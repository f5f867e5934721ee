/*
 * Loads the prescription for a video-consultation interview and checks whether a demand order
 * already exists for it, reporting both to the contract view. The constructor builds a
 * DemandHttpApi from the shared Retrofit instance. getVideoDemandDetails queues the detail request
 * and then at once calls getIsOrderSubmit, so both calls run in parallel and their callbacks may
 * arrive in either order. Results reach the screen only through getPView(): updateView,
 * showDefaultLayout and setTvNext.
 */
package com.garneno.pharmacyandgoodsmodule.demand.prescription;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.garneno.support.constants.BasePageModel;
import com.garneno.support.http.BJUrlUtils;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.demand_api.DemandHttpApi;
import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.http.api.demand_api.PrescriptionBean;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class PrescriptionPresenter extends PrescriptionContract.Presenter {
   private DemandHttpApi dAPi;
   private TextView tvNext,tvBig;
   private LinearLayout llGoods;
    public PrescriptionPresenter(PrescriptionContract.View pBaseView) {
        super(pBaseView);
        dAPi = HttpUtils.getInstance().getRetrofit().create(DemandHttpApi.class);
    }
    @Override
    void getVideoDemandDetails(String interviewId) {
        // The parameters carry the common header fields, an app id and a formatted timestamp. The
        // request body is the JSON string in jsonBody, such as {"interviewid":"42","type":"3"}.
        HashMap<String,String> params = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(params);
        params.put("appid", "YOUR_APP_ID");
        params.put("timestamp", BJUrlUtils.getTimeFormat(System.currentTimeMillis()));
        HashMap<String,String> mapJson = new HashMap<>();
        mapJson.put("interviewid", interviewId);
        mapJson.put("type","3");
        params.put("jsonBody", JSONObject.toJSONString(mapJson));
        Call<PrescriptionBean> call = dAPi.getDemand(params);
        call.enqueue(new JztNetCallback<PrescriptionBean>().setJztNetExecute(new JztNetExecute<PrescriptionBean>() {
            @Override
            public void onSuccess(Call call, Response<PrescriptionBean> response, int flag) throws Exception {
                // A response is usable only when its first prescription path is non-empty.
                // Otherwise the screen shows layout code 56 and updateView is never called.
                if (response.body().getData().getPrescriptionPath().size()>0&&!TextUtils.isEmpty(response.body().getData().getPrescriptionPath().get(0))){
                    getPView().updateView(response.body().getData());
                    getPView().showDefaultLayout(-1, false);
                }else{
                    getPView().showDefaultLayout(56, true);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                // A transport failure shows layout code 2; the onSpecial branch below shows code
                // 1.
                getPView().showDefaultLayout(2, true);
            }

            @Override
            public void onSpecial(Response<PrescriptionBean> response, int type, int flag) {
                getPView().showDefaultLayout(1, true);
            }
        }).build());
        //判断是否下单
        getIsOrderSubmit(interviewId);
    }


    /*
    * 判断是否下单
    * */
    @Override
    void getIsOrderSubmit(String interviewId) {
        HashMap<String, String> params = new HashMap<>();
        PublicHeaderParamsUtils.addCommenParams(params);
        params.put("interviewId", interviewId);
        // Page 1 with page size 1 is enough, because the result is only checked for being
        // non-empty.
        params.put("page", "1");
        params.put("pageSize", "1");
        Call<BasePageModel<List<DemandInfoBean>>> call = dAPi.getDemandById(params);
        call.enqueue(new JztNetCallback<BasePageModel<List<DemandInfoBean>>>().setJztNetExecute(new JztNetExecute<BasePageModel<List<DemandInfoBean>>>() {
            @Override
            public void onSuccess(Call call, Response<BasePageModel<List<DemandInfoBean>>> response, int flag) throws Exception {
                // Only a non-empty list changes the button. An empty list, or any exception such
                // as a missing body, leaves the button text as it was.
                try {
                    if(response.body().getData().size()>0){
                        getPView().setTvNext(true);
                    }
                }catch (Exception e){
                    return;
                }
            }
            // Failures here are ignored, so the button keeps its current state.
            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            }
            @Override
            public void onSpecial(Response<BasePageModel<List<DemandInfoBean>>> response, int type, int flag) {
            }
        }).setHideToast(true).build());
    }
}
