/*
 * Binds pharmacy records to rows that show the logo, name, shipping terms, a rounded distance,
 * opening hours and an optional memo. Tapping a row opens that pharmacy's shop home page.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Intent
import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.DateUtil
import com.teldanix.shopmodule.ui.onhour.PhShopHomepageActivity
import com.jk.libbase.utils.GlideUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.PharmacyEntity

import java.io.Serializable

//药店设置适配器
//保存数据model列表，适配器需要展示的视图列表数据的来源
class HomePharmacyAdapter :
    BaseQuickAdapter<PharmacyEntity, BaseViewHolder>(R.layout.layout_homeitem_pharmacy) {

    override fun convert(holder: BaseViewHolder, item: PharmacyEntity) {
        val pharmacyCardView = holder.getView<ImageView>(R.id.iv_image)

        holder.itemView.setOnClickListener {
            val intent = Intent(this.context, PhShopHomepageActivity::class.java)
            // The id is converted to Int and passed as a Serializable; a null pharmacyId puts a
            // null extra.
            intent.putExtra("pharmacyId",item.pharmacyId?.toInt() as Serializable?)
            this.context.startActivity(intent)
        }
        GlideUtil.loadImage(
            context,item.pharmacyLogo,pharmacyCardView, R.drawable.icon_home_mechanism,R.drawable.icon_home_mechanism
        )

        var builder = StringBuilder()
        // An empty price or requirement is skipped but the fixed text stays, so price 5 and
        // requirement 30 give 配送费5元，满30免配送费.
        builder.append("配送费")
        if(!TextUtils.isEmpty(item.shippingPrice)) builder.append(item.shippingPrice)
        builder.append("元，满")
        if(!TextUtils.isEmpty(item.requirement)) builder.append(item.requirement)
        builder.append("免配送费")

        // Distance is read as metres: 1530 becomes 1.5km, 750 becomes 750m, and anything under
        // 500, such as 320, is shown as ≤500m.
        var distance = item.distance
        var builder2 = StringBuilder()
        //此处距离单位传进来时应该为m
        if(distance >= 1000){
            var s = String.format("%.1f", (distance/1000.0))
            builder2.append(s)
            builder2.append("km")
        }else if(distance >= 500){
            var s = String.format("%.0f", distance)
            builder2.append(s)
            builder2.append("m")
        }else{
            builder2.append("≤").append("${500}m")
        }

        holder
            .setText(R.id.tv_name, item.pharmName)
            .setText(R.id.tv_shipTips, builder.toString())
        // The opening hours are both formatted with DateUtil.HOUR_DATE_FORMAT and joined by a
        // hyphen.
        holder
            .setText(R.id.tv_distance, builder2.toString())
            .setText(R.id.tv_star_end_time, DateUtil.long2short(item.businessHoursBegin,DateUtil.HOUR_DATE_FORMAT)+ "-" +DateUtil.long2short(item.businessHoursEnd,DateUtil.HOUR_DATE_FORMAT))

        // The memo view is shown only when memo is non-empty; a null or empty memo hides it
        // through setVisible(false).
        holder
            .setText(R.id.tv_expert, item.memo)
            .setVisible(R.id.tv_expert,!TextUtils.isEmpty(item.memo))
    }

}
