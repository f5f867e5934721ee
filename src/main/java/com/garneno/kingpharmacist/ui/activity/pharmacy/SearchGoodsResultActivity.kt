/*
 * Shows the pharmacy goods search results for one keyword and hands the item the user picks back
 * to the screen that opened it. initView reads the keyword, search type and already-chosen goods
 * from the intent, puts the keyword in the search box and adds a SearchGoodsListFragment into
 * ll_goods. clickGoodsItem turns away an item whose main data id is already chosen. Otherwise it
 * sets RESULT_OK with the item under "goods" and finishes. The back paths also close
 * SearchGoodsActivity, and each lifecycle override wraps its super call with NBS tracing calls.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent

import com.blankj.utilcode.util.ActivityUtils
import com.teldanix.shopmodule.model.MedicalModel
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.ui.fragments.SearchGoodsListFragment
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import kotlinx.android.synthetic.main.activity_search_goods_result_list.*

/**
 *  药品店铺搜索列表页
 */

class SearchGoodsResultActivity : HealthBaseActivity() {

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    // Assigned only in initView, so reading it before initView runs throws
    // UninitializedPropertyAccessException.
    private lateinit var fragment: SearchGoodsListFragment

    /*关键词*/
    private var keywords: String? = ""

    /*搜索类型*/
    private var searchType: Int? = 3

    /*指定 已选择的药品列表（去重用 同一种类只能添加一个）*/
    var goodsListSelected: ArrayList<MedicalModel>? = arrayListOf()

    // The extras are read before the fragment is built, so the fragment gets this launch's keyword
    // and type; a missing "keywordType" gives 3.
    override fun initView() {
        keywords = intent.getStringExtra("keyword")
        searchType = intent.getIntExtra("keywordType", 3)
        goodsListSelected = intent.getParcelableArrayListExtra<MedicalModel>("goodsList")
        // A null or empty keyword leaves the search box with whatever text the layout gives it.
        if (!TextUtils.isEmpty(keywords)) {
            tv_search.text = keywords
        }

        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2)
        initListener()

        // The fragment gets keyword and type only at creation; it is added, not replaced, into
        // ll_goods.
        fragment = SearchGoodsListFragment.newInstance(keywords, searchType!!)
        supportFragmentManager.beginTransaction().apply {
            add(R.id.ll_goods, fragment)
        }.commit()
    }

    override fun setDataToView() {
    }

    // Before leaving, finishes any open SearchGoodsActivity, so Back goes past the search entry
    // screen instead of returning to it; if the class is not found, this is only logged and Back
    // still proceeds.
    override fun onBackPressed() {
        try {
            ActivityUtils.finishActivity(
                Class.forName("com.garneno.kingpharmacist.ui.activity.pharmacy.SearchGoodsActivity") as Class<out Activity?>
            )
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        super.onBackPressed()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_search_goods_result_list
    }

    override fun isNeedHeader(): Boolean {
        return false
    }

    override fun getHeaderTitle(): Int {
        return -1
    }

    override fun getToolbarColor(): Int {
        return R.color.c_FFF2F2F2
    }

    /**
     * 监听事件
     */
    private fun initListener() {
        // Both the base back listener and iv_back go through onBackPressed, so every back path
        // also closes SearchGoodsActivity.
        setBackListener {
            onBackPressed()
        }
        iv_back.setOnClickListener {
            onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Reopens the search entry screen with the current keyword so it can be edited, then
        // finishes this screen so results do not stack up.
        tv_search.setOnClickListener {
            startActivity(
                Intent(
                    this@SearchGoodsResultActivity,
                    SearchGoodsActivity::class.java
                )
                    .putExtra("keyword", keywords)
            )
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * 点击选择一个商品
     */
    fun clickGoodsItem(goodsModel: MedicalModel) {
        /*判断是否已添加 同一种类只能添加一个 检测主数据 id 是否一样*/
        var isExist = false;
        // Two items match only when both main data ids are non-empty and equal; with chosen ids
        // ["A1"], tapping "A1" shows the toast, while an item with an empty id is always returned.
        goodsListSelected!!.forEach {
            if (!goodsModel.mainDataId.isNullOrEmpty() && !it.mainDataId.isNullOrEmpty() && goodsModel.mainDataId.equals(
                    it.mainDataId
                )
            ) {
                isExist = true;
            }
        }
        if (isExist) {
            ToastUtil.showCenterText("已经添加过了哦~")
        } else {
            // The caller reads the chosen MedicalModel from the result extras under the key
            // "goods".
            setResult(RESULT_OK, Intent().putExtras(Bundle().apply {
                putParcelable("goods", goodsModel)
            }))
            finish()
        }

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the end mark follows it, so the timing includes
        // the base class's setup.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(savedInstanceState)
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
