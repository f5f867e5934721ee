package com.jk.libbase.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.jk.libbase.http.ApiFactory;
import com.teldanix.lib.http.HttpResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The shop's (open mall) merchant data: the customer-service phone of a merchant.
 */
public class OpenMallUtil {

    /** The merchant id of the app's own pharmacy. */
    private static final String HYS_MERCHANT_ID = "100121";
    private static final OpenMallUtil INSTANCE = new OpenMallUtil();

    public static OpenMallUtil getInstance() {
        return INSTANCE;
    }

    public static String getHysMerchantId() {
        return HYS_MERCHANT_ID;
    }

    /**
     * Hands the merchant's service phone to onPhone; when the server has none, the app's service
     * hotline (AppConfig) is used, else a toast says so.
     */
    public void getMerchantPhone(Activity activity, String merchantId, Function1<String, Unit> onPhone) {
        ApiFactory.BASIC_API_SERVICE.queryMerchantPhone(merchantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<String>() {
                    @Override
                    public void onSuccess(String phone) {
                        deliver(activity, phone, onPhone);
                    }

                    @Override
                    public void onError(String msg) {
                        deliver(activity, null, onPhone);
                    }
                });
    }

    private void deliver(Activity activity, String phone, Function1<String, Unit> onPhone) {
        if (activity.isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            phone = AppConfig.getInstance().getServerPhone();
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showCenterToast("暂未获取到客服电话");
            return;
        }
        onPhone.invoke(phone);
    }
}
