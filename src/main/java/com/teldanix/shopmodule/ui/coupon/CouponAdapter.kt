/*
 * Binds CouponBean items into two card layouts chosen by itemType: 2 for usable coupons and 3 for
 * invalid ones. convert first sets the parts that differ by type (the corner badge, plus the
 * go-use buttons on usable cards). It then fills the shared text and the expand/collapse state of
 * the bottom tip. That state lives in each item's showTip, so it survives rebinding. goUse sends a
 * usable coupon to CouponGoodsActivity when it has no pageUrl, or to a browser activity when it
 * does.
 */
package com.teldanix.shopmodule.ui.coupon

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.model.CouponBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import java.io.Serializable

class CouponAdapter(context: Context) :  BaseMultiItemQuickAdapter<CouponBean, BaseViewHolder>() {

    companion object{
        const val ITEM_TYPE_COUPON_CONTENT = 2
        const val ITEM_TYPE_COUPON_INVALID = 3
    }
    init {
        addItemType(ITEM_TYPE_COUPON_CONTENT, R.layout.item_my_coupon)
        addItemType(ITEM_TYPE_COUPON_INVALID, R.layout.item_my_coupon_invalid)
    }

    override fun convert(holder: BaseViewHolder, item: CouponBean) {
        when (item.itemType) {
            ITEM_TYPE_COUPON_CONTENT -> {
                // couponSign must be non-null on usable items, because the !! throws otherwise.
                // Values of 2 or less hide the badge, 3 shows the not-started icon, and anything
                // above 3 shows the closing-soon icon; a sign of 4, for example, gives a visible
                // closing-soon badge.
                holder.setGone(R.id.ivRightTop, item.couponSign!! <= 2)
                holder.setImageResource(R.id.ivRightTop, when (item.couponSign) {
                    3 -> {
                        R.drawable.ic_coupon_unstart
                    }
                    else -> {
                        R.drawable.icon_coupon_closing_expire
                    }
                })
                // Only not-started coupons (sign 3) hide both go-use controls.
                holder.setGone(R.id.tvGoUse, (item.couponSign == 3))
                holder.setGone(R.id.ivGoUse, (item.couponSign == 3))
                // Listeners are set again on every bind, so each one captures the item currently
                // shown in this reused holder.
                holder.getView<TextView>(R.id.tvGoUse).setOnClickListener {
                    goUse(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                holder.getView<ImageView>(R.id.ivGoUse).setOnClickListener {
                    goUse(item)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }

            ITEM_TYPE_COUPON_INVALID -> {
                // A null status counts as 0, which keeps the badge visible. Status 1 hides it, 2
                // shows the used icon, and any other value shows the expired icon.
                holder.setGone(R.id.ivRightTop, (item.status ?: 0) == 1)
                holder.setImageResource(R.id.ivRightTop, when (item.status) {
                    2 -> {
                        R.drawable.icon_coupon_used
                    }
                    else -> {
                        R.drawable.icon_coupon_expire
                    }
                })

            }

        }
        // The tip's visibility and the arrow icon both follow item.showTip, which the click
        // listeners below flip.
        holder.setGone(R.id.tvBottomTip, !item.showTip)
        holder.setImageResource(R.id.ivCouponFlag, item.getFlagImg())
        holder.setText(R.id.tvCouponName, item.getCouponTitleShow())
        holder.setText(R.id.tvCouponDesc, item.getCouponDescShow())
        holder.setText(R.id.tvCouponTime, item.getCouponTimeRange())
        holder.setText(R.id.tvBottomTip, item.getThemeDescStr())
        holder.setText(R.id.tvCouponCondition, item.getUseLimitStr())
        holder.getView<TextView>(R.id.tvCouponValue).setText(item.getCouponValueStr(), TextView.BufferType.NORMAL)
        holder.setImageResource(R.id.ivUseRule, if (item.showTip) R.drawable.icon_coupon_expand else R.drawable.icon_coupon_col)
        // All three views flip the same flag and then rebind the whole list, so each row redraws
        // from its own item's showTip.
        holder.getView<TextView>(R.id.tvUseRule).setOnClickListener {
            item.showTip = !item.showTip
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.getView<ImageView>(R.id.ivUseRule).setOnClickListener {
            item.showTip = !item.showTip
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.getView<View>(R.id.tv_click).setOnClickListener {
            item.showTip = !item.showTip
            notifyDataSetChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }

    private fun goUse(item: CouponBean) {
        // StringUtils.isEmpty treats both null and "" as empty, so either case goes to the
        // coupon's goods list with the item passed as an extra.
        if (StringUtils.isEmpty(item.pageUrl)) {
            context.startActivity(Intent(context, CouponGoodsActivity::class.java).apply { putExtra("coupon", item as Serializable) })
            return
        }

        try {
            // The browser activity is looked up by class name at runtime; if that class is absent,
            // the exception is only printed and nothing opens.
            val intent = Intent(this@CouponAdapter.context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            intent.putExtra("url", item.pageUrl)
            this@CouponAdapter.context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
}
