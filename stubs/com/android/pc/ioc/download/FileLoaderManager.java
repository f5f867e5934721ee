// Stand-in for AndroidIOC's downloader: fetches a URL on a background thread into the app's files
// ("download/"), posting FileResultEntity events on the AndroidIOC EventBus. A URL downloaded before is
// answered from its file until clearHistory(), which also stops running downloads. downloadUpdate also
// shows the progress in a notification built from the NotfiEntity layout. Needs Ioc.getIoc().init(app).
package com.android.pc.ioc.download;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class FileLoaderManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Map<String, File> HISTORY = new ConcurrentHashMap<>();
    private static final AtomicInteger GENERATION = new AtomicInteger();
    private static final String CHANNEL = "ioc_download";

    public static void clearHistory() {
        HISTORY.clear();
        GENERATION.incrementAndGet();
    }

    public static void download(String url) {
        start(url, 0, null);
    }

    public static void downloadUpdate(String url, int notificationId, NotfiEntity notification) {
        start(url, notificationId, notification);
    }

    private static void start(final String url, final int notificationId, final NotfiEntity n) {
        final Application app = Ioc.getIoc().getApplication();
        final int generation = GENERATION.get();
        EXECUTOR.execute(() -> {
            File done = HISTORY.get(url);
            if (done != null && done.exists()) {
                post(url, FileResultEntity.SUCCESS, 100, done);
                return;
            }
            if (app == null) {
                post(url, FileResultEntity.FAILURE, 0, null);
                return;
            }
            File dir = new File(app.getFilesDir(), "download");
            String name = url.substring(url.lastIndexOf('/') + 1).replaceAll("[^\\w.-]", "_");
            File file = new File(dir, name.isEmpty() ? "download" : name);
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                long total = conn.getContentLengthLong();
                long read = 0;
                int lastPercent = -1;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[16384];
                    for (int k; (k = in.read(buf)) > 0; ) {
                        if (GENERATION.get() != generation) {
                            post(url, FileResultEntity.STOP, lastPercent, null);
                            return;
                        }
                        out.write(buf, 0, k);
                        read += k;
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(url, FileResultEntity.LOADING, percent, null);
                            if (n != null) notify(app, notificationId, n, percent);
                        }
                    }
                }
                HISTORY.put(url, file);
                if (n != null) notify(app, notificationId, n, 100);
                post(url, FileResultEntity.SUCCESS, 100, file);
            } catch (IOException | RuntimeException e) {
                post(url, FileResultEntity.FAILURE, 0, null);
            }
        });
    }

    private static void post(String url, int status, int progress, File file) {
        EventBus.getDefault().post(new FileResultEntity(url, status, progress, file));
    }

    private static void notify(Context context, int id, NotfiEntity n, int percent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        RemoteViews views = new RemoteViews(context.getPackageName(), n.layout_id);
        views.setImageViewResource(n.icon_id, context.getApplicationInfo().icon);
        views.setProgressBar(n.progress_id, 100, percent, false);
        views.setTextViewText(n.progress_txt_id, percent + "%");
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
            b = new Notification.Builder(context, CHANNEL);
        } else {
            b = new Notification.Builder(context);
        }
        b.setSmallIcon(android.R.drawable.stat_sys_download).setContent(views).setOngoing(percent < 100);
        nm.notify(id, b.build());
    }
}
