/*
 * onCreateView builds the sheet and wires all of its listeners. level and realizeDate hold the
 * user's choices until "确定" combines them with the radio and checkbox states into one
 * TreatmentSideEffectEntity. onStart then pins the window to the bottom at full width. Only the
 * confirm tap posts anything; cancel just closes the sheet.
 */
package com.garneno.kingpharmacist.ui.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.garneno.kingpharmacist.databinding.FragmentAddSideEffectDialogBinding
import com.garneno.kingpharmacist.models.TreatmentSideEffectEntity
import com.garneno.kingpharmacist.ui.dialog.TimeSelectorHasTittleDialog
import com.jk.libbase.model.BusEvent
import com.jk.libbase.utils.ToastUtil
import org.greenrobot.eventbus.EventBus

/**
 * Notes one side effect (arguments "SideEffectId", "SideEffect", "sideEffectType"): how strong it
 * is, since when (today or a picked day) and whether it goes to the symptom records; "确定" posts it
 * on the EventBus (a BusEvent carrying the TreatmentSideEffectEntity) for the side-effect screen.
 */
class AddSideEffectDialogFragment : DialogFragment() {

    /**
     * 0 means no severity has been picked yet; the three rows set 1, 2 or 3.
     */
    private var level = 0
    /**
     * Defaults to the time the fragment was created, which stands if the date choice is never
     * touched.
     */
    private var realizeDate = System.currentTimeMillis()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentAddSideEffectDialogBinding.inflate(inflater, container, false)
        b.tvTitle.text = arguments?.getString("SideEffect")
        val checks = listOf(b.fragmentAddSideEffectDialogCheck0, b.fragmentAddSideEffectDialogCheck1, b.fragmentAddSideEffectDialogCheck2)
        listOf(b.fragmentAddSideEffectDialogFl0, b.fragmentAddSideEffectDialogFl1, b.fragmentAddSideEffectDialogFl2)
            .forEachIndexed { i, row ->
                row.setOnClickListener {
                    // For example, the third row sets level 3 and shows only that row's check
                    // mark.
                    level = i + 1
                    checks.forEachIndexed { j, check -> check.visibility = if (i == j) View.VISIBLE else View.GONE }
                }
            }
        // Checking "now" takes a fresh timestamp, replacing any day picked earlier.
        b.fragmentAddSideEffectDialogNowRb.setOnCheckedChangeListener { _, checked -> if (checked) realizeDate = System.currentTimeMillis() }
        // Checking "other" opens the day picker. Until a day is picked there, realizeDate keeps
        // its last value.
        b.fragmentAddSideEffectDialogOtherRb.setOnCheckedChangeListener { _, checked ->
            if (checked) TimeSelectorHasTittleDialog(requireContext()).apply {
                setOnTimeChangeListener { realizeDate = it.time }
                show()
            }
        }
        b.tvCancel.setOnClickListener { dismiss() }
        b.tvConfirm.setOnClickListener {
            if (level == 0) {
                ToastUtil.showCenterText("请选择严重程度")
                return@setOnClickListener
            }
            val entity = TreatmentSideEffectEntity()
            entity.sideEffectId = arguments?.getString("SideEffectId")
            entity.sideEffect = arguments?.getString("SideEffect")
            entity.sideEffectLevel = level
            entity.realizeDate = realizeDate
            // 1 when "now" is checked at confirm time. Any other state, including neither button
            // checked, gives 2.
            entity.realizeDateType = if (b.fragmentAddSideEffectDialogNowRb.isChecked) 1 else 2
            entity.symptomSync = if (b.checkSymptomSync.isChecked) 1 else 0
            // getInt returns 0 when the key is missing. The value is null only when there are no
            // arguments at all.
            entity.sideEffectType = arguments?.getInt("sideEffectType")
            // Posted on the default EventBus, so it reaches whichever subscriber takes BusEvent;
            // the sheet then closes.
            EventBus.getDefault().post(BusEvent<TreatmentSideEffectEntity>().apply { t = entity })
            dismiss()
        }
        return b.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, when the dialog and its window exist. The sheet sits at the bottom,
        // full width, with its content's height.
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
