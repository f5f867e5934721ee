/*
 * Shared base for the app's screens. onCreate runs a fixed sequence: it registers three receivers,
 * then calls initData, setContentLayout, initMapView and initView, then initListener, a check of
 * one-shot launch extras and initPresenter; onDestroy unregisters the same receivers and calls
 * onRelease on the view contract. The initTitle overloads look up the title bar views inside
 * R.id.fr_base_parentLayout and keep them in protected fields that later title setters depend on.
 * Broadcasts drive an upgrade progress dialog, message-link routing and a member ad dialog, while
 * onResume and onPause report page start and end to MobclickAgent under tag or the class name. It
 * also offers progress, info, image, service and cancel-reason dialogs, a request-code based
 * result callback, permission forwarding and reflective notch probes.
 */
package com.garneno.basemodule;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import at.grabner.circleprogress.CircleProgressView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.support.ActivityCollector;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.homepage_api.NewMemberAdMode;
import com.garneno.support.http.api.homepage_api.TitleImgTap;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.profile_api.HigouActInfoModel;
import com.garneno.support.http.api.profile_api.MyProfileHttpApi;
import com.garneno.support.link.LinkManagerParameter;
import com.garneno.support.link.MessageLinkOriData;
import com.garneno.support.link.UniversalType;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.VersionModel;
import com.garneno.utilsmodule.AppTools;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.LightProgressDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * T is the contract kept in viewControlListener, and onDestroy calls its onRelease when it is set.
 * The activity is also its own View.OnClickListener with an empty onClick, so a subclass can pass
 * this to its views and override onClick.
 */
public abstract class BaseActivity<T extends BaseView> extends AppCompatActivity implements ConstantsValue, View.OnClickListener {
    /**
     * Holds the simple name of the runtime subclass, not of BaseActivity. It is used in the
     * lifecycle log lines and as the MobclickAgent page name whenever tag is null or empty.
     */
    public final String TAG = getClass().getSimpleName();
    /**
     * 页码
     */
    protected String pageId = "-1";
    /**
     * showImageDialog only shows its dialog while this equals 1. With the default of 1, a screen
     * that never changes it always passes that check.
     */
    public int PAGE_TAB_INDEX = 1;
    /**
     * initContractListener returns this field unchanged, and no code in this class assigns it, so
     * a subclass that wants onRelease called in onDestroy has to set it itself.
     */
    protected T viewControlListener;

    /**
     * The returned layout id is passed to setContentView after initData has run, so the layout
     * does not yet exist while initData executes.
     */
    protected abstract int setContentLayout();

    /**
     * Runs after initView and after the status padding step, so views looked up in initView can
     * already be wired here.
     */
    protected abstract void initListener();

    /**
     * Hook that runs right after the instance is added to ActivityCollector, before any window
     * flag, orientation or receiver setup; it does nothing by default.
     */
    protected void create() {
    }

    /**
     * Last step of onCreate, running after the launch-extras check, so a forced-update dialog is
     * already showing when the presenter starts.
     */
    protected abstract void initPresenter();

    protected T initContractListener() {
        return viewControlListener;
    }

    /**
     * Runs after setContentView and initMapView, so findViewById returns views from the subclass
     * layout here.
     */
    protected abstract void initView();

    /**
     * Called before setContentView, so any view lookup returns null at this point. onCreate does
     * not catch the declared NullPointerException, so a thrown one ends creation.
     */
    protected abstract void initData() throws NullPointerException;

    /**
     * Only acts on API 23 and above; lower levels keep their current flags. setSystemUiVisibility
     * replaces the whole flag set, so any other system UI flag set earlier is cleared. onCreate
     * calls this with true, giving dark status bar icons.
     */
    public void setImmersiveStatusBar(boolean fontIconDark) { // 修改状态栏字体颜色，Android 6.0新特性
        if (Build.VERSION.SDK_INT >= 23) { // android 6.0
            if (fontIconDark) {// 状态栏亮色且黑色字体或者黑色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // 黑色图标
            } else {// 状态栏暗色且自色字体或者白色图标
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); //自色图标
            }
        }
    }

    //触摸隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity only receives touches that no view consumed, so this hides the keyboard when
        // the user taps empty space. The hide happens on ACTION_DOWN only, and the event is still
        // passed on to super.
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // getCurrentFocus is null when nothing holds focus, and the token is null before the
            // view is attached, so both are checked before the input method is asked to hide.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 根视图
     */
    public View getRootView() {
        // Returns the content frame that holds the layout set by setContentView, not the whole
        // decor view with its system bar areas.
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding the instance first means ActivityCollector holds every screen, including one
        // whose later setup throws. onDestroy removes it again.
        ActivityCollector.addActivity(this);
        create();
        // Dark status bar icons by default. A subclass that needs light icons calls
        // setImmersiveStatusBar(false) after super.onCreate.
        setImmersiveStatusBar(true);
        // Locks every screen built on this class to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Log.i(TAG, "onCreate()");

        // Each of the three receivers is registered as not exported, so broadcasts sent by other
        // apps are not delivered to them. Each registration is paired with an unregisterReceiver
        // call in onDestroy, so a subclass that overrides onDestroy must still call super.
        IntentFilter filter = new IntentFilter("com.newmemberad.broadcast");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, myReceiver, new IntentFilter("com.garneno.support.version.QmyUpgradeService.COUNTER_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, receiverMsgClick, new IntentFilter("com.msg.broadcast"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // initData runs before the layout exists, so it can prepare fields that setContentLayout
        // or initView read.
        initData();
        setContentView(setContentLayout());
        initMapView(savedInstanceState);
        initView();
        // From KITKAT on, the status bar is made translucent and content draws beneath it; the
        // padding step that follows pushes the title container back below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Any exception from looking up the container or applying the padding is ignored, so the
        // rest of onCreate still runs.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AppTools.setStatusPadding(this, findViewById(R.id.fr_base_parentLayout));
            }
        } catch (Exception e) {
        }
        initListener();
        // Runs before initPresenter. When a forced update is flagged it returns early, so the
        // launch ad extra is not processed in that case.
        checkIsUpdata();
        initPresenter();
    }

    /**
     * Handles two one-shot extras on the launching intent. When NEED_UPDATA holds a non-null
     * VersionBean, the update dialog is shown and the extra removed; if its isUpdate value is 1,
     * isMustUpdate is set and the method returns. Otherwise it falls through to openAd, routes
     * that ad through LinkManager and removes that extra too. For example, NEED_UPDATA with
     * isUpdate 0 together with openAd shows the dialog and still routes the ad.
     */
    private void checkIsUpdata() {
        Intent intent = getIntent();
        if (intent.hasExtra("NEED_UPDATA")) {//达到强制更新的要求
            if (intent.getSerializableExtra("NEED_UPDATA") != null) {
                VersionModel.VersionBean versionBean = (VersionModel.VersionBean) getIntent().getSerializableExtra("NEED_UPDATA");
                VersionUtils.showfinadUpdateDialog(versionBean, this);
                intent.removeExtra("NEED_UPDATA");
                if (versionBean.getIsUpdate() == 1) {
                    isMustUpdate = true;
                    return;
                }
            }
        }
        if (getIntent().hasExtra("openAd")) {//app打开启动广告
            // The extra must be an AdvertLinksBean for this cast to hold. Removing it afterwards
            // keeps the same intent from routing the ad a second time.
            AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode = (AdAutoModel.DataBean.AdverListBean.AdvertLinksBean) getIntent().getSerializableExtra("openAd");
            LinkManager.linkProcess(this, mainAdMode, "", "", false);
            getIntent().removeExtra("openAd");
        }
    }

    /**
     * Set only by checkIsUpdata. While it is true, the cancel button of the download dialog ends
     * the process with System.exit(0) instead of dismissing the dialog.
     */
    public boolean isMustUpdate = false;

    /**
     * Hook that receives the saved state after setContentView and before initView; it is empty by
     * default.
     */
    protected void initMapView(Bundle savedInstanceState) {
    }

    /**
     * Not called from onCreate, so a subclass opts in. On KITKAT and above it adds the
     * draws-system-bar-backgrounds flag, clears the translucent flag, makes the status bar color
     * transparent on LOLLIPOP and above, and finally sets the translucent flag again. The
     * translucent flag is therefore set when the method ends.
     */
    protected void initTitleStyle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // Translucent status bar
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Empty default, so subclasses can register the activity as a click listener and override only
     * the cases they need.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The global flag is consumed by the first screen that resumes while it is set. That
        // screen shows the dialog and clears the flag, so other screens do not show it again.
        if (ApplicationForModule.isHigouActShow) {
            showHigouActDlg();
            ApplicationForModule.isHigouActShow = false;
        }
        PrintLog.i(TAG, "onResume()");

        // A null or empty tag falls back to the class name. onPause uses the same rule, so
        // MobclickAgent sees matching start and end names as long as tag does not change while the
        // screen is resumed.
        if (tag != null && !tag.equals("")) {
            MobclickAgent.onPageStart(tag); //统计页面
        } else {
            MobclickAgent.onPageStart(TAG);
        }
        // Starts duration tracking. It is paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this); //统计时长

        // When the global call flag is set, the resuming screen opens the chat route with
        // FLAG_ACTIVITY_SINGLE_TOP and the isCancelCallingNotifier extra. It then clears the flag,
        // so only one screen does this. The Router result is cast to Intent, so the route must
        // resolve to an Intent.
        if (ApplicationForModule.isAvChatDoing) {
            startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/toChat")).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("isCancelCallingNotifier", true));
            ApplicationForModule.isAvChatDoing = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        PrintLog.i(TAG, "onStart()");
    }

    /**
     * super writes its view and fragment state into a throwaway Bundle. outState therefore carries
     * only what a subclass puts in itself, and a recreated screen rebuilds its views from scratch.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 传入一个空的Bundle，不保存页面状态
        super.onSaveInstanceState(new Bundle());
        PrintLog.i(TAG, "onSaveInstanceState()");
    }

    @Override
    protected void onPause() {
        super.onPause();
        PrintLog.i(TAG, "onPause()");

        // Must use the same name that onResume passed to onPageStart, hence the same null or empty
        // check on tag.
        if (null != tag && !tag.equals("")) {
            MobclickAgent.onPageEnd(tag);
        } else {
            MobclickAgent.onPageEnd(TAG);
        }
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PrintLog.i(TAG, "onStop()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every removal and unregister here matches a registration in onCreate. A receiver that
        // was never registered would make unregisterReceiver throw, so these calls stay paired
        // with that code.
        ActivityCollector.removeActivity(this);
        unregisterReceiver(receiver);
        unregisterReceiver(myReceiver);
        unregisterReceiver(receiverMsgClick);
        // The contract is only released when a subclass assigned it.
        if (viewControlListener != null) {
            viewControlListener.onRelease();
        }
        PrintLog.i(TAG, "onDestroy()");

        //修复输入法内存中的视图持有Activity的引用导致输入法内存泄露
        KeyBoardUtils.fixInputMethodManagerLeak(this);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PrintLog.i(TAG, "onRestoreInstanceState()");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two request codes are handled. For the login code, a LinkManagerParameter in linkData is
        // replayed through LinkManager after the login screen returns. For
        // requestCodeNeedCallBack, the stored callback is told the result code and data. A null
        // data on the login path raises an exception that the catch logs, so nothing is routed.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (LinkManager.requestLoginCode == requestCode && data.getSerializableExtra("linkData") != null && (data.getSerializableExtra("linkData") instanceof LinkManagerParameter)) {
                LinkManagerParameter linkManagerParameter = (LinkManagerParameter) data.getSerializableExtra("linkData");
                LinkManager.linkProcess(this, linkManagerParameter.getParameter(), linkManagerParameter.getTrackerDataType(), linkManagerParameter.getTitle(), linkManagerParameter.isTracker());
            } else if (OnActivityResultCallBack.requestCodeNeedCallBack == requestCode) {
                if (getOnActivityResultCallBack() != null) {
                    getOnActivityResultCallBack().onCallBack(resultCode, data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reLoadCart() {
    }

    /**
     * Shared by all three showDialog overloads. It is created lazily and set back to null by
     * delDialog, so the next show builds a new one.
     */
    private AlertDialog progressDialog;

    /**
     * Shows a non-cancelable progress dialog, skipping the show while the activity is finishing.
     * Any exception from creating or showing it is ignored.
     */
    public void showDialog() {
        try {
            if (progressDialog == null) {
                progressDialog = LightProgressDialog.create(this);
            }

            if (!this.isFinishing()) {
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * True only while the shared progress dialog exists and is on screen.
     */
    public boolean isLoadingDialogShow() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void showToast(String t) {
        ToastUtil.showToast(t);
    }

    /**
     * Unlike showDialog(), this has no finishing check and no try block, and the caller picks
     * whether touch-outside and back close it. Because the instance is reused, these flags stay on
     * it until delDialog drops it.
     */
    public void showDialog(boolean canCancel) {
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(this);
        }
        progressDialog.setCanceledOnTouchOutside(canCancel);
        progressDialog.setCancelable(canCancel);
        progressDialog.show();
    }

    /**
     * Sets the message on the shared instance. The message and any earlier cancel flags stay with
     * that instance until delDialog clears it.
     */
    @Deprecated
    public void showDialog(String content) {
        if (progressDialog == null) {
            progressDialog = LightProgressDialog.create(this);
        }
        progressDialog.setMessage(content);
        progressDialog.show();
    }

    /**
     * Dismisses the dialog and drops the reference, so the next showDialog call creates a fresh
     * dialog for this activity.
     */
    public void delDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    /**
     * 页面的类型
     */
    private final int DEFAULT_NON = -1;
    /**
     * The value -1 marks "not given" for resource ids and colors in the title methods, and it
     * matches the private DEFAULT_NON.
     */
    protected final int DEFAULT_STATUS = -1;

    /**
     * Assigned in initTitleType, so titleColor and the other title setters need an initTitle call
     * first.
     */
    protected View titlePLayout;
    protected View dividerLine;
    /**
     * 标题
     */
    protected TextView title;

    /**
     * Type 0 hides the title container.
     */
    protected void initTitle() {
        initTitleType(0, DEFAULT_NON, null, DEFAULT_STATUS, DEFAULT_STATUS);

    }

    /**
     * The shorter overloads fill the missing right text and right image with DEFAULT_STATUS.
     */
    protected void initTitle(int type, int pTitle) {
        initTitleType(type, pTitle, null, DEFAULT_STATUS, DEFAULT_STATUS);
    }

    protected void initTitle(int type, int pTitle, titleClick pClick) {
        initTitleType(type, pTitle, pClick, DEFAULT_STATUS, DEFAULT_STATUS);
    }

    protected void initTitle(int type, int pTitle, titleClick pClick, int pRightText) {
        initTitleType(type, pTitle, pClick, pRightText, DEFAULT_STATUS);
    }

    protected void initTitle(int type, int pTitle, titleClick pClick, int pRightText, int pRightBackground) {
        initTitleType(type, pTitle, pClick, pRightText, pRightBackground);

    }

    /**
     * Takes a resource id, because it goes to setBackgroundResource; a raw color int is not
     * accepted here.
     */
    protected void titleColor(int color) {
        titlePLayout.setBackgroundResource(color);

    }

    /**
     * 标题栏
     */
    protected ImageView leftBtn, rightBtn;
    /**
     * Assigned only when a title is built with a right text, so setRightText needs such a title.
     */
    protected TextView tRightBtn;

    /**
     * Types 2 and 4 wire a back button and an optional right text, and they ignore
     * pRightBackground. Type 3 also shows the right image button. Type 1 only sets the title text
     * and wires no buttons. Type 0 and any other value hide the bar.
     */
    private void initTitleType(int type, int pTitle, titleClick pClick, int pRightText, int pRightBackground) {
        titlePLayout = findViewById(R.id.fr_base_parentLayout);
        switch (type) {
            case 0:
                nonTitle();
                break;
            case 1:
                initTitle(pTitle);
                break;
            case 2:
                setTitle(pTitle, pClick, false, pRightText, DEFAULT_STATUS);
                break;
            case 3:
                setTitle(pTitle, pClick, true, pRightText, pRightBackground);
                break;
            case 4:
                setTitle(pTitle, pClick, false, pRightText, DEFAULT_STATUS);
                break;
            default:
                nonTitle();
                break;
        }
    }

    /**
     * The back button finishes the activity when pClick is null and calls leftClick otherwise. The
     * right image is replaced only when pB is not DEFAULT_STATUS. A right text is shown whenever
     * one is given, but it only gets a listener when pClick is set. The title text is filled last
     * through initTitle(int).
     */
    private void setTitle(int pTitle, final titleClick pClick, boolean isMoreBtn, int pRightText, int pB) {
        leftBtn = titlePLayout.findViewById(R.id.iv_base_left);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pClick == null) {
                    BaseActivity.this.finish();
                } else {
                    pClick.leftClick();
                }
            }
        });
        if (isMoreBtn) {
            rightBtn = titlePLayout.findViewById(R.id.iv_base_right);
            rightBtn.setVisibility(View.VISIBLE);
            if (pB != DEFAULT_STATUS)
                rightBtn.setImageResource(pB);
            rightBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (pClick != null) {
                        pClick.rightClick(v);
                    }

                }
            });
        }
        if (pRightText != DEFAULT_STATUS) {
            tRightBtn = titlePLayout.findViewById(R.id.tv_base_right);
            tRightBtn.setVisibility(View.VISIBLE);
            tRightBtn.setText(getText(pRightText));
            if (pClick != null) {
                tRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pClick.rightClick(v);
                        // The button stays disabled for 1000 ms after a tap. For example, a second
                        // tap 300 ms after the first lands on a disabled view and does nothing.
                        tRightBtn.setEnabled(false);
                        // Handler() binds to the looper of the current thread, which is the main
                        // thread inside onClick, so the re-enable runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tRightBtn.setEnabled(true);
                            }
                        }, 1000);
                    }
                });
            }
        }
        initTitle(pTitle);
    }

    /**
     * Each argument is applied only when it differs from -1. The color int of opaque white,
     * 0xFFFFFFFF, is also -1 as an int, so passing it leaves the color unchanged.
     */
    protected void setRightText(int text, int color) {
        if (text != DEFAULT_NON)
            tRightBtn.setText(getText(text));
        if (color != DEFAULT_NON)
            tRightBtn.setTextColor(color);
    }

    /**
     * Needs a title built with type 1 to 4, since type 0 never looks up the title view.
     */
    protected void setTitleText(String content) {
        title.setText(content);
    }

    /**
     * Appends to the current title text instead of replacing it. It has the same precondition as
     * setTitleText.
     */
    protected void appenTitleText(CharSequence content) {
        title.append(content);
    }

    private void nonTitle() {
        titlePLayout.setVisibility(View.GONE);
    }

    /**
     * Looks up the title and divider views. When pTitle is DEFAULT_STATUS, the text from the
     * layout is kept.
     */
    private void initTitle(int pTitle) {
        title = titlePLayout.findViewById(R.id.tv_base_title);
        dividerLine = titlePLayout.findViewById(R.id.divider_line);
        if (pTitle != DEFAULT_STATUS)
            title.setText(getText(pTitle));
    }

    @Override
    public void setTitle(int pTitle) {
        title.setText(getText(pTitle));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is forwarded to PermissionUtils, when one was created, before super runs.
        if (mPermissionUtils != null) {
            mPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * leftClick replaces the default finish on the back button. rightClick receives the tapped
     * view, either the image button or the text button.
     */
    public interface titleClick {

        void leftClick();

        void rightClick(View v);

    }

    @Override
    public Resources getResources() {
        // 强制使用默认配置（如字体大小）
        Resources res = super.getResources();
        // Configuration.setToDefaults sets fontScale to 1, so the system text size setting is
        // ignored. This runs on every getResources call, including the ones made from this class's
        // own dialogs.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * Only normalises tp in place: an empty tpa, tpc or tpi becomes "-1". The other parameters are
     * not read here.
     */
    public void baseTrackerInside(String pageType, String pageId, boolean isJump, TrackerParamsBean.TP tp, TrackerParamsBean.TC tc) {
        if (tp != null) {
            if (TextUtils.isEmpty(tp.getTpa())) {
                tp.setTpa("-1");
            }
            if (TextUtils.isEmpty(tp.getTpc())) {
                tp.setTpc("-1");
            }
            if (TextUtils.isEmpty(tp.getTpi())) {
                tp.setTpi("-1");
            }
        }
    }

    public void baseTrackerTP(TrackerParamsBean.TP tp) {

    }

    /**
     * Passes tc to the TrackerUtils singleton when one exists. Any exception is ignored, so
     * tracking never stops the caller.
     */
    public void baseTrackerTC(TrackerParamsBean.TC tc) {
        try {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTC(tc);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Page name for MobclickAgent, set by subclasses. A null or empty value falls back to TAG.
     */
    protected String tag;

    /** Folder of the photos a screen takes (camera output). */
    protected String saveDir = android.os.Environment.getExternalStorageDirectory().getPath() + "/temp/";

    public String getTag() {
        return tag;
    }

    /**
     * Hands this activity to the callback. A null callback is ignored.
     */
    public void toDoSomethingWithLogin(LoginOnResult loginOnResult) {
        if (loginOnResult != null) {
            loginOnResult.toLoginOnResult(this);
        }
    }

    /**
     * 带结果意图跳转
     *
     * @param intent
     */
    public void startActivityResultCallBack(Intent intent, OnActivityResultCallBack onActivityResultCallBack) {
        setOnActivityResultCallBack(onActivityResultCallBack);
        startActivityForResult(intent, OnActivityResultCallBack.requestCodeNeedCallBack);
    }

    /**
     * The login route must resolve to an Intent, which is started with the shared callback request
     * code.
     */
    public void startLoginResultCallBack(OnActivityResultCallBack onActivityResultCallBack) {
        Intent i = (Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin");
        startActivityResultCallBack(i, onActivityResultCallBack);
    }

    private OnActivityResultCallBack onActivityResultCallBack;

    public OnActivityResultCallBack getOnActivityResultCallBack() {
        return onActivityResultCallBack;
    }

    public void setOnActivityResultCallBack(OnActivityResultCallBack onActivityResultCallBack) {
        this.onActivityResultCallBack = onActivityResultCallBack;
    }

    protected PermissionUtils mPermissionUtils;

    /**
     * A new PermissionUtils is created only when none exists and the listener is non-null. With no
     * instance and a null listener it returns null. An existing instance gets its listener
     * replaced only by a non-null one.
     */
    public PermissionUtils getmPermissionUtils(PermissionUtils.OnPermissionListener mOnPermissionListener) {
        if (mPermissionUtils != null) {
            if (mOnPermissionListener != null) {
                mPermissionUtils.setmOnPermissionListener(mOnPermissionListener);
            }
        } else if (mOnPermissionListener != null) {
            mPermissionUtils = new PermissionUtils(mOnPermissionListener);
        }
        return mPermissionUtils;
    }

    public void setmPermissionUtils(PermissionUtils mPermissionUtils) {
        this.mPermissionUtils = mPermissionUtils;
    }

    /**
     * Reads the static sGestureBoostManager through reflection and clears its mContext only when
     * that field refers to this activity. On devices without that class, the
     * ClassNotFoundException is printed and nothing else happens.
     */
    public void fixHuaWeiMemoryLeak() {
        try {
            Class<?> GestureBoostManagerClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field sGestureBoostManagerField = GestureBoostManagerClass.getDeclaredField("sGestureBoostManager");
            sGestureBoostManagerField.setAccessible(true);
            // The field is static, so the object passed to get is not used for the lookup.
            Object gestureBoostManager = sGestureBoostManagerField.get(GestureBoostManagerClass);
            Field contextField = GestureBoostManagerClass.getDeclaredField("mContext");
            contextField.setAccessible(true);
            if (contextField.get(gestureBoostManager) == BaseActivity.this) {
                contextField.set(gestureBoostManager, null);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Asks for at most one running task and returns its top activity ComponentName as a string, or
     * null when the list is null.
     */
    public String getTopActivity() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            return runningTaskInfos.get(0).topActivity.toString();
        } else {
            return null;
        }
    }

    /**
     * Sends the member id as the userId parameter. On success the body is stored in
     * SettingsManager, and showHigouActDlg reads it back from there. Failures show no toast
     * because of setHideToast(true), and the empty callbacks do nothing.
     */
    public void showHigouActDlgByNet() {
        MyProfileHttpApi myProfileHttpApi = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);

        Call<HigouActInfoModel> call = myProfileHttpApi.higouActInfo(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userId"), Arrays.asList("" + AccountManager.getInstance().getMemberId())));
        call.enqueue(new JztNetCallback<HigouActInfoModel>().setJztNetExecute(new JztNetExecute<HigouActInfoModel>() {

            @Override
            public void onSuccess(Call call, Response<HigouActInfoModel> response, int flag) throws Exception {

                SettingsManager.getInstance().setHigouActInfo(response.body());
                showHigouActDlg();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            }

            @Override
            public void onSpecial(Response<HigouActInfoModel> response, int type, int flag) {
            }
        }).setHideToast(true).build());
    }


    /**
     * Replaced on every showLoadingDialog call, and MyReceiver writes progress values into it.
     */
    private CircleProgressView cpv_progress;//进度圈

    /**
     * Builds a new non-cancelable dialog on every call, with the circle spinning until MyReceiver
     * sets a value. The 160 dp width is applied after show(), once the dialog window has been set
     * up.
     */
    public void showLoadingDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_loading_version, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        loadingDialog = builder.create();
        cpv_progress = (CircleProgressView) dialogView.findViewById(R.id.cpv_progress);
        cpv_progress.spin();
        cpv_progress.setSeekModeEnabled(false);

        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a forced update, cancel ends the whole process instead of closing the
                // dialog.
                if (isMustUpdate) {
                    System.exit(0);
                } else if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        loadingDialog.show();
        loadingDialog.getWindow().setLayout(DensityUtil.dip2px(160), ViewGroup.LayoutParams.WRAP_CONTENT);
        PrintLog.e("进度", "进度条");
    }

    /**
     * Stays null until the first start broadcast, which is why MyReceiver checks it before use.
     */
    private AlertDialog loadingDialog;


    /**
     * A dialog is built on every call but only shown when the stored info has isHigou 1, an
     * identity_info and remind 1. For user_type 1 the button gets the first label and the
     * description is hidden. Any other user_type gets the second label and shows the description,
     * with the expiry time when that is present.
     */
    public void showHigouActDlg() {
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_higou_act))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.trans)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        Button btn_act_now = (Button) dialogView.findViewById(R.id.btn_act_now);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        TextView tv_des = (TextView) dialogView.findViewById(R.id.tv_des);
        HigouActInfoModel.DataBean data = null;
        if (SettingsManager.getInstance().getHigouActInfo() != null) {
            data = SettingsManager.getInstance().getHigouActInfo().getData();
        }
        boolean isShow = false;
        if (data != null && data.getIsHigou() == 1 && data.getIdentity_info() != null && data.getIdentity_info().getRemind() == 1) {
            isShow = true;
            if (data.getIdentity_info().getUser_type() == 1) {
                btn_act_now.setText("立即激活");
                tv_des.setVisibility(View.INVISIBLE);
            } else {
                btn_act_now.setText("朕知道了");
                tv_des.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(data.getIdentity_info().getExpired_time())) {
                    tv_des.setText("您的VIP权限有效期已延至" + data.getIdentity_info().getExpired_time());
                }
            }
        }

        btn_act_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }

                // The action is chosen by comparing the current button label, so these literals
                // must match the labels set above.
                if ("立即激活".equals(btn_act_now.getText().toString())) {
                    startActivity((Intent) Router.invoke(BaseActivity.this, "melralia://jzt.jump.com/toHigouAct"));
                }
                if ("朕知道了".equals(btn_act_now.getText().toString())) {
                    reqHigouAct();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                // Closing with the second label shown sends the same request as pressing the
                // button.
                if ("朕知道了".equals(btn_act_now.getText().toString())) {
                    reqHigouAct();
                }
            }
        });

        if (isShow) {
            dialogPlus.show();
        }
    }

    /**
     * Posts the member id to the higouAct endpoint. Every result callback is empty, so the
     * response is ignored.
     */
    private void reqHigouAct() {

        MyProfileHttpApi api = HttpUtils.getInstance().getRetrofit().create(MyProfileHttpApi.class);
        Call<HigouActInfoModel> call = api.higouAct(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("userId"), Arrays.asList("" + AccountManager.getInstance().getMemberId())));
        call.enqueue(new JztNetCallback<HigouActInfoModel>().setJztNetExecute(new JztNetExecute<HigouActInfoModel>() {

            @Override
            public void onSuccess(Call call, Response<HigouActInfoModel> response, int flag) throws Exception {

            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
            }

            @Override
            public void onSpecial(Response<HigouActInfoModel> response, int type, int flag) {
            }
        }).build());
    }


    /**
     * Each instance owns its own receivers, created with the instance and registered in onCreate.
     */
    NewMemberAdBroadcastReceiver receiver = new NewMemberAdBroadcastReceiver();
    MsgClickBroadcastReceiver receiverMsgClick = new MsgClickBroadcastReceiver();
    MyReceiver myReceiver = new MyReceiver();

    /**
     * Each registered instance receives the upgrade progress broadcast and handles it on the UI
     * thread. Within one intent, isStart first builds the dialog, then rate is applied while the
     * dialog shows, then isEnd dismisses it. A missing rate reads as 0, so a broadcast carrying
     * only isEnd sets the circle to 0 just before the dismiss.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (intent.getBooleanExtra("isStart", false)) {
                        showLoadingDialog();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        int rate = intent.getIntExtra("rate", 0);
                        cpv_progress.setValue(rate);
                        PrintLog.e("进度", rate + "");
                    }
                    if (intent.getBooleanExtra("isEnd", false)) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }
            });

        }
    }

    /**
     * Parses the msg extra as JSON into MessageLinkOriData. It routes only when the message type
     * is present and its link type value is non-zero, and an empty msg does nothing.
     */
    private class MsgClickBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {
                Gson gson = new Gson();
                // The TypeToken describes a plain class, so the result matches gson.fromJson(msg,
                // MessageLinkOriData.class).
                Type type = new TypeToken<MessageLinkOriData>() {
                }.getType();
                MessageLinkOriData messageLinkOriData = gson.fromJson(msg, type);
                if (messageLinkOriData.getObj_MessageType() != null && messageLinkOriData.getObj_MessageType().getLinkType().getValue() != 0) {
                    LinkManager.linkProcess(BaseActivity.this, messageLinkOriData.getObj_MessageType(), "", "", false);
                }
            }
        }
    }

    /**
     * The check is a substring test of this class's simple name against the top activity string.
     * For example, MainActivity passes when the top is ".../MainActivity", and also when the top
     * is ".../SubMainActivity".
     */
    private class NewMemberAdBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isTop = getTopActivity().contains(BaseActivity.this.getClass().getSimpleName());
            if (intent.getAction().equals("com.newmemberad.broadcast") && isTop) {
                showNewMemberAd((NewMemberAdMode) intent.getSerializableExtra("MainAdMode"));
            }
        }
    }


    /**
     * Does nothing without data. The dialog is not cancelable, so it closes through the close icon
     * or an image tap, and the tap routes the ad data with the tracker type "9". It is shown only
     * when an image path exists.
     */
    private void showNewMemberAd(final NewMemberAdMode adMode) {
        if (adMode != null && adMode.getData() != null) {
            DialogPlus dialogPlus = DialogPlus.newDialog(this)
                    .setContentHolder(new ViewHolder(R.layout.dialog_new_member_ad))
                    .setGravity(Gravity.CENTER)
                    .setContentBackgroundResource(android.R.color.transparent)
                    .setCancelable(false)
                    .create();
            View dialogView = dialogPlus.getHolderView();
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                }
            });
            ImageView iv_icon = dialogView.findViewById(R.id.iv_icon);

            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogPlus.isShowing()) {
                        dialogPlus.dismiss();
                    }
                    LinkManager.linkProcess(BaseActivity.this, (UniversalType) adMode.getData(), "9", "", false);

                }
            });
            if (!TextUtils.isEmpty(adMode.getData().getImgPath())) {
                GlideHelper.loadmainNoPlaceholderImg(this, adMode.getData().getImgPath(), iv_icon);
                dialogPlus.show();
            }

        }
    }

    /**
     * The online option opens the H5 service page through HlyjManager. The phone option opens the
     * dialer with the number prefilled; ACTION_DIAL does not place the call itself.
     */
    public void showServiceDialog() {
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_service))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.bg_rect_radius)
                .setCancelable(true)
                .setMargin(DensityUtil.dip2px(80), 0, DensityUtil.dip2px(80), 0)
                .create();
        View dialogView = dialogPlus.getHolderView();

        dialogView.findViewById(R.id.tv_service_online).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                HlyjManager.getInstance().toHlyjH5(BaseActivity.this);
            }
        });
        dialogView.findViewById(R.id.tv_service_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                Intent intentCall = new Intent();
                intentCall.setAction("android.intent.action.DIAL");
                intentCall.setData(Uri.parse("tel:" + "400-000-0000"));
                startActivity(intentCall);
            }
        });
        dialogPlus.show();

    }

    /**
     * A null or empty text hides the view; any other text shows it with that text.
     */
    public void setItemTxt(TextView tv, String txt) {
        if (TextUtils.isEmpty(txt)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(txt);
        }
    }

    /**
     * Kept in a field so the confirm listener passes the adapter of the latest dialog to the
     * callback.
     */
    private CancelAdapter adapter;

    /**
     * An empty btnCancel shows the single btn_sure; otherwise it shows the bt_sure and bt_cancel
     * pair. bt_sure forwards to btn_sure and iv_close forwards to bt_cancel, so confirm and close
     * each have one code path. callback must be non-null, because confirm calls it before
     * dismissing.
     */
    public void showCancelReasons(List<CancelOrderReasonModel.DataBean> list, String title, String titleDes, String bottomDes, String btnSure, String btnCancel, CancelReasonsClick callback) {
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_show_cancel_order))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setContentBackgroundResource(R.color.trans)
                .create();
        View dialogView = dialogPlus.getHolderView();
        Button btn_sure = dialogView.findViewById(R.id.btn_sure);

        Button bt_sure = dialogView.findViewById(R.id.bt_sure);
        bt_sure.setText(btnSure);
        Button bt_cancel = dialogView.findViewById(R.id.bt_cancel);
        bt_cancel.setText(btnCancel);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_title_des = dialogView.findViewById(R.id.tv_title_des);
        TextView tv_bottom_des = dialogView.findViewById(R.id.tv_bottom_des);
        View iv_close = dialogView.findViewById(R.id.iv_close);
        RecyclerView rv_list = dialogView.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(DensityUtil.dip2px(40), DensityUtil.dip2px(14))
                .showLastDivider()
                .build());

        adapter = new CancelAdapter(this, list);
        rv_list.setAdapter(adapter);

        setItemTxt(tv_title, title);
        setItemTxt(tv_title_des, titleDes);
        setItemTxt(tv_bottom_des, bottomDes);
        if (TextUtils.isEmpty(btnCancel)) {
            bt_cancel.setVisibility(View.GONE);
            bt_sure.setVisibility(View.GONE);
            btn_sure.setVisibility(View.VISIBLE);
        } else {
            bt_cancel.setVisibility(View.VISIBLE);
            bt_sure.setVisibility(View.VISIBLE);
            btn_sure.setVisibility(View.GONE);
        }
        // Nested scrolling is turned off so the list scrolls inside its fixed height rather than
        // handing scrolls to the dialog.
        ViewCompat.setNestedScrollingEnabled(rv_list, false);
        ViewGroup.LayoutParams layoutParams = rv_list.getLayoutParams();
        // More than six items gives 7 rows of 50 dp, so 8 items get 350 dp and scroll. Six or
        // fewer get 250 dp.
        if (list != null && list.size() > 6) {
            layoutParams.height = DensityUtil.dip2px(50) * 7;
        } else {
            layoutParams.height = DensityUtil.dip2px(250);
        }
        rv_list.setLayoutParams(layoutParams);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.SureClick(adapter);

                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_sure.callOnClick();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_cancel.callOnClick();
            }
        });
        dialogPlus.show();
    }

    /**
     * The left label goes to tv_sure, which calls leftClick, and the right label goes to
     * tv_cancel, which calls rightClick. An empty label hides its button, and the dialog is not
     * cancelable. An empty title hides the title view and puts a newline before the content.
     */
    public void showInfoDialog(String title, String content, String leftBtnTxt, String rightBtnTxt, DialogInfoClick dialogInfoClick, boolean isContentCenter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_logout_account, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        AlertDialog dialogPlus = builder.create();
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        TextView tv_title = dialogView.findViewById(R.id.tv_title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        if (isContentCenter) {
            tv_content.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        // Styling is chosen by exact title text, so a changed title string loses these tweaks.
        if ("储值卡充值规则".equals(title)||"确定要离开吗？".equals(title)) {
            tv_title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        if ("确定要离开吗？".equals(title)) {
            tv_cancel.setTextColor(getResources().getColor(R.color.main_color));
        }
        tv_title.setText(title);
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_content.setText((TextUtils.isEmpty(title) ? "\n" : "") + content);
        // An icon is added to the left of the content only when the content contains this exact
        // phrase.
        if (content != null && content.contains("商品已成功添加到购物车")) {
            tv_content.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_well, 0, 0, 0);
        }
        tv_content.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tv_cancel.setVisibility(TextUtils.isEmpty(rightBtnTxt) ? View.GONE : View.VISIBLE);
        tv_cancel.setText(rightBtnTxt);
        tv_sure.setVisibility(TextUtils.isEmpty(leftBtnTxt) ? View.GONE : View.VISIBLE);
        tv_sure.setText(leftBtnTxt);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }

                if (dialogInfoClick != null) {
                    dialogInfoClick.leftClick();
                }

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }

                if (dialogInfoClick != null) {
                    dialogInfoClick.rightClick();
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * Returns early when the model or its image URL is null, or while VersionUtils.dialogPlus is
     * showing, so the update dialog takes precedence. Tapping the image dismisses the dialog and
     * routes the model through LinkManager.
     */
    public void showImageDialog(final AdAutoModel.DataBean.AdverListBean.AdvertLinksBean model) {
        if (model == null || model.getAdImgUrl() == null) {
            return;
        }
        if (VersionUtils.dialogPlus == null || !VersionUtils.dialogPlus.isShowing()) {
        } else {
            return;
        }
        final DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_version_img))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.trans)
                .setCancelable(true)
                .create();
        View dialogView = dialogPlus.getHolderView();
        ImageView iv_img_version = dialogView.findViewById(R.id.iv_img_version);
        ImageView iv_close = dialogView.findViewById(R.id.iv_close);
        GlideHelper.loadFriendsImg(model.getAdImgUrl(), iv_img_version);
        iv_img_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                LinkManager.linkProcess(BaseActivity.this, model, "", "", false);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        if (!dialogPlus.isShowing()) {
            // Shown only on the tab indexed 1.
            if (PAGE_TAB_INDEX == 1) {
                dialogPlus.show();
            }
        }
    }


    /**
     * Compares the lowercased Build.BRAND against three fixed brand names. The first branch
     * returns index 1 of the reflected notch size, the second returns the system notch_height
     * dimension when the property reads 1, and the third returns a fixed 80 when a package feature
     * is present. Any other brand, or any failed check, returns 0.
     */
    public float notchsupport(Context context) {
        float notchLengthFloat = 0; //刘海区域长度
        String phoneManufacturer = android.os.Build.BRAND.toLowerCase();
        if ("huawei".equals(phoneManufacturer)) {//华为
            boolean haveInScreenEMUI = hasNotchInScreenEMUI(context);
            if (haveInScreenEMUI) {//是否有刘海屏区域
                // The two-slot array is replaced by the one getNotchSizeEMUI returns.
                int[] NotchSize = new int[2];//刘海大小:[0]-宽度 px  ;[1]-高度 px
                NotchSize = getNotchSizeEMUI(context);
                notchLengthFloat = NotchSize[1];

            }
        } else if ("xiaomi".equals(phoneManufacturer)) {//小米
            boolean haveInScreenMIUI;
            // A property value of 1 means present. Any other value, or a failed read that falls
            // back to the default 0, means absent.
            int ret = getNotchMIUI("ro.miui.notch", 0);
            if (ret == 1) {
                haveInScreenMIUI = true;
            } else {
                haveInScreenMIUI = false;
            }
            if (haveInScreenMIUI) {
                int NotchHeight = 0;
                // getIdentifier returns 0 when the dimension does not exist, which leaves the
                // height at 0.
                int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
                if (resourceId > 0) {
                    NotchHeight = context.getResources().getDimensionPixelSize(resourceId);
                }
                notchLengthFloat = NotchHeight;
            }
        } else if ("oppo".equals(phoneManufacturer)) {//OPPO
            boolean HaveInScreen_OPPO = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
            if (HaveInScreen_OPPO) {
                notchLengthFloat = 80;
            }
        }
        return notchLengthFloat;
    }

    //判断华为刘海屏是否开启 开启：true 未开启：false
    public boolean hasNotchInScreenEMUI(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 华为刘海屏数据
     * 获取刘海尺寸：width、height
     * int[0]值为刘海宽度 int[1]值为刘海高度
     */
    public int[] getNotchSizeEMUI(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    //读取小米刘海屏系统属性，读取失败时返回默认值
    public int getNotchMIUI(String key, int def) {
        int ret = def;
        Method getIntMethod = null;
        try {
            if (getIntMethod == null) {
                Class c = Class.forName("android.os.SystemProperties");
                getIntMethod = c.getMethod("getInt", String.class, int.class);
            }
            ret = (Integer) getIntMethod.invoke(null, key, def);
        } catch (Exception e) {
            Log.e("MainActivity", "Platform error: " + e.toString());
        }
        return ret;
    }

    /**
     * 判断 Vivo 是否有刘海屏
     */
    public boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method method = FtFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }


    /**
     * The 0.5 rounds to the nearest pixel. For example, a density of 2.75 and 10 dp give 27.5 +
     * 0.5 = 28.0, which becomes 28.
     */
    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns true only for an EditText touched outside its bounds; a non-EditText or null view
     * gives false. The comparisons are strict, so a touch exactly on an edge counts as outside.
     * For example, with left 100 and width 200, x 150 gives false, while x 100 or x 300 gives
     * true.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads promotion JSON cached in SettingsManager. The image is shown only when its URL
     * contains "http", and a tap routes the promotion with tracking on. An empty cache, a missing
     * URL, or a parse or load exception hides the view.
     */
    public void set618Activity(final ImageView iv_img) {

        if (!TextUtils.isEmpty(SettingsManager.getInstance().getPromotionActiveData())) {
            try {
                final TitleImgTap.DataBean.PromotionActiveData p = new Gson().fromJson(SettingsManager.getInstance().getPromotionActiveData(), new TypeToken<TitleImgTap.DataBean.PromotionActiveData>() {
                }.getType());

                if (!TextUtils.isEmpty(p.getImgUrl()) && p.getImgUrl().contains("http")) {
                    iv_img.setVisibility(View.VISIBLE);
                    GlideHelper.loadmainNoPlaceholderImg(p.getImgUrl(), iv_img);
                    iv_img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkManager.linkProcess(BaseActivity.this, p, "", "", true);
                        }
                    });
                } else {
                    iv_img.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                iv_img.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the adapter so the caller can read which reasons were chosen in the list.
     */
    public interface CancelReasonsClick {
        void SureClick(CancelAdapter mAdapter);
    }

    ;

    /**
     * leftClick fires from tv_sure and rightClick from tv_cancel, each after the dialog is
     * dismissed.
     */
    public interface DialogInfoClick {
        void leftClick();

        void rightClick();
    }

    ;
}
