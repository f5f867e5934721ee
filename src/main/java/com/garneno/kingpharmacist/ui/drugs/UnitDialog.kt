/*
 * newInstance puts the unit list and the current unit into the arguments, and onCreateDialog reads
 * them back to build a single-choice list. The pick goes to the callback set through setCallBack.
 * Without a callback, a pick only closes the dialog.
 */
package com.garneno.kingpharmacist.ui.drugs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Picks the unit of a dose among the medicine's units; the pick goes to the callback. */
class UnitDialog : DialogFragment() {

    private var callBack: GetUnitChose? = null

    fun setCallBack(callBack: GetUnitChose?) {
        this.callBack = callBack
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val units = arguments?.getStringArrayList(UNITS) ?: arrayListOf()
        // A current unit not in the list gives -1, which leaves no item checked. Missing arguments
        // give an empty list.
        val checked = units.indexOf(arguments?.getString(CURRENT))
        return AlertDialog.Builder(requireContext())
            .setTitle("选择单位")
            .setSingleChoiceItems(units.toTypedArray(), checked) { _, which ->
                callBack?.setChange(units[which], "unit")
                dismiss()
            }
            .create()
    }

    interface GetUnitChose {
        fun setChange(pop: String, typeStr: String)
    }

    companion object {
        private const val UNITS = "units"
        private const val CURRENT = "current"

        fun newInstance(units: ArrayList<String>, current: String): UnitDialog =
            UnitDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList(UNITS, units)
                    putString(CURRENT, current)
                }
            }
    }
}
