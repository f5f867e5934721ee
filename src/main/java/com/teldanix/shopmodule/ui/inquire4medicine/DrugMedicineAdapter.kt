/*
 * Renders each prescribed drug as a cart-style row with image, Rx-aware title, spec, price and a
 * quantity stepper, and reports quantity edits upward. An owner registers OnNumberChangeListener,
 * and both typed and stepped changes reach it as the row position plus the new count. Rows must be
 * hosted by Inquire4MedicineActivity, because binding casts the adapter context to it for the
 * input dialog.
 */
package com.teldanix.shopmodule.ui.inquire4medicine

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.util.DensityUtil
import com.teldanix.shopmodule.util.GlideHelper
import com.teldanix.shopmodule.util.NumberUtils
import com.teldanix.shopmodule.util.StringUtils
import com.teldanix.shopmodule.widget.NumberControlView
import com.teldanix.shopmodule.widget.SaleImageView

/**
 * 识方用药单药结果展示 adapter
 */
class DrugMedicineAdapter : BaseQuickAdapter<DrugListModel, BaseViewHolder>(R.layout.item_shopping_main) {

    /**
     * Nullable, so quantity changes are silently dropped until setOnNumberChangeListener is
     * called.
     */
    var mListener: OnNumberChangeListener? = null


    fun setOnNumberChangeListener(listener: OnNumberChangeListener) {
        mListener = listener
    }

    interface OnNumberChangeListener {
        fun onNumberChange(position:Int, newNumber: Int)
    }

    override fun convert(holder: BaseViewHolder, item: DrugListModel) {
        holder.getView<SaleImageView>(R.id.siv_sale_img).setPriceInfo(null, item.isRxType == true)

        // Only the last row gets 12dp of bottom padding, and its divider is hidden below, so the
        // list ends with space instead of a line.
        holder.getView<View>(R.id.cl_shop_cart).setPadding(
            0,
            0,
            0,
            if (holder.layoutPosition == (data.size - 1)) DensityUtil.dip2px(12f) else 0
        )
        GlideHelper.setProductImage(
            holder.getView<ImageView>(R.id.iv_pic),
            item.pictureUrl,
            R.drawable.default_img_hys,
            R.drawable.default_no_product_pic
        )

        holder.setText(
            R.id.tv_name,
            StringUtils.getSearchGoodsTitleWithRx(
                "" + item.name,
                "",
                item.isRxType == true,
                false,
                context
            )
        )
        // A missing specification shows as just the label, and the selection checkbox and down
        // arrow are always hidden because these rows are read-only apart from quantity.
        holder.setText(R.id.tv_spec, "规格:${item.specification?:""}")
            .setGone(R.id.item_goods_divider, holder.layoutPosition == data.size - 1)
            .setGone(R.id.cb_choose, true)
            .setGone(R.id.iv_down, true)
        val price = item.price
        // subZeroAndDot trims the price's trailing zeros, so a price of 12.50 would show as
        // "¥12.5" before setFormatPrice styles it.
        val showPrice = "" + NumberUtils.subZeroAndDot(price)
        NumberUtils.setFormatPrice(
            holder.getView<TextView>(R.id.tv_price),
            "¥$showPrice"
        )
        holder.getView<NumberControlView>(R.id.number).run {
            // The stepper is bounded to 1–999 and starts from item.num truncated to Int.
            setMinNumber(1)
            setMaxNumber(999)
            setCurrentNumber(item.num.toInt())
            initNumInputDialog(this@DrugMedicineAdapter.context as Inquire4MedicineActivity, item.num.toInt(),object : NumberControlView.NumCallback{
                override fun editNum(num: Int) {
                    mListener?.apply {
                        // layoutPosition is read when the edit happens, not when the row was
                        // bound, so the reported index stays correct after rows shift.
                        onNumberChange(holder.layoutPosition, num)
                    }
                }

                override fun editNumDlgShow(isShow: Boolean) {
                }

            })
            // Stepper presses take the same route as typed input; errors and dialog visibility are
            // ignored.
            setOnNumberChangeListener(object : NumberControlView.OnNumberChangeListener{
                override fun onNumberChange(newNumber: Int) {
                    mListener?.apply {
                        onNumberChange(holder.layoutPosition, newNumber)
                    }
                }

                override fun onNumberError(type: Int) {

                }

            })

        }
    }

}
