/*
 * Runs a once-per-second countdown for a view on a Handler and reports, through CountDownCallBack,
 * each remaining time split into a TimeUnit and then the end. A static map keyed by the view's
 * hashCode holds one Handler per view, and a new instance for the same view reuses it. Because
 * start clears that Handler's pending callbacks, only the most recently started countdown for a
 * view keeps ticking. removeCountDown and sotpCountDown cancel from outside, the latter also
 * dropping the entry and calling finishShow; formatTimeWithZero pads TimeUnit fields for display.
 */
package com.garneno.widgetmodule.widget;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 倒计时工具类
 */
public class CountDownUtils {
    //保存view和handler的一一对应关系
    private static HashMap<Integer, Handler> viewMap = new HashMap<>();
    /**
     * Remaining milliseconds; each tick lowers it by 1000 before reporting.
     */
    private long flashSaleTime;
    private CountDownCallBack countDownCallBack;
    private Runnable runnable;
    private Handler handler;
    private WeakReference<View> viewWeakReference;


    public interface CountDownCallBack {
        void nextShow(TimeUnit timeUnit, View view);

        void finishShow(View view);
    }

    /**
     * @param time             毫秒
     * @param viewWeakReference 保存view
     * @param callBack
     */
    public CountDownUtils(long time, WeakReference<View> viewWeakReference, CountDownCallBack callBack) {
        this.flashSaleTime = time;
        // The referenced view must still exist here, since its hashCode is read directly.
        // Handler() binds to the Looper of the calling thread, so the first instance for a view
        // decides which thread its ticks run on.
        if(viewMap.containsKey(viewWeakReference.get().hashCode())){
            handler = viewMap.get(viewWeakReference.get().hashCode());
        }else{
            handler = new Handler();
            viewMap.put(viewWeakReference.get().hashCode(),handler);
        }
        this.viewWeakReference = viewWeakReference;
        this.countDownCallBack = callBack;
    }

    /**
     * 删除对应view的倒计时
     * @param viewHashCode
     */
    public static void removeCountDown(int viewHashCode){
        // Cancels pending ticks but keeps the map entry, so a later instance for the same view
        // reuses this Handler.
        if(viewMap.containsKey(viewHashCode)){
            viewMap.get(viewHashCode).removeCallbacksAndMessages(null);
        }
    }

    public void start(){
        // Clears any earlier countdown on this view's Handler, even one started by another
        // instance, before the first tick is posted at once.
        handler.removeCallbacksAndMessages(null);
        // Trace for 3000 ms: the first run, posted at once, reports 2000, then 1000 a second
        // later, then 0; the fourth run finds 0 and calls finishShow, about three seconds after
        // start.
        runnable = new Runnable() {
            @Override
            public void run() {
                //如果时间等于0了，说明抢购结束了
                if (flashSaleTime <= 0) {
                    //如果view没有被回收
                    if(viewWeakReference.get() != null){
                        View view = viewWeakReference.get();
                        countDownCallBack.finishShow(view);
                        // Removing the entry makes the next countdown for this view create a new
                        // Handler.
                        viewMap.remove(view.hashCode());
                    }
                    handler.removeCallbacksAndMessages(null);
                } else {
                    flashSaleTime = flashSaleTime - 1000;
                    //如果view没有被回收
                    if(viewWeakReference.get() != null){
                        View view = viewWeakReference.get();
                        if(view.getContext() != null && view.getContext() instanceof Activity){
                            Activity activity = (Activity)view.getContext();
                            // A finishing or destroyed Activity ends the countdown silently: the
                            // entry is removed and finishShow is not called.
                            if(!activity.isFinishing() && !activity.isDestroyed()){
                                // isAttachedToWindow needs API 19, so older versions report on
                                // every tick. While the view is detached, the time still decreases
                                // and ticks continue without reporting, so a view that is attached
                                // again shows the correct remaining time.
                                if(Build.VERSION.SDK_INT > 18){
                                    if(view.isAttachedToWindow()){
                                        countDownCallBack.nextShow(new TimeUnit(flashSaleTime),view);
                                        handler.postDelayed(this,1000);
                                    }else{
                                        handler.postDelayed(this,1000);
                                    }
                                }else{
                                    countDownCallBack.nextShow(new TimeUnit(flashSaleTime),view);
                                    handler.postDelayed(this,1000);
                                }
                            }else{
                                viewMap.remove(view.hashCode());
                                handler.removeCallbacksAndMessages(null);
                            }
                        }else{
                            if(Build.VERSION.SDK_INT > 18){
                                if(view.isAttachedToWindow()){
                                    countDownCallBack.nextShow(new TimeUnit(flashSaleTime),view);
                                    handler.postDelayed(this,1000);
                                }else{
                                    handler.postDelayed(this,1000);
                                }
                            }else{
                                countDownCallBack.nextShow(new TimeUnit(flashSaleTime),view);
                                handler.postDelayed(this,1000);
                            }
                        }
                    }else{
                        // Once the view is collected, ticking stops; the map entry stays because
                        // its hashCode can no longer be read.
                        handler.removeCallbacksAndMessages(null);
                    }
                }
            }
        };
        handler.post(runnable);
    }

    public static void sotpCountDown(WeakReference<View> viewWeakReference, CountDownCallBack callBack) {
        // Does nothing if the view has no entry, for example after its countdown finished;
        // otherwise the callback passed here, not the one from the constructor, receives
        // finishShow.
        if(viewMap.containsKey(viewWeakReference.get().hashCode())){
            Handler handler = viewMap.remove(viewWeakReference.get().hashCode());
            handler.removeCallbacksAndMessages(null);
            callBack.finishShow(viewWeakReference.get());
        }
    }

    /**
     * 时间单位
     */
    public static class TimeUnit {
        private int mDay;
        private int mHour;
        private int mMinute;
        private int mSecond;
        private long flashSaleTime;

        /**
         * Splits milliseconds into whole units, each taken modulo the next larger unit; for
         * example 90061000 gives 1 day, 1 hour, 1 minute and 1 second, and any part below a second
         * is dropped.
         */
        public TimeUnit(long flashSaleTime) {
            this.flashSaleTime = flashSaleTime;
            mDay = (int) (flashSaleTime / 86400000L);
            mHour = (int) ((flashSaleTime % 86400000L) / 3600000L);
            mMinute = (int) ((flashSaleTime % 3600000L) / 60000L);
            mSecond = (int) ((flashSaleTime % 60000L) / 1000L);
        }

        public int getmDay() {
            return mDay;
        }

        /**
         * Each setter changes only its own field; the other units and flashSaleTime are not
         * recomputed.
         */
        public void setmDay(int mDay) {
            this.mDay = mDay;
        }

        public int getmHour() {
            return mHour;
        }

        public void setmHour(int mHour) {
            this.mHour = mHour;
        }

        public int getmMinute() {
            return mMinute;
        }

        public void setmMinute(int mMinute) {
            this.mMinute = mMinute;
        }

        public int getmSecond() {
            return mSecond;
        }

        public void setmSecond(int mSecond) {
            this.mSecond = mSecond;
        }

        public long getFlashSaleTime() {
            return flashSaleTime;
        }

        public void setFlashSaleTime(long flashSaleTime) {
            this.flashSaleTime = flashSaleTime;
        }
    }

    /**
     * 给时间单位补零
     * @param timeUnit
     * @return 返回补零后的但数字时间
     */
    public static String formatTimeWithZero(int timeUnit){
        String result = timeUnit+"";
        // Only one-character results get a leading zero: 5 becomes "05", 12 stays "12" and -5
        // stays "-5".
        if(result.length() == 1){
            result = "0"+result;
        }
        return result;
    }
}
