/*
 * Drives the security page: fetching binding status, linking a third-party account through UMeng
 * auth plus a server request, moving an existing binding, and unlinking. Linking is a chain. The
 * public bindingOther starts OAuth, umAuthListener then requests the platform profile, and
 * umAuthMesListener maps the platform to a type code and calls the private bindingOther. That
 * method's server reply either fires the stored callback or asks the view to confirm a change of
 * binding, which ends in changeBinding. phoneNum and bindingCallback are fields shared by these
 * steps, so each new link attempt replaces them. Each request shows the view's progress dialog,
 * and each of its outcomes dismisses it.
 */
package com.garneno.setting.ui.safepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garneno.support.constants.Account;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.setting_api.OtherBindingModle;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SafeCenterPresenter extends SafeCenterContract.Presenter {

    private SettingHttpApi settingHttpApi;
    private UMShareAPI mShareAPI;
    private String phoneNum;
    private SafeCenterContract.BindingCallback bindingCallback;


    /**
     * First stage of linking. On a successful authorisation with non-null data it requests the
     * user's profile, which hands control to umAuthMesListener. Errors and cancels only close the
     * dialog and show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            getPView().showDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            getPView().delDialog();
            if (data != null) {
                mShareAPI.getPlatformInfo(getPView(), platform, umAuthMesListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            getPView().delDialog();
            Toast.makeText(getPView(), "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            getPView().delDialog();
            Toast.makeText(getPView(), "授权取消", Toast.LENGTH_SHORT).show();
        }
    };
    private UMAuthListener umAuthMesListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            getPView().showDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            getPView().delDialog();
            Toast.makeText(getPView(), "授权成功", Toast.LENGTH_SHORT).show();
            share_media.toString();

            // Only the keys are logged, under the verbose tag zc; the values are not.
            Iterator<Map.Entry<String, String>> entryIterator = map.entrySet().iterator();
            //使用迭代器的hasNext()方法进行遍历
            while (entryIterator.hasNext()) {
                //使用迭代器的next()方法返回要遍历的下一个元素
                Map.Entry<String, String> entry = entryIterator.next();
                Log.v("zc", "key = " + entry.getKey());
            }
            if (map.isEmpty()) {
                return;
            }
            // Type codes 1, 2 and 3 must match the ones the activity passes to unBindingOther. Any
            // other platform sends no request.
            switch (share_media) {
                case WEIXIN:
                    bindingOther(map, 1, bindingCallback);
                    break;
                case SINA:
                    bindingOther(map, 2, bindingCallback);
                    break;
                case QQ:
                    bindingOther(map, 3, bindingCallback);
                    break;
            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            getPView().delDialog();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            getPView().delDialog();
        }
    };

    /**
     * The cast to Context requires the view to be a Context, which SafeCenterActivity is. Any
     * other view type would throw ClassCastException here.
     */
    SafeCenterPresenter(SafeCenterContract.View pBaseView) {
        super(pBaseView);
        setModelImpl(new SafeModelImpl());
        settingHttpApi = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
        mShareAPI = UMShareAPI.get((Context) pBaseView);
    }

    @Override
    public void loadOtherBindingData() {
        // The view is updated only when the model accepts and stores the response body;
        // getBindingData then returns the stored bean. Failure and special responses just close
        // the dialog and leave the page as it was.
        getPView().showDialog();
        Call<OtherBindingModle> friendLimit = settingHttpApi.getOthersBindingDate(true);
        friendLimit.enqueue(new JztNetCallback<OtherBindingModle>().setTag(getPView().TAG).setJztNetExecute(new JztNetExecute<OtherBindingModle>() {

            @Override
            public void onSuccess(Call call, Response<OtherBindingModle> response, int code) {
                getPView().delDialog();
                if (getPModelImpl().saveBindingdata(response.body())) {
                    getPView().showBindingData(getPModelImpl().getBindingData());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int code) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<OtherBindingModle> response, int code, int index) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    public void bindingOther(SHARE_MEDIA share_media, String phoneNum, SafeCenterContract.BindingCallback bindingCallback) {
        // An empty phone number aborts silently, so linking needs a bound mobile. QQ is the only
        // platform checked for an installed client before auth.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        if(SHARE_MEDIA.QQ==share_media&&!mShareAPI.isInstall(getPView(),share_media)){
            ToastUtil.showToast("请安装QQ客户端");
            return;
        }
        mShareAPI.doOauthVerify(getPView(), share_media, umAuthListener);
        // Saved for the later auth callbacks and for changeBinding. They are written just after
        // doOauthVerify is called.
        this.phoneNum = phoneNum;
        this.bindingCallback = bindingCallback;
    }

    /**
     * 更换绑定
     */
    @Override
    public void changeBinding() {
        // Reuses the callback from the last bindingOther call, so a successful move flips the
        // label of that platform. A null request map skips the request, and a null callback skips
        // the label update.
        Map<String, String> bindingPara = getPModelImpl().creadChangeBindReqData();
        if (bindingPara == null) {
            return;
        }
        getPView().showDialog();
        Call<EmptyDataModel> emptyDataModelCall = settingHttpApi.changeBinding(bindingPara);
        emptyDataModelCall.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int code) {
                getPView().delDialog();
                if (bindingCallback != null) {
                    bindingCallback.onBingdingSucc();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int code) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int code, int index) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    public SafeCenterActivity getPView() {
        return (SafeCenterActivity) super.getPView();
    }

    /**
     * 第三方绑定
     * @param rep
     * @param type
     * @param bindingCallback
     */
    private void bindingOther(Map<String, String> rep, int type, SafeCenterContract.BindingCallback bindingCallback) {
        // If checkAccount rejects the body, nothing further happens. Otherwise, when isBindMobile
        // is true, the reply goes to the confirmation dialog titled for this type instead of the
        // success callback.
        Map<String, String> bindingPara = getPModelImpl().getBindingPara(rep, phoneNum, type);
        if (bindingPara == null) {
            return;
        }
        getPView().showDialog();
        Call<Account> accountCall = settingHttpApi.bindingOther(bindingPara);
        accountCall.enqueue(new JztNetCallback<Account>().setJztNetExecute(new JztNetExecute<Account>() {
            @Override
            public void onSuccess(Call call, Response<Account> response, int code) {
                getPView().delDialog();
                if (getPModelImpl().checkAccount(response.body())) {
                    if (getPModelImpl().isBindMobile()) {
                        getPView().repeatBindingDialog(getPModelImpl().getRepeatBindingDialogTitle(type));
                    } else {
                        bindingCallback.onBingdingSucc();
                    }
                }

            }

            @Override
            public void onFailure(Call call, Throwable t, int code) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<Account> response, int code, int index) {
                getPView().delDialog();
            }
        }).build());
    }

    @Override
    protected void unBindingOther(int loginType) {
        getPView().showDialog();
        // loginType is sent as a string in the map built by PublicHeaderParamsUtils. Success
        // reloads the binding data, so the labels reflect the server's state rather than being
        // flipped locally.
        Call<EmptyDataModel> modelCall = settingHttpApi.otherUnBinding(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("loginType"), Arrays.asList("" + loginType)));
        modelCall.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int code) {
                getPView().delDialog();
                loadOtherBindingData();
            }

            @Override
            public void onFailure(Call call, Throwable t, int code) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int code, int index) {
                getPView().delDialog();
            }
        }).build());
    }
}
