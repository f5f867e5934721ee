/*
 * Counts steps in the background from the accelerometer through StepDcretor, keeps today's total
 * in the shared static StepDcretor.CURRENT_SETP, and mirrors it into shared preferences and into
 * one StepData database row per yyyy-MM-dd date. Commands arrive as onStartCommand flags and as
 * broadcasts that use the same action strings, and a restarting TimeCount saves the count every 20
 * or 40 seconds. Uploads go preSend, then SendStepHandler, then sendStep: preSend throttles and
 * collects pending rows sorted newest first, the handler caps each row's growth, and a successful
 * upload of a past day marks it done and posts again for the next newer row. A notification
 * showing steps, calories and kilometres is refreshed while the sp_noti_switch preference is on,
 * and bound clients read the count over a Messenger.
 */
package com.garneno.steptowinmodule.service;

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
import android.graphics.Color;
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.garneno.steptowinmodule.R;
import com.garneno.steptowinmodule.ui.StepSettingActivity;
import com.garneno.steptowinmodule.ui.calendar.StepActivity;
import com.garneno.steptowinmodule.utils.DbUtils;
import com.garneno.steptowinmodule.utils.FormulaUtils;
import com.garneno.steptowinmodule.utils.StepEncodeUtils;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.steptowin_api.StepBaseResults;
import com.garneno.support.http.api.steptowin_api.StepData;
import com.garneno.support.http.api.steptowin_api.StepHttpApi;
import com.garneno.support.http.api.steptowin_api.StepMessage;
import com.garneno.support.http.api.steptowin_api.StepTodayModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.utils.MLSPUtil;
import com.garneno.support.utils.PrintLog;
import com.garneno.utilsmodule.CountDownTimer;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class StepService extends Service implements JztNetExecute{
    private final String TAG = "StepService";

    /**
     * Holds the service only through a WeakReference, so a queued upload message does not keep a
     * destroyed service reachable.
     */
    private SendStepHandler stepHandler = new SendStepHandler(this);

    /**
     * Length in milliseconds of each TimeCount cycle. Screen-off sets 40000 and unlock sets 20000,
     * but the new value only applies when startTimeCount builds the next timer.
     */
    private static int duration = 20000;

    private BroadcastReceiver mBatInfoReceiver;
    private TimeCount time;
    private StepDcretor stepDetector;// 计步传感器
    private SensorManager sensorManager;// 计步传感器管理
    /**
     * Today's date as yyyy-MM-dd. It is the key for the StepData row that updateDb, initTodayData
     * and saveTodayTempCount touch, and getCurrentdate refreshes it, so calls that skip
     * getCurrentdate keep writing to the previous day's row.
     */
    private static String CURRENTDATE = "";

    /**
     * Last step value drawn in the notification. updateNotification compares against it to skip
     * redraws, and clearNoti sets -1 so the next value never matches.
     */
    private static int tempStep = -1;// 临时，通知栏显示用
    /**
     * Bound clients send requests to MessenerHandler through this Messenger.
     */
    private Messenger messenger = new Messenger(new MessenerHandler());

    /**
     * True while an upload request is in flight. sendStep checks it to skip overlapping sends, and
     * each network callback clears it.
     */
    private boolean noSend;// 发送
    /**
     * When set, updateNotification skips its unchanged-value check. onSuccess sets it before
     * redrawing with the server count.
     */
    private boolean changeDateFlag;//跨天使用
    /**
     * Set by initTodayData so the next updateNotification redraws even if the value equals
     * tempStep. That call then clears it.
     */
    private boolean tempStepUse;//tempStep是否使用过

    private boolean switchStatus;//是否开启步数通知
    private String DB_NAME = "step_datebase";

    /**
     * Time of the most recent preSend call. Calls less than 500 ms apart are dropped.
     */
    private long filterTime = 0;//发送数据的过滤时间
    /**
     * Time of the last successful upload of today's row. preSend waits 600 seconds after it before
     * sending again.
     */
    private long sendTimeLimit = 0;//上次正常发送的时间

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Counts sendStep calls skipped while noSend was set.
     */
    private long tryCount = 0;//发送中被跳过的次数

    /**
     * Handed to StepDcretor in startStepDetector. It redraws the notification with the given count
     * only when the switch is on.
     */
    RefreshNotiWhenAppDead refresh = new RefreshNotiWhenAppDead() {
        @Override
        public void refresh(int step) {
            if (switchStatus) {
                updateNotification(step);
            }
        }
    };

    @Override
    public void onCreate() {
        // initSwitchStatus runs first so that the notification builder, NotificationManager and
        // foreground state exist before any handler calls updateNotification.
        super.onCreate();
        initSwitchStatus();
        initBroadcastReceiver();   //注册广播
        // Sensor registration and wake-lock setup run on a separate thread rather than on the main
        // thread.
        new Thread(new Runnable() {
            public void run() {
                startStepDetector();
            }
        }).start();
        startTimeCount();//开启倒计时
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        initSwitchStatus();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The switch is re-read from preferences on every start. If today's data cannot be loaded,
        // the whole process is killed rather than running with no valid row.
        initSwitchStatus();
        try {
            initTodayData();
        }catch (Exception e){
            //初始化失败时结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        if (switchStatus) {
            updateNotification(StepDcretor.CURRENT_SETP);
        }
        // A sticky restart may deliver a null intent. Then flag is null, no branch matches, and
        // the method only refreshes state.
        String flag = intent != null ? intent.getStringExtra("flag") : null;
        // Turns the notification on: it draws the count cached in preferences and persists the
        // switch.
        if ("broadaction_step_donoti".equals(flag)) {
            switchStatus = true;
            updateNotification((int) MLSPUtil.get("step_get_gold", "sp_step_count", 0));
            MLSPUtil.put("step_get_gold", "sp_noti_switch", true);
        }else if ("com.garneno.steptowinmodule.broadaction_step_stop_noti".equals(flag)) {
            switchStatus = false;
            MLSPUtil.put("step_get_gold", "sp_noti_switch", false);
            clearNoti();
        }else if ("broadaction_step_rfreshstep_count".equals(flag)) {
            StepDcretor.CURRENT_SETP = 0;
            tempStep = 0;
            save(intent.getIntExtra("sp_step_count", 0));
            if (!intent.getBooleanExtra("fromStep", false)) {
                saveTodayTempCount(CURRENTDATE, "" + intent.getIntExtra("sp_step_count", 0));
            }
            if (switchStatus) {
                updateNotification(intent.getIntExtra("sp_step_count", 0));
            }
            initTodayData();
        }else if ("BROADACTION_STEP_LOGOUT".equals(flag)) {
            save(0);
            StepDcretor.CURRENT_SETP = 0;
            tempStep = 0;
            DbUtils.deleteAll(StepData.class);
            if (switchStatus) {
                updateNotification(0);
            }
        }else if ("broadaction_step_time".equals(flag)) {
            // intent_step_time is the start time that startTime subtracts from 23:59:50 of
            // CURRENTDATE.
            startTime(intent.getLongExtra("intent_step_time", 0));
        }else if ("BROADACTION_ACTIVITY_OUT".equals(flag)) {
            // Activity 退出时不上传
        }else if ("broadaction_step_from_outside".equals(flag)) {
            preSend(false, intent.getStringExtra("tag"));
        }
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent.
        return START_STICKY;
    }

    /**
     * Ensures today's row exists and loads its count. A missing row is inserted with step 0 and
     * flagged for update, and a single row supplies CURRENT_SETP. More than one row for the date
     * is only logged, and the previous count is kept.
     */
    private void initTodayData() {
        getCurrentdate();
        DbUtils.createDb(this, DB_NAME);
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{CURRENTDATE});
        if (list.size() == 0 || list.isEmpty()) {
            StepDcretor.CURRENT_SETP = 0;
            tempStep = StepDcretor.CURRENT_SETP;
            StepData data = new StepData();
            data.setToday(CURRENTDATE);
            data.setStep("0");
            data.setTimestamp("" + System.currentTimeMillis());
            data.setUpdate(true);
            DbUtils.insert(data);
        } else if (list.size() == 1) {
            // Integer.parseInt throws on a non-numeric stored step. From onStartCommand, that
            // exception reaches the catch that kills the process.
            StepDcretor.CURRENT_SETP = Integer.parseInt(list.get(0).getStep());
            tempStep = StepDcretor.CURRENT_SETP;
        } else {
            PrintLog.v("StepService", "出错了！");
        }
        // The preference copy lets the notification switch-on path show the count without querying
        // the database.
        MLSPUtil.put("step_get_gold", "sp_step_count", StepDcretor.CURRENT_SETP);
        // Asks the server for today's total. The callback in onSuccess raises the local count only
        // when the server's is larger.
        getTodayStep();
        tempStepUse = true;
    }


    /**
     * The receiver handles the same custom actions as onStartCommand, plus system screen and time
     * events. It is registered not-exported, so other apps cannot deliver the custom actions.
     */
    private void initBroadcastReceiver() {
        final IntentFilter filter = new IntentFilter();
        // 系统广播
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // 公共事件
        filter.addAction("broadaction_step_donoti");
        filter.addAction("com.garneno.steptowinmodule.broadaction_step_stop_noti");
        filter.addAction("BROADACTION_STEP_LOGOUT");
        filter.addAction("broadaction_step_time");
        filter.addAction("broadaction_step_rfreshstep_count");
        filter.addAction("broadaction_step_from_outside");
        // 注册广播
        mBatInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    PrintLog.v("StepService", "screen on");
                    // Each screen-on tries an upload, still subject to preSend's 500 ms and 600 s
                    // limits.
                    preSend(false, "屏幕亮起时上传");
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    PrintLog.v("StepService", "screen off");
                    // A longer save interval while the screen is off. Unlocking restores 20
                    // seconds.
                    duration = 40000;
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    PrintLog.v("StepService", "screen unlock");
                    duration = 20000;
                } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                    // On the system dialog-close broadcast (home key or lock), the count is saved
                    // to the current row before the upload attempt.
                    save(false);
                    preSend(false, "Android 点击home键 或锁屏时上传");
                } else if (Intent.ACTION_USER_BACKGROUND.equals(intent.getAction())) {
                    // 不处理
                } else if (Intent.ACTION_USER_FOREGROUND.equals(intent.getAction())) {
                    // 不处理
                } else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
                    // 不处理
                } else if (Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
                    PrintLog.v("StepService", " receive ACTION_TIME_CHANGED");
                    // After a clock change, the counters are reset and today's row is re-read for
                    // the possibly new date.
                    StepDcretor.CURRENT_SETP = 0;
                    tempStep = 0;
                    initTodayData();
                } else if ("broadaction_step_donoti".equals(intent.getAction())) {
                    switchStatus = true;
                    updateNotification((int) MLSPUtil.get("step_get_gold", "sp_step_count", 0));
                    MLSPUtil.put("step_get_gold", "sp_noti_switch", true);
                } else if ("com.garneno.steptowinmodule.broadaction_step_stop_noti".equals(intent.getAction())) {
                    switchStatus = false;
                    MLSPUtil.put("step_get_gold", "sp_noti_switch", false);
                    clearNoti();
                } else if ("broadaction_step_rfreshstep_count".equals(intent.getAction())) {
                    StepDcretor.CURRENT_SETP = 0;
                    tempStep = 0;
                    save(intent.getIntExtra("sp_step_count", 0));
                    if (!intent.getBooleanExtra("fromStep", false)) {
                        saveTodayTempCount(CURRENTDATE, "" + intent.getIntExtra("sp_step_count", 0));
                    }
                    if (switchStatus) {
                        updateNotification(intent.getIntExtra("sp_step_count", 0));
                    }
                    initTodayData();
                } else if ("BROADACTION_STEP_LOGOUT".equals(intent.getAction())) {
                    save(0);
                    StepDcretor.CURRENT_SETP = 0;
                    tempStep = 0;
                    DbUtils.deleteAll(StepData.class);
                    if (switchStatus) {
                        updateNotification(0);
                    }
                } else if ("broadaction_step_time".equals(intent.getAction())) {
                    startTime(intent.getLongExtra("intent_step_time", 0));
                } else if ("BROADACTION_ACTIVITY_OUT".equals(intent.getAction())) {
                    // Activity 退出时不上传
                } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                    // ACTION_TIME_TICK arrives once a minute. The formatted date is compared with
                    // CURRENTDATE to detect midnight.
                    long timemillis = System.currentTimeMillis();
                    Date date = new Date(timemillis);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdf.format(date);
                    // The empty check skips the comparison before any date has been set.
                    // save(false) writes the old count under the still-unchanged CURRENTDATE, so
                    // yesterday's row keeps its total before the counters are zeroed.
                    // preSend(true) then switches to the new date.
                    if (!CURRENTDATE.isEmpty() && !time.equals(CURRENTDATE)) {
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
        // Without this registration none of the actions above reach the service. onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, mBatInfoReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * 启动倒计时
     */
    private void startTime(long stepTime) {
        // Only one end-of-day timer may exist: any earlier Timer and its task are cancelled before
        // scheduling. If the delay is zero or negative, or the date cannot be parsed, no new timer
        // is scheduled.
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer = null;
            timerTask = null;
        }

        try {
            if (getDelay(stepTime) > 0) {

            } else {
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                preSend(false, "倒计时到当日23:59:50秒上传");
            }
        };
        try {
            // Example: stepTime at 23:00:00 of CURRENTDATE gives a delay of 3,590,000 ms, so the
            // upload fires at 23:59:50.
            timer.schedule(timerTask, getDelay(stepTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取时间差
     */
    private long getDelay(long stepTime) throws ParseException {
        // Milliseconds from stepTime to 23:59:50 of CURRENTDATE. The result is negative when
        // stepTime is already past that moment.
        return getTime() - stepTime;
    }

    /**
     * 获取 23:59:50 对应的时间戳
     */
    private long getTime() throws ParseException {
        // Midnight at the start of CURRENTDATE in the default time zone, plus 86,400,000 ms minus
        // 10,000 ms, gives 23:59:50 of that day. A malformed CURRENTDATE throws ParseException to
        // the caller.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = df.parse(CURRENTDATE);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        long timestamp = cal.getTimeInMillis();

        return timestamp + 1000 * 60 * 60 * 24 - 1000 * 10;
    }

    private void startTimeCount() {
        // Fires onFinish after duration ms. The one-second tick interval is not used, because
        // onTick is empty.
        time = new TimeCount(duration, 1000);
        time.start();
    }

    /**
     * Gatekeeper for uploads, and it only acts for a logged-in account. On a day change it first
     * reloads today's row and broadcasts the new date. It drops calls within 500 ms of the
     * previous call and within 600 s of the last successful upload of today. It then collects the
     * rows that DbUtils.getNeedUpdate returns and whose needUpdate() holds, and posts them to
     * SendStepHandler.
     */
    private void preSend(boolean isDayChange, String uploadEvent) {//过滤上传数据
        getCurrentdate();
        if (AccountManager.getInstance().hasLogin()) {
            if (isDayChange) {
                initTodayData();
                dateChange();
            }
            long lastFilterTime = filterTime;
            // filterTime is updated before the checks, so a burst of calls keeps pushing the 500
            // ms window forward.
            filterTime = System.currentTimeMillis();
            if (filterTime - lastFilterTime < 500) {
                return;
            }
            // Example: a successful upload at 10:00:00 blocks further sends until 10:10:00,
            // because (elapsed ms / 1000) must reach 600.
            if ((System.currentTimeMillis() - sendTimeLimit)/ 1000 < 600) {
                return;
            }

            int dateToUpload = 0; // 根据对比结果
            List<StepData> tempList = DbUtils.getNeedUpdate();
            ArrayList<StepData> updateList = new ArrayList<StepData>();
            for (int i = 0; i < tempList.size(); i++) {
                if (tempList.get(i).needUpdate()) {
                    dateToUpload++;
                    updateList.add(tempList.get(i));
                }
            }
            if (dateToUpload != 1) {
                // Timestamps are parsed as longs and compared in reverse, so index 0 holds the
                // newest row and the last index the oldest. A single row needs no sort.
                Collections.sort(updateList, new Comparator<StepData>() {
                    @Override
                    public int compare(StepData lhs, StepData rhs) {
                        Long lhsTime = Long.valueOf(lhs.getTimestamp());
                        Long rhsTime = Long.valueOf(rhs.getTimestamp());
                        return rhsTime.compareTo(lhsTime);
                    }
                });
            }

            if (dateToUpload != 0) {
                // The message carries the event label, the count of pending rows and the sorted
                // list. The handler starts from index count-1, the oldest row.
                stepHandler.sendMessage(getMessage(SendStepHandler.SEND_CODE, uploadEvent, dateToUpload, updateList));
            }
        }
    }

    private Message getMessage(int what, String event, int count, ArrayList<StepData> list) {
        // A fresh Message is built each time. Its obj is a StepMessage that SendStepHandler casts
        // back.
        Message msg = new Message();
        msg.what = what;
        msg.obj = new StepMessage(event, count, list);
        return msg;
    }

    private void log(List<StepData> tempList, List<StepData> updateList) {
        List<StepData> all = DbUtils.getQueryAll(StepData.class);
        for (int i = 0; i < all.size(); i++) {
            Log.e("all", all.get(i).toString());
        }
        for (int i = 0; i < tempList.size(); i++) {
            Log.e("tempList", tempList.get(i).toString());
        }
        for (int i = 0; i < updateList.size(); i++) {
            Log.e("updateList", updateList.get(i).toString());
        }
    }

    /**
     * Uploads the row at index dateToUpload-1 with a cumulative total (stepToUpload), the previous
     * baseline (lastStep) and their difference. At most one request runs at a time: while one is
     * pending, calls are dropped, and the fourth consecutive skip clears noSend so a lost callback
     * cannot block sends forever. That fourth call itself still sends nothing.
     */
    private void sendStep(int dateToUpload, ArrayList<StepData> tempList, String uploadEvent, long stepToUpload, long lastStep) {

        /**
         * 上一次发送尚未结束时跳过，连续跳过4次后重置发送状态
         */
        if (noSend) {
            tryCount = tryCount+1;
            if(tryCount == 4){
                noSend = false;
                tryCount = 0;
            }
            return;
        } else {
            noSend = true;
        }

        if (dateToUpload == 0)
            return;
        // The same timestamp goes into the request and into the verify code, which is built from
        // it and the row's stored step rather than from the capped stepToUpload.
        final Long timeStamp = System.currentTimeMillis();
        // Every request carries a new random UUID.
        String uuid = UUID.randomUUID().toString();

        StepHttpApi sendStep = HttpUtils.getInstance().getRetrofit().create(StepHttpApi.class);
        Call<StepBaseResults> commit = sendStep.stepSendLoader(
                AccountManager.getInstance().getMemberId() + "",
                stepToUpload + "",
                tempList.get(dateToUpload - 1).getToday(),
                timeStamp + "",
                StepEncodeUtils.encodeVerifyCode(timeStamp + "", tempList.get(dateToUpload - 1).getStep()),
                uploadEvent,
                lastStep + "",
                (stepToUpload - lastStep) + "",
                "1",
                uuid
        );

        commit.enqueue(new JztNetCallback<StepBaseResults>().setJztNetExecute(new JztNetExecute<StepBaseResults>() {
            @Override
            public void onSuccess(Call call, Response<StepBaseResults> response, int flag) {
                noSend = false;
                PrintLog.e(TAG,"记录 ");
                // getCurrentdate also refreshes CURRENTDATE here. Only today's row takes the
                // server's count and restarts the 600 s window. A past day's row is marked
                // uploaded instead.
                if(tempList.get(dateToUpload - 1).getToday().equals(getCurrentdate()))
                {
                    try {
                        // If the response has no usable step, the local count is kept unchanged.
                        StepDcretor.CURRENT_SETP = Integer.valueOf(response.body().getData().getStep());
                    }catch (Exception e){
                    }
                    // The uploaded count becomes today's new baseline, and laststamp starts the
                    // next rate-cap interval.
                    saveTodayTempCount(tempList.get(dateToUpload - 1).getToday(), StepDcretor.CURRENT_SETP + "");
                    sendTimeLimit = System.currentTimeMillis();
                }
                else{
                    // The finished past day has its update flag cleared. The list is re-posted
                    // with count-1 so the next newer row is sent. The chain stops at today's row,
                    // which is never marked uploaded.
                    updateDbAfterSend(tempList.get(dateToUpload - 1).getToday());
                    stepHandler.sendMessage(getMessage(SendStepHandler.SEND_CODE, uploadEvent, dateToUpload - 1, tempList));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            	PrintLog.e(TAG,"记录失败");
                // Failures only release the in-flight flag. Rows stay pending and are retried by
                // the next preSend.
                noSend = false;
            }

            @Override
            public void onSpecial(Response response, int type, int flag) {
            	PrintLog.e(TAG,"记录失败 ");
                noSend = false;
            }
        }).setHideToast(true).build());
    }

    /**
     * Records tempCount, the count last accepted as uploaded, and laststamp, the time it was
     * accepted, on the row for that date. Nothing is written unless exactly one row matches.
     */
    private void saveTodayTempCount(String date, String tempCount) {
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{date});
        if (list.size() == 1) {
            StepData data = list.get(0);
            data.setTempCount(tempCount);
            data.setLaststamp("" + System.currentTimeMillis());
            DbUtils.update(data);
        }
    }

    /**
     * Runs on the thread that created the service and decides how many steps one pending row may
     * report before calling sendStep.
     */
    private static class SendStepHandler extends Handler {
        public static int SEND_CODE = 0x1111;
        /**
         * Rate cap: at most five steps per elapsed second are allowed between uploads.
         */
        private static final int STEP_PER_SECOND = 5;
        private final WeakReference<StepService> mService;
        private long tempUpCount;

        public SendStepHandler(StepService mService) {
            this.mService = new WeakReference<StepService>(mService);
        }

        /**
         * Works on row i = count-1. Missing or non-numeric tempCount, step or laststamp fall back
         * to 0. A past row's growth is capped by seconds from laststamp to the end of its day, and
         * the newest row's growth by seconds to now. Example: baseline 1000 at 10:00:00 and step
         * 2000 at 10:01:00 gives maxStep 300, so 1300 is sent with lastStep 1000. A laststamp of 0
         * leaves the cap effectively unbounded.
         */
        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mService.get() != null)
                if (msg.what == SEND_CODE) {
                    StepMessage s = (StepMessage) msg.obj;
                    if (s.getTime() != 0) {
                        long upStepCount = 0;
                        int i = s.getTime() - 1;
                        
                        try{
                            tempUpCount = Long.valueOf((s.getList().get(i).getTempCount()));
                        }catch (Exception e){
                            tempUpCount = 0;
                        }

                        try{
                            upStepCount = Integer.valueOf(s.getList().get(i).getStep());
                        }catch (Exception e){
                        	
                        }

                        long time= 0;
                        try{
                            time = Long.valueOf(s.getList().get(i).getLaststamp());
                        }catch (Exception e){
                        	
                        }
                        long tempCount = 0;
                        try{
                            tempCount = upStepCount - tempUpCount;
                        }catch (Exception e){

                        }
                        try {

                        	// i+1 != 1 means the row is not the newest in the list, so its day has
                        	// ended and the cap stops at that day's midnight.
                        	if(i+1 != 1)
                        	{
                                long maxStep = ((getTime(s.getList().get(i).getToday()) - time) / 1000) * STEP_PER_SECOND;
                                // A negative allowance means laststamp lies after the cap's end
                                // point, and the row is not sent at all.
                                if(maxStep < 0)
                                    return;
                                tempCount = tempCount>= maxStep? maxStep: tempCount;
                                upStepCount = tempCount + tempUpCount;
                        	}else{
                                long maxStep = ((System.currentTimeMillis() - time) / 1000) * STEP_PER_SECOND;
                                if(maxStep < 0)
                                    return;
                                tempCount = tempCount>= maxStep? maxStep: tempCount;
                                upStepCount = tempCount + tempUpCount;
                        	}
                                
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        // For the newest row dated today, an unchanged count equal to the baseline
                        // means there is nothing new to send.
                        if(i+1 == 1)
                        {
                        	PrintLog.e("step", "Send:"+ "---------------:tempUpCount:" + tempUpCount
                        			+"------------step:" + Long.valueOf(s.getList().get(i).getStep()));
                        	if(StepService.CURRENTDATE.equals(s.getList().get(i).getToday())&&
                            		tempUpCount == Long.valueOf(s.getList().get(i).getStep()))
                            {
                            	return;
                            }
                        }
                        
                        // Rows whose creation timestamp lies in the future are not sent.
                        if (Long.valueOf(s.getList().get(i).getTimestamp()) <= System.currentTimeMillis()) {
                            mService.get().sendStep(s.getTime(), s.getList(), s.getEvent(), upStepCount, tempUpCount);
                        }
                    }
                }
        }

        /**
         * The next midnight after the given yyyy-MM-dd date, in the default time zone. This is a
         * full day, unlike the service's 23:59:50 target.
         */
        private long getTime(String Time) throws ParseException {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date date = df.parse(Time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            long timestamp = cal.getTimeInMillis();

            return timestamp + 1000 * 60 * 60 * 24;
        }
    }

    /**
     * Returns the current date and also stores it in CURRENTDATE as a side effect, which later
     * database writes depend on.
     */
    private String getCurrentdate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return CURRENTDATE = sdf.format(curDate);
    }

    private void dateChange() {
        // Broadcasts the new day's starting count under sp_step_count and resyncs tempStep and the
        // preference copy with it.
        Intent lIntent = new Intent();// 发送日期跨天的广播
        lIntent.setAction("BROADACTION_DATE_CHANGE");
        lIntent.putExtra("sp_step_count", StepDcretor.CURRENT_SETP);
        tempStep = StepDcretor.CURRENT_SETP;
        MLSPUtil.put("step_get_gold", "sp_step_count", StepDcretor.CURRENT_SETP);
        sendBroadcast(lIntent);
    }

    /**
     * 更新通知
     */
    private void updateNotification(int step) {
        // Skips the redraw when the value is unchanged, unless initTodayData set tempStepUse,
        // onSuccess set changeDateFlag, or the value is 0. Otherwise it renders the RemoteViews
        // and posts notification 55000.
        if (!tempStepUse) {
            if (tempStep == step && !changeDateFlag) {
                if (step == 0)
                    ;
                else {
                    changeDateFlag = false;
                    return;
                }
            }
        } else
            tempStepUse = false;
        tempStep = step;
        // A stepWeight below 25 makes getRemoteView compute calories with a weight of 60.
        int stepWeight = ApplicationForModule.getStepWeight();
        if (builder == null) {
            builder = initNotification(step, stepWeight);
        } else {
            builder.setContent(getRemoteView(step, stepWeight));
        }
        // Id 55000 matches the startForeground call in initNotification, so each redraw replaces
        // that notification.
        nm.notify(55000, builder.getNotification());
    }

    private NotificationCompat.Builder builder;
    private RemoteViews remoteViews;
    private NotificationManager nm;


    /**
     * 初始化通知栏
     */
    private NotificationCompat.Builder initNotification(int step, int stepWeight) {
        // Configures the shared builder: minimum priority, ongoing, alert once, custom content
        // view. It also caches the NotificationManager. On Android O and later it creates the
        // hys_channel_id channel and enters the foreground with id 55000. It runs on every
        // initSwitchStatus, so this setup is repeated on each start or bind.
        if (builder == null) {
            builder = new NotificationCompat.Builder(this, "hys_channel_id");
        }

        builder.setPriority(Notification.PRIORITY_MIN);
        //设置点击之后notification消失 
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.share_appicon_small, 10000);
        builder.setOngoing(true);
        builder.setContent(getRemoteView(step, stepWeight));
        builder.setOnlyAlertOnce(true);
        nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("hys_channel_id" , "计步助手", NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), "hys_channel_id").build();
            startForeground(55000, notification);
        }
        return builder;
    }

    private boolean isDarkNotificationTheme(Context context)
    {
        return !isSimilarColor(Color.BLACK, getNotificationColor(context));
    }

    private int getNotificationColor(Context context) {
        // Inflates the platform's default content layout of an empty notification and reads the
        // title TextView's colour. If there is no title view, it searches all text views.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        Notification notification = builder.build();
        int layoutId = notification.contentView.getLayoutId();
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        if (viewGroup.findViewById(android.R.id.title) != null) { 
            return ((TextView) viewGroup.findViewById(android.R.id.title)).getCurrentTextColor();
        } 
        return findColor(viewGroup);
    }

    /**
     * 获取通知栏自定义view
     */
    public RemoteViews getRemoteView(int step, int stepWeight) {
        // The RemoteViews and its two click targets are created once and reused. Later calls only
        // rewrite the text and colour.
        if (remoteViews == null) {
            remoteViews = new RemoteViews(getPackageName(), R.layout.notification_step);
            remoteViews.setOnClickPendingIntent(R.id.iv_notity_setting, getClickPendingIntent(1));
            remoteViews.setOnClickPendingIntent(R.id.rl_notity_parent, getClickPendingIntent(0));
        }
        remoteViews.setTextViewText(R.id.tv_notity_step, "今日已走：" + step + " 步");
        if (stepWeight < 25) {
            remoteViews.setTextViewText(R.id.tv_notity_attr, FormulaUtils.getInstance().getCalories(60, step)
                    + "卡," + FormulaUtils.getInstance().getDistance(step, true) + "公里");
        } else {
            remoteViews.setTextViewText(R.id.tv_notity_attr, FormulaUtils.getInstance().getCalories(stepWeight, step)
                    + "卡," + FormulaUtils.getInstance().getDistance(step, true) + "公里");
        }
        try {
            // Any failure while detecting the theme leaves the text colour unchanged.
            remoteViews.setInt(R.id.tv_notity_step, "setTextColor", isDarkNotificationTheme(this) ? Color.WHITE : Color.BLACK);
        }catch (Exception e){

        }
        return remoteViews;
    }

    /**
     * 实现了类似广度遍历算法对ViewGroup进行遍历
     * @param viewGroupSource
     * @return 查找自定义通知栏标题的文字颜色值
     */
    private int findColor(ViewGroup viewGroupSource){
        // Breadth-first walk over the layout. The result is the colour of the last non-white
        // TextView visited, or 0 when every text is white or none exists. Colour 0 counts as
        // black, so the text stays black.
        int color = 0;
        LinkedList<ViewGroup> viewGroups = new LinkedList<>();
        viewGroups.add(viewGroupSource);
        while (viewGroups.size() > 0){
            ViewGroup viewGroup1 = viewGroups.getFirst();
            for (int i = 0; i < viewGroup1.getChildCount(); i++) {
                if (viewGroup1.getChildAt(i) instanceof ViewGroup){
                    viewGroups.add((ViewGroup)viewGroup1.getChildAt(i));
                }else if (viewGroup1.getChildAt(i) instanceof TextView ){
                    if (((TextView)viewGroup1.getChildAt(i)).getCurrentTextColor() != Color.WHITE){
                        color = ((TextView)viewGroup1.getChildAt(i)).getCurrentTextColor();
                    }
                } 
            }
            // Each group is removed after its children are queued, which ends the loop once the
            // tree is exhausted.
            viewGroups.remove(viewGroup1);
        }
        return color;
    }

    /**
     * 判断颜色是否接近
     * @param baseColor 基准颜色
     * @param color     比较颜色
     * @return          是否相似            
     */
    private boolean isSimilarColor(int baseColor, int color) {
        // Forces full alpha and measures Euclidean distance in RGB space. Example: white against
        // black gives sqrt(3×255²) ≈ 441.7, not similar. Grey (100,100,100) against black gives ≈
        // 173.2, which is under 180 and so similar.
        int simpleBaseColor = baseColor | 0xff000000;
        int simpleColor = color | 0xff000000;
        int baseRed = Color.red(simpleBaseColor) - Color.red(simpleColor);
        int baseGreen = Color.green(simpleBaseColor) - Color.green(simpleColor);
        int baseBlue = Color.blue(simpleBaseColor) - Color.blue(simpleColor);
        double value = Math.sqrt(baseRed * baseRed + baseGreen * baseGreen + baseBlue * baseBlue);
        if (value < 180.0) {
            return true;
        }
        return false;
    }

    /**
     * 获取通知栏View的点击 PendingIntent：1 打开设置页，其余打开计步页
     */
    public PendingIntent getClickPendingIntent(int requestCode) {
        Intent clickIntent;
        switch (requestCode) {
            // default falls through to case 0, so any code other than 1 opens StepActivity.
            default:
            case 0:
                clickIntent = new Intent(this, StepActivity.class);
                break;
            case 1:
                clickIntent = new Intent(this, StepSettingActivity.class);
                break;
        }
        return PendingIntent.getActivity(this, 0, clickIntent, 0);
    }


    /**
     * 清除通知
     */
    private void clearNoti() {
        if (nm != null) {
            // tempStep is set to -1 after cancelling so the next updateNotification cannot match
            // it and always redraws.
            nm.cancel(55000);
        }
        tempStep = -1;
    }


    /**
     * One save cycle. onFinish saves the count to the current row and starts a new TimeCount,
     * which also picks up any change in duration.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // The finished timer is cancelled and time is replaced inside startTimeCount, so only
            // one cycle runs.
            time.cancel();
            save(false);
            startTimeCount();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding also re-reads the switch and re-runs the notification setup. Clients then talk
        // to MessenerHandler.
        initSwitchStatus();
        return messenger.getBinder();
    }

    private void startStepDetector() {
        // A repeated call first unregisters the previous detector so that two listeners never
        // count the same motion.
        if (sensorManager != null && stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
            sensorManager = null;
            stepDetector = null;
        }

        // 获取传感器管理器的实例
        sensorManager = (SensorManager) this
                .getSystemService(SENSOR_SERVICE);
        // A partial wake lock with a time limit is taken before the listener is registered. See
        // getLock for the durations.
        getLock(this);
        stepDetector = new StepDcretor(this, refresh);
        // 使用加速度传感器计步
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Raw accelerometer samples at the UI rate go to StepDcretor, which turns them into steps.
        sensorManager.registerListener(stepDetector, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * Handles what 0: replies with message what 1 whose Bundle holds the current count under
     * "step", then syncs the notification and tempStep. The reply goes to msg.replyTo, so clients
     * must set it.
     */
    private class MessenerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 获取当前步数

                    Messenger clientMessenger;
                    Message replyMsg;
                    try {
                        clientMessenger = msg.replyTo;
                        replyMsg = Message.obtain(null, 1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("step", StepDcretor.CURRENT_SETP);
                        replyMsg.setData(bundle);
                        clientMessenger.send(replyMsg);
                        if (switchStatus) {
                            updateNotification(StepDcretor.CURRENT_SETP);
                        }
                        tempStep = StepDcretor.CURRENT_SETP;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }


    /**
     * Persists the current in-memory count. With true, CURRENTDATE is refreshed first, so the row
     * written is the current date's.
     */
    private void save(boolean isDateChange) {
        MLSPUtil.put("step_get_gold", "sp_step_count", StepDcretor.CURRENT_SETP);
        updateDb(StepDcretor.CURRENT_SETP, isDateChange);
    }

    /**
     * Overwrites the in-memory count with stepCount before persisting, always to the row for the
     * existing CURRENTDATE.
     */
    private void save(int stepCount) {
        StepDcretor.CURRENT_SETP = stepCount;
        MLSPUtil.put("step_get_gold", "sp_step_count", StepDcretor.CURRENT_SETP);
        updateDb(stepCount, false);
    }

    /**
     * Callback through which StepDcretor can push a count to the notification.
     */
    public interface RefreshNotiWhenAppDead {
        void refresh(int step);
    }

    @Override
    public void onDestroy() {
        PrintLog.e("StepService", "onDestroy");
        stopForeground(true);
        DbUtils.closeDb();
        unregisterReceiver(mBatInfoReceiver);
        if (sensorManager != null && stepDetector != null) {
            sensorManager.unregisterListener(stepDetector);
        }
        if (time != null) {
            time.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (mWakeLock != null && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        reStartService();
        super.onDestroy();
    }

    private void reStartService() {
        // Any exception from startService during teardown is swallowed.
        try {
            Intent intent = new Intent(this, StepService.class);
            startService(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Replaces any previous lock with a new partial wake lock. Between 23:00 and 06:59 it is held
     * for 5 seconds, otherwise for 300 seconds. The timed acquire releases itself, so the CPU is
     * not held indefinitely.
     */
    private synchronized PowerManager.WakeLock getLock(Context context) {
        if (mWakeLock != null) {
            if (mWakeLock.isHeld())
                mWakeLock.release();
            mWakeLock = null;
        }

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

    private PowerManager.WakeLock mWakeLock;

    private void initSwitchStatus() {
        // The switch defaults to on when no preference exists. initNotification(0, 0) is called so
        // the builder and NotificationManager are ready before any redraw.
        switchStatus = (boolean) MLSPUtil.get("step_get_gold", "sp_noti_switch", true);
        initNotification(0, 0);
    }

    /*
    任何情况下，每次数据变化时都需要更新数据库
     */
    private void updateDb(int pTempStep, boolean isDateChange) {
        // Writes pTempStep to the row for CURRENTDATE, creating it with update=true when absent,
        // and refreshes the date first on a day change. Only the step field of an existing row
        // changes, so its update flag and upload baseline stay as they were.
        if (isDateChange) {
            getCurrentdate();
        }
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{CURRENTDATE});
        if (list.size() == 0 || list.isEmpty()) {
            StepData data = new StepData();
            data.setToday(CURRENTDATE);
            data.setStep("" + pTempStep);
            data.setTimestamp("" + System.currentTimeMillis());
            data.setUpdate(true);
            DbUtils.insert(data);
        } else if (list.size() == 1) {
            StepData data = list.get(0);
            data.setStep("" + pTempStep);
            DbUtils.update(data);
        }
    }

    /**
     * Clears the update flag once a past day has been uploaded, so later preSend calls no longer
     * collect it.
     */
    private void updateDbAfterSend(String date) {
        List<StepData> list = DbUtils.getQueryByWhere(StepData.class, "today", new String[]{date});
        if (list.size() == 1) {
            StepData data = list.get(0);
            data.setUpdate(false);
            DbUtils.update(data);
        }
    }

    private void getTodayStep() {
        // Asks the server for the member's total on the device's current date. The response
        // arrives in onSuccess with flag 1, and errors are ignored.
        StepHttpApi stepCountApi = HttpUtils.getInstance().getRetrofit().create(StepHttpApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("memberId", "" + AccountManager.getInstance().getMemberId());
        params.put("getTodayStep", "getTodayStep");
        params.put("mobileDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
        retrofit2.Call<StepTodayModel> getStepCall = stepCountApi.stepGetTodayLoader(params);
        getStepCall.enqueue(new JztNetCallback<StepTodayModel>().setJztNetExecute(this).setFlag(1).setHideToast(true).build());
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                if (StepDcretor.CURRENT_SETP < ((StepTodayModel) response.body()).getData().getStepCount()) {
                    StepDcretor.CURRENT_SETP = ((StepTodayModel) response.body()).getData().getStepCount();
                    tempStep = StepDcretor.CURRENT_SETP;
                }
                if (switchStatus) {
                    changeDateFlag = true;
                    updateNotification(StepDcretor.CURRENT_SETP);
                }
                save(true);
                break;
        }
    }

    /**
     * Failed or special responses to the today-step request leave the local count as it is.
     */
    @Override
    public void onFailure(Call call, Throwable t, int flag) {

    }

    @Override
    public void onSpecial(Response response, int type, int flag) {

    }
}
