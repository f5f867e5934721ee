/*
 * Shows the symptom name from the extras, maps the checked radio button to a level from 0 to 3,
 * and posts the patient, symptom code, name and level through SymptomsClockApiService. The request
 * runs on the IO scheduler and reports back on the main thread. Success sets RESULT_OK and closes
 * the screen; failure shows the server message and keeps the screen open for another try.
 */
package com.garneno.kingpharmacist.ui.activity.symptoms

import android.app.Activity
import android.widget.RadioGroup
import android.widget.TextView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.http.server.SymptomsClockApiService
import com.jk.libbase.server.ApiClient
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.ToastUtil
import com.teldanix.lib.http.HttpResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Notes how a symptom is now (extras "parent_id" the patient, "symptomCode", "symptomName"): the
 * level picked is sent, and the caller learns of it by RESULT_OK.
 */
class SymptomsOfClockActivity : HealthBaseActivity() {
    override fun getContentLayoutId(): Int = R.layout.activity_symptoms_of_clock

    override fun initView() {
        findViewById<TextView>(R.id.tv_symptom_name).text = intent.getStringExtra("symptomName")
        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submit() }
    }

    private fun submit() {
        // When no button is checked the id is -1, which falls to else: a toast and an early
        // return, so nothing is sent.
        val level = when (findViewById<RadioGroup>(R.id.rg_level).checkedRadioButtonId) {
            R.id.rb_level_0 -> 0
            R.id.rb_level_1 -> 1
            R.id.rb_level_2 -> 2
            R.id.rb_level_3 -> 3
            else -> {
                ToastUtil.showCenterText("请选择症状程度")
                return
            }
        }
        val params = mapOf<String, Any?>(
            "patientId" to intent.getStringExtra("parent_id"),
            "symptomCode" to intent.getStringExtra("symptomCode"),
            "symptomName" to intent.getStringExtra("symptomName"),
            "symptomLevel" to level
        )
        ApiClient.getInstance().getApiService(SymptomsClockApiService::class.java).submitSymptomsClock(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposable.add(it) }
            .subscribe(object : HttpResponse<Any>() {
                override fun onSuccess(data: Any?) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onError(msg: String?) {
                    ToastUtil.showCenterText(msg)
                }
            })
    }

    override fun setDataToView() {}
}
