/*
 * MainActivity hosts the four bottom-tab pages, routes incoming intents to chat sessions, tabs or
 * stored scheme links, and runs a chain of startup popups. onCreate parses the intent, fetches the
 * remote stock threshold and prescription-image flag, wires a MainDialogUtils listener and starts
 * the popup chain. The version-update flow started from checkUpdate then loads every main popup
 * when it finishes. Each popup method either shows a dialog whose dismissal calls showNextPop or
 * calls showNextPop at once, so the chain keeps moving. currentPage is the state shared between
 * navigation, saved state and showFragment.
 */
package com.garneno.kingpharmacist.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.startup.AppInitializer;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.AdModel;
import com.teldanix.shopmodule.model.CouponBean;
import com.teldanix.shopmodule.model.InternalPurchaseModel;
import com.teldanix.shopmodule.model.ShowRxImageModel;
import com.teldanix.shopmodule.model.StockNumTagModel;
import com.teldanix.shopmodule.ui.coupon.CouponNewUserDialog;
import com.teldanix.shopmodule.ui.internal.InternalPurchaseDialog;
import com.teldanix.shopmodule.ui.main.PopupDialog;
import com.teldanix.shopmodule.ui.main.ShopFragmentNew;
import com.teldanix.shopmodule.util.MainDialogUtils;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.jk.libbase.model.BiddenStatusEntity;
import com.jk.libbase.server.ApiClient;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.Constants;
import com.jk.libbase.utils.DownloadUtil;
import com.jk.libbase.utils.LogUtil;
import com.jk.libbase.utils.SensorsOperaUtil;
import com.jk.libbase.utils.StartLogHelper;
import com.jk.libbase.utils.ToastUtil;
import com.jk.modulelogin.activitys.AgreementViewModel;
import com.jk.modulelogin.model.ImAccountModel;
import com.jk.modulelogin.server.LoginApiService;
import com.jk.modulelogin.versionupdate.VersionUpdateUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.server.BuglyInitializer;
import com.garneno.kingpharmacist.common.util.SchemeDispatchUtils;
import com.garneno.kingpharmacist.ui.fragments.Main2ndCategoryFragment;
import com.garneno.kingpharmacist.ui.fragments.Main3rdCartFragment;
import com.garneno.kingpharmacist.ui.fragments.Main4thMineFragment;
import com.garneno.kingpharmacist.ui.home.HomeViewModel;
import com.garneno.kingpharmacist.ui.viewmodel.MyViewModel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.custom.model.TeamExtModel;
import com.netease.nim.uikit.custom.preference.Preferences;
import com.netease.nim.uikit.custom.preference.UserPreferences;
import com.netease.nim.uikit.custom.utils.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends HealthBaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Shown or hidden by the version-update exit-dialog listener set up in checkUpdate.
     */
    public View mHolderView;
    public FrameLayout flCommentDialog;
    public Uri uri;
    private FragmentManager mManager;
    private List<Fragment> fragmentList;
    private BottomNavigationView mBottomNavigationBar;
    private VersionUpdateUtil mVersionUpdateUtil;
    /**
     * Set to true only by the update-finish listener in checkUpdate; until then onResume does not
     * re-run the update check.
     */
    private boolean mAnimationEnd;

    /**
     * Icon and label arrays are parallel and indexed by tab position 0 to 3, so both must keep the
     * same length and order as the bottom menu.
     */
    private int[] mImageViewArray = new int[]{R.drawable.btn_nav_home, R.drawable.btn_nav_category, R.drawable.btn_nav_cart, R.drawable.btn_nav_mine};
    private String[] mTextviewArray = new String[]{"首页", "分类", "购物车", "我的"};
    /**
     * Time of the last back press on the home tab, compared against a 2000 ms window in onKeyDown
     * for double-press-to-exit.
     */
    private long mExitTime;

    private Utils.OnAppStatusChangedListener onAppStatusChangedListener;
    /**
     * Session parameters copied from plain intent extras when the intent carries no data URI.
     * Because it is only reassigned in that branch, a map from an earlier intent stays set across
     * later onIntent calls.
     */
    private HashMap<String, String> oppoSession;

    /**
     * showFragment reads this as the previous page, so every caller updates it only after
     * showFragment returns.
     */
    private int currentPage = 0; // 当前显示的页面索引，0：首页，1：分类，2：购物车，3：我的

    private MyViewModel myViewModel;
    private HomeViewModel homeViewModel;
    int lastSelectedPosition = 0;

    private MainDialogUtils mainDialogUtils;
    /**
     * Coordinates of the current gesture's ACTION_DOWN, reset to 0 on ACTION_UP and ACTION_CANCEL.
     */
    float startX = 0, startY = 0;

    private String videoUrl, videoCover, capath;


    String newUserPopupType = "HYST02";//新用户专属弹窗
    String adPopupType = "HYST01";//主界面广告弹窗


    /**
     * Runs when the existing instance receives a new intent. It first swaps in and parses the
     * intent for IM sessions and tabs, then consumes any pending scheme link.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        nimPushNewIntent(intent);

        dispatchActivity();
    }

    /**
     * The call-notification flag is read from the intent currently held, not from the new one.
     * When it is true, the old intent is kept, and onIntent parses that intent again instead of
     * the new one.
     */
    private void nimPushNewIntent(Intent intent) {
        LogUtil.i("nimPushNewIntent------");
        if (getIntent().hasExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag")) {
            boolean alert = getIntent().getBooleanExtra("com.netease.yunxin.nertc.nertcvideocall.notification.flag", false);
            if (alert == true) {
                // 音视频通话通知启动时保留原 Intent
            } else
                setIntent(intent);
        } else
            setIntent(intent);
        onIntent();
    }

    /**
     * Tracing starts before super.onCreate, and the status bar is made transparent before the base
     * class inflates the layout. The DemoCache launching flag set here is cleared again in
     * onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MainActivity.this.getClass().getName());
        BarUtils.transparentStatusBar(this);
        super.onCreate(savedInstanceState);

        requestPermission();

        DemoCache.setMainTaskLaunching(true);
        onIntent();

        StartLogHelper.getMainTime();

        // Removes the window background drawable, so only the activity layout paints the screen.
        getWindow().setBackgroundDrawable(null);

        // Seeds a threshold of 5 so a value exists before getProdStockThreshold's response
        // arrives. A non-null server value then replaces it.
        AppConfig.getInstance().putStockLowestNum(5);
        getProdStockThreshold();
        getShowRxImageDetial();

        mainDialogUtils = new MainDialogUtils(this);
        // MainDialogUtils calls one of these per popup type. Every handler except
        // showNewUserFloating ends in a path that eventually calls showNextPop.
        mainDialogUtils.setListener(new MainDialogUtils.ShowPopListener() {
            @Override
            public void showNewUserFloating() {
                ShopFragmentNew shopFragmentNew = (ShopFragmentNew) FragmentUtils.findFragment(getSupportFragmentManager(), ShopFragmentNew.class);
                if (shopFragmentNew == null || shopFragmentNew.isHidden()) {
                    return;
                }
                if (!SwitchUtils.isLogin()) {
                    return;
                }
                shopFragmentNew.checkIsNewUser();
            }

            @Override
            public void showNewUserAdPop(AdModel adModel) {
                showNewUserAdDialog(adModel);
            }

            @Override
            public void showNewUserPromotionPop(AdModel adModel) {
                showNewUserPromotionDialog(adModel);
            }

            // This popup type is not rendered here, so the chain moves straight to the next popup.
            @Override
            public void showGxhPop() {
                mainDialogUtils.showNextPop();
            }

            @Override
            public void showNewUserCouponPop(List<CouponBean> couponBeans) {
                showNewMemberDialog(couponBeans);
            }

            @Override
            public void showInternalBuyPop(InternalPurchaseModel internalPurchaseModel) {
                showInternalBuyDialog(internalPurchaseModel);
            }
        });
        // mainDialogUtils is assigned above, so it exists before the chain starts and before any
        // update-finish callback uses it.
        showMainDialog();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    /**
     * The restored currentPage is the page that initView passes to showFragment, so the tab
     * visible at save time is reopened.
     */
    @Override
    public void initViewView(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("currentPage");
        }

        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        //用户隐私协议
        String agreementVersion = SPUtils.getInstance().getString("agreementVersion");
        // Records agreement acceptance with the version string stored in SharedPreferences under
        // "agreementVersion".
        new ViewModelProvider(this).get(AgreementViewModel.class).saveAppAgree("隐私政策协议", agreementVersion);
        // Any non-null value switches to the category tab, which uses the navigation_message menu
        // id. setSelectedItemId also fires onNavigationItemSelected, which shows the same page
        // again and sends the click to analytics.
        homeViewModel.getChangeTab().observe(this, integer -> {
            if (integer != null) {
                showFragment(1);
                currentPage = 1;
                changeStatusBar(1);
                mBottomNavigationBar.setSelectedItemId(R.id.navigation_message);
            }
        });
        //初始化bugly
        AppInitializer.getInstance(this).initializeComponent(BuglyInitializer.class);

    }

    @Override
    public void setDataToView() {

    }

    /**
     * 是否隐藏处方图片详情
     */
    public void getShowRxImageDetial() {
        // A hideRxDetail value of 1 hides prescription image details, and any other value shows
        // them. A null response leaves the earlier flag unchanged, and errors only reach the base
        // handler.
        ApiFactory.MAIN_API_SERVICE.getShowRxImageDetial().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<ShowRxImageModel>() {
                    @Override
                    public void onSuccess(ShowRxImageModel showRxImage) {
                        super.onSuccess(showRxImage);
                        if (showRxImage != null) {
                            SwitchUtils.setHideRxImageDetial(showRxImage.getHideRxDetail() == 1);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });
    }

    /**
     * 调库存阈值
     */
    public void getProdStockThreshold() {

        // Sends a body whose single field is channelCode. A null response or null threshold keeps
        // the previously stored value.
        ApiFactory.MAIN_API_SERVICE.getProdStockThreshold(ApiFactory.getBody(Arrays.asList("channelCode"), Arrays.asList("1001210003"))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<StockNumTagModel>() {
                    @Override
                    public void onSuccess(StockNumTagModel task) {
                        super.onSuccess(task);
                        if (task != null && task.getStockThreshold() != null) {
                            AppConfig.getInstance().putStockLowestNum(task.getStockThreshold());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });
    }


    /**
     * The update check is repeated on resume only after the first update flow has finished and the
     * navigation bar exists. The controlled-goods state is refreshed on every resume.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MainActivity.this.getClass().getName());
        super.onResume();

        StartLogHelper.getMainTime();

        if (mAnimationEnd) {
            if (mBottomNavigationBar != null) {
                checkUpdate();
            }
        }

        getBiddenState();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // currentPage is written before super so it is part of the bundle that initViewView later
        // reads.
        outState.putInt("currentPage", currentPage);

        super.onSaveInstanceState(outState);
    }

    /**
     * Collects chat-session targets from three sources: query parameters of the data URI, selected
     * plain extras when there is no URI, or the IM notification extra. It then applies an optional
     * tab switch. For example, a URI with sessionType=0&sessionID=abc opens a private session with
     * abc.
     */
    private void onIntent() {
        LogUtil.i("onIntent------");
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        Bundle extras = intent.getExtras();

        // URI and extras parsing both run only when the intent has extras; an intent with only a
        // data URI skips them.
        if (NotNull.isNotNull(extras)) {
            LogUtil.i("extras>>>>" + extras.toString());
            Uri data = intent.getData();
            if (NotNull.isNotNull(data)) {
                String sessionType = data.getQueryParameter("sessionType");
                String sessionId = data.getQueryParameter("sessionID");
                String tid = data.getQueryParameter("businessType");
                if (NotNull.isNotNull(sessionId) && NotNull.isNotNull(sessionType)) {
                    toNimActivity(sessionId, sessionType, tid);
                    LogUtil.i("sessionId>>>>" + sessionId + ">>>>sessionType>>>>" + sessionType);
                }
            } else {
                oppoSession = new HashMap<>();
                // Only the three session keys are copied. getStringExtra yields null for a key
                // whose value is not a String, and the later null check then skips opening.
                for (String key : intent.getExtras().keySet()) {
                    if (key.equals("sessionType") || key.equals("sessionID") || key.equals("businessType")) {
                        String value = intent.getStringExtra(key);
                        LogUtil.i("key>>>>" + key + ">>>>value>>>>" + value);
                        oppoSession.put(key, value);
                    }
                }
            }
        }

        // A map left from an earlier intent also qualifies here. The notification branch runs only
        // when no such map holds a sessionType.
        if (NotNull.isNotNull(oppoSession) && oppoSession.containsKey("sessionType") && oppoSession.containsKey("sessionType")) {
            String sessionType = oppoSession.get("sessionType");
            String sessionID = oppoSession.get("sessionID");
            String tid = oppoSession.get("businessType");
            if (NotNull.isNotNull(sessionType) && NotNull.isNotNull(sessionID)) {
                toNimActivity(sessionID, sessionType, tid);
            }
        } else {

            // 在系统状态栏点击通知后的处理
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                parseNotifyIntent(intent);
            }

        }


        // Index 1 switches to the category tab. A missing selectIndex (-1) becomes 2, so Index=1
        // alone selects 2, while selectIndex=0 selects 0. This branch dereferences
        // mBottomNavigationBar and homeViewModel, so it needs initView and initViewView to have
        // run.
        int intExtra = getIntent().getIntExtra("Index", -1);
        int intExtra1 = getIntent().getIntExtra("selectIndex", -1);
        if (intExtra == 1) {
            showFragment(1);
            currentPage = 1;
            changeStatusBar(1);
            mBottomNavigationBar.setSelectedItemId(R.id.navigation_message);
            homeViewModel.getSelectIndex().setValue(-1 == intExtra1 ? 2 : intExtra1);
        }
    }

    /**
     * sessionType "0" opens a private chat. Any other type picks the team kind from tid: 2, 3, 4
     * and 6 map to the four team session kinds. A null tid becomes "", and that or any other
     * value, such as "5", opens nothing.
     */
    private void toNimActivity(String sessionId, String sessionType, String tid) {
        if (sessionType.equals("0")) {
            NimUIKit.startPrivateSession(this, sessionId);
        } else {
            switch (tid == null ? "" : tid) {
                case "2":
                    NimUIKit.startTeamSession(this, sessionId);
                    break;
                case "3":
                    NimUIKit.startMedicalTeamSession(this, sessionId);
                    break;
                case "4":
                    NimUIKit.startDoctorTeamSession(this, sessionId);
                    break;
                case "6":
                    NimUIKit.startSecondaryTeam(this, sessionId);
                    break;
            }
        }

    }

    /**
     * Only notifications carrying exactly one message are handled; a null list or several messages
     * are ignored.
     */
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() != 1) {
            return;
        }
        IMMessage message = messages.get(0);
        LogUtil.i("parseNotifyIntent>>>" + message.toString());
        if (NotNull.isNotNull(message)) {
            String targId = message.getSessionId();
            if (NotNull.isNotNull(targId)) {
                String tid = "";
                // tid comes from the cached team's groupType. When the team is unknown, tid stays
                // "", so a non-private session falls through toNimActivity's switch without
                // opening.
                TeamExtModel team = TeamHelper.getTeamInfo(targId);
                if (NotNull.isNotNull(team)) {
                    tid = team.groupType + "";
                }

                toNimActivity(message.getSessionId(), message.getSessionType().getValue() + "", tid);
            }
        }
    }

    /**
     * 获取控货状态
     */
    private void getBiddenState() {
        if (!SwitchUtils.isLogin()) {
            return;
        }
        com.garneno.kingpharmacist.common.http.ApiFactory.SOCIAL_API_SERVICE.getBiddenStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<BiddenStatusEntity>() {
                    @Override
                    public void onSuccess(BiddenStatusEntity status) {
                        super.onSuccess(status);
                        if (NotNull.isNotNull(status)) {
                            AppConfig.getInstance().setUserBiddenState(new Gson().toJson(status));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });

    }

    /**
     * Builds the tab pages only once, guarded by the null check. Position 0 is ShopFragmentNew, 1
     * category, 2 cart and 3 mine, and showFragment depends on these indices. The shop fragment's
     * callbacks forward to this activity's popup methods. After showing the current page, the back
     * stack is emptied and a pending scheme link is dispatched.
     */
    @Override
    public void initView() {
        ImageView welcome_image = (ImageView) findViewById(R.id.iv_welcome);
        welcome_image.setVisibility(View.GONE);
        checkUpdate();

        //重置H5参数状态
        changeH5ParamStatus();

        mBottomNavigationBar = (BottomNavigationView) findViewById(R.id.bottom_navigation_bar);
        initAppStatusChanged();
        changeStatusBar(0);

        flCommentDialog = (FrameLayout) findViewById(R.id.fl_comment_dialog);
        mHolderView = findViewById(R.id.view_holder);

        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            ShopFragmentNew shopFragment = new ShopFragmentNew();
            shopFragment.setMainDialogShowListener(new ShopFragmentNew.MainDialogShowListener() {
                @Override
                public void getMainPopAllAgain() {
                    MainActivity.this.getMainPopAllAgain();
                }

                @Override
                public void mainDialogShow() {
                    showMainDialog();
                }
            });
            fragmentList.add(shopFragment);
            fragmentList.add(new Main2ndCategoryFragment());
            fragmentList.add(new Main3rdCartFragment());
            fragmentList.add(new Main4thMineFragment());
        }

        // A null tint list lets the selector drawables show their own colours instead of a tint.
        mBottomNavigationBar.setItemIconTintList(null);//去掉图标着色
        mBottomNavigationBar.setOnNavigationItemSelectedListener(this);

        // Returning true consumes the long press on the bar itself.
        mBottomNavigationBar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        mBottomNavigationBar.getChildAt(0).findViewById(R.id.navigation_workstation)
                .setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });

        // clearToast pairs the i-th menu item view with the i-th id, so this array must follow the
        // menu order.
        clearToast(mBottomNavigationBar, new int[]{R.id.navigation_workstation, R.id.navigation_message,
                R.id.navigation_circle, R.id.navigation_mine});

        mManager = getSupportFragmentManager();
        showFragment(currentPage);

        // Pops every back-stack entry, so back presses are handled by onKeyDown rather than by
        // fragment history.
        if (mManager.getBackStackEntryCount() > 0) {
            mManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        dispatchActivity();
    }

    @Override
    public void loginOk() {
        super.loginOk();

        // new Handler() binds to the calling thread's looper, and the keyboard is hidden 100 ms
        // after login completes.
        new Handler().postDelayed(() -> KeyboardUtils.hideSoftInput(this), 100L);
    }

    /**
     * Fetches the IM account id and token from the login service and passes them to doLogin.
     */
    private void queryImAccount() {
        ApiClient.getInstance().getApiService(LoginApiService.class).queryClientImAccount().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<ImAccountModel>() {
                    @Override
                    public void onSuccess(@Nullable ImAccountModel task) {
                        LogUtil.d(task.getImAccid());
                        doLogin(task.getImAccid(), task.getImToken());
                    }

                    @Override
                    public void onError(String errorMsg) {
                        super.onError(errorMsg);
                    }
                });
    }

    /**
     * tabIndex is a position in the menu (0 to 3). Selecting by id also runs
     * onNavigationItemSelected, as a tap would.
     */
    @Override
    public void switchTab(int tabIndex) {
        mBottomNavigationBar.setSelectedItemId(mBottomNavigationBar.getMenu().getItem(tabIndex).getItemId());
    }

    /**
     * On success the IM account is stored in DemoCache, AppConfig and Preferences, and
     * notification settings are applied. Failure codes 302 and 404 show a wrong-credentials toast,
     * and other codes show the numeric code.
     */
    public void doLogin(String accid, String token) {
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo info) {
                        LogUtil.d("login success");
                        DemoCache.setAccount(info.getAccount());
                        NimUIKit.setEarPhoneModeEnable(false);
                        //设置云信用户id和token
                        AppConfig.getInstance().setImAccount(info.getAccount());
                        AppConfig.getInstance().setImToken(info.getToken());
                        saveLoginInfo(info.getAccount(), info.getToken());

                        // 初始化消息提醒配置
                        initNotificationConfig();
                    }

                    @Override
                    public void onFailed(int code) {
                        LogUtil.d("login onFailed");
                        if (code == 302 || code == 404) {
                            ToastUtil.showCenterToast("帐号或密码错误");
                        } else {
                            ToastUtil.showCenterToast("登录失败: " + code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        LogUtil.d("login exception");
                        ToastUtil.showCenterToast("无效输入");
                    }
                };
        NimUIKit.login(new LoginInfo(accid, token), callback);

        // Registers an online-status observer (the true argument means register) each time doLogin
        // runs.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {

            @Override
            public void onEvent(StatusCode statusCode) {
                statusCode.getDesc();
                statusCode.wontAutoLogin();
            }
        }, true);
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    /**
     * When no status-bar config has been saved, the DemoCache default is used and saved, so later
     * loads find a stored config.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Builds a custom tab view for position 0 to 3 from the parallel icon and label arrays. A
     * position outside that range throws.
     */
    private View getTabItemView(int position) {
        View view = View.inflate(MainActivity.this, R.layout.main_tab_item, null);
        ImageView imageView = view.findViewById(R.id.tab_image);
        TextView textView = view.findViewById(R.id.tab_title);

        imageView.setImageResource(mImageViewArray[position]);
        textView.setText(mTextviewArray[position]);
        return view;
    }

    private void changeStatusBar(int position) {
        if (position == 0 || position == 3) {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        } else {
            BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        }
    }

    /**
     * Back on any tab other than home returns to home. On home, the first press shows a toast and
     * records the time, and a second press within 2000 ms finishes all activities. Because
     * mExitTime starts at 0, the first press always shows the toast. Presses at t and t+1500 ms
     * exit, while t and t+2500 ms show the toast twice. The back key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MainActivity.this.getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBottomNavigationBar.getSelectedItemId() != R.id.navigation_workstation) {
                mBottomNavigationBar.setSelectedItemId(R.id.navigation_workstation);
            } else {
                if ((System.currentTimeMillis() - mExitTime) > 2000) {
                    ToastUtil.showCenterToast("再按一次退出程序");
                    mExitTime = System.currentTimeMillis();
                } else {
                    ActivityUtils.finishAllActivities();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The listener is created once but registered on every call. onDestroy unregisters it; on
     * foreground it starts traffic analytics.
     */
    private void initAppStatusChanged() {
        if (onAppStatusChangedListener == null) {
            onAppStatusChangedListener = new Utils.OnAppStatusChangedListener() {
                @Override
                public void onForeground(Activity activity) {
                    //流量分析-开启
                    SensorsOperaUtil.appStart();
                }

                @Override
                public void onBackground(Activity activity) {
                }
            };
        }
        AppUtils.registerAppStatusChangedListener(onAppStatusChangedListener);
    }

    /**
     * The download subscription exists only if a video popup was started, hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DemoCache.setMainTaskLaunching(false);
        disposable.dispose();

        if (onAppStatusChangedListener != null) {
            AppUtils.unregisterAppStatusChangedListener(onAppStatusChangedListener);
        }

        if (popDownloading != null) {
            popDownloading.dispose();
        }
    }

    // 显示Fragment
    private void showFragment(int position) {
        Fragment fragment0 = fragmentList.get(0);
        if (fragment0 instanceof ShopFragmentNew) {
            ShopFragmentNew shopFragment = (ShopFragmentNew) fragment0;
            if (shopFragment != null) {
                shopFragment.setCurrentFragmentShow(position == 0);
                if (position == 0) {
                    shopFragment.onResumeX();
                } else {
                    if (currentPage == 0) {
                        shopFragment.onPauseX();
                    }
                }
            }
        }

        Fragment fragment1 = fragmentList.get(1);
        if (fragment1 instanceof Main2ndCategoryFragment) {
            Main2ndCategoryFragment categoryFragment = (Main2ndCategoryFragment) fragment1;
            if (categoryFragment != null) {
                categoryFragment.setCurrentFragmentShow(position == 1);
                if (position == 1) {
                    categoryFragment.onResumeX();
                } else {
                    if (currentPage == 1) {
                        categoryFragment.onPauseX();
                    }
                }
            }
        }

        Fragment fragment3 = fragmentList.get(3);
        if (fragment3 instanceof Main4thMineFragment) {
            Main4thMineFragment mineFragment = (Main4thMineFragment) fragment3;
            if (mineFragment != null) {
                mineFragment.setCurrentFragmentShow(position == 3);
                if (position == 3) {
                    mineFragment.onResumeX();
                } else {
                    if (currentPage == 3) {
                        mineFragment.onPauseX();
                    }
                }
            }
        }

        // The target is added to fl_content on first use; showHide then shows it and hides every
        // other page in fragmentList.
        Fragment fragment = fragmentList.get(position);
        if (!fragment.isAdded()) {
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl_content);
        }
        FragmentUtils.showHide(fragment, fragmentList);
    }


    /**
     * Writes to the app module's own AppConfig class, not the libbase AppConfig used elsewhere in
     * this activity.
     */
    private void changeH5ParamStatus() {
        com.garneno.kingpharmacist.common.constants.AppConfig.getInstance().setIgnoreStatus("0");
    }

    /**
     * Switches the page and status bar for the tapped item and records the click. The analytics
     * code and name start as "1" and "购物车", and each branch overrides some of them. Home sends 1
     * and 分类, category sends 2 and 购物车, cart sends 3 and 购物车, mine sends 4 and 我的, and an unknown
     * id sends 1 and 首页. Returning true lets the item become selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        NBSActionInstrumentation.onMenuItemClickEnter(item, MainActivity.this);
        boolean showMsg = item.isChecked();
        String name = "购物车", code = "1";

        int itemId = item.getItemId();
        if (itemId == R.id.navigation_workstation) {
            // Selecting home runs the version check again each time.
            checkUpdate();
            showFragment(0);
            currentPage = 0;
            changeStatusBar(0);
            name = "分类";
        } else if (itemId == R.id.navigation_message) {
            showFragment(1);
            currentPage = 1;
            changeStatusBar(1);
            code = "2";
            if (showMsg) {
                Fragment fragment = fragmentList.get(1);
            }
        } else if (itemId == R.id.navigation_circle) {
            showFragment(2);
            currentPage = 2;
            changeStatusBar(0);
            code = "3";
        } else if (itemId == R.id.navigation_mine) {
            showFragment(3);
            currentPage = 3;
            changeStatusBar(3);
            name = "我的";
            code = "4";
        } else {
            name = "首页";
        }

        Map<String, Object> map = new HashMap<>();
        map.put("BottomButton_code", code);
        map.put("BottomButton_name", name);
        SensorsOperaUtil.track("ClickMainBottomButton", map);

        SensorsDataAutoTrackHelper.trackMenuItem(item);
        NBSActionInstrumentation.onMenuItemClickExit();
        return true;
    }

    /**
     * 底部导航栏的长按监听，屏蔽长按时弹出的Toast。
     */
    public void clearToast(BottomNavigationView bottomNavigationView, int[] menuItemResIds) {
        View v;
        int index;
        ViewGroup mBottomNavigationMenuView = (ViewGroup) bottomNavigationView.getChildAt(0);

        for (index = 0; index < menuItemResIds.length; index++){
            v = mBottomNavigationMenuView.getChildAt(index).findViewById(menuItemResIds[index]);

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NBSActionInstrumentation.onLongClickEventEnter(v, this);
                    NBSActionInstrumentation.onLongClickEventExit();
                    return true;
                }
            });
        }
    }


    /**
     * A scheme link stored in AppConfig is dispatched once, then cleared. When a stored eczl user
     * id exists, differs from the current user id, and the intent is not marked as a scheme
     * dispatch, the link is discarded without dispatching. For example, ids "a" and "b" with no
     * dispatch flag only clear the link. An empty stored scheme does nothing.
     */
    private void dispatchActivity() {

        String keyV = AppConfig.getInstance().getScheme();
        boolean isDispatch = getIntent().getBooleanExtra(Constants.Login.getIS_SCHEME_DISPATCH(), false);
        if (!TextUtils.isEmpty(keyV)) {
            String id1 = AppConfig.getInstance().getEczlUserId();
            String id2 = AppConfig.getInstance().getUserId();
            if (NotNull.isNotNull(id1) && !id1.equals(id2) && !isDispatch) {
                //清除 scheme
                AppConfig.getInstance().clearScheme();
                return;
            }

            SchemeDispatchUtils.dispatch(this, keyV, "");

            AppConfig.getInstance().clearScheme();


        }


    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    /**
     * Tracks each gesture to drive the home view model. Any mostly vertical move posts
     * event=false. A move of more than 40 px vertically that is also mostly vertical posts
     * showView=true when the finger moved up, and false when it moved down. For example, down at
     * (100,500) and move to (110,440) gives dy=60 and dx=10, so showView is true. ACTION_UP resets
     * the start point and posts event=true, and every event still reaches super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x1 = event.getX();
                float y1 = event.getY();
                if (Math.abs(x1 - startX) < Math.abs(y1 - startY)) {
                    homeViewModel.getEvent().setValue(false);
                }
                if (startY != y1) {
                    if (Math.abs(y1 - startY) > 40 && Math.abs(x1 - startX) < Math.abs(y1 - startY)) {
                        if (startY > y1) {
                            homeViewModel.getShowView().setValue(true);
                        } else {
                            homeViewModel.getShowView().setValue(false);
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                startX = 0;
                startY = 0;
                homeViewModel.getEvent().setValue(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                startX = 0;
                startY = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * The update helper and its three listeners are created only once, while each call runs a new
     * check. When the update flow ends, mAnimationEnd is set and all main popups are fetched. The
     * exit dialog's visibility toggles mHolderView, and the non-mandatory path shows the download
     * popup.
     */
    private void checkUpdate() {
        if (mVersionUpdateUtil == null) {
            mVersionUpdateUtil = VersionUpdateUtil.newInstance(this);
            mVersionUpdateUtil.setOnUpdateFinishListener(() -> {
                mAnimationEnd = true;
                mainDialogUtils.getMainPopAll();
            });
            mVersionUpdateUtil.setOnExitDialogChangeListener(visible -> mHolderView.setVisibility(visible ? View.VISIBLE : View.GONE));

            mVersionUpdateUtil.setOnNoMustStartListener(this::showDownloadPopup);
        }
        mVersionUpdateUtil.checkUpdate();
    }

    public void showMainDialog() {
        mainDialogUtils.startShowPop();
    }

    public void getMainPopAllAgain() {
        mainDialogUtils.getMainPopAllAgain();
    }

    /**
     * 新人券包
     */
    private void showNewMemberDialog(List<CouponBean> beans) {
        ShopFragmentNew shopFragmentNew = (ShopFragmentNew) FragmentUtils.findFragment(getSupportFragmentManager(), ShopFragmentNew.class);
        if (shopFragmentNew == null || shopFragmentNew.isHidden()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (isFinishing() || isDestroyed()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (!SwitchUtils.isLogin()) {
            mainDialogUtils.showNextPop();
            return;
        }
        CouponNewUserDialog couponDialog = CouponNewUserDialog.Companion.newInstance(beans);
        couponDialog.setOnDismissListener(() -> mainDialogUtils.showNextPop());
        couponDialog.show(getSupportFragmentManager(), "NewUserCoupon");
        mainDialogUtils.addShowPopType("USER_COUPON");
    }

    /**
     * 内购弹窗
     */
    private void showInternalBuyDialog(InternalPurchaseModel internalPurchaseModel) {
        ShopFragmentNew shopFragmentNew = (ShopFragmentNew) FragmentUtils.findFragment(getSupportFragmentManager(), ShopFragmentNew.class);
        if (shopFragmentNew == null || shopFragmentNew.isHidden()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (isFinishing() || isDestroyed()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (!SwitchUtils.isLogin()) {
            mainDialogUtils.showNextPop();
            return;
        }
        InternalPurchaseDialog internalPurchaseDialog = InternalPurchaseDialog.Companion.newInstance(internalPurchaseModel);
        internalPurchaseDialog.setOnDismissListener(() -> mainDialogUtils.showNextPop());
        // The dialog is shown only while isStateEnable returns true; addShowPopType runs in either
        // case.
        if (isStateEnable()){
            internalPurchaseDialog.show(getSupportFragmentManager(), "InternalPurchaseDialog");

        }
        mainDialogUtils.addShowPopType("USER_INTERNAL_PURCHASE");
    }

    /**
     * 新用户促销弹窗
     */
    public void showNewUserPromotionDialog(AdModel adBean) {
        ShopFragmentNew shopFragmentNew = (ShopFragmentNew) FragmentUtils.findFragment(getSupportFragmentManager(), ShopFragmentNew.class);
        if (shopFragmentNew == null || shopFragmentNew.isHidden()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (isFinishing() || isDestroyed()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (!SwitchUtils.isLogin()) {
            mainDialogUtils.showNextPop();
            return;
        }
        showPop(newUserPopupType, adBean);
        mainDialogUtils.addShowPopType("USER_NEW_PROMOTION");
    }

    private void showNewUserAdDialog(AdModel adModel) {
        ShopFragmentNew shopFragmentNew = (ShopFragmentNew) FragmentUtils.findFragment(getSupportFragmentManager(), ShopFragmentNew.class);
        if (shopFragmentNew == null || shopFragmentNew.isHidden()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (isFinishing() || isDestroyed()) {
            mainDialogUtils.showNextPop();
            return;
        }
        if (!SwitchUtils.isLogin()) {
            mainDialogUtils.showNextPop();
            return;
        }
        showPop(adPopupType, adModel);
        mainDialogUtils.addShowPopType("USER_NEW_AD");
    }

    /**
     * fileUrl is preferred over imageUrl, and a non-empty fileUrl makes this a video popup whose
     * file is downloaded first. If both URLs are empty, nothing is shown.
     */
    private void showPop(String popType, final AdModel bean) {
        String imgUrl = TextUtils.isEmpty(bean.fileUrl) ? bean.imageUrl : bean.fileUrl;//有大视频时优先取大视频
        boolean isPag = !TextUtils.isEmpty(bean.fileUrl);//大视频不为空，视频弹窗

        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        if (isPag) {
            // The download runs on the io scheduler, and its result is handled on the main thread.
            // An empty path or an error advances the chain instead of showing a dialog, and the
            // subscription is kept so onDestroy can dispose it.
            Observable.create((ObservableOnSubscribe<String>) e -> e.onNext(DownloadUtil.get().download2(imgUrl)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            popDownloading = d;
                        }

                        @Override
                        public void onNext(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                // The last argument is true only when popType is the same String
                                // instance as newUserPopupType, which is the reference
                                // showNewUserPromotionDialog passes.
                                PopupDialog dialog = PopupDialog.Companion.newInstance(bean, s, isPag, newUserPopupType == popType);
                                dialog.setOnDismissListener(new PopupDialog.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        mainDialogUtils.showNextPop();
                                    }
                                });
                                dialog.show(getSupportFragmentManager(), popType);
                            } else {
                                mainDialogUtils.showNextPop();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainDialogUtils.showNextPop();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            PopupDialog dialog = PopupDialog.Companion.newInstance(bean, imgUrl, isPag, newUserPopupType == popType);
            dialog.setOnDismissListener(new PopupDialog.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mainDialogUtils.showNextPop();
                }
            });
            dialog.show(getSupportFragmentManager(), popType);
        }
    }

    /**
     * Holds the subscription of the most recent video download; each new download replaces it.
     */
    private Disposable popDownloading = null;

    /**
     * Posts switchStatus=1 to the basic service; the response is passed to the base handler with
     * no further use.
     */
    private void saveOrUpdate() {
        Map<Object, Object> mapParam = new HashMap<>();
        mapParam.put("switchStatus", 1);
        com.jk.libbase.http.ApiFactory.BASIC_API_SERVICE.saveOrUpdate(mapParam)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object usersEntity) {
                        super.onSuccess(usersEntity);
                    }
                });
    }

    /**
     * Queries the current grant state of storage, audio and, when those two are granted, coarse
     * location through RxPermissions, without starting a request dialog here.
     */
    public void requestPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        if (rxPermission.isGranted("android.permission.WRITE_EXTERNAL_STORAGE") && rxPermission.isGranted("android.permission.RECORD_AUDIO")) {
            rxPermission.isGranted("android.permission.ACCESS_COARSE_LOCATION");
        }
    }


    /**
     * Shows a wrap-content popup anchored below view_flag that closes on outside touches. It is
     * dismissed after 3000 ms unless the activity has been destroyed by then.
     */
    void showDownloadPopup() {
        View v = LayoutInflater.from(this).inflate(R.layout.pop_download_start, null);
        PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        View viewFlage = findViewById(R.id.view_flag);
        popup.showAsDropDown(viewFlage, 0, 0);
        new Handler().postDelayed(() -> {
            if (!isDestroyed()) {
                popup.dismiss();
            }
        }, 3000);
    }

    /**
     * These lifecycle overrides only bracket the super calls with network-monitoring
     * instrumentation hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
