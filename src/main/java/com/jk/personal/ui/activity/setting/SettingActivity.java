/*
 * Runs the settings screen: on creation it shows the on-disk cache size and the masked phone
 * number, then fetches the service hotline into AppConfig, and each resume asks the server whether
 * to show the new-version dot. Clicks from the bound views funnel into one onClick that opens
 * sub-screens, toggles the auto-play icon, dials a merchant number, opens the store page, shows
 * the share sheet, or asks for confirmation before clearing cache or logging out. Network calls
 * run on an io thread and deliver results on the main thread. The share dialog is built once, kept
 * in mShareDialog and dismissed in onDestroy.
 */
package com.jk.personal.ui.activity.setting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.ActivityManager;
import com.jk.libbase.activity.setting.PrivacySettingActivity;
import com.jk.libbase.activity.setting.PushSettingActivity;
import com.jk.libbase.http.ApiFactory;
import com.jk.libbase.http.UrlConstantsKt;
import com.jk.libbase.model.InquiryOrderServicePhone;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.AppConfig;
import com.jk.libbase.utils.AppTokenKt;
import com.jk.libbase.utils.DataCleanManager;
import com.jk.libbase.utils.OpenMallUtil;
import com.jk.libbase.utils.ShareUtils;
import com.jk.libbase.utils.SystemUtils;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.SelectTypeDialog;
import com.jk.modulelogin.model.UpdateModel;
import com.jk.modulelogin.versionupdate.VersionUpdateUtil;
import com.jk.personal.R;
import com.jk.personal.R2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 设置页面
 */
public class SettingActivity extends HealthBaseActivity {
    public NBSTraceUnit _nbs_trace;
    @BindView(R2.id.tv_phone)
    TextView tvPhone;
    @BindView(R2.id.iv_auto)
    ImageView ivAuto;
    @BindView(R2.id.tv_cache)
    TextView tvCache;
    @BindView(R2.id.image_version_point)
    ImageView mVersionPointView;

    /**
     * Built on the first share tap and reused afterwards; it stays null until then, which
     * onDestroy checks.
     */
    Dialog mShareDialog;
    /**
     * Tracks the auto-play switch: the first tap, while this is true, sets the off icon and flips
     * it to false.
     */
    Boolean isPlay = true;

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Runs on every resume, so the dot reflects the server's latest answer each time the
        // screen comes back to the foreground.
        updateVersionPoint();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.per_setting_activity;
    }

    @Override
    public void initView() {
        // If computing the size throws, the failure is only printed and tvCache keeps whatever
        // text the layout gave it.
        try {
            //计算缓存大小
            String cacheSize = DataCleanManager.getFormatSize(DataCleanManager.getTotalCacheSize(this));
            tvCache.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String phone = AppConfig.getInstance().getDesensitizePhone();
        tvPhone.setText(phone);

        // The title view gets a listener that only reports the click to the analytics helper; it
        // triggers no other action.
        findViewById(R.id.tittle).setOnClickListener(v -> SensorsDataAutoTrackHelper.trackViewOnClick(v));
    }

    @Override
    public void setDataToView() {
        // Only the hotline is fetched here; the version dot is handled from onResume.
        getServerPhone();
    }

    private void getServerPhone() {
        // Looks up the config key app_service_hotline; the request runs on an io thread and the
        // callbacks on the main thread, so the toast in onError can touch the UI.
        ApiFactory.BASIC_API_SERVICE.getByKey("app_service_hotline")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<InquiryOrderServicePhone>() {
                    @Override
                    public void onSuccess(InquiryOrderServicePhone result) {
                        super.onSuccess(result);
                        // A null result leaves any previously stored hotline in AppConfig
                        // untouched.
                        if (result != null) {
                            AppConfig.getInstance().setServerPhone(result.configValue);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtil.showCenterText(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing an open share dialog here keeps Android from reporting a leaked window when
        // the activity is torn down while the dialog is showing.
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
    }

    /**
     * Shows one bottom confirmation dialog for two actions chosen by type: 1 means log out, any
     * other value means clear cache. For example, type 2 sets the cleanData notice and the
     * confirmClean button; confirming clears all cache, shows a success toast and writes 0MB
     * directly instead of recomputing the size.
     */
    public void showOperaDialog(final int type) {
        SelectTypeDialog mDialog = new SelectTypeDialog(this, Gravity.BOTTOM);
        mDialog.setTvNoSave(R.string.cancel);
        mDialog.setTvNotice(type == 1 ? R.string.sureLogout : R.string.cleanData);
        mDialog.setTvSure(type == 1 ? R.string.confirmLogOut : R.string.confirmClean);
        mDialog.setTvSureColor(R.color.c_FF3A30);
        mDialog.show();
        // The callback is attached after show(); a false value, meaning the user cancelled, does
        // nothing.
        mDialog.setOnSelectCallBack(bool -> {
            if (bool) {
                if (type == 1) {
                    logout();
                } else {
                    DataCleanManager.clearAllCache(SettingActivity.this);
                    ToastUtil.showSuccessStatusToast(getString(R.string.clear_com));
                    tvCache.setText("0MB");
                }
            }
        });
    }

    /**
     * 退出登录
     */
    private void logout() {
        // Logs out on the server first; local credentials are cleared only if that call succeeds,
        // so on failure the user stays signed in and sees a failure toast.
        ApiFactory.BASIC_API_SERVICE
                .appLogout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        super.onSuccess(result);
                        // Clears the token, the stored IM, user and mall session identifiers, the
                        // last-user id and the activity stack, then resets both unread counters to
                        // zero before navigating away.
                        AppTokenKt.cleanToken();
                        AppConfig.getInstance().setImAccount("");
                        AppConfig.getInstance().setImToken("");
                        AppConfig.getInstance().setUserId("");
                        AppConfig.getInstance().setOdyUt("");
                        AppConfig.getInstance().setOdyUserId("");
                        AppConfig.getInstance().setHysSid("");
                        AppConfig.getInstance().setHysUid("");
                        AppConfig.LAST_USER_ID = "";
                        ActivityManager.getInstance().clear();
                        AppConfig.getInstance().putMsgNum(0);
                        AppConfig.getInstance().putImMsgNum(0);
                        try {
                            Intent intent = new Intent();
                            // The main activity is loaded by name at runtime, so this module
                            // compiles without a reference to it. If the class cannot be found,
                            // the exception is only printed and no screen opens, even though the
                            // session data is already cleared.
                            Class clazz = Class.forName("com.garneno.kingpharmacist.ui.activity.MainActivity");
                            intent.setClass(SettingActivity.this, clazz);
                            intent.putExtra("displayAnimal", false);
                            SettingActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        ToastUtil.showToast(SettingActivity.this, "退出登录失败");
                    }
                });

    }

    @OnClick({R2.id.button_finish, R2.id.linear_phone, R2.id.tv_logout, R2.id.tv_cache, R2.id.tv_conceal,
            R2.id.iv_auto, R2.id.tv_about, R2.id.tv_feedback, R2.id.tv_recommend, R2.id.tv_praise, R2.id.linear_version, R2.id.tv_message})
    public void onClick(View v) {
        // Every branch sits inside the instrumentation enter/exit pair and is followed by one
        // analytics click report, so an id with no matching branch is still reported but does
        // nothing.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clicks arrive through the listeners installed by SettingActivity_ViewBinding, and the
        // branches compare against R.id values.
        if (v.getId() == R.id.button_finish) {
            finish();
        } else if (v.getId() == R.id.linear_phone) {
            //账号和安全
            startActivity(new Intent(this, AccountsAndsecurity.class));
        } else if (v.getId() == R.id.tv_message) {
            //消息通知
            startActivity(new Intent(this, PushSettingActivity.class));
        } else if (v.getId() == R.id.tv_conceal) {
            //隐私设置
            startActivity(new Intent(this, PrivacySettingActivity.class));
        } else if (v.getId() == R.id.tv_cache) {
            //清除缓存
            showOperaDialog(2);
        } else if (v.getId() == R.id.iv_auto) {
            //自动播放
            ivAuto.setImageResource(isPlay ? R.drawable.icon_switch_off : R.drawable.icon_switch_on);
            // The icon is chosen from the old value first and then the flag flips: starting from
            // true, one tap shows icon_switch_off and leaves isPlay false; a second tap shows
            // icon_switch_on and makes it true again.
            isPlay = !isPlay;
        } else if (v.getId() == R.id.tv_about) {
            //关于我们
            startActivity(new Intent(this, AboutActivity.class));
        } else if (v.getId() == R.id.tv_feedback) {
            //联系客服
            OpenMallUtil.getInstance().getMerchantPhone(this, OpenMallUtil.getHysMerchantId(), new Function1<String, Unit>() {
                @Override
                public Unit invoke(String result) {
                    // Dials whatever number the merchant lookup hands back, which happens
                    // asynchronously after the tap; returning null fills the Unit return type.
                    SystemUtils.dial(result);
                    return null;
                }
            });
        } else if (v.getId() == R.id.linear_version) {
            //版本信息
            startActivity(new Intent(this, UpVersionActivity.class));
        } else if (v.getId() == R.id.tv_praise) {
            //好评支持
            try {
                // Builds a market: URI for this app's own package; if no installed app handles it,
                // startActivity throws ActivityNotFoundException, which the catch turns into a
                // toast.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // NEW_TASK starts the store activity in its own task rather than on top of this
                // settings stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastUtil.showCenterText("您的手机未安装应用市场");
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.tv_recommend) {
            //推荐给好友
            showShareDialog();
        } else if (v.getId() == R.id.tv_logout) {
            //退出登录
            showOperaDialog(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Builds the bottom share sheet once: full width, wrapped height, and cancelable by back or by
     * an outside touch. Later calls reuse the same dialog and views, and the isShowing check
     * prevents a second show while it is up.
     */
    private void showShareDialog() {
        if (mShareDialog == null) {
            View view = View.inflate(this, R.layout.dialog_setting_share, null);
            mShareDialog = new Dialog(this, R.style.DialogBottomStyle);
            mShareDialog.setCancelable(true);
            mShareDialog.setCanceledOnTouchOutside(true);
            mShareDialog.setContentView(view);
            mShareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mShareDialog.getWindow().setGravity(Gravity.BOTTOM);
            view.findViewById(R.id.linear_wx).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Each option dismisses the sheet before acting, so the sheet closes even if
                    // the share call that follows fails.
                    mShareDialog.dismiss();
                    // This label and the one in the next option are passed as they are to share(),
                    // which hands them to ShareUtils.share2Wx; the two options differ only in this
                    // string.
                    share("微信好友");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            view.findViewById(R.id.linear_wx_zone).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mShareDialog.dismiss();
                    share("微信朋友圈");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            view.findViewById(R.id.linear_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mShareDialog.dismiss();
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("simple text", getH5()));
                    ToastUtil.showCenterText("已复制，快去粘贴吧~");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mShareDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }

    private void share(String shareType) {
        // Decodes the launcher icon through the instrumented BitmapFactory wrapper on every share,
        // for use as the share thumbnail.
        Bitmap mBitmap = NBSBitmapFactoryInstrumentation.decodeResource(this.getResources(), R.drawable.ic_launcher);
        ShareUtils.share2Wx(this, shareType, "好药师，你的掌上慢病专家团",
                "知名专家团队制定1对1方案，您足不出户就能享受到名医问诊，指导用药、饮食管理，运动指导及药品配送全面服务，为您的健康保驾护航",
                getH5(), mBitmap);
    }

    private String getH5() {
        // The host part comes from UrlConstantsKt.getH5Url(), so the link changes only with what
        // that call returns; the path and the urlType=1 query are fixed.
        return UrlConstantsKt.getH5Url() + "client/mall/#/guidanceLoad?urlType=1";
    }

    /**
     * 更新获取小红点
     */
    private void updateVersionPoint() {
        // Asks the login module's API for the latest version; onError is not overridden, so this
        // code changes the dot only on success.
        com.jk.modulelogin.server.ApiFactory.LOGIN_API_SERVICE.updateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel result) {
                        super.onSuccess(result);
                        // The response can arrive after the activity is destroyed; returning early
                        // avoids touching its views then.
                        if (isDestroyed()) {
                            return;
                        }
                        // A null result counts as no new version and hides the dot; otherwise
                        // VersionUpdateUtil.checkVersion decides from the server's reported
                        // current version.
                        boolean isHaveNewVersion = result != null && VersionUpdateUtil.checkVersion(result.getCurrentVersion());
                        mVersionPointView.setVisibility(isHaveNewVersion ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // This and the lifecycle overrides below only wrap the super calls in instrumentation
        // hooks, with each begin hook placed before super and each end hook after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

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
