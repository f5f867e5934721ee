/*
 * A dialog fragment that lists new-member coupons. newInstance packs the coupons into the
 * arguments. onCreateDialog reads them back and renders one text row per coupon with a single
 * accept button. onDismiss forwards every close to the listener set through setOnDismissListener.
 */
package com.teldanix.shopmodule.ui.coupon

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.teldanix.shopmodule.model.CouponBean
import java.io.Serializable

/**
 * The new-member coupon pack: the coupons the user got. The listener hears when it closes.
 */
class CouponNewUserDialog : DialogFragment() {

    fun interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Held only on this instance, not in the arguments, so a fragment that the system recreates
     * has no listener until one is set again.
     */
    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val coupons = arguments?.getSerializable("coupons") as? List<CouponBean> ?: emptyList()
        // Each row is value, two spaces, title, then the use limit in full-width brackets, such as
        // "¥10  title（limit）".
        val items = coupons.map { "${it.getCouponValueStr()}  ${it.getCouponTitleShow()}（${it.getUseLimitStr()}）" }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle("新人专享券包")
            .setItems(items, null)
            .setPositiveButton("开心收下", null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal, for the button, back press or outside tap
        // alike.
        onDismissListener?.onDismiss()
    }

    companion object {
        fun newInstance(coupons: List<CouponBean>?): CouponNewUserDialog {
            val dialog = CouponNewUserDialog()
            // A null list is stored as an empty one. The copy into ArrayList gives putSerializable
            // a Serializable value whatever List implementation the caller passed.
            dialog.arguments = Bundle().apply { putSerializable("coupons", ArrayList(coupons ?: emptyList()) as Serializable) }
            return dialog
        }
    }
}
