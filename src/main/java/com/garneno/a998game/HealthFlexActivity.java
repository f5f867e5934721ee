/*
 * Runs a two-finger flexibility test. After the start button is pressed, placing one finger and
 * then a second starts a background thread that adds one to timer each second. Lifting a finger,
 * or timer reaching 100, sends a message to a main-thread Handler. onTouchEvent adds one
 * SeismicWaveView per finger to rl_root and drags each one with moveViewWithFinger. The handler
 * turns timer into a two-item list with healthResult, opens HealthTestResultActivity and resets
 * the screen, while isRunning, timer and isPointUp are shared with the counting thread.
 */
package com.garneno.a998game;

import com.example.fanjiamei.a998_mds_project.SeismicWaveView;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.garneno.basemodule.BaseActivity;

import java.util.ArrayList;

/**
 * @ClassName: HealthFlexActivity
 * @Descriprion: 柔韧性测试
 */
public class HealthFlexActivity extends BaseActivity {

    /**
     * Id of the first finger, taken at ACTION_DOWN; ACTION_MOVE maps it back to an index on each
     * event because pointer indices shift as fingers come and go.
     */
    private int mActivePointerId = INVALID_ID;
    /**
     * Id of the latest extra finger; only the value 1 starts a test, and INVALID_ID means there is
     * no second finger.
     */
    private int mSecondaryPointerId = INVALID_ID;
    private int screenWidth;
    private int screenHeight;
    private SeismicWaveView seismicWave;
    private SeismicWaveView seismicWave1;
    private ArrayList<String> tempResult;
    /**
     * Loop condition for the counting thread; any finger lift clears it, and so does the thread
     * itself at 100.
     */
    private Boolean isRunning = true; //线程控制标志
    private static final int INVALID_ID = -1;
    /**
     * Seconds both fingers have been held, counted in startTest and capped at 100; it becomes the
     * score.
     */
    private int timer = 0; //测试时间
    /**
     * Set by the start button and cleared after a result is shown, so touches made before start
     * never begin a test or send a result.
     */
    private boolean readyToTest; //准备测试状态
    /**
     * Marks that a result was already sent, so the pointer-up path and the thread at 100 cannot
     * both open the result screen.
     */
    private Boolean isPointUp = false;
    /**
     * Extra keys must match the ones HealthTestResultActivity reads.
     */
    private final String HEALTH_RESULT = "HEALTH_RESULT";
    private RelativeLayout rl_root;
    private String TEST_TYPE = "TEST_TYPE";

    @Override
    protected void initData() throws NullPointerException {
        // Full screen size, which moveViewWithFinger uses to pick the edge a view is anchored to.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        tag = "200059";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_flexibility;
    }

    @Override
    protected void initView() {
        initTitle(2,R.string.default_title);
        setTitleText("柔韧性测试");
        rl_root = (RelativeLayout) findViewById(R.id.rl_root);

    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_start_test).setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        readyToTest = true;
        findViewById(R.id.ll_flex).setVisibility(View.GONE);
        rl_root.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears leftovers on return from the result screen so the next run counts from 0.
        isPointUp = false;
        timer = 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new wave view is added on every first touch, even before start is pressed; it
                // is only started once the second finger arrives.
                seismicWave = new SeismicWaveView(HealthFlexActivity.this);
                RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                seismicWave.setLayoutParams(mParams);
                rl_root.addView(seismicWave);
                final int pointerIndex_local = event.getActionIndex();
                mActivePointerId = event.getPointerId(pointerIndex_local);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);
                mSecondaryPointerId = pointerId;
                // Only a second pointer whose id is 1 starts counting; fingers with other ids just
                // overwrite mSecondaryPointerId.
                if (mSecondaryPointerId == 1 && readyToTest) {
                    seismicWave.start();
                    seismicWave1 = new SeismicWaveView(HealthFlexActivity.this);
                    RelativeLayout.LayoutParams mParams01 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    seismicWave1.setLayoutParams(mParams01);
                    rl_root.addView(seismicWave1);
                    seismicWave1.start();
                    // Set before startTest, because an earlier lift may have left it false, and
                    // the new thread's loop would then exit at once.
                    isRunning = true;
                    //开始检测
                    startTest();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                try {
                    if (!readyToTest) {
                        // This break leaves the switch, so waves do not follow fingers until start
                        // is pressed.
                        break;
                    }
                    // If the first finger is not in this event, the index is -1 and getX throws
                    // the IllegalArgumentException caught below.
                    final int pointerIndex01 = event.findPointerIndex(mActivePointerId);
                    final float x = MotionEventCompat.getX(event, pointerIndex01);
                    final float y = MotionEventCompat.getY(event, pointerIndex01);
                    moveViewWithFinger(seismicWave, x, y);
                    final int pointerCount = MotionEventCompat.getPointerCount(event);
                    if (mSecondaryPointerId != -1) {
                        // Looks up id 1, the same id required at ACTION_POINTER_DOWN; an index of
                        // -1 means that finger is gone and the move is skipped.
                        final int secondaryPointerIndex = MotionEventCompat.findPointerIndex(event, 1);
                        if (secondaryPointerIndex != -1 && secondaryPointerIndex < pointerCount) {
                            final float secondaryX = MotionEventCompat.getX(event, secondaryPointerIndex);
                            final float secondaryY = MotionEventCompat.getY(event, secondaryPointerIndex);
                            moveViewWithFinger(seismicWave1, secondaryX, secondaryY);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    //触点索引已失效，忽略本次移动
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the last finger clears views and ids and stops counting. Only
                // ACTION_POINTER_UP or the counting thread sends a result.
                rl_root.removeAllViews();
                isRunning = false;
                mSecondaryPointerId = INVALID_ID;
                mActivePointerId = INVALID_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A finger other than the last one was lifted: the waves are removed at once, and
                // if the test is armed and nothing was sent yet, the current timer is sent as the
                // result.
                rl_root.removeAllViews();
                if (!isPointUp && readyToTest) {
                    isRunning = false;
                    Message message = new Message();
                    // The handler reads the timer field, not message.obj.
                    message.obj = timer;
                    handler.sendMessage(message);
                    isPointUp = true;
                }

                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Created on the main thread, so this Handler uses the main looper and handleMessage runs on
     * the UI thread even when the counting thread sends to it, which lets it touch views.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs before timer is reset below, so the list holds the score that was sent.
            tempResult = healthResult();
            Intent intent = new Intent(HealthFlexActivity.this, HealthTestResultActivity.class);
            intent.putStringArrayListExtra(HEALTH_RESULT, tempResult);
            intent.putExtra(TEST_TYPE, 2);
            startActivity(intent);
            isPointUp = false;
            timer = 0;
            findViewById(R.id.ll_flex).setVisibility(View.VISIBLE);
            rl_root.setVisibility(View.GONE);
            rl_root.removeAllViews();
            readyToTest = false;
        }
    };

    private void moveViewWithFinger(View mView, float pivotX, float pivotY) {
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Top-left point that centres the view on the finger. Example: screenWidth 1080, view
        // width 200 and finger x 800 give x = 700. Since 800 > 540, the view aligns to the right
        // with rightMargin 1080 - 700 - 200 = 180, keeping its centre at 800. Finger x 300 gives
        // leftMargin 200 instead.
        final int x = (int) pivotX - mView.getWidth() / 2;
        final int y = (int) pivotY - mView.getHeight() / 2;
        if (pivotX > screenWidth / 2) {
            mParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mParams.rightMargin = screenWidth - x - mView.getWidth();
        } else {
            mParams.leftMargin = x;
        }
        if (pivotY > screenHeight / 2) {
            mParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mParams.bottomMargin = screenHeight - y - mView.getHeight();
        } else {
            mParams.topMargin = y;
        }
        mView.setLayoutParams(mParams);
    }
    /**
     * Counts seconds on a new thread until isRunning is false; each call starts a separate thread.
     */
    private void startTest() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    try {
                        Thread.currentThread().sleep(1000);
                        // Re-checked after the sleep so a lift during the last second adds
                        // nothing.
                        if (!isRunning) {
                            break;
                        }
                        // timer reaches 100 after 100 sleeps and the check runs on the next pass,
                        // so the result is sent about 101 seconds after both fingers are down.
                        if (timer == 100) {
                            isRunning = false;
                            Message message = new Message();
                            message.obj = timer;
                            handler.sendMessage(message);
                            isPointUp = true;
                        } else {
                            timer++;
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 该测试标准得分与结果之间的关系
     */
    private ArrayList<String> healthResult() {
        // Bands: 100 is perfect, 61 to 99 is good and 0 to 60 is bad. Each band adds the score
        // string, then a message built from string resources; for example, timer 75 gives "75"
        // followed by the good text.
        tempResult = new ArrayList<>();
        if (timer == 100) {
            tempResult.add(String.valueOf(timer));
            tempResult.add(getResources().getString(R.string.flexibility) + timer + getResources().getString(R.string.flexibility_perfect));
        } else if (timer <= 99 && timer >= 61) {
            tempResult.add(String.valueOf(timer));
            tempResult.add(getResources().getString(R.string.flexibility) + timer + getResources().getString(R.string.flexibility_good));
        } else if (timer <= 60 && timer >= 0) {
            tempResult.add(String.valueOf(timer));
            tempResult.add(getResources().getString(R.string.flexibility) + timer + getResources().getString(R.string.flexibility_bad));
        }
        return tempResult;
    }
}
