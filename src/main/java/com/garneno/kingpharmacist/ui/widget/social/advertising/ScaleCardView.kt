/*
 * Inflates the layout for a scale advertisement card once, at construction. setDataToView then
 * fills in its texts and image and makes the card open a browser page for one paper. It looks up
 * its child views in the inflated layout, so it works only after construction. Each call rewrites
 * the texts and replaces the click listener.
 */
package com.garneno.kingpharmacist.ui.widget.social.advertising

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.GlideUtil
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.util.getAdNum

/**
 * describe:量表广告
 */
class ScaleCardView:FrameLayout {
    constructor(context: Context): super(context) {
        initView(context)
    }


    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr:Int): super(context, attributeSet, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_scale_card_view, this)
    }

    fun setDataToView(
        paperId: String,
        paperName: String,
        problemCount: String,
        replyCount: String,
        avatar: String,
        paperNo: String
    ) {
        // The reply count goes through getAdNum before the participant suffix is appended.
        findViewById<TextView>(R.id.tv_scale_join).text = "${replyCount.getAdNum()}人参与"
        findViewById<TextView>(R.id.tv_scale_title).text = paperName
        findViewById<TextView>(R.id.tv_scale_topic).text = "共 %s 道题".format(problemCount)
        GlideUtil.loadImage(context, avatar, findViewById(R.id.iv_scale), R.mipmap.ic_ad_scale_right, R.mipmap.ic_ad_scale_right)
        findViewById<RelativeLayout>(R.id.rl_scale_content).setOnClickListener {
            // BrowserActivity is resolved by name
            val intent = Intent(context, Class.forName("com.garneno.kingpharmacist.BrowserActivity"))
            // The page URL is fixed and marked with the community source. The paper itself is
            // identified only by the paperId and paperNo extras below.
            intent.putExtra("url", CommonUrlConstants.CLIENT_SCALE + "/#/scale/asScale?source=community")
            intent.putExtra("sourceType", "1")
            intent.putExtra("paperId", paperId)
            intent.putExtra("paperNo", paperNo)
            context.startActivity(intent)
        }
    }
}
