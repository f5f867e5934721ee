/*
 * Order list screen with five tabs, each backed by an OrderListFragment page in a ViewPager2.
 * initView inflates the binding, reads the starting tab from "selectedIndex", builds the tabs and
 * wires the search, history and close buttons. initTabs rebuilds the fragments and pushes every
 * page selection into OrderViewModel. The lifecycle overrides wrap the base calls in tracing
 * hooks, and onPause reports the browsing duration.
 */
package com.teldanix.shopmodule.ui.order

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SPUtils
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.base.BaseShopActivity
import com.teldanix.shopmodule.databinding.ActivityOrderListBinding
import com.teldanix.shopmodule.sensors.SensorsUtils
import com.teldanix.shopmodule.ui.viewmodel.OrderViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.jk.libbase.utils.Constants
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class OrderListActivity2 : BaseShopActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private var mCurrentTabIndex = 0
    lateinit var mBinding: ActivityOrderListBinding
    override fun getContentLayoutId(): Int = R.layout.activity_order_list

    override fun isNeedHeader(): Boolean = false

    override fun initView() {
        // Created before initTabs so the page callback can reach it. ViewModelProvider scopes it
        // to this activity.
        orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        mBinding = ActivityOrderListBinding.inflate(layoutInflater)
        // Replaces any content set earlier with the binding root, so the views below are reached
        // through mBinding.
        setContentView(mBinding.root)
        mCurrentTabIndex = intent.getIntExtra("selectedIndex", 0)
        initTabs()
        mBinding.apply {
            textSearch.setOnClickListener{
                startActivity(Intent(this@OrderListActivity2, OrderSearchMiddleActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            textHistory.setOnClickListener{
                // The browser activity is resolved by name at runtime, and Class.forName throws
                // ClassNotFoundException if that class is absent.
                val intent = Intent(this@OrderListActivity2, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
                // The URL travels under the key returned by Constants.Login.getURL().
                intent.putExtra(Constants.Login.getURL(), getOpenMallHistoryOrderListUrl())
                startActivity(intent)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            buttonFinish.setOnClickListener {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    private fun initTabs() {
        // Clearing both first keeps tabs and fragments from piling up if initTabs runs again.
        mBinding.tab.removeAllTabs()
        fragmentList.clear()
        tabs.forEachIndexed { index, value ->
            fragmentList.add(OrderListFragment.newInstance(index, ""))
        }

        // Hands out the prebuilt fragments instead of creating new ones, so fragmentList holds the
        // pager's instances.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        // Keeps two pages on each side alive: on tab 2, all five pages (0 to 4) stay created.
        mBinding!!.pager.offscreenPageLimit = 2
        mBinding!!.pager.registerOnPageChangeCallback(object:  ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                if(orderViewModel != null){
                    orderViewModel?.run {
                        // Each page change, including a swipe or a tab tap, updates the
                        // ViewModel's current tab.
                        setCurrentTabIndex(position)
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })
        mBinding!!.pager.adapter = adapter
        // The true argument makes the tabs refresh when the adapter's data changes.
        TabLayoutMediator(mBinding!!.tab, mBinding!!.pager, true) { tab, position -> tab.text = tabs[position] }.attach()
        // false skips the scroll animation, and ViewPager2 clamps the index, so selectedIndex 9
        // opens tab 4.
        mBinding!!.pager.setCurrentItem(mCurrentTabIndex,false)
    }

    /**
     * Link the history button opens in the browser activity.
     */
    fun getOpenMallHistoryOrderListUrl():String{
        val sp : SPUtils = SPUtils.getInstance("appUrl")
        val currentType = sp.getString("currentType","release")
        return "https://shop.example/client/mall/#/hys/orderList"

    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so each time the screen leaves the foreground another duration is
        // sent.
        SensorsUtils.trackBrowsProductOrderList((browserDuration).toString())
    }

    /**
     * The list order fixes each tab's index, which is also the index given to its fragment.
     */
    val tabs: List<String> = listOf("全部", "待付款", "待收货", "已完成", "已取消")
    var fragmentList: MutableList<OrderListFragment> = mutableListOf()
    var orderViewModel: OrderViewModel? = null



    override fun setDataToView() {

    }

    override fun getHeaderTitle(): Int = -1

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so that the base class's creation work falls inside
        // the trace.
        NBSTraceEngine.startTracing(javaClass.getName())
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.getName())
        return super.onKeyDown(keyCode, keyEvent)
    }

    public override fun onRestart() {
        // The begin and end hooks bracket the super call so that its time is measured.
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.getName())
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.getName())
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    public override fun onStart() {
        // Reports the start before super, and the end hook after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.getName())
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.getName())
        super.onStop()
    }

}
