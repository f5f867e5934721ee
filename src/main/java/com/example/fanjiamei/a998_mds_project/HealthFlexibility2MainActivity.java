/*
 * Runs the two-finger flexibility test: the first finger down adds a wave view that follows it,
 * and a second finger with pointer id 1 adds another wave view and starts a background thread.
 * That thread raises timer by one about every second. The test ends when either finger lifts or
 * timer reaches 100. Either path posts one Message to handler, which rates timer through
 * healthResult, opens HealthTestResultActivity with type 2 and finishes this screen. isRunning,
 * timer and isPointUp are shared between the UI thread and the counting thread, and are guarded by
 * synchronizing on the activity.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class HealthFlexibility2MainActivity extends BaseActivity{
    private SeismicWaveView seismicWave;
    private SeismicWaveView seismicWave1;
   private RelativeLayout rl_root;
   ImageView iv1,iv2;
    private static final int INVALID_ID = -1;
    /**
     * Pointer id of the first finger; ACTION_MOVE looks up its current index from this id, and
     * ACTION_UP/CANCEL reset it to INVALID_ID.
     */
    private int mActivePointerId = INVALID_ID;
    private int mSecondaryPointerId = INVALID_ID;
    private float mPrimaryLastX = -1;
    private float mPrimaryLastY = -1;
    private float mSecondaryLastX = -1;
    private float mSecondaryLastY = -1;
    private int screenWidth;
    private int screenHeight;
    /**
     * Read by the counting thread's loop and cleared from the UI thread, hence volatile.
     */
    private volatile Boolean isRunning = true;

    /**
     * Elapsed seconds, from 0 up to at most 100, since the thread stops incrementing at 100.
     */
    private int timer = 0;
    /**
     * Set once a result message has been sent, so a finger lift and the 100-second limit can never
     * both post one.
     */
    private Boolean isPointUp = false;
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here lets a fresh test run when this screen comes back to the foreground.
        isPointUp = false;
        timer=0;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_flexibility2);
        setTitle("柔韧性测试");
        seismicWave = (SeismicWaveView) findViewById(R.id.seismicWave);
        seismicWave1 = (SeismicWaveView) findViewById(R.id.seismicWave1);
        rl_root= (RelativeLayout) findViewById(R.id.rl_root);
       iv1 = (ImageView)  findViewById(R.id.iv1);
        iv2 = (ImageView)  findViewById(R.id.iv2);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new wave view is created for each touch sequence, because lifting a finger
                // removes every child of rl_root.
                seismicWave =new SeismicWaveView(this);
                seismicWave.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                rl_root.addView(seismicWave);
                final int index = ev.getActionIndex();
                mActivePointerId = ev.getPointerId(index);
                mPrimaryLastX = MotionEventCompat.getX(ev, index);
                mPrimaryLastY = MotionEventCompat.getY(ev, index);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                final int index = ev.getActionIndex();
                mSecondaryPointerId = ev.getPointerId(index);
                // Only a pointer whose id is 1 starts the test. A third finger, or one added in
                // any other order, only updates mSecondaryPointerId.
                if (mSecondaryPointerId==1) {
                    seismicWave.start();
                    seismicWave1 =new SeismicWaveView(this);
                    seismicWave1.setLayoutParams(new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    rl_root.addView(seismicWave1);
                    seismicWave1.start();
                    mSecondaryLastX = ev.getX(index);
                    mSecondaryLastY = MotionEventCompat.getY(ev, index);
                    isRunning = true;
                    thread();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                try {
                    // findPointerIndex returns -1 if the pointer has gone, and getX then throws
                    // IllegalArgumentException. The catch below drops that event instead of
                    // crashing.
                    final int index = ev.findPointerIndex(mActivePointerId);
                    final float x = MotionEventCompat.getX(ev, index);
                    final float y = MotionEventCompat.getY(ev, index);
                moveViewWithFinger(seismicWave, x, y);

                    final int pointerCount = MotionEventCompat.getPointerCount(ev);
                    if (mSecondaryPointerId != INVALID_ID) {
                        // Looks up pointer id 1 directly, the same id that started the second
                        // wave.
                        final int secondaryIndex = MotionEventCompat.findPointerIndex(ev, 1);
                        if (secondaryIndex != -1 && secondaryIndex < pointerCount) {
                            final float nx = MotionEventCompat.getX(ev, secondaryIndex);
                            final float ny = MotionEventCompat.getY(ev, secondaryIndex);
                            moveViewWithFinger(seismicWave1, nx, ny);
                        }
                    }
                }catch (IllegalArgumentException ex){

                }
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                // Lifting either finger of two clears both wave views. The synchronized block then
                // posts the result unless the thread already did so at 100.
                rl_root.removeAllViews();
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                synchronized (HealthFlexibility2MainActivity.this) {
                    if (!isPointUp){
                        isRunning=false;
                        Message msg = new Message();
                        // handleMessage does not read obj; it reads timer again through
                        // healthResult.
                        msg.obj=timer;
                        handler.sendMessage(msg);
                        isPointUp = true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                rl_root.removeAllViews();
                // Stopping the loop here ends the counting thread even if no result was sent, for
                // example when the gesture is cancelled.
                isRunning = false;
                mSecondaryPointerId = INVALID_ID;
                mActivePointerId = INVALID_ID;
                mPrimaryLastX = -1;
                mPrimaryLastY = -1;
                break;
        }
        return true;
    }

    /**
     * Centres the view on (x, y), anchoring it to whichever edge of the parent is nearer. For
     * example, with screenWidth 1080, x 800 and view width 200: left is 700, x is past 540, so the
     * view aligns right with rightMargin 1080-700-200 = 180, putting its centre at 800.
     */
    private void moveViewWithFinger(View view, float x, float y) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = (int) x - view.getWidth()/2;
        int top = (int) y - view.getHeight()/2;
//可以用setMargins(left,top,right,bottom)设置各边距，也可以设置addRule，添加相应的条件

        if(x>screenWidth/2){
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = screenWidth - left - view.getWidth();

        }else {
            layoutParams.leftMargin = left;
        }

        if(y>screenHeight/2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin =screenHeight - top - view.getHeight();
        }else {
            layoutParams.topMargin =top ;
        }

        view.setLayoutParams(layoutParams);
    }
    /**
     * Each call starts a new thread. The loop sleeps a second, then under the activity lock either
     * ends the test at 100 or increments timer. The loop re-checks isRunning after the sleep so a
     * lift during the sleep stops counting at once.
     */
    private void thread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    try {
                        Thread.currentThread().sleep(1000);
                        synchronized (HealthFlexibility2MainActivity.this) {
                            if (!isRunning) break;
                            if (timer == 100) {
                                isRunning = false;
                                if (!isPointUp) {
                                    Message msg = new Message();
                                    msg.obj = timer;
                                    handler.sendMessage(msg);
                                    isPointUp = true;
                                }
                            } else
                                timer++;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }


    private final String HEALTH_RESULT = "HEALTH_RESULT";
    private String TEST_TYPE = "TEST_TYPE";
    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * start activities and finish this one.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            tempResult =healthResult();
            Intent  intent =  new Intent(HealthFlexibility2MainActivity.this, HealthTestResultActivity.class);
            intent.putStringArrayListExtra(HEALTH_RESULT,tempResult);
            // Type 2 tells HealthTestResultActivity this is a flexibility result.
            intent.putExtra(TEST_TYPE,2);
            startActivity(intent);
            finish();
        }
    };
    private ArrayList<String> tempResult;
    /**
     * Builds [score, message]: 100 gives the perfect text, 61 to 99 the good text, 0 to 60 the bad
     * text. For example, 75 gives "75" and flexibility + "75" + flexibility_good. Any other value
     * would give an empty list, but timer stays between 0 and 100.
     */
    private ArrayList<String> healthResult() {
        tempResult = new ArrayList<>();
        if (timer == 100) {
            tempResult.add(String.valueOf(timer));
            tempResult.add(getResources().getString(R.string.flexibility)+timer+ getResources().getString(R.string.flexibility_perfect));
        } else if (timer <= 99 && timer >= 61) {
            tempResult.add(String.valueOf(timer));
            tempResult.add(getResources().getString(R.string.flexibility)+timer+ getResources().getString(R.string.flexibility_good));
        } else if (timer <= 60 && timer >= 0) {
            tempResult.add(String.valueOf(timer));
            tempResult.add(getResources().getString(R.string.flexibility)+timer+ getResources().getString(R.string.flexibility_bad));
        }
        return tempResult;
    }
}
