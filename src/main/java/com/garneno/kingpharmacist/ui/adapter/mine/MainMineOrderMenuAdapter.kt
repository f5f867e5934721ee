/*
 * Binds each order-menu entry to its icon, name and red badge, and shows or hides the text part
 * using isShow. Each bind sets every view, so recycled holders keep no state from earlier items.
 * The badge width grows with the number of digits, up to a capped "99+".
 */
package com.garneno.kingpharmacist.ui.adapter.mine

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.WidgetUtils
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.MainMineMenu

class MainMineOrderMenuAdapter(list: ArrayList<MainMineMenu>) :
        BaseQuickAdapter<MainMineMenu, BaseViewHolder>(R.layout.item_main_mine_order_menu, list) {

    override fun convert(holder: BaseViewHolder, item: MainMineMenu) {
        val textParent = holder.getView<LinearLayout>(R.id.text_parent)
        val textCountParent = holder.getView<FrameLayout>(R.id.text_count_parent)
        // The count view's id comes from the com.jk.personal R class, not from this module's R.
        val textCount = holder.getView<TextView>(com.jk.personal.R.id.text_count)

        val imageIcon = holder.getView<ImageView>(R.id.image_icon)
        imageIcon.setImageResource(item.resId)

        holder.setText(R.id.text_name, item.name)
        //设置各个状态的红点显示
        setBadgeCount(item.count, textCountParent, textCount)

        // isShow hides only text_parent; the icon is bound and shown either way.
        textParent.visibility = if (item.isShow) View.VISIBLE else View.GONE
    }

    /**
     * The badge is always 16dp high. It is 16dp wide for 1–9, 23dp for 10–99 and 30dp above that.
     * For example, 150 gives a 30×16dp badge reading "99+", while 0 or a negative count hides the
     * badge and leaves its old text untouched.
     */
    private fun setBadgeCount(count: Int, countParentView: FrameLayout, countView: TextView) {
        if (count <= 0) {
            countParentView.visibility = View.GONE
        } else if (count <= 9) {
            countParentView.visibility = View.VISIBLE
            WidgetUtils.setWidgetWH(countParentView, SizeUtils.dp2px(16f),
                    SizeUtils.dp2px(16f))
            countView.text = count.toString()
        } else if (count <= 99) {
            countParentView.visibility = View.VISIBLE
            WidgetUtils.setWidgetWH(countParentView, SizeUtils.dp2px(23f),
                    SizeUtils.dp2px(16f))
            countView.text = count.toString()
        } else {
            countParentView.visibility = View.VISIBLE
            WidgetUtils.setWidgetWH(countParentView, SizeUtils.dp2px(30f),
                    SizeUtils.dp2px(16f))
            countView.text = "99+"
        }
    }

}
