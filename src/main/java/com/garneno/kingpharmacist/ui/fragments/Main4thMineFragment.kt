/*
 * Builds a "mine" page with a header showing login state and profile, a four-column grid of
 * order-status entries and a four-column grid of other functions. initView fills both menu lists
 * once, then binds them to adapters and to this fragment as click listener. setDataToView and
 * onResume fetch the profile and order counts on the io scheduler and write the results on the
 * main thread into the shared lists before notifyDataSetChanged. Item clicks dispatch on
 * RecyclerView id and position, so positions must match the insertion order in initView. onResumeX
 * and onPauseX time the visible interval for SensorsUtils, and onResumeX also fetches the config
 * that toggles the seventh other-menu entry.
 */
package com.garneno.kingpharmacist.ui.fragments

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.teldanix.lib.http.HttpResponse
import com.teldanix.shopmodule.http.ApiFactory
import com.teldanix.shopmodule.http.OdyHttpResponse
import com.teldanix.shopmodule.model.AiCustomerServiceConfig
import com.teldanix.shopmodule.model.OrderCount
import com.teldanix.shopmodule.sensors.SensorsUtils
import com.teldanix.shopmodule.ui.order.OrderListActivity2
import com.teldanix.shopmodule.util.DialogUtils
import com.teldanix.shopmodule.util.GlideHelper
import com.teldanix.shopmodule.util.NumberUtils
import com.teldanix.shopmodule.util.OpenMallLinkUtils
import com.teldanix.shopmodule.util.SwitchUtils
import com.teldanix.shopmodule.util.WidgetUtils
import com.jk.libbase.activity.setting.PrivacySettingActivity
import com.jk.libbase.activity.setting.PushSettingActivity
import com.jk.libbase.ui.activity.HealthBaseFragment
import com.jk.libbase.utils.AppConfig
import com.jk.personal.ui.activity.setting.SettingActivity
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.ApiClient
import com.garneno.kingpharmacist.common.http.server.PersonApiService
import com.garneno.kingpharmacist.models.MainMineMenu
import com.garneno.kingpharmacist.models.PersonInfoModel
import com.garneno.kingpharmacist.ui.adapter.mine.MainMineOrderMenuAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Main4thMineFragment : HealthBaseFragment(), View.OnClickListener, OnItemClickListener {
    /**
     * Stays null until getAiCustomerServiceConfig sees a changed switch value; while it is null, a
     * click on other-menu position 6 does nothing.
     */
    private var aiCustomerServiceUrl: String? = null
    fun getAiCustomerServiceUrl(): String? {
        return aiCustomerServiceUrl
    }

    fun setAiCustomerServiceUrl(aiCustomerServiceUrl: String?) {
        this.aiCustomerServiceUrl = aiCustomerServiceUrl
    }

    private var mImageView: ImageView? = null
    private var mLoginView: TextView? = null
    private var mNameView: TextView? = null
    private var mPhoneView: TextView? = null

    private var mOrderRecyclerView: RecyclerView? = null
    /**
     * Positions 0 to 3 are read by index in orderCount and onItemClick, so the order set in
     * initView has to be kept.
     */
    private var mOrderList: ArrayList<MainMineMenu> = arrayListOf()
    /**
     * Created on first access with the list held at that moment; a list passed to setMOrderList
     * afterwards is not the one this adapter was built with.
     */
    private val mOrderAdapter: MainMineOrderMenuAdapter by lazy {
        MainMineOrderMenuAdapter(mOrderList)
    }

    private var mOtherRecyclerView: RecyclerView? = null
    /**
     * Holds seven entries once filled; position 6 is the entry created hidden and shown or hidden
     * by the customer-service config.
     */
    private var mOtherList: ArrayList<MainMineMenu> = arrayListOf()
    private val mOtherAdapter: MainMineOrderMenuAdapter by lazy {
        MainMineOrderMenuAdapter(mOtherList)
    }


    fun getMOrderList(): ArrayList<MainMineMenu> {
        return mOrderList
    }

    fun setMOrderList(mOrderList: ArrayList<MainMineMenu>) {
        // initView only fills the list when it is empty, so a non-empty list set before initView
        // is shown as given.
        this.mOrderList = mOrderList
    }

    fun getMOtherList(): ArrayList<MainMineMenu> {
        return mOtherList
    }

    fun setMOtherList(mOtherList: ArrayList<MainMineMenu>) {
        this.mOtherList = mOtherList
    }


    override fun getContentLayoutId(): Int {
        return R.layout.fragment_main4_mine
    }


    // 页面是否显示
    private var currentFragmentShow = false
    /**
     * Zero means onResumeX has not run yet, which makes onPauseX return without reporting.
     */
    private var startTime: Long = 0
    /**
     * Seconds as a string, kept at "0" until the first pause that measures a positive interval.
     */
    private var browserDuration: String = "0"

    fun getCurrentFragmentShow(): Boolean {
        return currentFragmentShow
    }

    fun setCurrentFragmentShow(currentFragmentShow: Boolean) {
        // The fragment never sets this itself; unless a caller sets it true, onResume and onPause
        // skip the timing and config fetch.
        this.currentFragmentShow = currentFragmentShow
    }

    fun getBrowserDuration(): String {
        return browserDuration
    }

    fun setBrowserDuration(browserDuration: String) {
        this.browserDuration = browserDuration
    }

    override fun onResume() {
        super.onResume()

        // Order badges are refreshed on every resume, but only for a logged-in user.
        if (SwitchUtils.isLogin()) {
            orderCount()
        }

        if (currentFragmentShow) {
            onResumeX()
        }
    }

    override fun onPause() {
        if (currentFragmentShow) {
            onPauseX()
        }
        super.onPause()
    }

    /*******************************神策埋点 START ************************************************/
    fun onResumeX() {
        // Marks the start of the visible interval measured in onPauseX.
        startTime = System.currentTimeMillis()
        // 获取Config
        getAiCustomerServiceConfig()
    }

    fun onPauseX() {
        // Skips reporting when no interval was ever started.
        if (startTime == 0L) return
        // 停留时长 单位：秒
        if (System.currentTimeMillis() > startTime) {
            // Example: 2500 ms elapsed gives 2500 / 1000F = 2.5, and "2.5" goes to
            // NumberUtils.subTwoAfterDotF. If the clock is not past startTime, the previous
            // browserDuration is reported again. startTime is not cleared, so a second pause
            // without a resume measures from the same start.
            browserDuration = NumberUtils.subTwoAfterDotF(((System.currentTimeMillis() - startTime) / 1000F).toString())
        }
        // 我的
        SensorsUtils.trackBrowsMinePage("" + browserDuration)
    }
    /*******************************神策埋点 END ************************************************/


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters only when registered, matching the conditional registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Receives Intents posted on EventBus, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOk(action: Intent) {
        // Only an Intent whose "LOGIN" extra equals this escaped literal refreshes the header; the
        // literal on the left keeps a missing extra (null) from throwing.
        if ("\u767b\u5f55\u6210\u529f" == action.getStringExtra("LOGIN")) {
            setDataToView()
        }
    }

    override fun initView() {
        // 订单相关状态
        if (mOrderList.isEmpty()) {
            mOrderList.add(MainMineMenu(R.mipmap.ic_mine_order0, "\u5f85\u4ed8\u6b3e"))
            mOrderList.add(MainMineMenu(R.mipmap.ic_mine_order1, "\u5f85\u6536\u8d27"))
            mOrderList.add(MainMineMenu(R.mipmap.ic_mine_order2, "\u5df2\u5b8c\u6210"))
            mOrderList.add(MainMineMenu(R.mipmap.ic_mine_order3, "\u9000\u6b3e/\u552e\u540e"))
        }
        // 其他相关功能
        if (mOtherList.isEmpty()) {
            mOtherList.add(MainMineMenu(R.mipmap.ic_mine_other0, "\u4f18\u60e0\u5238"))
            mOtherList.add(MainMineMenu(R.mipmap.ic_mine_other1, "\u5730\u5740\u7ba1\u7406"))
            mOtherList.add(MainMineMenu(R.mipmap.ic_mine_other2, "\u5728\u7ebf\u5ba2\u670d"))
            mOtherList.add(MainMineMenu(R.mipmap.ic_mine_other4, "\u6d88\u606f\u8bbe\u7f6e"))
            mOtherList.add(MainMineMenu(R.mipmap.ic_public, "\u9690\u79c1"))
            mOtherList.add(MainMineMenu(R.mipmap.ic_mine_other3, "\u8bbe\u7f6e"))
            // The third argument false creates this entry hidden until the config response shows
            // it.
            mOtherList.add(MainMineMenu(R.mipmap.ic_mine_other5, "\u667a\u80fd\u5ba2\u670d", false))
        }



        WidgetUtils.initStatusBar(context, rootView.findViewById<View>(R.id.view_status))

        mImageView = rootView.findViewById(R.id.image_header)
        mLoginView = rootView.findViewById(R.id.text_login)
        mNameView = rootView.findViewById(R.id.text_name)
        mPhoneView = rootView.findViewById(R.id.text_phone)

        mLoginView?.setOnClickListener(this)
        rootView.findViewById<LinearLayout>(R.id.linear_order_all).setOnClickListener(this)

        mOrderRecyclerView = rootView.findViewById(R.id.recycler_order)
        // Four columns: the four order entries fill one row, and the seven other entries take two
        // rows (4 + 3).
        mOrderRecyclerView?.layoutManager = GridLayoutManager(context, 4)
        mOrderRecyclerView?.adapter = mOrderAdapter
        // Both grids share this fragment as item listener; onItemClick tells them apart by
        // RecyclerView id.
        mOrderAdapter.setOnItemClickListener(this)

        mOtherRecyclerView = rootView.findViewById(R.id.recycler_other)
        mOtherRecyclerView?.layoutManager = GridLayoutManager(context, 4)
        mOtherRecyclerView?.adapter = mOtherAdapter
        mOtherAdapter.setOnItemClickListener(this)

        // The fragment can outlive its view and run initView again while still registered;
        // EventBus throws on registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setDataToView() {
        // When logged out, the views keep whatever state they already have.
        if (SwitchUtils.isLogin()) {
            mLoginView?.visibility = View.GONE
            mNameView?.visibility = View.VISIBLE
            mPhoneView?.visibility = View.VISIBLE

            // The profile request runs on the io scheduler and its result is handled on the main
            // thread.
            ApiClient.getInstance().getApiService(PersonApiService::class.java)
                    .personInfo
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: HttpResponse<PersonInfoModel>() {

                        override fun onSuccess(info: PersonInfoModel?) {
                            super.onSuccess(info)
                            // The response can arrive after the host activity is gone, so the
                            // views are only touched while it exists and is not destroyed.
                            if (activity != null && !activity!!.isDestroyed && info != null) {
                                GlideHelper.setRawImage(mImageView, info.avatar, R.drawable.ic_home_default_icon, R.drawable.ic_home_default_icon)
                                mNameView?.text = info.nickName
                                // The phone text comes from AppConfig, not from the profile
                                // response.
                                mPhoneView?.text = AppConfig.getInstance().desensitizePhone
                            }
                        }

                    })

            // Order counts are refreshed together with the profile.
            orderCount()
        }
    }

    override fun onClick(v: View?) {
        // The instrumentation enter and exit calls bracket the whole handling, including the
        // Sensors click tracking.
        NBSActionInstrumentation.onClickEventEnter(v, this)
        when(v?.id) {
            R.id.text_login -> SwitchUtils.toLogin(context)
            R.id.linear_order_all -> {
                if (SwitchUtils.isLogin()) {
                    // Opens the order list without a selectedIndex extra, unlike the per-status
                    // entries in onItemClick.
                    startActivity(Intent(activity, OrderListActivity2::class.java))
                } else {
                    SwitchUtils.toLogin(context)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Dispatch is by the id of the adapter's RecyclerView, set in initView.
        when(adapter.recyclerView.id) {
            R.id.recycler_order -> {
                if (SwitchUtils.isLogin()) {
                    val intent = Intent(activity, OrderListActivity2::class.java)
                    // Positions 0 to 2 map to selectedIndex 1 to 3; for example, tapping the
                    // second entry (position 1) opens the list with selectedIndex 2. Position 3
                    // goes to the after-sale list instead.
                    when (position) {
                        0 -> startActivity(intent.putExtra("selectedIndex", 1))
                        1 -> startActivity(intent.putExtra("selectedIndex", 2))
                        2 -> startActivity(intent.putExtra("selectedIndex", 3))
                        3 -> {
                            SwitchUtils.toAfterSaleList(context)
                        }
                    }
                } else {
                    SwitchUtils.toLogin(context)
                }
            }
            R.id.recycler_other -> {
                when (position) {
                    0 -> {
                        // The click is tracked before the login check, so logged-out taps are
                        // counted too.
                        SensorsUtils.trackClickCoupon()
                        if (SwitchUtils.isLogin()) {
                           activity?.let {
                               // Passes the string handed to the callback to goH5, which opens it
                               // in BrowserActivity.
                               OpenMallLinkUtils(it).coupon(true) { goH5(it) }
                           }
                        } else {
                            SwitchUtils.toLogin(context)
                        }
                    }
                    1 -> {
                        if (SwitchUtils.isLogin()) {
                            toAddress()
                        } else {
                            SwitchUtils.toLogin(context)
                        }
                    }
                    2 -> {
                       // Opens the service dialog without a login check, as do message settings
                       // and privacy below.
                       goService()
                    }
                    3 -> {
                        // 消息设置
                        startActivity(Intent(context, PushSettingActivity::class.java))
                    }
                    4 -> {
                        // 隐私
                        startActivity(Intent(context, PrivacySettingActivity::class.java))
                    }
                    5 -> {
                        // 设置
                        if (SwitchUtils.isLogin()) {
                            startActivity(Intent(context, SettingActivity::class.java))
                        } else {
                            SwitchUtils.toLogin(context)
                        }
                    }
                    6 -> {
                        // Acts only after the config response has stored a URL.
                        getAiCustomerServiceUrl()?.let { goAiService(it) }
                    }
                }
            }
        }
    }

    /**
     * 查询订单数量
     */
    private fun orderCount() {
        // The request body carries a single key, channelCodes, holding the two codes below.
        val map: MutableMap<String, Any> = HashMap()
        val ss = arrayOf("1001210003", "1001210001")
        map["channelCodes"] = ss
        ApiFactory.ODY_API_SERVICE.summary(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : OdyHttpResponse<OrderCount?>() {
                    override fun onSuccess(data: OrderCount?) {
                        super.onSuccess(data)
                        // Counts are written by index into the four entries added in initView, in
                        // the same order.
                        if (activity != null && !activity!!.isDestroyed && data != null) {
                            mOrderList[0].count = data.unPay
                            mOrderList[1].count = data.unReceive
                            mOrderList[2].count = data.complete
                            mOrderList[3].count = data.unAfterSale

                            mOrderAdapter.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * 选择地址
     */
    private fun toAddress() {
        // Arguments are passed as they stand to the address selection in SwitchUtils.
        SwitchUtils.toB2CSelectAddress(activity, 0, null, -1)
    }


    /**
     * 在线客服
     */
    private fun goService() {
        DialogUtils.showServiceDialog(activity)
    }

    private fun goH5(url: String) {
        // A failure to start the activity is printed and swallowed, leaving the page as it was.
        try {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 获取AI智能客服配置
     */
    private fun getAiCustomerServiceConfig() {
        // Sent with an empty body.
        val map: MutableMap<String, Any> = HashMap()
        ApiFactory.ODY_API_SERVICE.getAiCustomerServiceConfig(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : OdyHttpResponse<AiCustomerServiceConfig>() {
                override fun onSuccess(aiCustomerServiceConfig: AiCustomerServiceConfig) {
                    if (activity != null && !activity!!.isDestroyed) {
                        // Changes only when the seventh entry exists and the switch differs from
                        // its isShow. Example: the entry starts hidden; a switch of true shows it
                        // and stores the URL. A later response with true again changes nothing, so
                        // the stored URL is kept.
                        if (mOtherList.size > 6 && mOtherList[6].isShow != aiCustomerServiceConfig.aiCustomerServiceSwitch) {
                            mOtherList[6].isShow = aiCustomerServiceConfig.aiCustomerServiceSwitch
                            setAiCustomerServiceUrl(aiCustomerServiceConfig.aiCustomerServiceUrl)
                            mOtherAdapter.notifyDataSetChanged()
                        }
                    }
                }

                override fun onError(message: String) {
                    // Errors only reach the base handler; the entry keeps its current visibility
                    // and the stored URL stays as it was.
                    super.onError(message)
                }
            })
    }

    /**
     * 跳转AI智能客服
     * @param aiCustomerServiceUrl 客服地址
     */
    private fun goAiService(aiCustomerServiceUrl: String) {
        try {
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", aiCustomerServiceUrl)
            // Differs from goH5 only by this extra, which is passed to BrowserActivity as given.
            intent.putExtra("showHeader", "4")
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }
}
