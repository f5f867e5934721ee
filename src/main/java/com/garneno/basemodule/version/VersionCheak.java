/*
 * Asks the server for the newest app version and offers an update when it is newer than the
 * installed one. cheakVersion shows the activity's dialog before it queues the request, and each
 * of the three callback branches (success, failure, special) closes it again. On success,
 * saveVersionData checks the reply first. Only a reply that passes is stored through
 * SettingsManager and compared with the installed version code, which may open the update dialog.
 */
package com.garneno.basemodule.version;

import android.text.TextUtils;

import com.garneno.basemodule.BaseActivity;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.garneno.utilsmodule.SettingsManager;
import com.garneno.utilsmodule.version.VersionHttpApi;
import com.garneno.utilsmodule.version.VersionModel;
import com.garneno.utilsmodule.version.VersionUtils;

import retrofit2.Call;
import retrofit2.Response;

public class VersionCheak {
    public static void cheakVersion(final BaseActivity baseActivity) {
        VersionHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(VersionHttpApi.class);
        // The dialog is opened here and closed only inside the callbacks, so any new callback
        // branch must also call delDialog or the dialog stays on screen.
        baseActivity.showDialog();
        Call<VersionModel> call = api.getNewVersion(true);
        call.enqueue(new JztNetCallback<VersionModel>().setJztNetExecute(new JztNetExecute<VersionModel>() {
            @Override
            public void onSuccess(Call call, Response<VersionModel> response, int requestCode) {
                baseActivity.delDialog();
                boolean ret = saveVersionData(response.body());
                if (ret) {
                    // The version is stored as text by concatenating it with an empty string. This
                    // happens before the comparison, so it is saved even when no update is
                    // offered.
                    SettingsManager.getInstance().setNewVersion(response.body().getData().getVersion() + "");
                    // The installed code is parsed as a float and compared with the server value.
                    // For example, an installed "2" becomes 2.0, so a server 2.5 opens the dialog
                    // and a server 2.0 does not.
                    if (Float.valueOf(VersionUtils.getCurrentVersionCode(baseActivity)) < response.body().getData().getVersion()) {
                        VersionUtils.showfinadUpdateDialog(response.body().getData(), baseActivity);
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestCode) {
                baseActivity.delDialog();
            }

            @Override
            public void onSpecial(Response<VersionModel> response, int flag, int requestCode) {
                baseActivity.delDialog();
            }
        }).build());
    }

    private static boolean saveVersionData(VersionModel model) {
        boolean isSuccess = (model != null && model.getData() != null);
        if (isSuccess) {
            VersionModel.VersionBean bean = model.getData();
            // A reply counts as usable only with a non-empty url and a version above zero. A blank
            // url or a version of 0 skips both the storing and the comparison.
            isSuccess = !TextUtils.isEmpty(bean.getUrl()) && bean.getVersion() > 0f;
        }
        return isSuccess;
    }
}
