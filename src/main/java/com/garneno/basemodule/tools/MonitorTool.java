/*
 * Posts a status-bar notification whose tap opens MonitorToolAc.
 */
package com.garneno.basemodule.tools;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.garneno.basemodule.R;

/**
 * 测试数据监控工具：在状态栏发送一条通知，点击后进入监控页面（异常监控、网络监控）
 */
public class MonitorTool {
    /**
     * A fixed id, so repeated calls replace the earlier notification instead of adding another.
     */
    private static final int nonitorNotificationId = 2721;

    public static void sendNotification(Context context) {

        // 构建一个通知
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.share_appicon_small, 10000)
                        .setContentTitle("测试专用监控功能")
                        .setContentText("测试专用监控功能");


        // 点击通知时打开监控页面
        Intent resultIntent = new Intent(context, MonitorToolAc.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means that repeated calls update the matching
        // existing PendingIntent instead of creating a new one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        Notification notification = mBuilder.build();
        //使用固定id让通知永远只有一条
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        // Posting under the same id again updates the shown notification in place.
        notificationManager.notify(nonitorNotificationId, notification);


    }


}
