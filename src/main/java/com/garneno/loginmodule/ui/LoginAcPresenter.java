/*
 * Drives third-party login on the login screen through the UMeng share SDK and the login HTTP API.
 * othersLogin first checks that QQ is installed, then either fetches platform info at once if
 * already authorized or starts OAuth, whose listener fetches the info afterwards.
 * umAuthMesListener maps the platform to a login way and calls quickLogin4Others, which builds the
 * request through the model and posts it. A reply with account data is saved and reported as
 * success; a reply without data opens the binding screen. Every callback reaches the activity by
 * casting getPView().getViewSelf().get(), and shows or hides the progress dialog around each step.
 */
package com.garneno.loginmodule.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.garneno.constantresmodule.constants.Account;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.loginmodule.httpapi.LoginHttpApi;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginAcPresenter extends LoginAcContract.Presenter {
    /**
     * Supplied by the caller and used for install checks, authorization state and platform-info
     * lookups.
     */
    private UMShareAPI mShareAPI;
    /**
     * Created once in the constructor from the shared Retrofit instance.
     */
    private LoginHttpApi loginHttpApi;

    public LoginAcPresenter(LoginAcContract.View pBaseView, UMShareAPI mShareAPI) {
        super(pBaseView);
        // The model must be set here, before any login call, because quickLogin4Others reads it
        // through getPModelImpl.
        setModelImpl(new LoginAcModelImpl());
        loginHttpApi =  HttpUtils_2.getInstance().getRetrofit().create(LoginHttpApi.class);
        this.mShareAPI=mShareAPI;
    }

    @Override
    public void othersLogin(SHARE_MEDIA share_media) {

        // Only QQ is checked for an installed client. Other platforms go straight on to
        // authorization, and the listeners report any failure.
        if (SHARE_MEDIA.QQ.equals(share_media)&&!mShareAPI.isInstall((Activity) getPView().getViewSelf().get(),share_media)) {
            ToastUtil.showToast("请安装QQ客户端");
            return;
        }
        // If already authorized, OAuth is skipped and user info is fetched at once. Otherwise
        // OAuth runs first and umAuthListener chains to getPlatformInfo on completion, so both
        // routes end in umAuthMesListener.
        if (mShareAPI.isAuthorize((Activity) getPView().getViewSelf().get(),share_media)){
            mShareAPI.getPlatformInfo((Activity) getPView().getViewSelf().get(), share_media, umAuthMesListener);
        }else{
            mShareAPI.doOauthVerify((Activity) getPView().getViewSelf().get(), share_media, umAuthListener);
        }
    }

    /**
     * Resolves the web screen Intent through the Router by route string, adds the page URL, the
     * title and a flag that hides sharing, then starts it from the login activity.
     */
    @Override
    public void toUserProtocolView() {
        ((LoginActivity)getPView().getViewSelf().get()).startActivity(((Intent) Router.invoke((Context) getPView().getViewSelf().get(), "melralia://toWeb"))
                .putExtra("PARAM_WEB_URL","http://admin.protocol.example/protocol.html")
                .putExtra("web_title","用户使用协议")
                .putExtra("isShareShow",false));
    }

    /**
     * OAuth listener that hides the dialog on every outcome. On success with data, it requests
     * platform info so the flow continues in umAuthMesListener.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ((LoginActivity)getPView().getViewSelf().get()).showDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            ((LoginActivity)getPView().getViewSelf().get()).delDialog();
            // A null data map ends the flow silently, with no toast.
            if (data!=null){
                mShareAPI.getPlatformInfo((Activity) getPView().getViewSelf().get(), platform, umAuthMesListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ((LoginActivity)getPView().getViewSelf().get()).delDialog();
            Toast.makeText((Context) getPView().getViewSelf().get(),"授权失败",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ((LoginActivity)getPView().getViewSelf().get()).delDialog();
            Toast.makeText((Context) getPView().getViewSelf().get(),"授权取消",Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Receives the platform user info and turns it into a quick login request.
     */
    private UMAuthListener umAuthMesListener=new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ((LoginActivity)getPView().getViewSelf().get()).showDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            ((LoginActivity)getPView().getViewSelf().get()).delDialog();
            Toast.makeText((Context) getPView().getViewSelf().get(),"授权成功",Toast.LENGTH_SHORT).show();
            share_media.toString();
            // Only the keys are logged; the values may hold access tokens
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Log.v("zc", "key = " + entry.getKey());
            }
            // An empty map ends here after the success toast, and no login request is sent.
            if (!map.isEmpty()){
                // Login way codes passed to the model are WEIXIN 1, SINA 2 and QQ 3; any other
                // platform sends no request. For example, a QQ result calls quickLogin4Others(map,
                // 3).
                switch (share_media){
                    case WEIXIN:quickLogin4Others(map,1);
                        break;
                    case SINA:quickLogin4Others(map,2);
                        break;
                    case QQ:
                        quickLogin4Others(map,3);
                        break;
                    default:break;
                }
            }

        }

        // Errors while fetching info only hide the dialog, with no message.
        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ((LoginActivity)getPView().getViewSelf().get()).delDialog();
        }

        // Cancelling also only hides the dialog.
        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ((LoginActivity)getPView().getViewSelf().get()).delDialog();

        }
    };
   /**
    * Stores the third-party user in the model, then asks the model for the request map. A null map
    * means no request is sent and no dialog is shown.
    */
   private void quickLogin4Others(Map<String,String> data, int type){
        getPModelImpl().setOtherUser(data,type);
        Map<String,String> para=getPModelImpl().getOthierReqMap();
        if (para!=null){
            ((LoginActivity) getPView().getViewSelf().get()).showDialog();
            Call<Account> call=loginHttpApi.getAccpuntInfo(para);
            call.enqueue(new Callback<Account>() {
                @Override
                public void onResponse(Call<Account> call, Response<Account> response)
                {
                    ((LoginActivity) getPView().getViewSelf().get()).delDialog();
                    // Only HTTP 200 with a parsed body counts as a reply. Any other code, or a
                    // null body, goes to onFailure with an empty Throwable, which hides the dialog
                    // again and shows the failure toast.
                    if (response.code()==200&&response.body()!=null){
                        Account account=response.body();
                        // Data present means the third-party account is already linked, so it is
                        // saved and success is reported. Null data means no link yet, so the
                        // binding screen opens with the stored other user, and its result returns
                        // to the activity under request code 0x111.
                        if (account.getData()!=null){
                            AccountManager.getInstance().saveAccountInfo(account);
                            getPView().onLoginSuccess();
                        }else{
                            Intent intent=new Intent((Context) getPView().getViewSelf().get(), AccountBindingActivity.class);
                            intent.putExtra("KEY_OtherUser_Info",getPModelImpl().getOtherUser());
                            ToastUtil.showToast("没有绑定过，准备绑定", Toast.LENGTH_SHORT);
                            ((LoginActivity) getPView().getViewSelf().get()).startActivityForResult(intent,0x111);
                        }
                    }else{
                        onFailure(call,new Throwable());
                    }
                }

                // Network and conversion errors land here; onResponse also calls it for non-200 or
                // empty replies.
                @Override
                public void onFailure(Call<Account> call, Throwable t) {
                    ((LoginActivity) getPView().getViewSelf().get()).delDialog();
                    ToastUtil.showToast("登录失败！",Toast.LENGTH_SHORT);
                }
            });

        }
   }

}
