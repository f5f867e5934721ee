/*
 * Shows a bottom-anchored confirmation sheet that asks whether to delete a number of
 * browsing-history entries or remove that many favorites, and passes the tapped button to a
 * callback. newInstance stores the count and type name in arguments, onCreate applies the no-title
 * style, onCreateDialog makes the dialog non-cancelable, onViewCreated fills the texts and wires
 * the buttons, and onStart places the window full width at the bottom. Once a caller replaces the
 * listener through setOnSelect, no button closes the dialog on its own, so the new callback has to
 * dismiss it.
 */
package com.garneno.kingpharmacist.ui.activity.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.garneno.kingpharmacist.R

/**
 * 批量删除等确认弹框
 */
class MineCorHConfirmDialog : DialogFragment(){

    /**
     * Count and type name go in the arguments so they survive the fragment being recreated. The
     * listener is not saved there and reverts to the default, which only closes the dialog.
     */
    companion object {
        @JvmStatic
        fun newInstance(deleteCount: String?, currentTypeName: String?): MineCorHConfirmDialog {
            val confirmDialog = MineCorHConfirmDialog()
            val bundle = Bundle().apply {
                putString("deleteCount", deleteCount)
                putString("currentTypeName", currentTypeName)
            }

            confirmDialog.arguments = bundle

            return confirmDialog
        }
    }

    /**
     * Receives "cancel" from the cancel button or "delete" from the confirm button.
     */
    var listener:(String)-> Unit={ dismiss() }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with a null parent, so the root's layout params from XML are
        // dropped; onStart sets the width and height instead.
        return inflater.inflate(R.layout.dialog_bottom_mine_confirm_c_h, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val deleteCount = arguments?.getString("deleteCount")
        val currentTypeName = arguments?.getString("currentTypeName")

        // Only an exact match with the browse-history type name gets the delete wording; null or
        // any other name gets the favorites wording.
        if("浏览历史" == currentTypeName) {
            view.findViewById<TextView>(com.jk.personal.R.id.tv_tips).text = "确认删除 ${deleteCount} 条浏览历史吗？"
        } else {
            view.findViewById<TextView>(com.jk.personal.R.id.tv_tips).text = "确认移除 ${deleteCount} 条收藏吗？"
        }

        view.findViewById<TextView>(com.jk.personal.R.id.tv_cancel).setOnClickListener {
            listener("cancel")
        }
        val tvDelete = view.findViewById<TextView>(R.id.tv_delete)
        tvDelete.text =  if("浏览历史" == currentTypeName) "删除" else "移除"
        tvDelete.setOnClickListener {
            listener("delete")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Neither the back key nor a touch outside can cancel the dialog, so it closes only when
        // the listener dismisses it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it is
        // called here.
        setStyle(STYLE_NO_TITLE,R.style.fragment_dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        // Bottom gravity with full width; the setLayout call that follows keeps the width and lets
        // the height wrap the content.
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Returning true for the back key consumes it, while other keys pass through unhandled.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    /**
     * The click handlers read this property when clicked, so a listener set after the view exists
     * still takes effect.
     */
    fun setOnSelect(listener:(String)-> Unit){
        this.listener = listener
    }

}
