/*
 * Binds Doctor records to card rows. Each row hides its divider when it is first, joins the
 * doctor's disease labels into one tag string and hands all card fields to DoctorCardView. A tap
 * records a tracking event and opens BrowserActivity on the doctor's H5 page.
 */
package com.garneno.kingpharmacist.ui.home

import android.content.Intent

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.http.getH5Url
import com.jk.libbase.utils.SensorsOperaUtil
import com.jk.libbase.utils.getMaxNum
import com.jk.libbase.weiget.social.DoctorCardView
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.Doctor

//医生设置适配器
//保存数据model列表，适配器需要展示的视图列表数据的来源
class HomeDoctorAdapter :
    BaseQuickAdapter<Doctor, BaseViewHolder>(R.layout.layout_homeitem_doctor) {

    override fun convert(holder: BaseViewHolder, item: Doctor) {
        val doctorCardView = holder.getView<DoctorCardView>(R.id.doctorCardView)

        //第一个item的线条显示true:不显示,false:显示
        val position = holder.absoluteAdapterPosition
        // Hides the divider only on the row at adapter position 0, so the list does not start with
        // a line.
        holder.setGone(R.id.view, position == 0)

        //遍历hospitalDiseases设置标签
        var builder = StringBuilder()
        // Labels are joined with 、 and no trailing separator, so labels A, B and C give A、B、C; a
        // null list leaves the string empty.
        item.hospitalDiseases?.let {
            for (i in 0 until it.size) {
                builder.append(it.get(i).label)
                if (i < it.size - 1) {
                    builder.append("、")
                }
            }
        }

        holder.itemView.setOnClickListener {
            // The third argument is "2" when supplierId equals 998 and "1" for any other value.
            SensorsOperaUtil.trackClickDoctorCard(item.partnerId,item.partnerName,if(998 == item.supplierId) "2" else "1","1")
            val intent = Intent(this.context, BrowserActivity::class.java)
            // With SINGLE_TOP, a BrowserActivity already at the top of the task receives this
            // intent instead of a new instance being started.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // A supplierId of 0 is sent as 998, and every other value is sent unchanged; the
            // profession number and centre code are appended as they are.
            val url = getH5Url() + "client/registrationProcess/#/doctorIndex?doctorId=" + item.partnerId + "&source=卡片列表&supplierId=" + (if (item.supplierId != 0) item.supplierId else 998) +
                    "&employeeProfessionNo=" + item.employeeProfessionNo + "&employeeNo=" + item.practitionerCentreCode
            intent.putExtra(
                "url",
                url
            )
            this.context.startActivity(intent)
        }

        doctorCardView.setDataToView(
            item.titleName,
            item.partnerAvatar,
            item.partnerName,
            item.hospitalName,
            item.deptName,
            item.openServiceInfos,
            item.recommendedStar,
            if(item.serviceNum != null) getMaxNum(item.serviceNum) else null,
            item.partnerId,
            builder.toString(),
            //是否放号中状态，0不放号，1放号
            "1" == item.openStatus,
            item.couponTag,
            item.appointmentTag, // 显示“约”标签
            false,
            item.doctorType,
            item.supplierId,
            false,
            arrayListOf(),
            item.hospitalLevelName,
            item.inFudanRankingList
        )
    }

}
