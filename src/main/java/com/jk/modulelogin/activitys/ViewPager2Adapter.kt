/*
 * Binds the three welcome layouts by item type; pages of type 1 and above get an agree button that
 * calls next, and the last layout adds tappable titles to two notice texts.
 */
package com.jk.modulelogin.activitys

import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.AppConfig
import com.jk.modulelogin.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ViewPager2Adapter : BaseMultiItemQuickAdapter<SplashMultipleEntity, BaseViewHolder>(null) {

    /**
     * Types 0 to 2 each map to one welcome layout, and convert switches on these same numbers.
     */
    init {
        addItemType(0, R.layout.adapter_welcome_1)
        addItemType(1, R.layout.adapter_welcome_2)
        addItemType(2, R.layout.adapter_welcome_3)
    }

    override fun convert(holder: BaseViewHolder, item: SplashMultipleEntity) {
        when (item.itemType) {
            0 -> {
                // 第一页无需绑定
            }
            1 -> {
                holder.getView<TextView>(R.id.tv_agree).setOnClickListener {
                    next()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            else -> {
                val ssBuilder = SpannableString("1.我们会为您提供优质的医疗服务信息与价值，您可以信赖我们的经验，使用服务请同意《好药师医生端服务协议》。")
                val ss2Builder = SpannableString("2.我们会谨慎保护您的个人隐私信息，不会擅自将您的个人隐私信息提供给第三方，使用即视为您同意《好药师用户隐私政策》。")
                val onClickListenerDuty = TextClick("好药师医生端服务协议", "服务端", context)
                // Offsets 40 to 52 span the bracketed title, from the opening bracket at index 40
                // to the closing one at 51; editing the sentence requires recounting, and offsets
                // past its length make setSpan throw.
                ssBuilder.setSpan(onClickListenerDuty, 40, 52, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val onClickListenerSecret = TextClick("隐私权政策", "服务端", context)
                // Same scheme: 46 to 57 covers the bracketed title, opening bracket at 46 through
                // closing bracket at 56.
                ss2Builder.setSpan(onClickListenerSecret, 46, 57, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val tvContent1: TextView = holder.getView(R.id.tv1)
                val tvContent2: TextView = holder.getView(R.id.tv2)
                tvContent1.text = ssBuilder
                tvContent2.text = ss2Builder
                // Without LinkMovementMethod the text view does not pass taps on to clickable
                // spans.
                tvContent1.movementMethod = LinkMovementMethod.getInstance()
                tvContent2.movementMethod = LinkMovementMethod.getInstance()

                holder.getView<TextView>(R.id.tv_agree).setOnClickListener {
                    next()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }

    private fun next(){
        AppConfig.getInstance().setEnterFlag(true)
        val intent = Intent()
        // The activity is looked up by class name at run time, so renaming or removing it makes
        // Class.forName throw ClassNotFoundException.
        intent.setClass(context, Class.forName("com.garneno.kingpharmacist.ui.activity.MainActivity"))
        intent.putExtra("displayAnimal", false)
        context.startActivity(intent)
        ActivityUtils.finishAllActivities()
    }

}
