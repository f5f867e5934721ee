/*
 * Records crashes for later viewing and persists them across launches. start() installs this
 * object as the default uncaught-exception handler and remembers the previous one. On each crash
 * it turns the stack trace into text, stamps it with the app version and time, and adds it to a
 * queue capped at 10. It then passes the whole queue to FileIOUtils under saveFileName and hands
 * the throwable on to the previous handler. One instance lives in a static field; when it is
 * built, the queue is reloaded from the saved file, and getShowList gives the screens a
 * newest-first copy.
 */
package com.garneno.basemodule.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.garneno.support.utils.FileIOUtils;
import com.garneno.support.utils.PrintLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class JztUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Oldest entry at the head, newest at the tail.
     */
    private UncaughtExceptionLimitQueue queueData;
    /**
     * Set by start(); uncaughtException forwards every throwable to it.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context context;
    private String version;
    private final String saveFileName = "JztCaughtException";
    private static JztUncaughtExceptionHandler jztUncaughtExceptionHandler;

    private JztUncaughtExceptionHandler(Context context) {
        init(context);
    }


    /**
     * Lazy singleton: the context is used only on the first call, and later callers get the same
     * instance whatever context they pass.
     */
    public static JztUncaughtExceptionHandler getJztUncaughtExceptionHandler(Context context) {
        if (jztUncaughtExceptionHandler != null) {
            return jztUncaughtExceptionHandler;
        } else {
            JztUncaughtExceptionHandler jztUncaughtExceptionHandler = new JztUncaughtExceptionHandler(context);
            JztUncaughtExceptionHandler.jztUncaughtExceptionHandler = jztUncaughtExceptionHandler;
            return jztUncaughtExceptionHandler;
        }
    }

    private void init(Context context) {
        this.context = context;
        // At most 10 crashes are kept; the 11th pushes out the oldest.
        queueData = new UncaughtExceptionLimitQueue(10);
        // app版本信息
        try {
            PackageManager pm = context.getPackageManager();
            // If the package lookup throws, the catch below leaves version null and also skips
            // reloading saved entries, so the queue starts empty.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName;
            List<ExceptionModle> listData = FileIOUtils.readListObject(saveFileName);
            // Saved entries are appended in their stored order, oldest first, so new crashes are
            // queued after them; initQueue does not apply the limit.
            queueData.initQueue(listData);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public List<ExceptionModle> getShowList() {

        // Null rather than an empty list when nothing is recorded; ExceptionListAc relies on that
        // check.
        if (queueData != null && queueData.size() > 0) return queueData.toShowList();

        return null;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // The trace is printed into memory to get it as one string, including causes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(baos);
        e.printStackTrace(ps);
        try {
            String exception = baos.toString("UTF8");
            // The entry is queued before saving, so the saved file includes the crash now being
            // handled.
            queueData.offer(new ExceptionModle(version, exception));

            // The whole queue is passed to saveListObject each time, not just the new entry.
            List<ExceptionModle> data = queueData.toList();
            if (data != null && !data.isEmpty()) {
                FileIOUtils.saveListObject(data, saveFileName);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // This sits in the innermost finally, so the previous handler still receives the
                // crash even when encoding, saving or closing fails.
                mDefaultHandler.uncaughtException(t, e);
            }
        }
    }


    public void start() {
        // start should be called once: a second call would record this handler as its own previous
        // one.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    public void toPrintData() {
        // Entries are logged oldest first, one toString() per line, or a placeholder when the
        // queue is empty.
        PrintLog.v("zc", "报错日志->> \n" + queueData.toStringQueue());
    }

    /**
     * A FIFO list with a size cap; offer is the only method here that enforces the cap.
     */
    private static class UncaughtExceptionLimitQueue {
        private int limit;
        private LinkedList<ExceptionModle> queue;

        public UncaughtExceptionLimitQueue(int limit) {
            queue = new LinkedList<>();
            this.limit = limit;
        }

        public void offer(ExceptionModle e) {

            // With limit 10 and 10 entries, poll drops the head (oldest) and offer appends the new
            // one, so the size stays 10.
            if (queue.size() >= limit) {
                queue.poll();
            }
            queue.offer(e);
        }

        public ExceptionModle get(int position) {
            return queue.get(position);
        }

        public ExceptionModle getLast() {
            return queue.getLast();
        }

        public ExceptionModle getFirst() {
            return queue.getFirst();
        }

        public int getLimit() {
            return limit;
        }

        public int size() {
            return queue.size();
        }

        public List<ExceptionModle> toList() {
            // Null for an empty queue; otherwise a separate copy in oldest-first order.
            return queue.size() == 0 ? null : new ArrayList<ExceptionModle>(queue);
        }

        public List<ExceptionModle> toShowList() {
            List<ExceptionModle> exceptionModleList = null;
            if (queue.size() != 0) {
                exceptionModleList = new LinkedList<>();
                // Walks backwards, so a queue of [A, B, C] becomes [C, B, A], newest first.
                for (int i = queue.size() - 1; i >= 0; i--) {
                    exceptionModleList.add(queue.get(i));
                }
            }
            return exceptionModleList;
        }


        public void initQueue(List<ExceptionModle> list) {
            if (list != null && !list.isEmpty()) {

                queue.addAll(list);
            }


        }


        public String toStringQueue() {

            if (queue == null || queue.isEmpty()) {
                return "queue 没有数据";
            } else {

                StringBuffer stringBuffer = new StringBuffer();
                for (ExceptionModle e : queue) {
                    stringBuffer.append(e.toString() + "\n");
                }

                return stringBuffer.toString();
            }

        }


    }


    /**
     * Serializable so that an entry can be put into an Intent extra.
     */
    public static class ExceptionModle implements Serializable {
        private String time;
        private String version;
        private String exception;


        /**
         * Lets a caller supply the time string instead of stamping the current time.
         */
        public ExceptionModle(String version, String time, String exception) {
            this.version = version;
            this.time = time;
            this.exception = exception;
        }

        public ExceptionModle(String version, String exception) {
            this.version = version;
            this.exception = exception;
            // Fixed-width fields, largest unit first, in the default time zone, so these strings
            // sort the same way as the times they record.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            this.time = simpleDateFormat.format(new Date(System.currentTimeMillis())).toString();
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getException() {
            return exception;
        }

        public void setException(String exception) {
            this.exception = exception;
        }

        @Override
        public String toString() {
            return "ExceptionModle{" +
                    "time='" + time + '\'' +
                    ", version='" + version + '\'' +
                    ", exception='" + exception + '\'' +
                    '}';
        }
    }


}
