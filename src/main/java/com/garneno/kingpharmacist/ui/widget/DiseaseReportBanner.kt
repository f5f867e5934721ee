/*
 * Shows a swipeable banner of disease report cards, using an XBanner inflated from
 * banner_diseasereport into this RelativeLayout. Callers pass a ReportCardModel list to
 * setBannerData. If the list is empty, the banner is hidden. Otherwise setBannerData registers a
 * click handler, registers a per-page binder and hands XBanner the page data. Each page shows the
 * card's background image, its disease name, a capped new-count badge and a capped patient count.
 * Tapping a page opens BrowserActivity at that card's disease page.
 */
package com.garneno.kingpharmacist.ui.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jk.libbase.http.h5Url
import com.jk.libbase.utils.GlideUtil
import com.jk.personal.R
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.ui.present.ReportCardModel
import com.stx.xhb.androidx.XBanner

class DiseaseReportBanner : RelativeLayout {
    /**
     * Assigned only in iniView, which only the constructors taking attrs call, and every use goes
     * through a safe call.
     */
    var mBanner: XBanner? = null

    constructor(mContext: Context) : super(mContext, null)
    constructor(mContext: Context, attrs: AttributeSet) : this(mContext, attrs, 0) {}
    constructor(mContext: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        mContext,
        attrs,
        defStyleAttr
    ) {
        iniView(mContext, attrs)
    }

    private fun iniView(mContext: Context, attrs: AttributeSet) {
        val view = inflate(mContext, com.garneno.kingpharmacist.R.layout.banner_diseasereport, this)
        mBanner = view.findViewById(R.id.mBanner);

    }


    fun setBannerData(listValue: List<ReportCardModel>) {
        // An empty list hides the banner rather than showing an empty carousel.
        if (listValue.size > 0) {
            mBanner?.visibility = View.VISIBLE
            mBanner?.setOnItemClickListener(XBanner.OnItemClickListener { banner, model, view, position ->
                val intent = Intent(context, BrowserActivity::class.java)
                // Indexes the captured listValue by the tapped page's position, so the URL carries
                // that card's diseaseCode as a query parameter after h5Url.
                intent.putExtra(
                    "url",
                    h5Url + "client/community/#/diseaseIndex?diseaseCode=${listValue[position]?.diseaseCode}"
                )
                context.startActivity(intent)
            })
            mBanner?.loadImage(XBanner.XBannerAdapter { banner, model, view, position ->
                val imageView = view.findViewById(com.garneno.kingpharmacist.R.id.iv_iamge) as ImageView
                GlideUtil.loadImage(
                    context,
                    listValue[position]?.backgroundImageUrl,
                    imageView,
                    -1,
                    -1
                )
                // Falls back to an empty string for a null URL and passes the default social image
                // drawable in both trailing arguments.
                GlideUtil.loadImage(
                    context,
                    listValue[position]?.backgroundImageUrl ?: "",
                    imageView,
                    com.garneno.kingpharmacist.R.drawable.ic_social_image_default,
                    com.garneno.kingpharmacist.R.drawable.ic_social_image_default
                )
                view.findViewById<TextView>(R.id.tv_title).text =
                    listValue[position]?.diseaseName ?: ""
                val point = view.findViewById(com.garneno.kingpharmacist.R.id.tv_point) as TextView
                // A missing count becomes 0. For example, 150 shows "99+" and 42 shows "42", both
                // on bg_red_point_rectangle, while 7 shows "7" on bg_red_point and 0 or below
                // hides the badge.
                val increaseCount = listValue[position]?.increaseCount?.toLong() ?: 0
                if (increaseCount > 99) {
                    point.text = "99+"
                    point.background = ContextCompat.getDrawable(
                        context,
                        com.garneno.kingpharmacist.R.drawable.bg_red_point_rectangle
                    )
                    point.visibility = View.VISIBLE
                } else if (increaseCount in 10..99) {
                    point.text = increaseCount.toString()
                    point.background = ContextCompat.getDrawable(
                        context,
                        com.garneno.kingpharmacist.R.drawable.bg_red_point_rectangle
                    )
                    point.visibility = View.VISIBLE
                } else if (increaseCount in 1..9) {
                    point.text = increaseCount.toString()
                    point.background =
                        ContextCompat.getDrawable(context, com.garneno.kingpharmacist.R.drawable.bg_red_point)
                    point.visibility = View.VISIBLE
                } else {
                    point.visibility = View.GONE
                }
                // Caps the shown patient count: 1234567 becomes "999999+", while 5000 shows the
                // raw patientCount; a missing value compares as 0.
                view.findViewById<TextView>(com.garneno.kingpharmacist.R.id.tv_count).text =
                    if ((listValue[position]?.patientCount?.toLong() ?: 0) > 999999) {
                        "999999+"
                    } else {
                        listValue[position]?.patientCount
                    }
            })
            // Supplies the page layout in which the binder above finds its views, plus the same
            // list that both callbacks index by position.
            mBanner?.setBannerData(com.garneno.kingpharmacist.R.layout.item_disease_banner, listValue)
        } else {
            mBanner?.visibility = View.GONE
        }

    }

}
