/*
 * Sends a coupon or red-packet password for the current member to the coupon API and reports the
 * outcome to the view. activateCoupon opens a progress dialog and enqueues the call with this
 * presenter as its JztNetExecute target, so each of the three callbacks closes that dialog again.
 */
package com.melralia.onehourdelivery.presenter;

import com.melralia.onehourdelivery.contract.ActivateCommandContract;
import com.garneno.basemodule.BasePresenter;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.ToastUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class ActivateCommandPresenter extends BasePresenter<ActivateCommandContract.View, ActivateCommandContract.ModelImp> implements JztNetExecute {

    private CouponHttpApi api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);

    public ActivateCommandPresenter(ActivateCommandContract.View pBaseView) {
        super(pBaseView);
    }

    public void activateCoupon(final String memcCode) {
        getPView().showDialog();
        // Public parameters are copied in first, so the password and member id overwrite any
        // entries of the same name.
        Call<EmptyDataModel> call = api.activateCouponAndPacket(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("redpacketPwd",memcCode);
            put("userId", AccountManager.getInstance().getMemberId());
        }});
        // Flag 1 is the only flag sent here, which is why the callbacks never check it.
        call.enqueue(new JztNetCallback<EmptyDataModel>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        getPView().delDialog();
        EmptyDataModel model = (EmptyDataModel) response.body();
        ToastUtil.showToast(model.getMsg());
        // Only onSuccess reports back to the view; onSpecial shows the server message but sets no
        // result.
        getPView().setActivateResult(-1);
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        getPView().delDialog();
        ToastUtil.showToast("请检查您的网络");
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {
        getPView().delDialog();
        EmptyDataModel model = (EmptyDataModel) response.body();
        ToastUtil.showToast(model.getMsg());
    }
}
