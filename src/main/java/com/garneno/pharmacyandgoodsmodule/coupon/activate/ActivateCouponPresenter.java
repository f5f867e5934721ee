/*
 * Sends the activation code to the coupon API and turns the result into view updates.
 * activateCoupon shows a progress dialog and queues a Retrofit call tagged with flag 1. Each of
 * the three JztNetExecute callbacks hides that dialog. Only onSuccess with flag 1 sets RESULT_OK,
 * shows the success dialog and tracks the event; a failure hides the dialog without a message, and
 * onSpecial shows a toast.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.activate;

import android.app.Activity;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ActivateCouponPresenter extends ActivateCouponContract.Presenter implements JztNetExecute{

    private CouponHttpApi api;

    public ActivateCouponPresenter(ActivateCouponContract.View pBaseView) {
        super(pBaseView);
        // The API proxy is built once from the shared Retrofit instance and reused for every
        // request.
        api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);
    }

    @Override
    public void startToloadData() {

    }

    @Override
    protected void executeDataToView(int what) {

    }

    @Override
    public void activateCoupon(String memcCode) {
        getPView().showDialog();
        // The anonymous HashMap adds the common parameters first, so the redpacketPwd entry
        // replaces any entry with the same key.
        Call<EmptyDataModel> call = api.activateCouponAndPacket(new HashMap<String,Object>(){{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("redpacketPwd",memcCode);
        }});
        // Flag 1 is what the onSuccess switch matches; any other flag is ignored there.
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }

    @Override
    public ActivateCouponActivity getPView() {
        // Safe only because the contract's View is always an ActivateCouponActivity in this
        // module.
        return (ActivateCouponActivity) super.getPView();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            case 1:
                getPView().delDialog();
                // RESULT_OK tells the screen that opened this one that activation succeeded.
                getPView().setResult(Activity.RESULT_OK);
                getPView().showActSuccessDialog();
                if(ZhugeUtils.getInstance() != null){
                    ZhugeUtils.getInstance().eventTrack("激活成功",null,null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
    }

    @Override
    public void onSpecial(Response response, int resultCode, int flag) {
        getPView().delDialog();
        // onSpecial covers responses the callback treats as non-success result codes; the user
        // sees a generic failure toast.
        ToastUtil.showToast("优惠券获取失败");
    }
}
