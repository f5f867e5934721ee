// Stand-in for the NIM UIKit module's entry class. Login goes through the NIM SDK's AuthService; the
// UIKit chat screens are not part of this build, so the start*Session calls only log, but a medical team session opens
// the medical team message screen (its fragment is the app's own); teams come from the NIM SDK's TeamService.
package com.netease.nim.uikit.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.netease.nim.uikit.business.session.activity.MedicalTeamMessageActivity;
import com.netease.nim.uikit.custom.utils.DemoCache;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

public class NimUIKit {
    private static final String TAG = "NimUIKit";
    private static boolean earPhoneModeEnable;

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, final RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
                DemoCache.setAccount(info.getAccount());
                callback.onSuccess(info);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    /**
     * This stub keeps the setting only in the static field, so it resets when the process
     * restarts. The NIM UIKit stores it in its user preferences.
     */
    public static void setEarPhoneModeEnable(boolean enable) {
        earPhoneModeEnable = enable;
    }

    public static boolean isEarPhoneModeEnable() {
        return earPhoneModeEnable;
    }

    public static void startPrivateSession(Context context, String account) {
        Log.i(TAG, "private session " + account + " (no chat screen in this build)");
    }

    public static void startTeamSession(Context context, String teamId) {
        Log.i(TAG, "team session " + teamId + " (no chat screen in this build)");
    }

    public static void startMedicalTeamSession(Context context, String teamId) {
        context.startActivity(new Intent(context, MedicalTeamMessageActivity.class).putExtra("account", teamId));
    }

    /** The teams the NIM SDK knows. */
    public interface TeamProvider {
        Team getTeamById(String teamId);
    }

    public static TeamProvider getTeamProvider() {
        return teamId -> NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public static void startDoctorTeamSession(Context context, String teamId) {
        Log.i(TAG, "doctor team session " + teamId + " (no chat screen in this build)");
    }

    public static void startSecondaryTeam(Context context, String teamId) {
        Log.i(TAG, "secondary team session " + teamId + " (no chat screen in this build)");
    }

    public static void startMultipleTeamSession(Context context, String teamId, int sessionState) {
        Log.i(TAG, "multiple team session " + teamId + " state " + sessionState + " (no chat screen in this build)");
    }
}
