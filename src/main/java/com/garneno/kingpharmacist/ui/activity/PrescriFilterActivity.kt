package com.garneno.kingpharmacist.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.garneno.kingpharmacist.models.DiseaseListEntity
import com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.garneno.kingpharmacist.common.constants.Constants

/**
 * Shows the prescription filter (PrescriFilterFragment) and hands its choice back: result 0X32 with
 * the patient ("patientId", "name"), the type ("prescriptionType", "typeString") and the diagnoses
 * ("disList", none for all), or 0X33 to reset; closing the filter closes the screen.
 */
class PrescriFilterActivity : HealthBaseActivity(), PrescriFilterFragment.OnSeleFilter {

    override fun getContentLayoutId() = -1

    override fun isNeedHeader() = false

    override fun initView() {
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (!isFinishing) finish()
            }
        }, false)
        PrescriFilterFragment().apply { arguments = Bundle().apply { putInt("offetHeight", 0) } }
            .show(supportFragmentManager, "PrescriFilterFragment")
    }

    override fun setDataToView() {
    }

    override fun onSeleFilter(patientId: Int, name: String?, age: String?, sex: String?, prescriptionType: Int,
                              prescriptionTypeName: String?, list: MutableList<DiseaseListEntity>?) {
        setResult(Constants.RESLUT_PRES_FILTER_CODE, Intent().putExtra("patientId", patientId).putExtra("name", name)
            .putExtra("prescriptionType", prescriptionType).putExtra("typeString", prescriptionTypeName)
            .putExtra("disList", list?.let { ArrayList(it) }))
        finish()
    }

    override fun reset() {
        setResult(Constants.RESLUT_PRES_FILTER_RESET_CODE)
        finish()
    }
}
