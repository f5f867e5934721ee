/*
 * Sends a doctor rating to the server and navigates when it succeeds. submitEvaluate rejects a
 * star count of zero or less with a toast; otherwise it shows a dialog and queues the request with
 * flag 0. The result comes back to this object through onSuccess, onFailure or onSpecial, and each
 * of them dismisses the dialog.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.evaluate;

import android.app.Activity;
import android.content.Intent;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.doctor_api.DoctorHttpApi;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class AvChatEvaluatePresenter extends AvChatEvaluateContract.Presenter implements JztNetExecute {
    private DoctorHttpApi api;

    AvChatEvaluatePresenter(AvChatEvaluateContract.View pBaseView) {
        super(pBaseView);
        api = HttpUtils.getInstance().getRetrofit().create(DoctorHttpApi.class);
    }


    @Override
    protected void executeDataToView(int type) {

    }

    @Override
    public void startToloadData() {

    }

    @Override
    public void submitEvaluate(String doctorId, String memberId, int stars, String commentText) {
        // With 0 stars only the toast appears and no request is made.
        if(stars<=0){
            ToastUtil.showToast("请选择评论星级");
        }else {
            getPView().showDialog();
            // getPublicMap pairs the keys with the values by position, so docId gets doctorId,
            // stars gets a string such as "4", and comment gets the text.
            Call<EmptyDataModel> call = api.submitDrComment(PublicHeaderParamsUtils.getPublicMap(
                    Arrays.asList("docId","stars","comment"),
                    Arrays.asList(doctorId,stars+"",commentText)));
            call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(0).build());
        }

    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        // RESULT_OK is set before finishing so that a caller waiting for a result sees success.
        getPView().delDialog();
        ToastUtil.showToast("评价成功");
        // The record screen is then opened with isFromAvChat set, and this screen finishes.
        getPView().setResult(Activity.RESULT_OK);
        getPView().startActivity(((Intent) Router.invoke(getPView(),"melralia://jzt.jump.com/toDoctorRecord")).putExtra("isFromAvChat", true));
        getPView().finish();
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        // On failure the screen stays open with its input, so the user can submit again.
        getPView().delDialog();
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
    }


    /**
     * Narrowed to the activity type so that Activity methods such as setResult and finish can be
     * called directly.
     */
    @Override
    public AvChatEvaluateActivity getPView() {
        return (AvChatEvaluateActivity) super.getPView();
    }

}
