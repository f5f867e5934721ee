/*
 * Blood-pressure screen: initView finds the views, wires the device-measure (rl_sbcj) and
 * manual-entry (rl_sdlr) buttons, hosts a PressureIndexFragment and makes food_recommend
 * draggable. Device entry checks the OS level and Bluetooth before starting BLEScanActivity with a
 * service filter; manual entry starts WriteXyIndexDataActivity seeded from the fragment. Both
 * return through onActivityResult, which turns on the refresh indicator when a pressureData result
 * arrives.
 */
package com.garneno.kingpharmacist.healthcare.activity;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.Build;
import android.os.ParcelUuid;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.healthcare.BloodMeasureResult;
import com.garneno.kingpharmacist.healthcare.IHealthRecord;
import com.garneno.kingpharmacist.healthcare.OmronLog;
import com.garneno.kingpharmacist.healthcare.RecordInputDefaultData;
import com.garneno.kingpharmacist.healthcare.YScrollView;
import com.garneno.kingpharmacist.healthcare.fragment.HealthRecordDataFragment;
import com.garneno.kingpharmacist.healthcare.fragment.PressureIndexFragment;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.UUID;

import jp.co.omron.healthcare.samplelibs.ble.blenativewrapper.GattUUID;

public class BloodPressureActivity extends BaseActivity implements IHealthRecord {

    /**
     * Request codes for the two entry paths; onActivityResult handles both the same way and only
     * logs any other code.
     */
    public final static int MANUAL_ENTRY_REQUEST = 1010;//手动录入请求
    private final static int REQUEST_CODE_FETCH = 1011;//设备采集请求
    public boolean isCollectFromDevice;
    private YScrollView y_scroll;//血压数据滚动
    private VerticalSwipeRefreshLayout xy_refresh;//血压测量刷新
    /**
     * Makes setPhotoOnTouch do its setup only once.
     */
    private boolean isFirstTime = true;//是否首次设置拖动
    private DisplayMetrics dm;//屏幕尺寸
    private int screenWidth;//屏幕宽度
    /**
     * lastX/lastY advance on every move to give per-event deltas; downX/downY stay at the down
     * point to measure total travel.
     */
    private float lastX;//X方向上上次触摸位置
    private float lastY;//Y方向上上次触摸位置
    private boolean isMove = false;//是否移动
    /**
     * Read from xy_refresh at each touch-down rather than at setup, so the vertical clamp uses the
     * laid-out height.
     */
    private int screenHeight;//可拖动区域高度
    private float downX;//X方向上第一次点击位置
    private float downY;//Y方向上第一次点击位置
    private View food_recommend;//食物推荐布局
    private View food_analysis;
    private TextView tvTitle;//标题
    /**
     * Wrapped in ParcelUuid in clickSbcj and sent to the scan activity as its filter list.
     */
    private UUID[] mScanFilteringServiceUuids = new UUID[]{
            GattUUID.Service.BloodPressureService.getUuid(),
            GattUUID.Service.DeviceInformationService.getUuid()};

    private void init() {
        HealthRecordDataFragment data;
        data = new PressureIndexFragment();
        // commit() runs the transaction later on the main thread, so findFragmentById can still
        // return null right after; clickSdlr and onActivityResult check for that.
        getSupportFragmentManager().beginTransaction().add(R.id.health_record_data_fragment, data).commit();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_health_record_layout;
    }

    /**
     * These getters hand out views found in initView and return null if called before initView has
     * run.
     */
    public VerticalSwipeRefreshLayout getRefresher() {
        return xy_refresh;
    }

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, findViewById(R.id.topToolbar));
        }
        food_recommend = findViewById(R.id.food_recommend);
        food_analysis = findViewById(R.id.food_analysis);
        y_scroll = (YScrollView) findViewById(R.id.y_scroll);
        xy_refresh = (VerticalSwipeRefreshLayout) findViewById(R.id.xy_refresh);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("血压");

        // Each button records a tracking event only when the tracker instance exists, then runs
        // its entry path.
        findViewById(R.id.rl_sbcj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击设备测量", null, null);
                }
                clickSbcj();
            }
        });
        findViewById(R.id.rl_sdlr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击手动输入", null, null);
                }
                clickSdlr();
            }
        });
        // setPhotoOnTouch must come after the findViewById calls above, since it measures
        // food_recommend and its listener reads xy_refresh.
        init();
        setPhotoOnTouch();
    }

    @Override
    protected void initListener() {
        Toolbar topToolbar = (Toolbar) findViewById(R.id.topToolbar);
        //返回按钮点击事件
        topToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Fixed IHealthRecord answers: never female, manual-entry state always false with a setter
     * that stores nothing, and null from getAccountId and getHIS_URL.
     */
    @Override
    public boolean isFemale() {
        return false;
    }

    @Override
    public boolean getManualEntryState() {
        return false;
    }

    @Override
    public void setManualEntryState(boolean manualEntryState) {

    }

    public View getFood_recommend() {
        return food_recommend;
    }

    public View getFood_analysis() {
        return food_analysis;
    }

    @Override
    public String getAccountId() {
        return null;
    }

    @Override
    public String getHIS_URL() {
        return null;
    }

    /**
     * 判断蓝牙是否开启
     * @return 蓝牙是否开启
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private boolean isBluetoothEnabled() {
        // BluetoothManager exists only from API 18, which is why clickSbcj checks the version
        // before calling this.
        BluetoothManager BMgr = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        return BMgr.getAdapter().isEnabled();
    }

    /**
     * True only when the last drag on food_recommend ended 5 px or more from its down point on
     * either axis; reset at each touch-down.
     */
    public boolean isMove() {
        return isMove;
    }

    /**
     * 点击设备测量，获取血压初始值数据
     */
    void clickSbcj() {
        // The version check must come first because isBluetoothEnabled uses an API 18 class; a
        // failed check shows a toast and starts nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            ToastUtil.showToast("需要Android4.3以上系统");
            return;
        }
        if (!isBluetoothEnabled()) {
            ToastUtil.showToast("蓝牙未开启");
            return;
        }
        Intent intent = new Intent(BloodPressureActivity.this, BLEScanActivity.class);
        // Each UUID is wrapped so the list can travel as a Parcelable intent extra; the outcome
        // returns under REQUEST_CODE_FETCH.
        ArrayList<ParcelUuid> serviceUuids = new ArrayList<ParcelUuid>();
        for (UUID serviceUuid : mScanFilteringServiceUuids) {
            serviceUuids.add(new ParcelUuid(serviceUuid));
        }
        intent.putParcelableArrayListExtra("extra_scan_service_uuids", serviceUuids);
        startActivityForResult(intent, REQUEST_CODE_FETCH);
    }

    /**
     * 点击手动录入，获取血压初始化值数据
     */
    void clickSdlr() {
        Intent i = new Intent();
        // getData must return a RecordInputDefaultData or null, or the cast throws; with no
        // fragment or no data the "data" extra is simply left out, and "data" is the key
        // WriteIndexDataActivity reads in onCreate.
        HealthRecordDataFragment data = (HealthRecordDataFragment) getSupportFragmentManager().findFragmentById(R.id.health_record_data_fragment);
        if (data != null) {
            RecordInputDefaultData result = (RecordInputDefaultData) data.getData();
            if (result != null) {
                i.putExtra("data", result);
            }
        }
        i.putExtra("healthAccount", getAccountId());
        i.setClass(BloodPressureActivity.this, WriteXyIndexDataActivity.class);
        startActivityForResult(i, MANUAL_ENTRY_REQUEST);
        overridePendingTransition(R.anim.activity_open, R.anim.activity_hold);
    }

    public YScrollView getYScrollView() {
        return y_scroll;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OmronLog.dMethodIn();
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_FIRST_USER is the success code, and the returned intent must carry a
        // BloodMeasureResult under "pressureData"; other result codes fall through silently.
        if (REQUEST_CODE_FETCH == requestCode || MANUAL_ENTRY_REQUEST == requestCode) {
            if (RESULT_FIRST_USER == resultCode) {
                BloodMeasureResult result = data.getParcelableExtra("pressureData");
                if (null == result) {
                    OmronLog.e("null == bloodMeasureResult");
                    return;
                }
                HealthRecordDataFragment dataFragment = (HealthRecordDataFragment) getSupportFragmentManager().findFragmentById(R.id.health_record_data_fragment);
                if (dataFragment != null) {
                    // The indicator turns on only when the fragment exists; otherwise the result
                    // is dropped.
                    xy_refresh.setRefreshing(true);
                }
            }
        } else {
            OmronLog.w("Unknown request code : " + requestCode);
        }
    }

    //设置食谱入口的拖动
    private void setPhotoOnTouch() {
        if (isFirstTime) {
            isFirstTime = false;
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            food_recommend.measure(w, h);
            food_recommend.getMeasuredHeight();
            dm = getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            // Clickable so the view gets the whole gesture; because the listener returns false,
            // the view's own click handling still runs.
            food_recommend.setClickable(true);
            food_recommend.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isMove = false;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            downX = event.getRawX();
                            downY = event.getRawY();
                            screenHeight = xy_refresh.getHeight();
                            if (ZhugeUtils.getInstance() != null) {
                                ZhugeUtils.getInstance().eventTrack("点击健康食谱", null, null);
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            // Deltas since the previous event, clamped below so the translation
                            // stays in range.
                            float dx = (int) event.getRawX() - lastX;
                            float dy = (int) event.getRawY() - lastY;
                            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                            // translationX is held within -(screenWidth - rightMargin - width) to
                            // rightMargin: with 1080, 30 and 150 that is -900..30, and a move past
                            // either end is shortened to land on it.
                            float translationX = v.getTranslationX();
                            // translationY is held within -(screenHeight - height)..0, so the view
                            // only moves up from its laid-out spot: with 1600 and 150 that is
                            // -1450..0.
                            float translationY = v.getTranslationY();
                            //对左右的部分进行限制
                            if (translationX + dx + (screenWidth - margin.rightMargin - (v.getWidth())) < 0) {
                                dx = -(screenWidth - margin.rightMargin - (v.getWidth())) - translationX;
                            } else if (translationX + dx - margin.rightMargin > 0) {
                                dx = margin.rightMargin - translationX;
                            }
                            //对上下的部分进行限制
                            if (translationY + dy + (screenHeight - (v.getHeight())) < 0) {
                                dy = -(screenHeight - (v.getHeight())) - translationY;
                            } else if (translationY + dy > 0) {
                                dy = 0;
                            }
                            //在当前的基础上改变 改变位置
                            v.setTranslationX(v.getTranslationX() + dx);
                            v.setTranslationY(v.getTranslationY() + dy);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            //移动距离小于5像素，认为没有移动状态
                            float updx = event.getRawX() - downX;
                            float updy = event.getRawY() - downY;
                            // Uses total travel from the down point: ending 3 px right and 4 px
                            // down is a tap, while 5 px on either axis is a move.
                            if (Math.abs(updx) < 5 && Math.abs(updy) < 5) {
                                isMove = false;
                            } else {
                                isMove = true;
                            }
                            break;
                    }
                    return false;
                }
            });
        }
    }
}
