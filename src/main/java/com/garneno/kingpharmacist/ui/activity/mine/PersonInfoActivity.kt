/*
 * Runs the signed-in user's "mine" screen. It loads the profile, the usable coupon count and the
 * internal purchase entry, then fills the views from the results. Click handlers are registered
 * once in initView, and the data is reloaded on every resume while the user is logged in. Requests
 * run on the IO scheduler and update views on the main thread. Two fields carry results between
 * callbacks and clicks: balance, which showPersonInfo fills and the money toggle reveals, and
 * internalPurchaseModel, which getInternalPurchase fills and the member purchase entry sends on.
 * The lifecycle overrides wrap each super call with tracing instrumentation calls.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.InternalPurchaseModel
import com.teldanix.shopmodule.model.MyCouponBean
import com.teldanix.shopmodule.model.MyCouponParam
import com.teldanix.shopmodule.ui.internal.MemberPurchaseActivity
import com.teldanix.shopmodule.util.SwitchUtils
import com.teldanix.shopmodule.util.WidgetUtils
import com.jk.libbase.http.servicePlatformUrl
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.AppConfig
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.StringUtil
import com.jk.libbase.utils.SystemUtils
import com.jk.libbase.weiget.CircleImageView
import com.jk.personal.ui.activity.setting.SettingActivity
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiClient
import com.garneno.kingpharmacist.common.http.server.PersonApiService
import com.garneno.kingpharmacist.models.PersonInfoModel
import com.garneno.kingpharmacist.ui.activity.MainActivity
import com.garneno.kingpharmacist.ui.activity.order.CheckOrderListActivity
import com.garneno.kingpharmacist.ui.activity.order.InquiryOrderListActivity
import com.garneno.kingpharmacist.ui.activity.order.SecondaryTreatmentOrderListActivity
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.net.URLEncoder
import java.util.HashMap

/**
 * 我的界面
 */
class PersonInfoActivity : HealthBaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Set only when the popup request returns a non-null model. A later null or failed response
     * hides the entry but does not clear this value.
     */
    var internalPurchaseModel: InternalPurchaseModel? =null

    /**
     * Drives the balance toggle. It starts false, so the first tap shows the real balance and the
     * next tap masks it again.
     */
    var isClick = false
    /**
     * Stays empty until a profile response arrives, so tapping the balance area before then shows
     * empty text.
     */
    var balance: String = ""
    val SDK_PAY_FLAG = 1


    override fun getContentLayoutId(): Int {
        return R.layout.activity_person_info
    }

    override fun getHeaderTitle(): Int {
        return -1
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    /**
     * Listeners are wired here once, while the data requests run from onResume, so handlers are
     * never registered twice.
     */
    override fun initView() {
        initListener()
        BarUtils.setStatusBarColor(this,getColor(R.color.c_FFEDEEF5))
        WidgetUtils.initStatusBar(this,findViewById(R.id.view_bar))
    }

    override fun setDataToView() {
    }

    /**
     * Reloading on each resume shows changes made in screens opened from here, such as the account
     * editor, when the user comes back. If the user is logged out, no request is made and the
     * views keep whatever they last showed.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        if (SwitchUtils.isLogin()) {
            initData()
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * The three requests run independently with no order between them. Each one updates only its
     * own views, so a failure in one does not block the others.
     */
    private fun initData() {
        ApiClient.getInstance().getApiService(PersonApiService::class.java)
            .personInfo
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<PersonInfoModel>() {
                override fun onSuccess(personInfoModel: PersonInfoModel) {
                    showPersonInfo(personInfoModel)
                }

                override fun onError(msg: String) {
                    super.onError(msg)
                }
            })

        // dismissDialog is tied only to this coupon request and runs whether it completes or
        // fails, even if the other two requests are still pending.
        ApiFactory.ODY_API_SERVICE.myCoupon(MyCouponParam(1, 0, 1, 2, null))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissDialog() }
            .subscribe(object : OdyHttpResponse<MyCouponBean?>() {
                override fun onSuccess(model: MyCouponBean?) {
                    // A null body leaves the previously shown count in place.
                    if (model != null) {
                        findViewById<TextView>(R.id.youhuijuanTv)
                            .setText(model.canUserCount.toString())
                    }
                }

                // Errors are ignored, so the coupon count keeps its last value.
                override fun onError(msg: String?) {}
            })


        getInternalPurchase()

    }

    /**
     * Sends the stored user id with callMode 1. Whether the response is present decides if the
     * member purchase entry is shown at all.
     */
    private fun getInternalPurchase() {
        val map = HashMap<String,Any>()
        val userId = AppConfig.getInstance().userId
        map["userId"] = userId
        map["callMode"] = 1
        ApiFactory.MAIN_API_SERVICE.getInternalPurchasePopup(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<InternalPurchaseModel?>(){
                override fun onSuccess(data: InternalPurchaseModel?) {
                    super.onSuccess(data)
                    // A non-null model both shows the entry and stores the model for its click
                    // handler. Null or an error hides the entry.
                    if (data != null) {
                        findViewById<TextView>(R.id.memberPurchaseTv).visibility = View.VISIBLE
                        internalPurchaseModel = data
                    }else{
                        findViewById<TextView>(R.id.memberPurchaseTv).visibility = View.GONE
                    }
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    findViewById<TextView>(R.id.memberPurchaseTv).visibility = View.GONE
                }
            })
    }

    /**
     * Writes the profile fields straight into the views. The balance is only kept in a field,
     * because the ll_money toggle decides when it is displayed.
     */
    private fun showPersonInfo(personInfoModel: PersonInfoModel) {
        //头像
        GlideUtil.loadImage(this,personInfoModel.avatar, findViewById<CircleImageView>(R.id.personHeadImgIv),
            R.mipmap.ic_social_photo,R.mipmap.ic_social_photo)
        //用户名
        findViewById<TextView>(R.id.personNameTv)
            .text = StringUtil.getNickName(6, personInfoModel.nickName)
        //商城积分
        findViewById<TextView>(R.id.jifenTv).text = "${personInfoModel.points}"
        //商城余额
        balance = "${personInfoModel.balance}"
        //社区咨询信息条数
        findViewById<TextView>(R.id.personMsgTv)
            .text = "${personInfoModel.communityMessageNum}条社区互动消息"

        // Only the first communicator avatar is loaded. With an empty list, headListIv keeps
        // whatever image it already had.
        if (personInfoModel.communicators.isNotEmpty()) {
            GlideUtil.loadImage(this,personInfoModel.communicators[0],findViewById<ImageView>(R.id.headListIv), -1, -1)
        }

    }

    /**
     * Each handler performs its action first and then reports the click to
     * SensorsDataAutoTrackHelper for click analytics. Several web entries reuse BrowserActivity,
     * passing the page address as the "url" extra.
     */
    private fun initListener() {

        //回到首页
        setBackListener {
            // Opens the home activity before finishing this one, so going back from here lands on
            // home rather than on whatever screen was below.
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        }
        //问诊订单
        findViewById<TextView>(R.id.consultOrderLl).setOnClickListener {
            startActivity(Intent(this, InquiryOrderListActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //药品订单
        findViewById<TextView>(R.id.tv_goods_order).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //预约订单
        findViewById<TextView>(R.id.tv_appointment).setOnClickListener {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("url", CommonUrlConstants.MY_APPOINTMENT)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //二诊订单
        findViewById<TextView>(R.id.secondaryTreatment).setOnClickListener {
            startActivity(Intent(this, SecondaryTreatmentOrderListActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //查报告
        findViewById<TextView>(R.id.text_check).setOnClickListener {
            startActivity(Intent(this, CheckOrderListActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //我的团队调研
        findViewById<TextView>(R.id.tv_team_disease).setOnClickListener {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("url", CommonUrlConstants.TEAM_DISEASE)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //订单与服务
        findViewById<TextView>(R.id.orderServerTv).setOnClickListener {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("url", CommonUrlConstants.ORDER_SERVER)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //我的发布
        findViewById<TextView>(R.id.llMyPublish).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        //关闭
        findViewById<ImageView>(R.id.personCloseIv).setOnClickListener {
            // Also finishes any BrowserActivity instances, so web pages opened from this screen
            // are closed along with it.
            finish()
            ActivityUtils.finishActivity(BrowserActivity::class.java, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.tv_my_complaints).setOnClickListener {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("url", CommonUrlConstants.MY_COMPLAINTS)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<ImageView>(R.id.tv_edit).setOnClickListener {
            startActivity(Intent(this, AccountActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<LinearLayout>(R.id.ll_money).setOnClickListener {
            // The text is chosen from the state before it flips. With isClick false the balance is
            // shown and isClick becomes true; the next tap shows "***" and resets it.
            findViewById<TextView>(R.id.yueTv).text = if (isClick) "***" else balance
            isClick = !isClick
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.ll_my_focus).setOnClickListener {
            startActivity(Intent(this, MineFollowActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.ll_my_history).setOnClickListener {
            val intent = Intent(this, MineCorHActivity::class.java)
            // The same activity serves both history and favourites, and the currentTypeName extra
            // selects the list.
            intent.putExtra("currentTypeName", "浏览历史")
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<TextView>(R.id.ll_my_collect)
            .setOnClickListener {
                val intent = Intent(this, MineCorHActivity::class.java)
                intent.putExtra("currentTypeName", "我的收藏")
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        //设置
        findViewById<TextView>(R.id.setting_tv)
            .setOnClickListener {
                val intent = Intent(this, SettingActivity::class.java)
                // The isClient extra is passed to the shared SettingActivity.
                intent.putExtra("isClient", true)
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        //联系客服
        findViewById<TextView>(R.id.ll_service_phone)
            .setOnClickListener {
                showOnlineServiceDialog()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

        //我的关注
        findViewById<TextView>(R.id.personConcernTv).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        //优惠卷
        findViewById<LinearLayout>(R.id.youhuijuanLl).setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<TextView>(R.id.tv_appointment_order).setOnClickListener {
            val intent = Intent(this, BrowserActivity::class.java)
            intent.putExtra("url", CommonUrlConstants.APPOINTMENT_ORDER_LIST)
            startActivity(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<TextView>(R.id.memberPurchaseTv).setOnClickListener {
            // The entry is visible only after a successful load, but this check still covers a tap
            // while the model is null.
            if (internalPurchaseModel != null) {
                val intent = Intent(this, MemberPurchaseActivity::class.java)
                intent.putExtra("internal_purchase", internalPurchaseModel as Serializable)
                startActivity(intent)
            }else{
                Log.d("zs", "internalPurchaseModel==null")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Builds a bottom-anchored dialog that spans the full width and can be dismissed by back or by
     * an outside touch. Each of its three options closes it after acting.
     */
    private fun showOnlineServiceDialog() {
        val view: View = View.inflate(this, R.layout.dialog_online_service, null)

        val dialog = Dialog(this, R.style.DialogBottomStyle)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        val window = dialog.window
        if (window != null) {
            // The window can be null, so the layout and gravity are applied only when it exists.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
        dialog.show()

        view.findViewById<TextView>(R.id.text_cancel).setOnClickListener {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<TextView>(R.id.text_online_service).setOnClickListener {
            // goService starts the browser before the dismiss, and the dialog closes either way.
            goService()
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        view.findViewById<TextView>(R.id.text_online_service_).setOnClickListener {
            SystemUtils.dial("400-000-0000")

            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }


    }

    /**
     * Builds the customer service page address by appending query parameters to
     * servicePlatformUrl, then opens it in BrowserActivity with its header turned off. Any
     * exception is caught and printed, so on failure nothing is opened.
     */
    private fun goService() {
        try {
            val id = AppConfig.getInstance().userId
            val name = AppConfig.getInstance().userName
            val mobile = AppConfig.getInstance().userPhone
            val intent = Intent(this, BrowserActivity::class.java)
            // The parameters start with "&", so servicePlatformUrl must already contain a query
            // string. Only the name is URL-encoded. For example, id 42, name "A B" and phone 123
            // append "&visitorId=42&nickName=A+B&phone=123".
            val url = servicePlatformUrl + "&visitorId=" + id +
                    "&nickName=" + URLEncoder.encode(name, "UTF-8") +
                    "&phone=" + mobile
            Log.i("ZHANG_SAN", "url = $url")
            intent.putExtra("url", url)
            // The flag is passed as the string "0", not as a boolean.
            intent.putExtra("showHeader", "0")
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tracing starts before super.onCreate so that view setup in the base class is included, and
     * the end mark follows it.
     */
    public override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Records the key press before the normal key handling, and returns whatever the base class
     * decides.
     */
    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(i, javaClass.name)
        return super.onKeyDown(i, event)
    }

    /**
     * Restart, start and stop events are reported to the instrumentation around the matching super
     * calls.
     */
    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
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
