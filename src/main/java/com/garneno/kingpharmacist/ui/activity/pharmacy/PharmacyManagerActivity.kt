/*
 * Shows one patient's current medication list, a category filter panel and a paged list of stopped
 * medicines, all loaded through PharmacyManagerPresent, which reports back by action name into
 * successAction or failedAction. Each onResume resets paging, asks for the current list with no
 * filter and reloads the filter options. A successful or failed current-list request then triggers
 * page 1 of the stopped list, so the two lists always load one after the other. The filter panel
 * shares the open flag, the confirmed-filter flag and a cloned snapshot of the options, so that
 * tapping outside the panel can restore the earlier selection.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.teldanix.lib.utils.NotNull
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.DateUtil
import com.jk.libbase.utils.bindAdapter
import com.jk.libbase.utils.MyFlexboxLayoutManager
import com.jk.libbase.utils.StatusBarUtil
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.PharmacyOnlineEntity
import com.garneno.kingpharmacist.models.PharmacyOnlineTotalEntity
import com.garneno.kingpharmacist.models.PharmacyProceedEntity
import com.garneno.kingpharmacist.models.PharmacyProceedListEntity
import com.garneno.kingpharmacist.models.PostPharmacyProceedListEntity
import com.garneno.kingpharmacist.ui.adapter.PharmacyFiltrateAdapter
import com.garneno.kingpharmacist.ui.adapter.PharmacyOnlineAdapter
import com.garneno.kingpharmacist.ui.adapter.PharmacyProceedAdapter
import com.garneno.kingpharmacist.ui.drugs.DrugsInfoActivity
import com.garneno.kingpharmacist.ui.drugs.DrugsUsageSettingActivity
import com.garneno.kingpharmacist.ui.present.BaseView
import com.garneno.kingpharmacist.ui.present.PharmacyManagerPresent
import com.garneno.kingpharmacist.ui.widget.AdapterPharmacyLoadMoreNoTipsView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.acitivity_pharmacy_manager.*

import java.util.ArrayList

/**
 * 用药管理
 */
class PharmacyManagerActivity : HealthBaseActivity(), BaseView {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    /**
     * Created in onCreate with this activity as the BaseView that receives its results, so it is
     * null before then and every call goes through ?.
     */
    private var pharmacyManagerPresent: PharmacyManagerPresent? = null

    private val mFiltrateAdapter by lazy { PharmacyFiltrateAdapter() }

    /**
     * Lazy so that patientId is read on first use; initRecycleView is the first to touch it, and
     * it runs after onCreate has set patientId, so the adapter gets the real id rather than the
     * empty default.
     */
    private val mPharmacyAdapter by lazy { PharmacyProceedAdapter(patientId) }

    private val mOnlinePharmacyAdapter by lazy { PharmacyOnlineAdapter(patientId) }

    /**
     * Last filter options from the server, each marked selected on arrival so that the default
     * filter covers everything.
     */
    private var list: List<PostPharmacyProceedListEntity>? = null

    /**
     * True while the filter panel is open; setFiltrateView flips it and setFiltrateSelectCallBack
     * clears it.
     */
    var isShowFiltrate = false

    /**
     * Set once a filter has been confirmed; it decides whether a cancelled panel leaves the header
     * styled as filtered or as normal.
     */
    private var isSelected = false

    /**
     * Clones of the filter options taken each time the header is tapped, restored when the user
     * dismisses the panel by tapping outside it.
     */
    private var clonePharmacyList: ArrayList<PostPharmacyProceedListEntity>? = ArrayList()

    /**
     * 1-based page of the stopped list; loadMore raises it before requesting and failedAction
     * lowers it again on failure.
     */
    private var currentPage = 1

    private var patientId: String = ""

    override fun getHeaderTitle() = R.string.pharmacy_manager

    override fun getToolbarColor(): Int = R.color.c_FFF2F2F2

    override fun getContentLayoutId() = R.layout.acitivity_pharmacy_manager

    override fun initView() {
    }

    override fun setDataToView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(PharmacyManagerActivity::class.java.name)

        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2)
        pharmacyManagerPresent = PharmacyManagerPresent(this)
        // The id extra is read as a Long and kept as text; it must be set before initRecycleView
        // creates the lazy adapters that capture it.
        patientId = intent.extras?.getLong("id").toString()
        initRecycleView()
        initListener()
        // The result is set to OK up front, so the caller gets OK however this screen is closed.
        setResult(Activity.RESULT_OK)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PharmacyManagerActivity::class.java.name)
        super.onResume()
        // Returning from the add or usage screens lands here, so both lists restart at page 1 and
        // the request passes a null filter, which is why the header is reset to the unfiltered
        // look below.
        currentPage = 1
        pharmacyManagerPresent?.getPharmacyManagerProceed(patientId, null)
        tv_condition_filtrate.setTextColor(getColor(R.color.basicColor))
        iv_condition_filtrate.setImageResource(R.drawable.ic_arrow_down_normal)
        tv_condition_filtrate.text = getString(R.string.all_text)
        // Reloading the options marks every entry selected again, which matches the reset header
        // text.
        pharmacyManagerPresent?.getPharmacyFiltrate(patientId)
        NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun initListener() {
        tv_condition_filtrate.setOnClickListener { view ->
            pushToFiltrate()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        iv_condition_filtrate.setOnClickListener { view ->
            pushToFiltrate()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        ll_filtrate.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        //添加药品
        tv_add_pharmacy.setOnClickListener { view ->

            if ((mPharmacyAdapter.data?.size ?: 0) >= 50) {
                ToastUtil.showCenterToast(R.string.mustAddFiftyPharmacy)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // The add screen receives how many medicines are already listed.
            patientId?.let { idl ->
                AddMedicationActivity.startActivity(this, mPharmacyAdapter.data.size, idl)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mFiltrateAdapter.setOnItemClickListener { _, _, position ->
            var lPharmacyProceedList = mFiltrateAdapter.data[position] as PostPharmacyProceedListEntity
            lPharmacyProceedList.isSelect = !lPharmacyProceedList.isSelect
            // The confirm button looks active only while the adapter reports at least one selected
            // entry.
            tv_filtrate_confirm.isSelected = mFiltrateAdapter.filtrateSelect.size > 0
            mFiltrateAdapter.notifyDataSetChanged()
        }
        // Restarting a stopped medicine opens the usage settings in new-entry mode (editType
        // false) and is subject to the same 50-medicine cap.
        mOnlinePharmacyAdapter.setOnHealthCallBack(object : PharmacyOnlineAdapter.OnStartTakeCallBack {
            override fun onStartTake(id: String, unit: String) {
                if ((mPharmacyAdapter.data?.size ?: 0) >= 50) {
                    ToastUtil.showCenterToast(R.string.mustAddFiftyPharmacy)
                    return
                }
                ActivityUtils.startActivity(Intent(this@PharmacyManagerActivity, DrugsUsageSettingActivity::class.java).apply {
                    putExtra("medicineId", id)
                    putExtra("patientId", patientId)
                    putExtra("usageDoseUnit", unit)
                    putExtra("editType", false)
                })
            }
        })
    }

    /**
     * The snapshot is taken before the panel toggles, whether it is opening or closing. For
     * example, with A and B selected, the user deselects B and then taps outside: the clones of A
     * and B selected are put back.
     */
    private fun pushToFiltrate() {
        clonePharmacyList?.clear()
        mFiltrateAdapter.data?.forEach {
            it?.clone()?.let { entity ->
                clonePharmacyList?.add(entity)
            }
        }
        setFiltrateView()
    }

    private fun initRecycleView() {
        // The filter options flow in a wrapping flexbox rather than a single column.
        rv_filtrate.layoutManager = MyFlexboxLayoutManager(this, 0, 1)
        rv_filtrate.adapter = mFiltrateAdapter
        rv_pharmacy_list.layoutManager = LinearLayoutManager(this)
        rv_pharmacy_list.adapter = mPharmacyAdapter
        rv_pharmacy_online_list.layoutManager = LinearLayoutManager(this)
        // The stopped list loads its next page automatically when scrolled to the end.
        mOnlinePharmacyAdapter.loadMoreModule?.setOnLoadMoreListener {
            loadMore()
        }
        mOnlinePharmacyAdapter?.loadMoreModule?.isAutoLoadMore = true
        mOnlinePharmacyAdapter?.loadMoreModule?.loadMoreView = AdapterPharmacyLoadMoreNoTipsView(this)
        rv_pharmacy_online_list.bindAdapter(adapter = mOnlinePharmacyAdapter)

        //药品详情

        mPharmacyAdapter.setOnItemClickListener { _, _, position ->
            ActivityUtils.startActivity(Intent(this@PharmacyManagerActivity, DrugsInfoActivity::class.java).apply {
                // The position indexes the adapter data directly, and the item is cast to the
                // entity the current list holds.
                putExtra("medicineId", (mPharmacyAdapter.data[position] as PharmacyProceedListEntity).medicineInfoResp.id)
                putExtra("patientId", patientId)
            })
        }
        mOnlinePharmacyAdapter.setOnItemClickListener { _, _, position ->
            ActivityUtils.startActivity(Intent(this@PharmacyManagerActivity, DrugsInfoActivity::class.java).apply {
                putExtra("medicineId", (mOnlinePharmacyAdapter.data[position] as PharmacyOnlineEntity).medicineResp.id)
                putExtra("patientId", patientId)
            })
        }
    }

    /**
     * Opens the panel in the highlighted style, or closes it and brings back the refresh time. The
     * three panel listeners are assigned again on every call, each replacing the previous one.
     */
    private fun setFiltrateView() {
        if (isShowFiltrate) {
            isShowFiltrate = !isShowFiltrate
            rl_filtrate_content.visibility = View.GONE
            tv_refresh_time.visibility = View.VISIBLE
        } else {
            tv_refresh_time.visibility = View.GONE
            tv_condition_filtrate.setTextColor(getColor(R.color.mainColor))
            iv_condition_filtrate.setImageResource(R.drawable.ic_arrow_up_select)
            isShowFiltrate = isShowFiltrate xor true
            rl_filtrate_content.visibility = View.VISIBLE
            tv_filtrate_confirm.isSelected = mFiltrateAdapter.filtrateSelect.size > 0
        }
        // Reset selects every option, so confirm is lit straight away.
        tv_filtrate_reset.setOnClickListener { view ->
            mFiltrateAdapter.setFiltrateAllSelect()
            tv_filtrate_confirm.isSelected = true
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        tv_filtrate_confirm.setOnClickListener { view ->
            mFiltrateAdapter.filtrateSelect
            // Confirming with nothing selected does nothing and leaves the panel open.
            if (mFiltrateAdapter.filtrateSelect.size == 0) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            setFiltrateSelectCallBack(false, mFiltrateAdapter.data)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Tapping the area outside the panel counts as cancel and restores the snapshot taken when
        // the header was tapped.
        view_empty.setOnClickListener { view ->
            rl_filtrate_content.visibility = View.GONE
            setFiltrateSelectCallBack(true, clonePharmacyList)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Closes the panel. On cancel it restores the given options and styles the header by
     * isSelected. On confirm it marks a filter as applied, restarts paging and requests the
     * current list with the selected options, which in turn reloads page 1 of the stopped list.
     */
    private fun setFiltrateSelectCallBack(isCancel: Boolean, entity: List<PostPharmacyProceedListEntity>?) {
        isShowFiltrate = false
        rl_filtrate_content.visibility = View.GONE
        if (isCancel) {
            tv_refresh_time.visibility = View.VISIBLE
            mFiltrateAdapter.setList(entity)
            if (isSelected) {
                tv_condition_filtrate.setTextColor(getColor(R.color.mainColor))
                iv_condition_filtrate.setImageResource(R.drawable.ic_arrow_down_select)
                tv_condition_filtrate.text = mFiltrateAdapter.getFiltrateSelectCallBack(entity)
            } else {
                tv_condition_filtrate.setTextColor(getColor(R.color.base_text))
                iv_condition_filtrate.setImageResource(R.drawable.ic_arrow_down_normal)
            }
        } else {
            isSelected = true
            currentPage = 1
            tv_condition_filtrate.text = mFiltrateAdapter.getFiltrateSelectCallBack(entity)
            pharmacyManagerPresent?.getPharmacyManagerProceed(patientId, mFiltrateAdapter.filtrateSelect)
            iv_condition_filtrate.setImageResource(R.drawable.ic_arrow_down_select)
        }
    }

    /**
     * Hides the list group, empties the current-list adapter and installs an empty view whose own
     * add button starts the add screen with a count of 0.
     */
    private fun displayEmptyView() {
        gr_empty.visibility = View.GONE
        val emptyView = View.inflate(this, R.layout.layout_empty_pharmacy, null)
        emptyView.findViewById<TextView>(R.id.tv_add_pharmacy).setOnClickListener { view ->
            AddMedicationActivity.startActivity(this, 0, patientId!!)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mPharmacyAdapter.setList(null)
        mPharmacyAdapter.setEmptyView(emptyView)
    }

    /**
     * Routes presenter results by action name; data is cast without checks to the type each
     * request is expected to return.
     */
    override fun <T> successAction(data: T, action: String?) {
        when (action) {
            "getPharmacyFiltrate" -> {
                list = data as List<PostPharmacyProceedListEntity>
                list?.let {
                    for (item in it) {
                        item.isSelect = true
                    }
                }
                mFiltrateAdapter.setList(list)
            }
            "getPharmacyManagerProceed" -> {
                // The stopped list is requested as soon as the current list arrives, whatever that
                // result contains.
                pharmacyManagerPresent?.getPharmacyOnlineManager(patientId, currentPage)
                val pharmacyProceedEntity = data as PharmacyProceedEntity
                tv_refresh_time.text = "更新日期：" + DateUtil.getDateTimeStrByDay(pharmacyProceedEntity.updateTime)
                // A present evaluation list shows the group; an absent one switches to the empty
                // view.
                if (NotNull.isNotNull(pharmacyProceedEntity.medicineUsageEvaluateResp)) {
                    gr_empty.visibility = View.VISIBLE
                    mPharmacyAdapter.setList(pharmacyProceedEntity.medicineUsageEvaluateResp)
                } else {
                    displayEmptyView()
                }
            }
            "getPharmacyOnlineManager" -> {
                val totalEntity = data as PharmacyOnlineTotalEntity
                val pageInfo = totalEntity.pageInfo
                val totalPage = pageInfo?.totalPage
                // Only an explicit totalPage of 0 hides the count label; when pageInfo or
                // totalPage is null the label still shows, with a total of 0.
                if (null != totalPage && 0 == totalPage) {
                    tv_online_pharmacy_num?.visibility = View.GONE
                } else {
                    tv_online_pharmacy_num?.visibility = View.VISIBLE
                    tv_online_pharmacy_num.text = "已停用药品(" + (pageInfo?.totalNumber ?: 0) + ")"
                }
                // Page 1 replaces the list, for example after onResume or a confirmed filter;
                // later pages are appended.
                if (1 == currentPage) {
                    mOnlinePharmacyAdapter.setList(totalEntity.pageData)
                } else {
                    mOnlinePharmacyAdapter.addData(totalEntity.pageData!!)
                }
                // With totalPage 3, pages 1 and 2 call loadMoreComplete so more can load, and page
                // 3 calls loadMoreEnd. A null totalPage counts as 0 and ends loading.
                if (currentPage < (totalPage ?: 0)) {
                    mOnlinePharmacyAdapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    mOnlinePharmacyAdapter?.loadMoreModule?.loadMoreEnd()
                }
            }
        }
    }

    override fun failedAction(errMessage: String?, action: String?) {
        when (action) {
            "getPharmacyManagerProceed" -> {
                pharmacyManagerPresent?.getPharmacyOnlineManager(patientId, currentPage)
                displayEmptyView()
            }
            "getPharmacyOnlineManager" -> {
                ToastUtil.showCenterToast(errMessage)
                // A failed later page steps the counter back, so the next load-more asks for the
                // same page again: a failure on page 3 leaves currentPage at 2, and the retry
                // requests 3.
                if (1 != currentPage) {
                    currentPage--
                    mOnlinePharmacyAdapter?.loadMoreModule?.loadMoreFail()
                } else {
                    // If page 1 fails, nothing is loaded yet, so the count label is hidden.
                    tv_online_pharmacy_num?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * This and the lifecycle overrides below only wrap the base calls with the monitoring SDK's
     * begin and end hooks.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PharmacyManagerActivity::class.java.name)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PharmacyManagerActivity::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PharmacyManagerActivity::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PharmacyManagerActivity::class.java.name)
        super.onStop()
    }

    /**
     * Moves to the next page before the request is sent; failedAction undoes the increment if that
     * page fails.
     */
    fun loadMore() {
        currentPage++
        pharmacyManagerPresent?.getPharmacyOnlineManager(patientId, currentPage)
    }
}
