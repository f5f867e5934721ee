/*
 * Shows a consent screen with a looping Lottie animation, a title, body text whose bracketed
 * policy titles become TextClick spans, and agree and decline buttons. The launch extra
 * "isAgreement" picks the mode: true gives the policy-update notice with one span, and false gives
 * the first-run welcome with two. Agreeing sets both AppConfig enter flags and stores a non-empty
 * "agreementVersion" extra through SPUtils. It then forwards the incoming intent to the
 * MainActivity class, loaded by name, with "displayAnimal" false, and finishes. Declining asks for
 * confirmation and can end the process, and the lifecycle overrides only bracket their super calls
 * with NBS instrumentation hooks.
 */
package com.jk.modulelogin.activitys

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SPUtils
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.StatusBarUtil
import com.jk.modulelogin.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 隐私政策页面
 */
class AgreementActivity : AppCompatActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so it spans the whole creation;
        // activityCreateEndIns at the end of this method closes it.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
        StatusBarUtil.transparencyBar(this)
        setContentView(R.layout.activity_agreement)
        val animationView = findViewById<LottieAnimationView>(R.id.animationView)
        // Only the iv_splash_lottie1 animation below is shown; this other Lottie view stays
        // hidden.
        animationView.setVisibility(View.GONE)
        val isAgreement = intent.getBooleanExtra("isAgreement", false)
        val agreementVersion = intent.getStringExtra("agreementVersion")
        val animationView_splash =
            findViewById<LottieAnimationView>(R.id.iv_splash_lottie1)
        // The image folder is set before the animation JSON so the images that JSON references
        // resolve under this assets path.
        animationView_splash.setImageAssetsFolder("airbnb_guide3/img/images")

        //设置动画源 assets目录下的json文件名字
        animationView_splash.setAnimation("airbnb_guide3/img/data.json")
        // A repeat count of -1 loops the animation without end.
        animationView_splash.setRepeatCount(-1)
        animationView_splash.playAnimation()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        val tvContext1 = findViewById<TextView>(R.id.tv1)
        // Both bracketed titles must appear verbatim in this text, because the spans below find
        // them with indexOf.
        val firstTitle = "感谢你对好药师一直以来的信任！" + "\n" +
                "我们非常重视保护你的用户权益与个人信息。" + "\n" +
                "关于你个人信息的相关问题，详见《好药师服务协议》与《好药师用户隐私政策》，请你认真阅读并充分理解。" + "\n" +
                "若你同意，请点击“同意”并开始接受我们的服务。"
        tvContext1.setText(firstTitle)
        if (isAgreement) {
            tvTitle.setText("隐私政策更新提示")
            val agreementTitle =
                "感谢你对好药师一直以来的信任！我们依据最新的监管要求更新了《好药师用户隐私政策》，特向你说明如下：" + "\n" +
                        "1、为向你提供医疗/健康管理服务的相关功能，我们会收集、使用必要的信息（例如：性别、年龄、个人健康信息等）；" + "\n" +
                        "2、基于你的明示授权，我们可能会获取你的位置信息（为你提供附近的医疗机构），麦克风、相机和相册权限（为你提供问诊、报告单上传等服务），通讯录权限（为你提供收货地址管理等服务）" + "\n" +
                        "3、我们会采取业界先进的安全措施保护你的信息安全；" + "\n" +
                        "4、未经你的同意，我们不会从第三方处获取、共享或向其提供您的信息；" + "\n" +
                        "5、你可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。" + "\n" +
                        "若你同意，请点击“同意”并开始接受我们的服务。"
            val style = SpannableString(agreementTitle)
            // The span covers the title including its 《》 marks, from indexOf to indexOf plus
            // length. The title is 11 characters, so a start of 40 gives the range 40 to 51. The
            // literal text contains the title, so indexOf does not return -1 here.
            style.setSpan(
                TextClick("好药师用户隐私政策", "客户端", this),
                agreementTitle.indexOf("《好药师用户隐私政策》"),
                agreementTitle.indexOf("《好药师用户隐私政策》") + "《好药师用户隐私政策》".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvContext1.setText(style)
        } else {
            tvTitle.setText("欢迎来到好药师")

            val style = SpannableString(firstTitle)
            style.setSpan(
                TextClick("好药师服务协议", "客户端", this),
                firstTitle.indexOf("《好药师服务协议》"),
                firstTitle.indexOf("《好药师服务协议》") + "《好药师服务协议》".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                TextClick("好药师用户隐私政策", "客户端", this),
                firstTitle.indexOf("《好药师用户隐私政策》"),
                firstTitle.indexOf("《好药师用户隐私政策》") + "《好药师用户隐私政策》".length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvContext1.setText(style)
        }
        // Without LinkMovementMethod, taps on clickable spans are not delivered, so the titles
        // would render but do nothing.
        tvContext1.setMovementMethod(LinkMovementMethod.getInstance())
        findViewById<TextView>(R.id.tv_no_agree).setOnClickListener { v ->
            val dialog2 =
                CommOnConfirmDialog2.newInstance(
                    "如你不同意隐私政策，将不能继续使用好药师",
                    "关闭应用", "我再想想", -1, R.drawable.bg_btn_confirm
                )
            dialog2.show(supportFragmentManager, "dialog2")
            // Only the "leftClick" result exits; any other result just dismisses the dialog.
            dialog2.setOnSelect { it ->
                if (it == "leftClick") {
                    // System.exit(0) ends the whole process, not just this activity.
                    System.exit(0)
                } else {
                    dialog2.dismiss()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener { v ->
            AppConfig.getInstance().setEnterFlagAgree(true)
            AppConfig.getInstance().setEnterFlag(true)
            // An empty or null version is not stored, so any value cached earlier stays.
            if (!TextUtils.isEmpty(agreementVersion)) {
                SPUtils.getInstance().put("agreementVersion", agreementVersion)
            }
            if (isAgreement) {
                // The incoming intent is reused, so its extras, including agreementVersion and
                // isAgreement, go along; Class.forName throws ClassNotFoundException if the class
                // is absent.
                intent.setClass(
                    this@AgreementActivity,
                    Class.forName("com.garneno.kingpharmacist.ui.activity.MainActivity")
                )
                intent.putExtra("displayAnimal",false)
                startActivity(intent)
                // Zero for both resources turns off the transition animation.
                overridePendingTransition(0, 0)
                finish()
            } else {
                intent.setClass( this@AgreementActivity,
                    Class.forName("com.garneno.kingpharmacist.ui.activity.MainActivity"))
                intent.putExtra("displayAnimal",false)
                startActivity(intent)
                overridePendingTransition(0, 0)
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        NBSAppInstrumentation.activityCreateEndIns()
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
