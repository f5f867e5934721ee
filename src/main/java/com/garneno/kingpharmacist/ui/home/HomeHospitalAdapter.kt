/*
 * Binds Hospital records to card rows. The first row hides its divider, and disease labels are
 * joined into one tag string for HospitalCardView. A tap opens BrowserActivity in one of two ways,
 * chosen by channelId, and sends users who are not logged in to the login flow instead.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.util.SwitchUtils
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.Constants
import com.jk.libbase.weiget.social.HospitalCardView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.Hospital

//医院中心展示适配器
//保存数据model数据列表，适配器需要展示的视图列表数据的来源
class HomeHospitalAdapter :
    BaseQuickAdapter<Hospital, BaseViewHolder>(R.layout.layout_homeitem_hospital){

    override fun convert(holder: BaseViewHolder, item: Hospital) {
        val hospitalCardView = holder.getView<HospitalCardView>(R.id.hospitalCardView)

        //第一个item的线条显示true:不显示,false:显示
        val position = holder.absoluteAdapterPosition
        holder.setGone(R.id.view, position == 0)

        //遍历hospitalDiseases设置标签
        var builder = StringBuilder()
        // Joins labels the same way as the doctor list: separated by 、, with an empty string when
        // the list is null.
        item.hospitalDiseases?.let {
            for (i in 0 until it.size) {
                builder.append(it.get(i).label)
                if (i < it.size - 1) {
                    builder.append("、")
                }
            }
        }

        holder.itemView?.setOnClickListener{
            // Only channelId "2" and "3" react to a tap; any other value, including null, leaves
            // the click without effect.
            if("2" == item.channelId){
                if(SwitchUtils.isLogin()){
                    // Channel 2 wraps redirectUri in the HEALTH_ROAD page with source=1, and also
                    // passes the bare redirectUri as its own extra.
                    var url = CommonUrlConstants.HEALTH_ROAD+"?redirectUri="+item.redirectUri+"&source=1"
                    var redirectUri = item.redirectUri
                    val intent = Intent(context, BrowserActivity::class.java)
                    intent.putExtra(Constants.Login.getURL(), url)
                    intent.putExtra("redirectUri", redirectUri)
                    context.startActivity(intent)
                }else{
                    SwitchUtils.toLogin(context)
                }
            }else if("3" == item.channelId){
                if(SwitchUtils.isLogin()){
                    var redirectUri = item.redirectUri
                    val intent = Intent(context, BrowserActivity::class.java)
                    // Channel 3 loads redirectUri directly under the same URL key and sets
                    // showHeader to "0".
                    intent.putExtra("showHeader", "0")
                    intent.putExtra(Constants.Login.getURL(), redirectUri)
                    context.startActivity(intent)
                }else{
                    SwitchUtils.toLogin(context)
                }

            }
        }


        // Distance is passed as its raw toString value, with no unit formatting, unlike the
        // pharmacy list.
        hospitalCardView.setContent(
            item.hospitalLevelName,
            item.hospitalLogo,
            item.hospitalName,
            item.distance.toString(),
            item.hospitalNature,
            builder.toString()
        )
    }

}
