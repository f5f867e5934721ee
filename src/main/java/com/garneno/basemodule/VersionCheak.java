/*
 * Asks the version endpoint for the newest app version and, when the reply is usable and newer
 * than the installed version code, opens the update dialog from VersionUtils. A progress dialog is
 * shown before the request and removed in the success, failure and special-response callbacks
 * alike.
 */
package com.garneno.basemodule;

import android.text.TextUtils;

import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.version.VersionHttpApi;
import com.garneno.support.version.VersionModel;

import retrofit2.Call;
import retrofit2.Response;

public class VersionCheak {
    /**
     * The request is queued asynchronously; the activity is copied to a final local so the
     * anonymous callback can use it.
     */
    public static void cheakVersion(BaseActivity baseActivity) {
        HttpUtils httpUtils = HttpUtils.getInstance();
        VersionHttpApi versionHttpApi = httpUtils.getRetrofit().create(VersionHttpApi.class);
        baseActivity.showDialog();
        Call<VersionModel> versionCall = versionHttpApi.getNewVersion(PublicHeaderParamsUtils.getPublicMap());
        final BaseActivity temBaseActivity = baseActivity;
        versionCall.enqueue(new JztNetCallback<VersionModel>().setJztNetExecute(new JztNetExecute<VersionModel>() {
            @Override
            public void onSuccess(Call call, Response<VersionModel> response, int flag) {
                temBaseActivity.delDialog();
                if (saveVersionData(response.body())) {
                    // The server version is saved as a string only after saveVersionData accepts
                    // the reply.
                    SettingsManager.getInstance().setNewVersion(response.body().getData().getVersion() + "");
                    // The installed int version code is widened to a float and compared with the
                    // server version; installed 12 and server 13 opens the dialog, while server 12
                    // opens nothing.
                    if (Float.valueOf(VersionUtils.getCurrentVersionCode(temBaseActivity)) < response.body().getData().getVersion()) {
                        VersionUtils.showfinadUpdateDialog(response.body().getData(), temBaseActivity);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                temBaseActivity.delDialog();
            }

            @Override
            public void onSpecial(Response<VersionModel> response, int type, int flag) {
                temBaseActivity.delDialog();
            }
        }).setHideToast(true).build());


    }


    /**
     * Returns true only for a non-null body with data, a non-empty URL and a version above 0; a
     * null body returns false, so nothing is saved or shown.
     */
    private static boolean saveVersionData(VersionModel versionModel) {

        if (versionModel != null && versionModel.getData() != null) {

            VersionModel.VersionBean versionBean = versionModel.getData();
            if (!TextUtils.isEmpty(versionBean.getUrl()) && versionBean.getVersion() > 0) {


                return true;
            }
        }
        return false;
    }

}
