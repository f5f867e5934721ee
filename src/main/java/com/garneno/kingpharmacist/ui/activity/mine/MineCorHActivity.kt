/*
 * Shows a screen whose title comes from the "currentTypeName" intent extra, with a tab strip
 * paired with a ViewPager2 whose pages are MineCorHFragment instances built from tab data that
 * MineCorHViewModel loads. The header's right button toggles an edit mode and posts it over RxBus
 * as an Intent carrying the current page index, while Intents arriving on the same bus change that
 * button's label and colour. Touch dispatch stops pager swipes during mostly vertical drags. The
 * selected index is saved to the instance-state bundle, and the lifecycle overrides wrap the base
 * calls with tracing hooks.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.RxBus
import com.garneno.kingpharmacist.R
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_mine_cor_hactivity.*

class MineCorHActivity : HealthBaseActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    // The viewModels delegate creates the ViewModel lazily on first access and scopes it to this
    // activity, so it outlives configuration changes.
    private val mineCorHViewModel by viewModels<MineCorHViewModel>()
    override fun getContentLayoutId(): Int {
        return R.layout.activity_mine_cor_hactivity
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    override fun getHeaderTitle(): Int {
        return -1
    }

    // Finger-down coordinates of the current gesture; they go back to 0 on ACTION_UP and
    // ACTION_CANCEL.
    var startX = 0f
    var startY = 0f
    // Runs before any child view receives the event, so the swipe flag is set ahead of
    // ViewPager2's own handling. The event is always passed on. Example: a finger goes down at
    // (100,100) and moves to (110,140), so |dx|=10 < |dy|=40 and paging is disabled. It stays
    // disabled for the rest of that gesture, even if later moves turn horizontal.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x //获取手指第一次接触屏幕时的X值
                startY = ev.y //获取手指第一次接触屏幕时的Y值
            }
            MotionEvent.ACTION_MOVE -> {
                val x = ev.x //获取手指按下移动时的X值
                val y = ev.y //获取手指按下移动时的Y值
                //判断X轴移动值是否小于Y轴移动值
                if (Math.abs(x - startX) < Math.abs(y - startY)) {
                    //如果是，就禁止viewpager2滑动
                    viewpager2.isUserInputEnabled = false
                }
            }
            MotionEvent.ACTION_UP -> {
                startX = 0f
                startY = 0f
                // Paging is re-enabled on ACTION_UP and on ACTION_CANCEL.
                viewpager2.isUserInputEnabled = true //恢复viewpager2可滑动
            }
            // A gesture can end with CANCEL instead of UP, for example when a parent takes it
            // over. Without this branch, the pager would stay locked.
            MotionEvent.ACTION_CANCEL -> {
                startX = 0f
                startY = 0f
                viewpager2.isUserInputEnabled = true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setDataToView() {
    }

    // Index of the selected tab. It is sent as "currentPosition" with edit Intents and is saved
    // under "currentPage".
    var currentIndexPager = 0
    // Flipped by the right button. It is reset to false when a tab is selected or when the bus
    // reports "MineCorHActivity编辑".
    var isEdited = false //是否编辑
    override fun initView() {
        // Captured by the pager adapter and the tab listener. It is filled when tab data arrives,
        // and each entry's index equals its tab position.
        val fragmentList = mutableListOf<MineCorHFragment>()

        val clRoot = findViewById<CoordinatorLayout>(R.id.cl_root)
        btnBack.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // 接收动态数据
        val currentTypeName = intent.getStringExtra("currentTypeName")
        tvTitle.text = currentTypeName
        // The result is delivered asynchronously through the tabLayoutData observer registered
        // below.
        mineCorHViewModel?.loadTabLayoutData(currentTypeName)
        // Only Intents posted on RxBus reach this subscriber, and the branch is chosen by the
        // "actionType" extra. Unknown actions are ignored. The subscription joins disposable,
        // which is cleared in onDestroy.
        disposable.add(RxBus.getInstance().toFlowable(Intent::class.java).subscribe({
            it?.apply {
                when (it.getStringExtra("actionType")) {
                    "MineCorHActivity编辑" -> {
                        tvRight.text = "管理"
                        isEdited = false
                        // Only the "清空数据" value dims the button; any other value leaves its colour
                        // unchanged.
                        when (it.getStringExtra("deleteAll")) {
                            "清空数据" -> {
                                tvRight.setTextColor(Color.parseColor("#99333333"))
                            }
                        }
                    }
                    "改变编辑的值" -> {
                        tvRight.text = "完成"
                    }
                    "是否可编辑" -> {
                        // When the extra is missing, it defaults to false, so the button is
                        // dimmed.
                        val canEdited = it.getBooleanExtra("canEdited", false)
                        if (canEdited) {
                            tvRight.setTextColor(Color.parseColor("#FF333333"))
                        } else {
                            tvRight.setTextColor(Color.parseColor("#99333333"))
                        }
                    }
                }
            }
        }, {
        }))
        // Each click flips isEdited and posts it together with the current page index, so bus
        // listeners can tell which page should react. The label is reset to "管理" here; a later
        // "改变编辑的值" message switches it to "完成".
        tvRight.setOnClickListener {
            isEdited = !isEdited
            tvRight.text = "管理"
            val intent = Intent()
            intent.putExtra("actionType", "编辑")
            intent.putExtra("isEdit", isEdited)
            intent.putExtra("currentPosition", currentIndexPager)
            RxBus.getInstance().post(intent)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Builds the pager only when the result reports success and its data is a List; otherwise
        // it returns and leaves the pager as it was. Each TabDataModel becomes one tab name and
        // one fragment, which is given its index and the screen's type name.
        mineCorHViewModel?.tabLayoutData?.observe(this) {
            val tabNameList = mutableListOf<String?>()
            if (tabNameList.size == 0 && it.success && it.data is List<*>) {
                val tabDataModelList = it.data as List<TabDataModel>
                tabNameList.clear()
                tabDataModelList.forEachIndexed { index, tabDataModel ->
                    tabNameList.add(tabDataModel.contentDescribe)
                    fragmentList.add(MineCorHFragment.newInstance(tabDataModel.contentDescribe, tabDataModel.contentType, index, currentTypeName))
                }

            } else return@observe
            // Hands out the prebuilt fragment instances by position instead of creating new ones.
            val fragmentStateAdapter = object : FragmentStateAdapter(this@MineCorHActivity) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

            }
            viewpager2.adapter = fragmentStateAdapter
            // ViewPager2 rejects limits below 1 other than its default constant, so an empty tab
            // list still yields 1. With 4 tabs, all 4 pages are kept alive at once.
            viewpager2.offscreenPageLimit = tabNameList.size.coerceAtLeast(1)
            // Links the tab strip to the pager and gives each tab an inflated custom view that
            // shows its name.
            TabLayoutMediator(tabLayout, viewpager2) { tab, position ->
                tab.customView = View.inflate(this, R.layout.tablayout_item_c_h, null)
                tab.customView?.findViewById<TextView>(R.id.tv_tabName)?.text = tabNameList[position]
                tab.customView?.findViewById<View>(R.id.tv_tabCount)
            }.attach()
        }
        // Selecting the matching tab on a swipe makes the tab listener below run, so the styling
        // and edit-state reset also apply to swipes.
        viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this)
                super.onPageSelected(position)
                tabLayout?.getTabAt(position)?.select()
                NBSActionInstrumentation.onPageSelectedExit()
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The selected tab's name is drawn in dark bold and its count view gets a highlighted
            // background. This reverses what onTabUnselected applies.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.apply {
                        findViewById<TextView>(R.id.tv_tabName)?.apply {
                            setTextColor(Color.parseColor("#ff333333"))
                            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        }
                    }
                }
                tab?.apply {
                    customView?.apply {
                        findViewById<View>(R.id.tv_tabCount)?.apply {
                            setBackgroundResource(R.drawable.bg_btn_gray_ff44cc77_radius_26)
                        }
                    }
                }
                // Changing pages always leaves edit mode and restores the "管理" label.
                isEdited = false
                tvRight.text = "管理"
                // A null tab falls back to page 0.
                currentIndexPager = tab?.position ?: 0
                viewpager2?.setCurrentItem(tab?.position ?: 0, true)
                // The button's colour reflects whether the shown page's list has items. For
                // example, 3 items give dark text, while an empty list or a missing adapter gives
                // dimmed text.
                if ((fragmentList[tab?.position ?: 0].mAdapter?.data?.size ?: 0) > 0) {
                    tvRight.setTextColor(Color.parseColor("#FF333333"))
                } else {
                    tvRight.setTextColor(Color.parseColor("#99333333"))
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.apply {
                    customView?.apply {
                        findViewById<TextView>(R.id.tv_tabName)?.apply {
                            setTextColor(Color.parseColor("#ADADAD"))
                            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        }
                    }
                }
                tab?.apply {
                    customView?.apply {
                        findViewById<View>(R.id.tv_tabCount)?.apply {
                            setBackgroundResource(R.drawable.rb_bg_transparent)
                        }
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
    }

    // Reads back the index written by onSaveInstanceState. With no bundle, the index stays at 0.
    override fun initViewView(savedInstanceState: Bundle?) {
        savedInstanceState?.apply {
            currentIndexPager = savedInstanceState.getInt("currentPage")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The index is written before super so it is part of the state the system stores.
        outState.putInt("currentPage", currentIndexPager)
        super.onSaveInstanceState(outState)
        Log.i("currentPage", "onSaveInstanceState")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the bus subscription added in initView, so messages no longer reach this
        // destroyed screen's views.
        disposable?.clear()
    }

    public override fun onCreate(bundle: Bundle?) {
        // Tracing starts before super.onCreate so it covers the base activity's setup.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(i: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(i, javaClass.name)
        return super.onKeyDown(i, event)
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
