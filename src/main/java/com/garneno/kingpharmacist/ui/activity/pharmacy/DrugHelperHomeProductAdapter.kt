/*
 * Binds a medicine card and opens a popup menu from its more button. When enableStatus is 1, the
 * card shows the usage row and a menu that calls onFrequencyListener or opens
 * WithdrawalReportActivity. Any other value shows the date row and a menu that calls
 * onStartListener. LoadMoreModule adds the library's paging support to the adapter.
 */
package com.garneno.kingpharmacist.ui.activity.pharmacy

import android.graphics.Rect
import android.util.DisplayMetrics
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.GlideHelper
import com.teldanix.shopmodule.util.getWindowManager
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.DrugHelperHomeProduct
import com.garneno.kingpharmacist.ui.activity.withdrawal.WithdrawalReportActivity
import com.garneno.kingpharmacist.ui.dialog.PharmacyMenuPopupWindow
import android.content.Intent

class DrugHelperHomeProductAdapter(
    list: ArrayList<DrugHelperHomeProduct>,
) : BaseQuickAdapter<DrugHelperHomeProduct, BaseViewHolder>(
    R.layout.item_drug_helper_home_product,
    list,
), LoadMoreModule {

    var mPatientId: String = ""

    fun setPatientId(patientId: String) {
        mPatientId = patientId
    }

    /**
     * Called from the enabled item's menu; while it is null, that choice does nothing.
     */
    var onFrequencyListener: ((item: DrugHelperHomeProduct) -> Unit)? = null

    /**
     * Called from the other menu; while it is null, that choice does nothing.
     */
    var onStartListener: ((item: DrugHelperHomeProduct) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: DrugHelperHomeProduct) {
        // Only items flagged as header show headerString above the card.
        holder.setGone(R.id.text_status, !item.header)
        holder.setText(R.id.text_status, item.headerString)
        holder.setGone(R.id.image_status, item.enableStatus == 1)
        holder.setText(R.id.text_assessment, item.showEvaluationCount())
        holder.setText(R.id.text_name, item.showName())
        holder.setText(R.id.text_spec, item.showSpecification())

        // enableStatus 1 shows the usage row and hides the divider, the date row and the status
        // image; any other value does the reverse.
        holder.setGone(R.id.linear_usage_parent, item.enableStatus != 1)
        holder.setText(R.id.text_usage, item.showUsage())

        holder.setGone(R.id.view_line, item.enableStatus == 1)
        holder.setGone(R.id.linear_date_parent, item.enableStatus == 1)
        holder.setText(R.id.text_date, item.showDate())
        holder.setText(R.id.text_number, item.showUseDosageCount())

        GlideHelper.setRawImage(holder.getView(com.jk.personal.R.id.image_logo), item.dosageFromPic, R.drawable.default_img, R.drawable.default_img)

        val imageMore = holder.getView<ImageView>(R.id.image_more)
        // The listener is replaced on every bind, so it always acts on the item most recently
        // bound to this holder.
        holder.getView<FrameLayout>(R.id.frame_more_parent).setOnClickListener {


            val viewRect = Rect()
            imageMore.getGlobalVisibleRect(viewRect)
            val displayMetrics = DisplayMetrics()
            (getWindowManager(context)?.defaultDisplay)?.getRealMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // If fewer than 900 px lie between the bottom of the more icon and the bottom of the
            // real display, the menu opens upward. For example, a height of 2400 and a bottom of
            // 1800 give 600, so isTop applies with x -150 and y -515. A bottom of 1000 gives 1400,
            // so the offsets are -190 and 0. With a null window manager the metrics stay 0, the
            // result is negative and the menu always opens upward.
            val dr: Int = height - viewRect.bottom
            //够不够显示 菜单
            val isTop: Boolean = dr < 900
            val y = if (isTop) -515 else 0
            val x = if (isTop) -150 else -190

            if (item.enableStatus == 1) {
                val menu1 = PharmacyMenuPopupWindow(context, true, if (isTop) 1 else 0)
                menu1.showAsDropDown(imageMore, x, y)
                menu1.setOnHealthCallBack(object : PharmacyMenuPopupWindow.OnHealthCallBack {
                    override fun onCallBack(type: String) {
                        when (type) {
                            "服用频次" -> {
                                onFrequencyListener?.invoke(item)
                            }
                            "停用此药" -> {
                                // Passes the medicine id under medicineId, together with the
                                // drug's display fields, as extras.
                                val intent = Intent(context, WithdrawalReportActivity::class.java)
                                intent.putExtra("medicineId", item.id)
                                intent.putExtra("drugName", item.showName())
                                intent.putExtra("specification", item.specification)
                                intent.putExtra("manufactureName", item.manufactureName)
                                intent.putExtra("dosageFromPic", item.dosageFromPic)
                                intent.putExtra("dosageFromBackColor", item.dosageFromBackColor)
                                context.startActivity(intent)
                            }
                        }
                    }
                })
            } else {
                val menu2 = PharmacyMenuPopupWindow(context, false, if (isTop) 1 else 0)
                // When opening upward, this menu sits 130 px lower: y -515 becomes -385. When
                // opening downward, y stays at 0.
                menu2.showAsDropDown(imageMore, x, if (y < 0) y + 130 else 0)
                menu2.setOnHealthCallBack(object : PharmacyMenuPopupWindow.OnHealthCallBack {
                    override fun onCallBack(type: String) {
                        when (type) {
                            "开始服用" -> {
                                onStartListener?.invoke(item)
                            }
                            "药品评估" -> {
                            }
                        }
                    }
                })
            }
        }
    }
}
