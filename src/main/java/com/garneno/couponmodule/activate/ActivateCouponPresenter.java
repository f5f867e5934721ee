/*
 * Sends the activation code through the coupon API and turns the callbacks into view updates. A
 * busy dialog is shown before the request and removed on success, failure and special responses.
 * Success also sets RESULT_OK and shows the success dialog. Results arrive through JztNetExecute,
 * tagged with the flag given when the call was enqueued.
 */
package com.garneno.couponmodule.activate;

import android.app.Activity;

import com.garneno.basemodule.EmptyDataModel;
import com.garneno.couponmodule.CouponHttpApi;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

public class ActivateCouponPresenter extends ActivateCouponContract.Presenter implements JztNetExecute {

    /**
     * Built once per presenter from the shared Retrofit instance.
     */
    private CouponHttpApi api =  HttpUtils_2.getInstance().getRetrofit().create(CouponHttpApi.class);

    public ActivateCouponPresenter(ActivateCouponContract.View pBaseView) {
        super(pBaseView);
    }

    @Override
    public void startToloadData() {

    }

    @Override
    protected void executeDataToView(int type) {

    }

    private void initLayout() {

    }

    @Override
    public void activateCoupon(String activateCode) {
        ((ActivateCouponActivity) getPView().getViewSelf()).showDialog();
        Call<EmptyDataModel> call = api.activateCouponAndPacket(activateCode);
        // Flag 1 identifies this request in onSuccess, and any other flag is ignored there.
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(this).setFlag(1).build());
    }


    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            // RESULT_OK lets a caller that started this screen for a result know that activation
            // succeeded.
            case 1:
                ((ActivateCouponActivity) getPView().getViewSelf()).delDialog();
                ((ActivateCouponActivity) getPView().getViewSelf()).setResult(Activity.RESULT_OK);
                ((ActivateCouponActivity) getPView().getViewSelf()).showActSuccessDialog();
                break;
        }
    }

    /**
     * On failure the dialog is removed and no message is shown.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        ((ActivateCouponActivity) getPView().getViewSelf()).delDialog();
    }

    /**
     * A special response removes the dialog and shows a fixed failure toast, whatever its type.
     */
    @Override
    public void onSpecial(Response response, int type, int flag) {
        ((ActivateCouponActivity) getPView().getViewSelf()).delDialog();
        ToastUtil.showToast("优惠券获取失败");
    }
}
