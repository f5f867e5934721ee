package com.garneno.kingpharmacist.ui.drugs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity

/**
 * The assessment of a medicine: what it is taken for, its monthly cost, the effect (out of 5),
 * whether the doctor's advice is followed and how hard that is, and the side effects noticed.
 */
class CardViewDrugsAssessmentNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }

    fun setData(purposes: String, cost: String, treatmentEffect: Int, followDoctorStatus: Int,
                followDoctorDifficulty: Int, sideEffects: List<TreatmentSideEffectEntity>?) {
        removeAllViews()
        line("治疗目的：" + purposes)
        line("治疗费用：" + cost)
        line("治疗效果：" + stars(treatmentEffect))
        line("遵医嘱用药：" + if (followDoctorStatus == 1) "是" else "否")
        line("遵医嘱难度：" + stars(followDoctorDifficulty))
        line("副作用：" + (sideEffects?.takeIf { it.isNotEmpty() }?.joinToString("、") { it.sideEffect ?: "" } ?: "无"))
    }

    private fun stars(level: Int) = "★".repeat(level.coerceIn(0, 5)) + "☆".repeat(5 - level.coerceIn(0, 5))

    private fun line(text: String) {
        val tv = TextView(context)
        tv.text = text
        tv.setTextColor(Color.parseColor("#FF333333"))
        tv.setPadding(0, 0, 0, (8 * context.resources.displayMetrics.density).toInt())
        addView(tv)
    }
}
