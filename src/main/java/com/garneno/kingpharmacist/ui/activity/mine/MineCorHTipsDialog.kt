/*
 * Shows a bottom-anchored action sheet offering batch removal, clearing everything, or cancel,
 * with the wording switched between browsing history and favorites by the type name in its
 * arguments. It follows the same lifecycle as the confirm dialog: style in onCreate, a
 * non-cancelable dialog in onCreateDialog, texts and buttons in onViewCreated, and full-width
 * bottom placement with back-key blocking in onStart. The buttons report "delete_select",
 * "delete_all" or "cancel" to the listener, and nothing here dismisses the sheet, so the callback
 * has to.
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
 * 选择弹框
 */
class MineCorHTipsDialog : DialogFragment() {

    /**
     * Only the type name goes into the arguments, so it survives recreation; the listener does not
     * and reverts to the no-op default.
     */
    companion object {
        @JvmStatic
        fun newInstance(currentTypeName: String?): MineCorHTipsDialog {
            val confirmDialog = MineCorHTipsDialog()
            val bundle = Bundle().apply {
                putString("currentTypeName", currentTypeName)
            }

            confirmDialog.arguments = bundle

            return confirmDialog
        }
    }

    /**
     * With this no-op default, every button, including cancel, leaves the sheet open until
     * setOnSelect supplies a callback.
     */
    var listener:(String)-> Unit={}


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent drops the root's XML layout params; onStart sets the window
        // size instead.
        return inflater.inflate(R.layout.dialog_bottom_mine_tips_c_h, null)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE,R.style.fragment_dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentTypeName = arguments?.getString("currentTypeName")

        val tvDeleteSelect = view.findViewById<TextView>(R.id.tv_delete_select)
        // Null or any type name other than the browse-history one selects the favorites wording,
        // here and for the clear-all label.
        tvDeleteSelect.text = if("浏览历史" == currentTypeName) "批量删除" else"批量移除"
        tvDeleteSelect.setOnClickListener {
            listener("delete_select")
        }
        val tvDeleteAll = view.findViewById<TextView>(R.id.tv_delete_all)
        tvDeleteAll.text = if("浏览历史" == currentTypeName) "清空浏览历史" else "清空收藏夹"
        tvDeleteAll.setOnClickListener {
            listener("delete_all")
        }
        view.findViewById<TextView>(com.jk.personal.R.id.tv_cancel).setOnClickListener {
            listener("cancel")
        }
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow?.attributes = lp
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Consumes the back key by returning true for it, on top of setCancelable(false).
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    /**
     * The clicks read the listener property at click time, so replacing it after the view is
     * created still works.
     */
    fun setOnSelect(listener:(String)-> Unit){
        this.listener = listener
    }

}
