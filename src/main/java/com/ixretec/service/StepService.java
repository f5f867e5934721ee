/*
 * Counts steps from the accelerometer in a long-running Android service, keeps each day's total in
 * a local database and in preferences, shows it in an ongoing foreground notification, and uploads
 * unsent daily totals to a server. onCreate registers one broadcast receiver, starts the sensor
 * listener on a new thread and starts a countdown that saves the count each time it finishes and
 * then restarts itself. onStartCommand loads today's row and asks the server for today's count.
 * The static StepDcretor.CURRENT_SETP, tempStep and CURRENTDATE carry the live count and date
 * between the receiver, the countdown, the bound Messenger and the network callbacks. Uploads flow
 * from preSend to SendStepHandler to sendStep, one date per message, with each success posting the
 * message for the next date.
 */
package com.ixretec.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import androidx.core.content.ContextCompat;

import com.ixretec.httpTask.SendStepTask;
import com.ixretec.httpTask.StepGetStepTask;
import com.ixretec.pojo.StepBaseResults;
import com.ixretec.pojo.StepData;
import com.ixretec.pojo.StepMessage;
import com.ixretec.pojo.StepTodayBean;
import com.ixretec.ui.calendar.StepActivity;
import com.garneno.utilsmodule.CountDownTimer;
import com.ixretec.utils.DbUtils;
import com.ixretec.utils.FormulaUtils;
import com.ixretec.utils.MLSPUtil;
import com.garneno.steptowinmodule.utils.StepEncodeUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 功能 计步服务
 */
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class StepService extends Service {
    private final String TAG = "StepService";

    /**
     * 更新周期
     */
    private static int duration = 20000;

    /**
     * 当前日期
     */
    private static String CURRENTDATE = "";

    /**
     * sensorManager and stepDetector are replaced together in startStepDetector and unregistered
     * together in onDestroy.
     */
    private SensorManager sensorManager;
    private StepDcretor stepDetector;
    /**
     * Binder handed out by onBind; a client sends what 0 with replyTo set and gets back what 1
     * carrying the count under "step".
     */
    private Messenger messenger = new Messenger(new MessenerHandler());
    private NotificationManager nm;
    private NotificationCompat.Builder builder;
    /**
     * Timed partial wake lock created by getLock and released in onDestroy if still held.
     */
    private PowerManager.WakeLock mWakeLock;
    /**
     * The only receiver this service registers; it is created in onCreate through
     * initBroadcastReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver mBatInfoReceiver;

    /**
     * Last count drawn or loaded, used by updateNotification to skip redraws; -1 never equals a
     * real count, so the first update after clearNoti always draws.
     */
    private static int tempStep = -1;

    /**
     * 数据库名
     */
    private String DB_NAME = "step_datebase";

    /**
     * 通知栏的开关
     */
    private boolean switchStatus;
    /**
     * Set by initTodayData so that the next updateNotification call draws once, even if the count
     * has not changed.
     */
    private boolean tempStepUse;

    /**
     * 计时秒
     */
    private TimeCount time;

    /**
     * 倒计时
     */
    private Timer timer;

    /**
     * Paired with timer; startTime cancels and clears both before it schedules a new end-of-day
     * upload.
     */
    private TimerTask timerTask;


    /**
     * 发送数据需要的参数
     */
    private long filterTime = 0;
    /**
     * Time of the last successful upload for today; preSend sends nothing until 600 s have passed
     * since then, and the 0 start lets the first attempt through.
     */
    private long sendTimeLimit = 0;
    /**
     * Counts the sendStep calls skipped while noSend is set; the fourth skip clears noSend so a
     * later call can send again.
     */
    private long tryCount = 0;
    /**
     * True while a SendStepTask is running; cleared by its success or exception callback, or after
     * four skipped calls.
     */
    private boolean noSend;
    /**
     * Built in the constructor; it holds the service only weakly.
     */
    private SendStepHandler stepHandler;


    /**
     * Handles requests arriving through the bound Messenger, which run on the thread that created
     * the handler.
     */
    private class MessenerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // replyTo must be set by the client; if its process is gone, send throws
                        // RemoteException, and that is only printed.
                        Messenger cn = msg.replyTo;
                        Message mmsg = Message.obtain(null, 1);
                        Bundle bBundle = new Bundle();
                        bBundle.putInt("step", StepDcretor.CURRENT_SETP);
                        mmsg.setData(bBundle);
                        cn.send(mmsg);
                        if (switchStatus) {
                            updateNotification(StepDcretor.CURRENT_SETP);
                        }
                        // Recorded even when the notification is off, so a later
                        // updateNotification with the same count can skip the redraw.
                        tempStep = StepDcretor.CURRENT_SETP;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }


    /**
     * Passed to StepDcretor so counts it reports redraw the notification when the switch is on.
     */
    RefreshNotiWhenAppDead refresh = new RefreshNotiWhenAppDead() {
        @Override
        public void refresh(int step) {
            if (switchStatus) {
                updateNotification(step);
            }
        }
    };

    public StepService() {
        // Handler() binds to the constructing thread's Looper, and Android constructs services on
        // the main thread.
        stepHandler = new SendStepHandler(this);
    }

    public interface RefreshNotiWhenAppDead {
        void refresh(int step);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSwitchStatus();

        // The receiver is registered before the sensor thread starts and before the first
        // countdown, so early date or screen events are handled.
        initBroadcastReceiver();
        // Registering the sensor and acquiring the wake lock run on a separate thread, which keeps
        // that work off the main thread.
        new Thread(new Runnable() {
            public void run() {
                startStepDetector();
            }
        }).start();

        // Starts the save loop: each TimeCount saves when it finishes and then starts the next
        // one.
        startTimeCount();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Re-reads the notification switch from preferences so a start request sees its current
        // value.
        initSwitchStatus();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initSwitchStatus();
        //读取数据库中的今日数据
        try {
            // Any exception from loading today's data, such as a stored step that is not a number,
            // ends the whole process.
            initTodayData();
        } catch (Exception e) {
            //杀死进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        //更新通知
        if (switchStatus) {
            updateNotification(StepDcretor.CURRENT_SETP);
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    /**
     * 初始化计步数据
     */
    private void initTodayData() {
        // Refreshes CURRENTDATE first, so the query below keys on today's local yyyy-MM-dd.
        getCurrentdate();
        //创建数据库
        DbUtils.createDb(this, DB_NAME);
        //获取当天的数据

        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{CURRENTDATE});
        // With no row for today, the count restarts at 0 and a new row is inserted with step "0",
        // the current time and its upload flag set.
        if (list.size() == 0 || list.isEmpty()) {
            StepDcretor.CURRENT_SETP = 0;
            tempStep = StepDcretor.CURRENT_SETP;

            //创建今天的数据
            StepData data = new StepData();
            data.setToday(CURRENTDATE);
            data.setStep("0");
            data.setTimestamp(System.currentTimeMillis() + "");
            data.setUpdate(true);

            DbUtils.insert(data);
        } else if (list.size() == 1) {//不为零说明文数据库中已经有数据
            // Integer.parseInt throws if the stored step is not numeric; when called from
            // onStartCommand, that ends the process.
            StepDcretor.CURRENT_SETP = Integer.parseInt(list.get(0).getStep());
            tempStep = StepDcretor.CURRENT_SETP;
        } else {
            // Two or more rows for the same date leave the count unchanged and are only logged.
            Log.v(TAG, "出错了！");
        }
        // Mirrors the count into "sp_step_count", which the notification-on broadcast reads back.
        MLSPUtil.put(StepService.this, "sp_step_count", StepDcretor.CURRENT_SETP);

        // Asynchronous: the server's count may raise CURRENT_SETP later, but never lower it.
        getTodayStep();

        // Forces the next updateNotification to redraw, because tempStep was just set to the same
        // value it will be given.
        tempStepUse = true;
    }

    /**
     * 注册广播
     */
    private void initBroadcastReceiver() {
        // Mixes system time and screen events with this app's own action strings; each action has
        // its own branch in onReceive.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        filter.addAction("broadaction_step_donoti");
        filter.addAction("broadaction_step_stop_noti");
        filter.addAction("BROADACTION_STEP_LOGOUT");

        filter.addAction("broadaction_step_time");//发起倒计时广播

        filter.addAction("broadaction_step_rfreshstep_count");

        filter.addAction("broadaction_step_from_outside");
        mBatInfoReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    Log.v(TAG, "screen on");
                    // Screen-on asks for an upload, still subject to preSend's login check and its
                    // throttles.
                    preSend(false, "屏幕亮起时上传");
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // The new duration only takes effect when startTimeCount builds the next
                    // TimeCount; the countdown already running keeps its length.
                    Log.v(TAG, "screen off");
                    //改为40s一次,省点电
                    duration = 40000;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    Log.v(TAG, "screen unlock");
                    //改为20s一次
                    duration = 20000;
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    //保存一次
                    save(false);
                    // Saves first, so the upload reads a database row that already holds the
                    // latest count.
                    preSend(false, "Android 点击home键 或锁屏时上传");
                } else if (Intent.ACTION_USER_BACKGROUND.equals(intent.getAction())) {
                    Log.v(TAG, intent.getAction());
                } else if (Intent.ACTION_USER_FOREGROUND.equals(intent.getAction())) {
                    Log.v(TAG, intent.getAction());
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    Log.v(TAG, " receive ACTION_SHUTDOWN");
                    save(false);
                } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                    Log.v(TAG, " receive ACTION_TIME_CHANGED");
                    // After a clock change the count is zeroed, and initTodayData then reloads it
                    // from the row for the date now current, or creates that row.
                    StepDcretor.CURRENT_SETP = 0;
                    tempStep = 0;
                    initTodayData();
                } else if ("broadaction_step_donoti".equals(intent.getAction())) {
                    switchStatus = true;
                    // Uses the count mirrored in preferences rather than CURRENT_SETP, then stores
                    // the switch so initSwitchStatus restores it later.
                    Integer mStep = (Integer) MLSPUtil.get(StepService.this, "sp_step_count", 0);
                    updateNotification(mStep);
                    MLSPUtil.put(StepService.this, "sp_noti_switch", true);
                } else if ("broadaction_step_stop_noti".equals(intent.getAction())) {
                    switchStatus = false;
                    MLSPUtil.put(StepService.this, "sp_noti_switch", false);
                    clearNoti();
                } else if ("broadaction_step_rfreshstep_count".equals(intent.getAction())) {
                    // Replaces today's count with the extra. Unless "fromStep" is true, it is also
                    // stored as the last uploaded count. Example: an extra of 1200 gives step
                    // "1200" and tempCount "1200", so SendStepHandler sees no new steps for today
                    // and skips the upload. initTodayData then reloads from that row.
                    StepDcretor.CURRENT_SETP = 0;
                    tempStep = 0;
                    save(intent.getIntExtra("sp_step_count", 0));
                    if (!intent.getBooleanExtra("fromStep", false)) {
                        saveTodayTempCount(CURRENTDATE, intent.getIntExtra("sp_step_count", 0) + "");
                    }
                    if (switchStatus) {
                        updateNotification(intent.getIntExtra("sp_step_count", 0));
                    }
                    initTodayData();
                } else if ("BROADACTION_STEP_LOGOUT".equals(intent.getAction())) {
                    // Writes 0 and then deletes every StepData row, so after logout there is no
                    // stored day left to upload.
                    save(0);
                    StepDcretor.CURRENT_SETP = 0;
                    tempStep = 0;

                    DbUtils.deleteAll(StepData.class);
                    if (switchStatus) {
                        updateNotification(0);
                    }
                } else if ("broadaction_step_time".equals(intent.getAction())) {
                    // The extra is taken as a start time; the upload is scheduled for 23:59:50 on
                    // CURRENTDATE.
                    startTime(intent.getLongExtra("intent_step_time", 0));
                } else if ("BROADACTION_ACTIVITY_OUT".equals(intent.getAction())) {
                    //不做处理
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    // TIME_TICK arrives each minute. When the formatted date differs from
                    // CURRENTDATE, save(false) still writes under the old date, because it does
                    // not refresh CURRENTDATE. preSend(true) then moves to the new date, and when
                    // logged in it creates the new row and broadcasts the change.
                    long lCurrentTime = System.currentTimeMillis();
                    String lStrCurrentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(lCurrentTime));
                    if (!CURRENTDATE.isEmpty() && !lStrCurrentTime.equals(CURRENTDATE)) {
                        save(false);

                        StepDcretor.CURRENT_SETP = 0;
                        tempStep = 0;
                        preSend(true, "转钟凌晨上传");
                    }
                } else if ("broadaction_step_from_outside".equals(intent.getAction())) {
                    preSend(false, intent.getStringExtra("tag"));
                }
            }
        };
        // Not exported, so the app's own action strings are accepted only from this app, while
        // protected system broadcasts still arrive.
        ContextCompat.registerReceiver(this, mBatInfoReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    //计时
    private void startTime(long pLongExtra) {
        // Only one end-of-day upload can be pending, so a new request cancels the old one.
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }
        try {
            long lDelay = getDelay(pLongExtra);
            // A delay of zero or less means 23:59:50 has already passed for that start time, so
            // nothing is scheduled.
            if (lDelay <= 0) {
                return;
            }
        } catch (ParseException e) {
            // Parsing fails if CURRENTDATE is not yet a yyyy-MM-dd string, for example while it is
            // still empty.
            e.printStackTrace();
            return;
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                preSend(false, "倒计时到当日23:59:50秒上传");
            }
        };

        try {
            // getDelay is computed again here with the same inputs as the check above.
            timer.schedule(timerTask, getDelay(pLongExtra));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private long getDelay(long pLongExtra) throws ParseException {
        // Example: a start time of 23:00:00 on CURRENTDATE gives 3,590,000 ms, which is 59 min 50
        // s.
        return getTime() - pLongExtra;
    }

    //当日23:59:50的时间戳
    private long getTime() throws ParseException {
        // Parses CURRENTDATE as local midnight, then adds 86,400,000 ms and removes 10,000 ms to
        // reach 23:59:50 of that day; the product fits in an int.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = df.parse(CURRENTDATE);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long timestamp = cal.getTimeInMillis();
        return timestamp + 1000 * 86400 - 10000;
    }

    /**
     * 开启倒计时
     */
    private void startTimeCount() {
        // duration is read here, so a screen-state change alters the cycle length from the next
        // cycle on.
        time = new TimeCount(duration, 1000);
        time.start();
    }

    /**
     * 上传到服务器前的准备工作
     */
    private void preSend(boolean isDayChange, String uploadEvent) {
        // Keeps CURRENTDATE current on every call, even when the user is not logged in and nothing
        // is sent.
        getCurrentdate();
        if (AccountManager.getInstance().hasLogin()) {
            if (isDayChange) {
                initTodayData();
                dateChange();
            }

            // Two gates apply. Calls less than 500 ms after the previous call are dropped, and
            // filterTime moves even for dropped calls, so calls at 0 ms and 300 ms let only the
            // first through. Sending also waits until 600 s after the last successful upload for
            // today.
            long lastFilterTime = filterTime;
            filterTime = System.currentTimeMillis();
            if (filterTime - lastFilterTime >= 500 && (System.currentTimeMillis() - sendTimeLimit) / 1000 >= 600) {
                // Rows from getNeedUpdate are filtered again with needUpdate, and dateToUpload
                // counts those that remain.
                List<StepData> tempList = DbUtils.getNeedUpdate();
                ArrayList<StepData> updateList = new ArrayList<StepData>();
                int dateToUpload = 0;
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).needUpdate()) {
                        dateToUpload++;
                        updateList.add(tempList.get(i));
                    }
                }
                //按照时间戳进行重排序
                if (dateToUpload != 1) {
                    // Sorts newest creation timestamp first. SendStepHandler reads from the end,
                    // so dates go out oldest first and today's row, when it is the newest, goes
                    // last.
                    Collections.sort(updateList, new Comparator<StepData>() {
                        @Override
                        public int compare(StepData lhs, StepData rhs) {
                            Long id1 = Long.valueOf(lhs.getTimestamp());
                            Long id2 = Long.valueOf(rhs.getTimestamp());
                            return id2.compareTo(id1);
                        }
                    });
                }

                if (dateToUpload != 0) {
                    // The message carries the event label, the number of dates left and the sorted
                    // list; with no rows nothing is posted.
                    stepHandler.sendMessage(getMessage(SendStepHandler.SEND_CODE, uploadEvent, dateToUpload, updateList));
                }
            }
        }
    }

    /**
     * Wraps the label, the remaining count and the list in a StepMessage that SendStepHandler
     * unpacks.
     */
    private Message getMessage(int what, String event, int count, ArrayList<StepData> list) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = new StepMessage(event, count, list);
        return msg;
    }

    private void log(List<StepData> tempList, List<StepData> updateList) {
        List<StepData> all = DbUtils.getQueryAll(StepData.class);
        int i;
        for (i = 0; i < all.size(); i++) {
            Log.e("all", all.get(i).toString());
        }
        for (i = 0; i < tempList.size(); i++) {
            Log.e("tempList", tempList.get(i).toString());
        }
        for (i = 0; i < updateList.size(); i++) {
            Log.e("updateList", updateList.get(i).toString());
        }

    }

    /**
     * 发送数据
     */
    private void sendStep(final int dateToUpload, final ArrayList<StepData> tempList, final String uploadEvent, long stepToUpload, final long lastStep) {
        // While an upload is in flight, calls only count up. On the fourth, noSend is cleared,
        // though that call still sends nothing, so the next call can send even if the earlier
        // request never reported back.
        if (noSend) {
            tryCount++;
            if (tryCount == 4) {
                noSend = false;
                tryCount = 0;
            }
        } else {
            noSend = true;
            if (dateToUpload != 0) {
                // The request carries the member id, the count, the date of list entry
                // dateToUpload-1, a timestamp, a verification code built from the timestamp and
                // count, the event, the last uploaded count, their difference and a random UUID
                // tag.
                Long timeStamp = System.currentTimeMillis();
                String tag = UUID.randomUUID().toString();
                new SendStepTask(StepService.this, AccountManager.getInstance().getMemberId() + "", stepToUpload + "", tempList.get(dateToUpload - 1).getToday(), timeStamp + ""
                        , StepEncodeUtils.encodeVerifyCode(timeStamp + "", stepToUpload + ""), uploadEvent, lastStep + "", (stepToUpload - lastStep) + "", tag) {
                    @Override
                    protected synchronized void onSuccess(StepBaseResults pBean) throws Exception {
                        super.onSuccess(pBean);
                        noSend = false;
                        // Only a status of 0 changes stored state; any other status just leaves
                        // noSend cleared.
                        if (pBean.getStatus() == 0) {
                            // For today's date, the server's count replaces the local one (a parse
                            // failure keeps the local one). It is stored as the last uploaded
                            // count, and the 600 s cooldown starts, which ends the chain.
                            if (tempList.get(dateToUpload - 1).getToday().equals(getCurrentdate())) {
                                try {
                                    StepDcretor.CURRENT_SETP = Integer.valueOf(pBean.getData().getStep());
                                } catch (Exception e) {
                                }
                                saveTodayTempCount(tempList.get(dateToUpload - 1).getToday(), StepDcretor.CURRENT_SETP + "");
                                sendTimeLimit = System.currentTimeMillis();
                            } else {
                                // A past date is marked as sent, and the same list is posted again
                                // with a count one lower. Example: with [today, yesterday, two
                                // days ago], indexes 2, 1 and 0 go out in turn.
                                updateDbAfterSend(tempList.get(dateToUpload - 1).getToday());
                                stepHandler.sendMessage(getMessage(SendStepHandler.SEND_CODE, uploadEvent, dateToUpload - 1, tempList));
                            }
                        }
                    }

                    @Override
                    protected void onException(Exception e) throws RuntimeException {
                        super.onException(e);
                        // Releases the guard; the row keeps its upload flag, so a later preSend
                        // tries it again.
                        noSend = false;
                    }
                }.start();
            }
        }
    }

    /**
     * Records the last uploaded count and the upload time for a date; it does nothing unless
     * exactly one row matches.
     */
    private void saveTodayTempCount(String date, String tempCount) {
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{date});
        if (list.size() == 1) {
            StepData data = list.get(0);
            data.setTempCount(tempCount);
            data.setLaststamp(System.currentTimeMillis() + "");
            DbUtils.update(data);
        }
    }

    //获取当前日期
    private String getCurrentdate() {
        // Uses the device's local time zone; CURRENTDATE is static and shared by every path that
        // reads the date.
        CURRENTDATE = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        return CURRENTDATE;
    }

    /**
     * 日期变化时
     */
    private void dateChange() {
        // Tells listeners the date changed, passing the count, and mirrors the same count into
        // tempStep and preferences.
        Intent lIntent = new Intent();
        lIntent.setAction("BROADACTION_DATE_CHANGE");
        lIntent.putExtra("sp_step_count", StepDcretor.CURRENT_SETP);
        tempStep = StepDcretor.CURRENT_SETP;
        MLSPUtil.put(StepService.this, "sp_step_count", StepDcretor.CURRENT_SETP);
        sendBroadcast(lIntent);
    }

    /**
     * Set by getTodayStep; while it is true, updateNotification redraws even when the count is
     * unchanged.
     */
    private boolean changeDateFlag;

    /**
     * 更新通知
     */
    private void updateNotification(int step) {
        //第一次赋值当前数据时，走不到这新
        if (!tempStepUse) {
            //走到这里时，防止android系统走了过个service的onstart方法，参数步数与旧值不更新
            if (tempStep == step && changeDateFlag == false) {
                // Skips the redraw when the count matches the last one shown and no forced redraw
                // is pending.
                changeDateFlag = false;
                return;
            }
        } else {
            // A forced redraw from initTodayData is used once and then cleared.
            tempStepUse = false;
        }

        tempStep = step;

        // A weight below 25 is replaced by 60 when calories are computed; distance depends on
        // steps only.
        int stepWeight = QmyApplication.getStepWeight();
        if (builder == null) {
            // The builder is created once; later calls only change its title and text.
            builder = initNotification(step, stepWeight);
        } else {

            builder.setContentTitle("今日已走：" + step + " 步");
            if (stepWeight < 25) {
                builder.setContentText(FormulaUtils.getInstance().getCalories(60, step) + "卡," + FormulaUtils.getInstance().getDistance(step, true) + "公里");
            } else {
                builder.setContentText(FormulaUtils.getInstance().getCalories(stepWeight, step) + "卡," + FormulaUtils.getInstance().getDistance(step, true) + "公里");
            }
        }
        //隐藏通知出现的时间
        builder.setShowWhen(false);
        Notification notification = builder.build();
        //通知出现的时间
        notification.when = 0;
        // Id 55000 keeps the service in the foreground; notify with the same id redraws the
        // notification, and clearNoti cancels that id.
        startForeground(55000, notification);

        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        nm.notify(55000, notification);
    }

    /**
     * 初始化通知栏
     */
    private NotificationCompat.Builder initNotification(int step, int stepWeight) {
        builder = new NotificationCompat.Builder(this, "hys_channel_id");
        // Android O and later need a notification channel; it is created with low importance under
        // the same id the builder uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("hys_channel_id", "计步助手", NotificationManager.IMPORTANCE_LOW));
        }
        builder.setPriority(Notification.PRIORITY_MIN);
        Intent intent = new Intent(this, StepActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(R.mipmap.share_appicon_small, 10000);
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.share_appicon));
        builder.setContentTitle("今日已走：" + step + " 步");
        builder.setOngoing(true);
        if (stepWeight < 25) {
            builder.setContentText(FormulaUtils.getInstance().getCalories(60, step) + "卡," + FormulaUtils.getInstance().getDistance(step, true) + "公里");
        } else {
            builder.setContentText(FormulaUtils.getInstance().getCalories(stepWeight, step) + "卡," + FormulaUtils.getInstance().getDistance(step, true) + "公里");
        }
        return builder;
    }

    /**
     * 消除通知栏
     */
    private void clearNoti() {
        // nm is set only after the first updateNotification, so before that nothing is cancelled,
        // but tempStep is still reset so the next draw happens.
        if (nm != null) {
            nm.cancel(55000);
        }
        tempStep = -1;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Re-reads the switch before handing out the Messenger binder that MessenerHandler serves.
        initSwitchStatus();
        return messenger.getBinder();
    }

    /**
     * 启动检测者
     */
    private void startStepDetector() {
        // Unregisters any earlier listener before replacing it, so only one detector receives
        // events.
        if (sensorManager != null && stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
            sensorManager = null;
            stepDetector = null;
        }
        sensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);
        // The wake lock is taken before the listener is registered.
        getLock(this);
        stepDetector = new StepDcretor(this, refresh);
        Sensor sensor = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // StepDcretor receives accelerometer events at the UI sampling rate.
        sensorManager.registerListener(stepDetector, sensor,
                SensorManager.SENSOR_DELAY_UI);
    }


    /**
     * 保存当前步数
     */
    private void save(boolean isDateChange) {
        // Writes under CURRENTDATE as it stands, without refreshing it, which lets a day-change
        // save land on the old date.
        MLSPUtil.put(StepService.this, "sp_step_count", StepDcretor.CURRENT_SETP);
        updateDb(StepDcretor.CURRENT_SETP, isDateChange);
    }

    /**
     * 以指定步数保存
     */
    private void save(int stepCount) {
        // Overwrites the live count before persisting it, so the detector continues from the given
        // number.
        StepDcretor.CURRENT_SETP = stepCount;
        MLSPUtil.put(StepService.this, "sp_step_count", StepDcretor.CURRENT_SETP);
        updateDb(stepCount, false);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    @Override
    public void onDestroy() {
        // Stops the countdown, the end-of-day timer, the sensor, the wake lock, the database and
        // the receiver, then asks the system to start the service again.
        stopForeground(true);
        if (time != null) {
            time.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (sensorManager != null && stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        DbUtils.closeDb();
        unregisterReceiver(mBatInfoReceiver);
        reStartService();

        super.onDestroy();
    }

    /**
     * 在这里重新启动
     */
    private void reStartService() {
        Intent intent = new Intent(this, StepService.class);
        // startService with an explicit intent for this class requests a new instance after this
        // one is destroyed.
        startService(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Releases any lock already held and creates a new reference-counted partial wake lock. It
     * lasts 5 s from 23:00 through 06:59 and 5 min otherwise; for example, 06:30 gives 5000 ms and
     * 07:00 gives 300000 ms. A timed acquire releases itself when the time runs out.
     */
    synchronized private PowerManager.WakeLock getLock(Context context) {
        if (mWakeLock != null) {
            if (mWakeLock.isHeld())
                mWakeLock.release();
            mWakeLock = null;
        }

        // Always true here, because the block above clears any earlier lock.
        if (mWakeLock == null) {
            PowerManager mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StepService.class.getName());
            mWakeLock.setReferenceCounted(true);
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour >= 23 || hour <= 6) {
                mWakeLock.acquire(5000);
            } else {
                mWakeLock.acquire(300000);
            }
        }
        return (mWakeLock);
    }

    /**
     * 初始化通知栏开关状态
     */
    private void initSwitchStatus() {
        // Defaults to true when the preference has never been written.
        switchStatus = (Boolean) MLSPUtil.get(StepService.this, "sp_noti_switch", true);
    }

    /**
     * 更新
     */
    private void updateDb(int pTempStep, boolean isDateChange) {
        // The date is refreshed only when asked, so save(false) on a day change still writes the
        // old date's row.
        if (isDateChange) {
            getCurrentdate();
        }
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{CURRENTDATE});
        // A new row is inserted with its upload flag set; an existing row gets only its step
        // changed, and its upload flag is left as it is.
        if (list.size() == 0 || list.isEmpty()) {
            //创建今天的数据
            StepData data = new StepData();
            data.setToday(CURRENTDATE);
            data.setStep(pTempStep + "");
            data.setTimestamp(System.currentTimeMillis() + "");
            data.setUpdate(true);

            DbUtils.insert(data);
        } else if (list.size() == 1) {//不为零说明文数据库中已经有数据
            StepData data = list.get(0);
            data.setStep(pTempStep + "");
            DbUtils.update(data);
        }
    }

    /**
     * 上传成功后将needUpdate置为false
     */
    private void updateDbAfterSend(String date) {
        // Clears the upload flag on the row for a past date once the server has accepted it.
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{date});
        if (list.size() == 1) {
            StepData data = list.get(0);
            data.setUpdate(false);
            DbUtils.update(data);
        }
    }


    //获取服务器上当天的步数进行展示
    private void getTodayStep() {
        // Only when logged in. The server's count for today is adopted only if it is higher. The
        // redraw is forced through changeDateFlag, and save(true) refreshes the date before
        // writing.
        if (AccountManager.getInstance().hasLogin()) {
            new StepGetStepTask(this, AccountManager.getInstance().getMemberId() + "", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()))) {
                @Override
                protected void onSuccess(StepTodayBean pStepTodayBean) throws Exception {
                    super.onSuccess(pStepTodayBean);
                    if (pStepTodayBean.getStatus() == 0) {
                        if (StepDcretor.CURRENT_SETP < pStepTodayBean.getData().getStepCount()) {
                            StepDcretor.CURRENT_SETP = pStepTodayBean.getData().getStepCount();
                            tempStep = StepDcretor.CURRENT_SETP;
                        }
                        //更新通知
                        if (switchStatus) {
                            changeDateFlag = true;
                            updateNotification(StepDcretor.CURRENT_SETP);
                        }
                        //保存
                        save(true);
                    }
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    super.onException(e);
                }
            }.start();
        }
    }


    //发送消息
    private static class SendStepHandler extends Handler {
        /**
         * Message code that preSend and sendStep use for upload requests.
         */
        public static int SEND_CODE = 0x1111;
        /**
         * Last uploaded count for the date being handled, parsed from tempCount; it is 0 when that
         * field is absent or not numeric.
         */
        private long tempUpCount;
        /**
         * Upper limit on counted steps per second since the last upload, used to cap how many
         * steps one upload may add.
         */
        private static final int STEP_PER_SECOND = 5;

        /**
         * A weak reference, so queued messages do not keep a destroyed service alive; once the
         * service is collected, messages are ignored.
         */
        private final WeakReference<StepService> mService;

        public SendStepHandler(StepService service) {
            mService = new WeakReference<StepService>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mService.get() != null) {
                if (msg.what == SEND_CODE) {
                    StepMessage stepMessage = (StepMessage) msg.obj;
                    // getTime here is the number of dates still to send; 0 ends the chain.
                    if (stepMessage.getTime() != 0) {
                        int i = stepMessage.getTime() - 1;
                        //上一次上传的计步数量
                        try {
                            tempUpCount = Long.valueOf(stepMessage.getList().get(i).getTempCount());
                        } catch (Exception e) {
                            tempUpCount = 0;
                        }
                        //要上传的计步数量
                        long upStepCount = 0;
                        try {
                            upStepCount = Integer.valueOf(stepMessage.getList().get(i).getStep());
                        } catch (Exception e) {
                        }
                        //上次上传的时间戳
                        long time = 0;
                        try {
                            time = Long.valueOf(stepMessage.getList().get(i).getLaststamp());
                        } catch (Exception e) {
                        }

                        long tempCount = 0;
                        try {
                            // New steps since the last upload; a row with no stored tempCount
                            // counts every step as new.
                            tempCount = upStepCount - tempUpCount;
                        } catch (Exception e) {
                        }

                        // For a past date, the cap is seconds from the last upload to that day's
                        // next local midnight, times 5. For index 0, it is seconds until now,
                        // times 5. Example: a last upload at 10:00:00 and now 10:10:00 allow 3000,
                        // so 4000 new steps become 3000 added to tempUpCount.
                        if (i + 1 != 1) {
                            try {
                                long maxStep = ((getTime(stepMessage.getList().get(i).getToday()) - time) / 1000) * STEP_PER_SECOND;
                                // A negative cap, such as a last upload stamped after the limit,
                                // drops the message, so the chain stops here.
                                if (maxStep < 0) {
                                    return;
                                }
                                if (tempCount < maxStep) {

                                } else {
                                    tempCount = maxStep;
                                }
                                upStepCount = tempCount + tempUpCount;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            long maxStep = ((System.currentTimeMillis() - time) / 1000) * STEP_PER_SECOND;
                            if (maxStep < 0) {
                                return;
                            }
                            if (tempCount < maxStep) {

                            } else {
                                tempCount = maxStep;
                            }
                            upStepCount = tempCount + tempUpCount;
                        }
                        // Skips sending when the last entry is today and its stored step equals
                        // the last uploaded count, meaning there is nothing new.
                        if ((i + 1 == 1) && CURRENTDATE.equals(stepMessage.getList().get(i).getToday()) && tempUpCount == Long.valueOf(stepMessage.getList().get(i).getStep())) {

                        } else {
                            // Rows whose creation timestamp is in the future are not sent.
                            if (Long.valueOf(stepMessage.getList().get(i).getTimestamp()) <= System.currentTimeMillis()) {
                                mService.get().sendStep(stepMessage.getTime(), stepMessage.getList(), stepMessage.getEvent(), upStepCount, tempUpCount);
                            }
                        }
                    }
                }
            }
        }

        /**
         * Returns local midnight at the start of the day after the given date, the end of that
         * date used for the cap.
         */
        private long getTime(String Time) throws ParseException {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(Time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long timestamp = cal.getTimeInMillis();
            return timestamp + 1000 * 86400;
        }
    }


    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {
        /**
         * One save cycle; its length is the duration value when startTimeCount created it.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Cancels this countdown, saves the count, then starts a new TimeCount, which picks up
            // any duration change.
            time.cancel();
            save(false);
            startTimeCount();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
        }
    }
}
