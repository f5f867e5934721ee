package com.garneno.kingpharmacist.ui.health

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garneno.kingpharmacist.common.http.ApiFactory
import com.garneno.kingpharmacist.models.DrugHelperHomePeople
import com.garneno.kingpharmacist.models.HealthDailyEntity
import com.garneno.kingpharmacist.models.HealthDailyModel
import com.garneno.kingpharmacist.models.HealthDailyParams
import com.garneno.kingpharmacist.models.HealthTraceParams
import com.garneno.kingpharmacist.models.MedicationNotifyClockCalendarEntity
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The health page's data: the member's people (health records), a person's clock-in calendar of a
 * month and the health log of a day, page by page.
 */
class MyHealthViewModel : ViewModel() {
    val healthRecordState = MutableLiveData<HealthState<ArrayList<DrugHelperHomePeople>>>()
    val healthCalendarState = MutableLiveData<HealthState<List<MedicationNotifyClockCalendarEntity>>>()
    val healthLogState = MutableLiveData<HealthState<List<HealthDailyEntity>>>()

    private val calls = ArrayList<HttpResponse<*>>()
    private var logPage = 1
    private var logLoaded = 0
    private var logGeneration = 0

    /** Reloads the member's people; [updateType] comes back as the state's extra. */
    fun getHealthRecord(updateType: Int) {
        healthRecordState.value = HealthState.loading()
        ApiFactory.HOME_API_SERVICE.drugHelperHomeArchiveList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<DrugHelperHomePeople>>() {
                override fun onSuccess(data: List<DrugHelperHomePeople>?) {
                    healthRecordState.value = HealthState.success(ArrayList(data ?: emptyList()), true, true, updateType)
                }

                override fun onError(msg: String?) {
                    healthRecordState.value = HealthState.error(msg, true)
                }
            }.also { calls.add(it) })
    }

    /** A person's month (the one of [date], yyyy-MM-dd) on the calendar and the day's log from its first page. */
    fun getPageData(id: String, date: String = today(), pageIsRefresh: Boolean = false) {
        val cale = Calendar.getInstance()
        cale.time = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date)!!
        cale.set(Calendar.DAY_OF_MONTH, 1)
        val begin = startOfDay(cale)
        cale.add(Calendar.MONTH, 1)
        getCalendarById(id, begin, startOfDay(cale) - 1)
        getHealthLogInfo(id, date, true, pageIsRefresh)
    }

    /** The days of [begin, end] (ms) on which the person clocked something in. */
    fun getCalendarById(id: String, begin: Long, end: Long) {
        val params = HealthTraceParams()
        params.patientId = id
        params.startTime = begin
        params.endTime = end
        ApiFactory.HEALTH_API_SERVICE.queryTrackClockCalendar(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<List<MedicationNotifyClockCalendarEntity>>() {
                override fun onSuccess(data: List<MedicationNotifyClockCalendarEntity>?) {
                    healthCalendarState.value = HealthState.success(data ?: emptyList(), true, true, 0)
                }

                override fun onError(msg: String?) {
                    healthCalendarState.value = HealthState.error(msg, true)
                }
            }.also { calls.add(it) })
    }

    /**
     * The health log of [date] (yyyy-MM-dd): its first page when [isRefresh], else the next one. A day
     * without records answers as an error with no message, so the screens show their empty row.
     */
    fun getHealthLogInfo(id: String, date: String, isRefresh: Boolean, showLoading: Boolean) {
        if (isRefresh) {
            logGeneration++
            logPage = 1
            logLoaded = 0
        }
        val generation = logGeneration
        if (showLoading) healthLogState.value = HealthState.loading()
        val params = HealthDailyParams()
        params.patientId = id
        params.date = date
        params.pageNum = logPage
        params.pageSize = PAGE_SIZE
        ApiFactory.HEALTH_API_SERVICE.patientHealthLogPage(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResponse<HealthDailyModel>() {
                override fun onSuccess(data: HealthDailyModel?) {
                    if (generation != logGeneration) return
                    val rows = data?.list ?: emptyList()
                    if (isRefresh && rows.isEmpty()) { // a day without records: its empty row, also in place of another day's or person's
                        healthLogState.value = HealthState.success(listOf(HealthDailyEntity(0)), true, true, 0)
                        return
                    }
                    logPage++
                    logLoaded += rows.size
                    healthLogState.value = HealthState.success(rows, isRefresh, logLoaded >= (data?.total ?: 0), 0)
                }

                override fun onError(msg: String?) {
                    if (generation != logGeneration) return
                    healthLogState.value = HealthState.error(msg, isRefresh)
                }
            }.also { calls.add(it) })
    }

    override fun onCleared() {
        calls.forEach { it.disposable?.dispose() }
    }

    private fun startOfDay(cale: Calendar): Long {
        cale.set(Calendar.HOUR_OF_DAY, 0)
        cale.set(Calendar.MINUTE, 0)
        cale.set(Calendar.SECOND, 0)
        cale.set(Calendar.MILLISECOND, 0)
        return cale.timeInMillis
    }

    private fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())

    companion object {
        const val PAGE_SIZE = 10
    }
}
