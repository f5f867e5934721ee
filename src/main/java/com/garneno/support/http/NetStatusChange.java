/*
 * Broadcast receiver that, on each broadcast, checks whether an active network is connected,
 * stores the answer in the shared ApplicationForModule.hasNet and then passes it to an optional
 * callback.
 */
package com.garneno.support.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garneno.support.ApplicationForModule;

/**
 * Follows connectivity changes: keeps ApplicationForModule.hasNet and tells the callback.
 */
public class NetStatusChange extends BroadcastReceiver {

    public interface NetStatusChangeCallBack {
        void netChangeCallback(boolean hasNet);
    }

    private final NetStatusChangeCallBack callBack;

    public NetStatusChange(NetStatusChangeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean hasNet = isNetworkAvailable(context);
        // Written before the callback runs, so the callback already sees the new value.
        ApplicationForModule.hasNet = hasNet;
        if (callBack != null) {
            callBack.netChangeCallback(hasNet);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not yet connected, gives false.
        return info != null && info.isConnected();
    }
}
