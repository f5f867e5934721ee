/*
 * Drives the settings screen. It binds a SettingModelImpl and a Retrofit SettingHttpApi when
 * constructed, then turns each settings action into a network call, a cache operation or an
 * activity launch on the SettingActivity view. Network calls show the view's dialog before
 * enqueueing and dismiss it in each of the success, failure and special callbacks. Logout clears
 * account and preference data before notifying the module callback and the view. The version check
 * passes the response through the model, which rejects incomplete data, before comparing versions.
 */
package com.garneno.setting.ui;

import android.content.Intent;
import android.os.Handler;

import com.garneno.basemodule.BaseImpl;
import com.garneno.basemodule.VersionUtils;
import com.garneno.setting.GlideCacheUtil;
import com.garneno.setting.module_interface.SettingModuleImplManage;
import com.garneno.setting.ui.notifisetting.NotificationSettingActivity;
import com.garneno.setting.ui.personalInfo.PersonalInfoActivity;
import com.garneno.setting.ui.promotion.PromotionCodeActivity;
import com.garneno.setting.ui.safepage.SafeCenterActivity;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.setting_api.SettingHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.FileUtils;
import com.garneno.support.utils.MLSPUtil;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.VersionModel;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPresenter extends SettingContract.Presenter {
    private  SettingHttpApi settingHttpApi;
    SettingPresenter(SettingContract.View pView){
        super(pView);
        // The model must be set before any callback calls getPModelImpl(), as getNewVersion's
        // success path does.
        setModelImpl(new SettingModelImpl());
        settingHttpApi = HttpUtils.getInstance().getRetrofit().create(SettingHttpApi.class);
    }

    @Override
    public void toLogout() {
        getPView().showDialog();
        Call<EmptyDataModel> call = settingHttpApi.toLogout(SettingsManager.getInstance().username());
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int requestType) {
                getPView().delDialog();
                // Local account data and preferences are cleared before the module callback and
                // the view are told, so both see a logged-out state.
                AccountManager.getInstance().removeAccountInfo();
                clearSp();
                SettingModuleImplManage.getModuleCallback().toLogoutCallBack();
                getPView().logoutSucc();
                //清空余额
                SettingsManager.getInstance().setBalance("0");
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestType) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int httpStatus, int requestType) {
                getPView().delDialog();
            }
        }).build());
    }

    /**
     * Wipes two named preference stores; it is called only after a successful logout request.
     */
    private void clearSp(){
        MLSPUtil.clear("step_get_gold");
        MLSPUtil.clear("app_shared");
    }

    @Override
    public void getCacheSize() {
        // The size string is computed by GlideCacheUtil with the activity as context and pushed
        // straight to the view.
        getPView().setCacheSize(GlideCacheUtil.getInstance().getCacheSize(getPView()));
    }

    /**
     * 清除全部缓存
     */
    @Override
    public void clearCache() {
        getPView().showDialog();
        // The Handler is bound to the calling thread's looper; clearFinish dismisses the dialog,
        // re-reads the size so the view shows the post-clear value, and shows a toast.
        GlideCacheUtil.getInstance().clearImageAllCache(getPView(), new Handler(), new GlideCacheUtil.Callback() {
            @Override
            public void clearFinish() {
                getPView().delDialog();

                getCacheSize();
                ToastUtil.showToast("缓存清理完成",Toast.LENGTH_SHORT);
            }
        });

        // The address file is deleted right after image clearing starts, without waiting for
        // clearFinish.
        FileUtils.delAddrFile();
    }

    @Override
    public void toUserInfo() {
        //判断登录
        if(AccountManager.getInstance().hasLogin()){
            getPView().startActivity(new Intent(getPView(), PersonalInfoActivity.class));
        }else{
            // When logged out, a login dialog opens and its success callback calls toUserInfo
            // again, which then finds a login and opens the page.
            BaseImpl.getBaseModule().toDialogLogin(getPView().getSupportFragmentManager(), new BaseImpl.loginCallback() {
                @Override
                public void onSuccess() {
                    toUserInfo();
                }
            });
        }
    }

    @Override
    public void toSafeInfo() {
        //判断登录
        if(AccountManager.getInstance().hasLogin()){
            // When logged out this does nothing, with no login dialog, unlike toUserInfo and
            // toMyAddress.
            getPView().startActivity(new Intent(getPView(), SafeCenterActivity.class));
        }
    }

    @Override
    public void toMyAddress() {
        //判断登录
        if(AccountManager.getInstance().hasLogin()){
            // The route result is cast to an Intent and started directly.
            getPView().startActivity((Intent) Router.invoke(getPView(), "melralia://jzt.jump.com/memberAddress"));
        }else{
            BaseImpl.getBaseModule().toDialogLogin(getPView().getSupportFragmentManager(), new BaseImpl.loginCallback() {
                @Override
                public void onSuccess() {
                    toMyAddress();
                }
            });
        }
    }

    @Override
    public void toMessageInfo() {
        getPView().startActivity(new Intent(getPView(), NotificationSettingActivity.class));
    }

    @Override
    public void toAboutUsInfo() {
            // The web route receives the page URL, a title and hideLfteBtn set to false.
            getPView().startActivity(((Intent) Router.invoke(getPView().getBaseContext(),"melralia://jzt.jump.com/web"))
                    .putExtra("url", Urls.WEB_DOMAIN+"aboutUs.html")
                    .putExtra("title", "关于我们")
                    .putExtra("hideLfteBtn",false));
    }

    @Override
    public void toUserAgreement() {
        // Same web route as toAboutUsInfo, with the agreement page and showDownloadBtn added.
        getPView().startActivity(((Intent) Router.invoke(getPView().getBaseContext(),"melralia://jzt.jump.com/web"))
                .putExtra("url", Urls.WEB_DOMAIN+"agreement.html")
                .putExtra("title", "用户协议")
                .putExtra("hideLfteBtn",false)
                .putExtra("showDownloadBtn",true));
    }

    @Override
    public void toPromotionCodes() {
        //判断登录
        if(AccountManager.getInstance().hasLogin()){
            getPView().startActivity(new Intent(getPView(), PromotionCodeActivity.class));
        }
    }

    @Override
    public void getNewVersion() {
        getPView().showDialog();
        Call<VersionModel> call = settingHttpApi.getNewVersion(PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<VersionModel>().setJztNetExecute(new JztNetExecute<VersionModel>() {
            @Override
            public void onSuccess(Call call, Response<VersionModel> response, int requestType) {
                getPView().delDialog();
                VersionModel versionModel=response.body();
                // A null body, missing data, empty URL or version of zero or less makes
                // saveVersionData return false, and then nothing more is shown.
                if(getPModelImpl().saveVersionData(versionModel)){
                    // The accepted version is stored in SettingsManager as its string form.
                    SettingsManager.getInstance().setNewVersion(getPModelImpl().getVersionData().getVersion()+"");

                    //判断当前版本和请求下来的版本
                    boolean needUpdateFlag = (Float.valueOf(VersionUtils.getCurrentVersionCode(getPView()))<getPModelImpl().getVersionData().getVersion());
                    if(needUpdateFlag){
                        VersionUtils.showfinadUpdateDialog(getPModelImpl().getVersionData(),getPView());
                    }else{
                        ToastUtil.showToast("您已是最新版本！",Toast.LENGTH_LONG);
                    }

                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestType) {
                getPView().delDialog();
            }

            @Override
            public void onSpecial(Response<VersionModel> response, int httpStatus, int requestType) {
                getPView().delDialog();
            }
        }).setHideToast(true).build());

    }

    @Override
    public SettingActivity getPView() {
        // Narrows the view to SettingActivity so callers reach activity methods such as
        // startActivity and getSupportFragmentManager.
        return (SettingActivity) super.getPView();
    }

}
