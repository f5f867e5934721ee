/*
 * Decides at launch whether the user first sees AgreementActivity or goes straight to the
 * MainActivity class loaded by name. onCreate snapshots the cached agreement version, clears the
 * "couponSp" store, asks AgreementViewModel for the current version and observes the result. The
 * observer weighs that result, the snapshot and the AppConfig consent flags, then starts one
 * activity and finishes. Analytics startup in launchSensors runs in the same onCreate without
 * waiting for the result, and toNext is the shared forward path.
 */
package com.jk.modulelogin.activitys

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.teldanix.shopmodule.http.ShopUrlConstants
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.SensorsOperaUtil
import com.jk.libbase.utils.StartLogHelper
import com.jk.libbase.utils.getToken
import com.jk.modulelogin.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import io.reactivex.disposables.Disposable

class SplashActivity : AppCompatActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.transparent)
        )
        super.onCreate(savedInstanceState)
        ShopUrlConstants.IS_PAGE_GRAY = false
        // Read once before observing; every emission is compared with this snapshot, not with any
        // value the observer stores later.
        val agreementVersion = SPUtils.getInstance().getString("agreementVersion")
        SPUtils.getInstance("couponSp").clear()
        //隐私政策

        val viewModel = ViewModelProvider(this).get(AgreementViewModel::class.java)
        // getAgreementVer starts the request; the observer below runs when the view model delivers
        // the version, which may be empty.
        viewModel.getAgreementVer()
        val ver = viewModel.getVersionData()
        ver.observe(this) {
            ShopUrlConstants.IS_PAGE_GRAY = false
            //本地未缓存协议版本
            if (TextUtils.isEmpty(agreementVersion)) {
                if (AppConfig.getInstance().getEnterFlagAgree() == true && AppConfig.getInstance()
                        .getEnterFlag() == true
                ) {
                    if (!TextUtils.isEmpty(it)) SPUtils.getInstance()
                        .put("agreementVersion", it)
                    toNext()
                } else {
                    if (AppConfig.getInstance().getEnterFlagAgree() == false && AppConfig.getInstance()
                            .getEnterFlag() == false
                    ) {
                        // Without an isAgreement extra, AgreementActivity shows the first-run
                        // welcome with both links and stores this version on agree.
                        val intent = Intent(this, AgreementActivity::class.java)
                        intent.putExtra("agreementVersion", it)
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        finish()
                    } else {
                        if (AppConfig.getInstance().getEnterFlagAgree() == true && AppConfig.getInstance()
                                .getEnterFlag() == false
                        ) {
                            val intent = Intent(this, Class.forName("com.garneno.kingpharmacist.ui.activity.MainActivity"))
                            startActivity(intent)
                            finish()
                        } else {
                            if (AppConfig.getInstance().getEnterFlagAgree() == false) {
                                val intent = Intent(this, AgreementActivity::class.java)
                                intent.putExtra("agreementVersion", it)
                                startActivity(intent)
                                overridePendingTransition(0, 0)
                                finish()
                            } else {
                                toNext()
                            }
                        }
                    }
                }
            } else {
                //判断接口返回version与缓存中的是否一致
                if (TextUtils.isEmpty(it)) {
                    if (!TextUtils.isEmpty(it)) SPUtils.getInstance()
                        .put("agreementVersion", it)
                    toNext()
                } else {
                    if (it == agreementVersion) {
                        toNext()
                    } else {
                        val intent = Intent(this, AgreementActivity::class.java)
                        intent.putExtra("isAgreement", true)
                        intent.putExtra("agreementVersion", it)
                        startActivity(intent)
                        overridePendingTransition(0, 0)
                        finish()
                    }
                }
            }
        }
        // Analytics startup and the welcome timing run here without waiting for the version
        // observer.
        launchSensors()
        StartLogHelper.getWelcomeTime()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    fun toNext() {
        // the flag is read but does not gate the navigation
        val agree: Boolean =
            AppConfig.getInstance().getEnterFlagAgree()
        val intent = Intent()
        intent.setClass(this, Class.forName("com.garneno.kingpharmacist.ui.activity.MainActivity"))
        // displayAnimal is true on this path, unlike the false sent when arriving from
        // AgreementActivity.
        intent.putExtra("displayAnimal",true)
        startActivity(intent)
        overridePendingTransition(0, 0) // 注意这里的参数是页面切换的过渡动画的名字
        finish()
    }

    /**
     * Runs trackAppInstall, the conditional login, appInstall and appStart in that order, then
     * marks "isLaunch" true in the "appConfigs" store on every launch.
     */
    private fun launchSensors() {
        //每次启动App 都激活的神策统计事件
        trackAppInstall()
        // A signed-in user (a kept token) is known to the analytics by the user id, not by the token.
        if (!TextUtils.isEmpty(getToken().getJkToken()) && !TextUtils.isEmpty(AppConfig.getInstance().getUserId())) {
            SensorsOperaUtil.login(AppConfig.getInstance().getUserId())
        }
        SensorsOperaUtil.appInstall()
        SensorsOperaUtil.appStart()
        SPUtils.getInstance("appConfigs").put("isLaunch", true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call skips dispose while nextSubscribe is null.
        nextSubscribe?.dispose()
    }

    private var nextSubscribe: Disposable? = null
    private fun trackAppInstall() {
        // Exceptions from the analytics SDK are printed and swallowed so they cannot abort
        // launchSensors or onCreate.
        try {
            SensorsDataAPI.sharedInstance().trackAppInstall()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * onStart and onStop report to the state monitor before calling super, while the other
     * overrides bracket super with begin and end hooks.
     */
    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
