/*
 * A dialog fragment for one internal-purchase offer. newInstance stores the model, possibly null,
 * in the arguments. onCreateDialog builds an AlertDialog from it with a close button and, only
 * when a link exists, a button that opens the link in a browser activity named by class. onDismiss
 * tells the listener about every close.
 */
package com.teldanix.shopmodule.ui.internal

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.teldanix.shopmodule.model.InternalPurchaseModel

/**
 * The internal-purchase popup: its text, and "去看看" opens its page. The listener hears when it
 * closes.
 */
class InternalPurchaseDialog : DialogFragment() {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing or mistyped model gives the default title, an empty message and only the close
        // button.
        val model = arguments?.getSerializable("model") as? InternalPurchaseModel
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(model?.title ?: "内购专享")
            .setMessage(model?.content ?: "")
            .setNegativeButton("关闭", null)
        // With a null model the safe call yields null, which isNullOrEmpty treats as empty, so no
        // "去看看" button is added.
        if (!model?.linkUrl.isNullOrEmpty()) {
            // AlertDialog dismisses itself after a button press, so opening the page also triggers
            // onDismiss and the listener.
            builder.setPositiveButton("去看看") { _, _ ->
                val intent = Intent().setClassName(requireContext(), "com.garneno.kingpharmacist.BrowserActivity")
                // The url extra is passed unencoded, exactly as the model holds it.
                intent.putExtra("url", model?.linkUrl)
                startActivity(intent)
            }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener lives only in this instance and is called after the framework's own
        // dismissal.
        onDismissListener?.onDismiss()
    }

    companion object {
        fun newInstance(model: InternalPurchaseModel?): InternalPurchaseDialog {
            val dialog = InternalPurchaseDialog()
            dialog.arguments = Bundle().apply { putSerializable("model", model) }
            return dialog
        }
    }
}
