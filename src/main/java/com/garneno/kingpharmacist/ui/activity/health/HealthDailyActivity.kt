/*
 * Shows a month calendar and the health log entries of one selected day for the record whose id
 * comes in through the intent. Changing the month calls getMonthData, which turns the month into
 * start and end millisecond bounds and asks the view model for that month's check-in marks.
 * Selecting a day, pulling to refresh or loading more calls getDairyData, which sends a
 * zero-padded date string. The two observers set up in initObserve draw the results: marks go onto
 * the calendar, and entries go into the adapter along with the refresh and load-more state. The
 * scratch Calendar cale is shared by initView, getMonthData and setCalendarData, and each of them
 * sets the fields it needs before reading it.
 */
package com.garneno.kingpharmacist.ui.activity.health

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.haibin.calendarview.CalendarView
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.DateUtil
import com.jk.libbase.utils.ToastUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.HealthDailyEntity
import com.garneno.kingpharmacist.models.MedicationNotifyClockCalendarEntity
import com.garneno.kingpharmacist.ui.adapter.HealthDailyAdapter
import com.garneno.kingpharmacist.ui.dialog.QuickRecordDialog
import com.garneno.kingpharmacist.ui.health.MyHealthViewModel
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.util.Calendar
import java.util.HashMap
import com.garneno.kingpharmacist.common.constants.Constants

/**
 * 健康日志
 */
class HealthDailyActivity : HealthBaseActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private lateinit var titleTv: TextView
    private val mViewModel: MyHealthViewModel by viewModels()
    /**
     * Scratch value that is overwritten on each use; getMonthData sets every field down to
     * milliseconds, and setCalendarData replaces the whole time, so earlier contents do not leak
     * into those results.
     */
    private val cale: Calendar = Calendar.getInstance()
    /**
     * Read once in initView; while it is null, getDairyData and getMonthData send no request at
     * all.
     */
    private var id: String? = null
    private val adapter: HealthDailyAdapter by lazy { HealthDailyAdapter(content = this) }

    /*** 添加记录、编辑记录 */
    private val quickRecordDialog: QuickRecordDialog by lazy { QuickRecordDialog() }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_health_daily
    }

    override fun getHeaderTitle(): Int {
        // Returns -1 instead of a string resource; the title text is assigned directly in
        // initView.
        return -1
    }

    override fun getToolbarColor(): Int {
        return R.color.FFF2F2F2
    }

    override fun initView() {
        titleTv = findViewById(R.id.tv_nav_title)
        titleTv.text = "健康日志"
        id = intent.getStringExtra("id")

        findViewById<RTextView>(R.id.tvRecord).setOnClickListener {
            // The id is copied into the dialog on every click, just before show, so the dialog
            // always gets the value held at that moment.
            quickRecordDialog.id = id
            quickRecordDialog.show(supportFragmentManager, "QuickRecordDialog")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<CalendarView>(R.id.cvCalendar)
            .setOnCalendarInterceptListener(object : CalendarView.OnCalendarInterceptListener {
                override fun onCalendarIntercept(calendar: com.haibin.calendarview.Calendar): Boolean {
                    // Any day whose timeInMillis is later than the current clock is blocked, so it
                    // cannot be selected, and clicking it shows the centered "not yet" toast
                    // below.
                    return calendar.timeInMillis > System.currentTimeMillis()
                }

                override fun onCalendarInterceptClick(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                    ToastUtil.showCenterText("还没到时间呢")
                }
            })
        findViewById<CalendarView>(R.id.cvCalendar)
            .scrollToCalendar(
                findViewById<CalendarView>(R.id.cvCalendar).curYear,
                findViewById<CalendarView>(R.id.cvCalendar).curMonth,
                findViewById<CalendarView>(R.id.cvCalendar).curDay
            )
        // Calendar months here are 1-based, so the header reads directly as "year年 month月" without
        // adding 1.
        findViewById<TextView>(R.id.tvDateTitle).text =
            "${findViewById<CalendarView>(R.id.cvCalendar).curYear}年 ${
                findViewById<CalendarView>(
                    R.id.cvCalendar
                ).curMonth
            }月"
        findViewById<ImageView>(R.id.ivLastMonth).setOnClickListener {
            findViewById<CalendarView>(R.id.cvCalendar).scrollToPre()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<ImageView>(R.id.ivNextMonth).setOnClickListener {
            findViewById<CalendarView>(R.id.cvCalendar).scrollToNext()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<CalendarView>(R.id.cvCalendar).setOnMonthChangeListener { year, month ->
            findViewById<TextView>(R.id.tvDateTitle).text = "${year}年 ${month}月"
            // Only the month's check-in marks are reloaded on a month change; the entry list
            // follows the selected day instead.
            getMonthData(month, year)
        }
        findViewById<CalendarView>(R.id.cvCalendar)
            .setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
                override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {}

                override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
                    calendar?.let {
                        // INVISIBLE rather than GONE, so the button keeps its space while today
                        // itself is selected.
                        findViewById<RTextView>(R.id.tvBackToday).visibility =
                            if (it.year == findViewById<CalendarView>(R.id.cvCalendar).curYear
                                && it.month == findViewById<CalendarView>(R.id.cvCalendar).curMonth
                                && it.day == findViewById<CalendarView>(R.id.cvCalendar).curDay
                            ) View.INVISIBLE else View.VISIBLE
                        // mLoaded stays false until the first getDairyData call at the end of
                        // initView, so selections fired during setup send no request; after that,
                        // each selection reloads the list as a refresh with the loading dialog.
                        if (mLoaded) {
                            getDairyData(it.year, it.month, it.day, true, true)
                        }
                    }
                }
            })

        findViewById<RTextView>(R.id.tvBackToday).setOnClickListener {
            findViewById<CalendarView>(R.id.cvCalendar).scrollToCalendar(
                findViewById<CalendarView>(R.id.cvCalendar).curYear,
                findViewById<CalendarView>(R.id.cvCalendar).curMonth,
                findViewById<CalendarView>(R.id.cvCalendar).curDay
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * 刷新加载框架初始化
         */
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            // Reloads both the selected day's entries and the marks of that day's month.
            refreshData()
        }

        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            // Sends the same date as a refresh; only the default isRefresh=false differs, and that
            // makes the observer append instead of replace.
            getDairyData(
                findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.year,
                findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.month,
                findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.day
            )
        }

        findViewById<RecyclerView>(R.id.rvHealthDaily).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvHealthDaily).adapter =
            adapter

        // Java Calendar months are 0-based, hence curMonth - 1.
        cale.set(
            findViewById<CalendarView>(R.id.cvCalendar).curYear,
            findViewById<CalendarView>(R.id.cvCalendar).curMonth - 1,
            findViewById<CalendarView>(R.id.cvCalendar).curDay
        )

        // Adding two months and then setting day 0 rolls back to the last day of next month. For
        // example, on the 31st of month 12, the add clamps to the end of month 2, and day 0 then
        // gives the 31st of month 1.
        cale.add(Calendar.MONTH, 2)
        cale.set(Calendar.DAY_OF_MONTH, 0)
        // Selectable range runs from 2010-01-01 to that last day of next month; the +1 converts
        // the Java month back to the calendar's 1-based month.
        findViewById<CalendarView>(R.id.cvCalendar).setRange(
            2010,
            1,
            1,
            cale.get(Calendar.YEAR),
            cale.get(Calendar.MONTH) + 1,
            cale.get(Calendar.DAY_OF_MONTH)
        )
        // Observers are registered before the first two requests below are sent.
        initObserve()
        getMonthData(
            findViewById<CalendarView>(R.id.cvCalendar).curMonth,
            findViewById<CalendarView>(R.id.cvCalendar).curYear
        )
        // This first list load also sets mLoaded, which enables the select listener.
        getDairyData(
            findViewById<CalendarView>(R.id.cvCalendar).curYear,
            findViewById<CalendarView>(R.id.cvCalendar).curMonth,
            findViewById<CalendarView>(R.id.cvCalendar).curDay,
            true,
            true
        )
    }

    override fun setDataToView() {

    }

    private var mLoaded = false

    /**
     * Pull-to-refresh path. The list refresh passes no loading flag, so only the refresh header
     * shows progress for it.
     */
    private fun refreshData() {
        getDairyData(
            findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.year,
            findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.month,
            findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.day,
            true
        )
        getMonthData(
            findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.month,
            findViewById<CalendarView>(R.id.cvCalendar).selectedCalendar.year
        )
    }

    /**
     * Formats the date as year-MM-dd. For example, month 3 and day 7 become "03" and "07", while
     * 12 stays "12". mLoaded is set even when id is null.
     */
    private fun getDairyData(
        year: Int,
        month: Int,
        day: Int,
        isRefresh: Boolean = false,
        showLoading: Boolean = false
    ) {
        mLoaded = true
        id?.let {
            mViewModel.getHealthLogInfo(
                it,
                "${year}-${if (month < 10) "0$month" else month.toString()}-${if (day < 10) "0$day" else day.toString()}",
                isRefresh,
                showLoading
            )
        }
    }

    /**
     * Builds the month's bounds in local time. mTb is the first day at 00:00:00.000. Then one
     * month is added and day 0 rolls back to this month's last day at 23:59:59.000. For month 2 of
     * a non-leap year, mTe falls on the 28th.
     */
    private fun getMonthData(month: Int, year: Int) {
        cale.set(year, month - 1, 1, 0, 0, 0)
        cale.set(Calendar.MILLISECOND, 0)
        val mTb = cale.time.time
        cale.add(Calendar.MONTH, 1)
        // Must come after the month add; setting day 0 first would land in the previous month.
        cale.set(Calendar.DAY_OF_MONTH, 0);
        cale.set(Calendar.HOUR_OF_DAY, 23);
        cale.set(Calendar.MINUTE, 59);
        cale.set(Calendar.SECOND, 59);
        cale.set(Calendar.MILLISECOND, 0);
        val mTe = cale.time.time
        id?.let {
            mViewModel.getCalendarById(it, mTb, mTe)
        }
    }

    private fun initObserve() {
        // Both observers drive the same loading dialog, so the latest state from either one
        // decides whether it is shown.
        mViewModel.healthCalendarState.observe(this@HealthDailyActivity, { state ->
            if (state.isLoading) {
                showLoadingDialog(this@HealthDailyActivity)
            } else {
                dismissDialog()
            }
            // Only a success payload updates the marks; errors just show a toast when the message
            // is not empty.
            state.isSuccess()?.let {
                setCalendarData(it)
            }
            state.isError()?.let {
                if (it.isNotEmpty()) {
                    ToastUtil.showCenterText(it)
                }
            }
        })
        mViewModel.healthLogState.observe(this@HealthDailyActivity, { state ->
            if (state.isLoading) {
                showLoadingDialog(this@HealthDailyActivity)
            } else {
                dismissDialog()
            }
            state.isSuccess()?.let {
                // A refresh replaces the list; otherwise the new page is appended and the whole
                // adapter is redrawn.
                if (state.isRefresh) {
                    adapter.setList(it)
                } else {
                    adapter.addData(it)
                    adapter.notifyDataSetChanged()
                }
                // Load-more stays enabled only until the state reports the end. Both finish calls
                // run whatever started the request, so neither spinner is left running.
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(!state.isEnd)
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
            state.isError()?.let {
                if (it.isNotEmpty()) {
                    ToastUtil.showCenterText(it)
                }
                // After a failed refresh, the list is replaced by a single HealthDailyEntity(0)
                // item and load-more is switched off; a failed load-more keeps the current items.
                if (state.isRefresh) {
                    adapter.setList(arrayListOf(HealthDailyEntity(0)))
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
                }
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
        })
    }

    /**
     * An empty list leaves the existing marks untouched, because setSchemeDate is never called for
     * it.
     */
    private fun setCalendarData(calendarData: List<MedicationNotifyClockCalendarEntity>) {
        if (calendarData.isNotEmpty()) {
            val map: HashMap<String, com.haibin.calendarview.Calendar> = HashMap()
            calendarData.forEach { entity ->
                if ("1" == entity.clockStatus) {
                    cale.time = DateUtil.parseStringToDate(entity.clockDate)
                    // 只标注已经过去的打卡日期
                    if (cale.timeInMillis < System.currentTimeMillis()) {
                        // Each mark carries only year, month (converted to 1-based) and day.
                        val calendar = com.haibin.calendarview.Calendar()
                        calendar.year = cale[Calendar.YEAR]
                        calendar.month = cale[Calendar.MONTH] + 1
                        calendar.day = cale[Calendar.DAY_OF_MONTH]
                        // Keys come from the calendar's string form, so several entries on the
                        // same day collapse into one mark.
                        map[calendar.toString()] = calendar
                    }
                }
            }
            findViewById<CalendarView>(R.id.cvCalendar).setSchemeDate(map);
        }
    }

    /**
     * resultCode and data are ignored, so any return from a REFRESH_HEALTH request reloads the
     * selected day and its month.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 刷新列表
        if (requestCode == Constants.REFRESH_HEALTH) {
            refreshData()
        }
    }

    /**
     * This and the following lifecycle overrides wrap the super call with tracing calls and change
     * no behaviour of their own.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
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

    companion object {
        /**
         * The target is started for a result with REFRESH_HEALTH, so the calling Activity can
         * match that code in its own onActivityResult; that is also why an Activity, not a plain
         * Context, is required.
         */
        fun startActivity(context: Activity, id: String) {
            val intent = Intent(context, HealthDailyActivity::class.java)
            // 设置健康日志id
            intent.putExtra("id", id)
            context.startActivityForResult(intent, Constants.REFRESH_HEALTH)
        }
    }

}
