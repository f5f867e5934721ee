/*
 * Binds a floor item to an XBanner carousel with a slide counter, for view type 1. Slides appear
 * only when carouselShow is 1 and the picture list is non-empty; otherwise the carousel,
 * placeholder and counter are all hidden. Image URLs are copied into CarouselModel entries that
 * Glide loads per slide, and taps open the slide's link and send a click event. On the first
 * floor, a page listener blends neighbouring slides' background colors for
 * OnBannerScrollChangeBgListener and keeps the counter text current.
 */
package com.teldanix.shopmodule.ui.main.item.type.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.model.CarouselModel
import com.teldanix.shopmodule.model.FloorBean
import com.teldanix.shopmodule.sensors.SensorsUtils
import com.teldanix.shopmodule.util.DensityUtil
import com.teldanix.shopmodule.util.GlideHelper
import com.jk.libbase.utils.ColorShades
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer

/**
 * @description 商城首页
 */
class HomeBannerProvider(
    var listener: OnBannerScrollChangeBgListener? = null
) : BaseItemProvider<FloorBean>() {

    /**
     * These fields are reassigned on every convert call, so they hold the views of the most
     * recently bound holder; the page callback reads tv_img_index at callback time.
     */
    var xbImages: XBanner? = null
    var ivEmpty: View? = null
    var tv_img_index: TextView? = null

    override val layoutId: Int
        get() = R.layout.item_main_shop_top_banner

    override fun convert(holder: BaseViewHolder, item: FloorBean) {
        xbImages = holder.getView(R.id.xb_images)
        // Drops any listener from an earlier bind, so a recycled view of a non-first floor stops
        // reporting colors.
        xbImages?.onPageChangeListener = null
        ivEmpty = holder.getView(R.id.iv_empty)
        tv_img_index = holder.getView(R.id.tv_img_index)
        // Any carouselShow value other than 1, or a null templateVariableObj, yields no slides and
        // takes the hidden branch.
        val picList = if (item.templateVariableObj?.carouselShow == 1) {
            item.templateVariableObj?.picList
        } else {
            null
        }
        if (picList.isNullOrEmpty()) {
            xbImages?.visibility = View.GONE
            ivEmpty?.visibility = View.GONE
            tv_img_index?.visibility = View.GONE
        } else {
            // The counter starts on the first slide, e.g. three pictures show "1/3".
            val imageNumber = "1/" + picList?.size
            tv_img_index?.text = imageNumber
            xbImages?.visibility = View.VISIBLE
            ivEmpty?.visibility = View.GONE
            xbImages?.autoPlayTime = 3000
            xbImages?.pageChangeDuration = 1500
            xbImages?.pageTransformer = Transformer.Default
            // Position indexes picList directly, which matches banners because banners is built
            // one-to-one from it; exceptions from dispatch or tracking are printed instead of
            // crashing the tap.
            xbImages?.setOnItemClickListener { _, _, _, position ->
                try {
                    val banner = picList?.get(position)
                    if (banner?.link != null) {
                        banner.dispatchFromShopMain(ActivityUtils.getTopActivity() ?: holder.itemView.context)
                    }

                    // Position is reported 1-based, so the first slide is sent as "1".
                    SensorsUtils.trackClickMallActivity("商城首页", "", "banner组件（轮播）", item.templateVariableObj?.customName,(position+1).toString(), banner?.name,
                    banner?.id, banner?.trackGoUrl, banner?.trackCFDAName, banner?.trackGoodsId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // One model per picture in the same order, keeping slide positions aligned with
            // picList.
            var banners = ArrayList<CarouselModel>()
            if (!picList.isNullOrEmpty()) {
                for (ad in picList) {
                    banners.add(CarouselModel(ad.imageUrl))
                }
            }
            // loadImage
            xbImages?.loadImage { _, _, view, position ->
                val banner: ImageView = view.findViewById(R.id.iv_img)
                // A null URL falls back to setImage with an empty string.
                if (banners[position].xBannerUrl != null) {
                    GlideHelper.setBannerCorner(
                        holder.itemView.context,
                        banners[position].xBannerUrl.toString(),
                        banner
                    )
                } else {
                    GlideHelper.setImage(banner, "")
                }
            }
            // A single slide neither autoplays nor loops by hand.
            xbImages?.setAutoPlayAble(banners.size > 1)
            // Style 2 swaps the dots for the text counter, e.g. four slides show the counter and
            // hide the dots; other styles show dots only with more than one slide.
            if (item.templateVariableObj?.style == 2) {
                tv_img_index?.visibility = if (banners.size > 1) View.VISIBLE else View.GONE
                xbImages?.setPointsIsVisible(false)
            } else {
                tv_img_index?.visibility = View.GONE
                xbImages?.setPointsIsVisible(banners.size > 1)
            }
            xbImages?.setHandLoop(if(banners.size > 1) true else false)
            //设置轮播要显示的数据
            xbImages?.setIsClipChildrenMode(true)
            xbImages?.setBannerData(R.layout.layout_carousel_s, banners)
            // Only the first floor gets the page listener, so background blending and counter
            // updates happen only there.
            if (item.isFirstFloor) {
                xbImages?.onPageChangeListener = object: ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // The start color comes from the slide at position and the end color from
                        // the next one, wrapping to index 0. For example, with three slides,
                        // position 2 and offset 0.4 shade from slide 2 toward slide 0 by 0.4. The
                        // modulo keeps both indices in range.
                        if (item.isBannerCas) {
                            var mShader = ColorShades()
                            var startColor = picList?.run {
                                this[position % this.size]
                            }
                            var endColor = picList?.run {
                                this[(position + 1) % this.size]
                            }
                            mShader.setFromColor(startColor?.bannerBgColor)
                                .setToColor(endColor?.bannerBgColor)
                                .setShade(positionOffset)
                            listener?.onBannerScrollChangeBg(mShader.generate())
                        }
                    }

                    override fun onPageSelected(position: Int) {
                        // Converts the 0-based page to a 1-based label, e.g. position 1 of 3 gives
                        // "2/3".
                        val imageNumber = "" + (position + 1) + "/" + banners.size
                        tv_img_index?.text = imageNumber
                    }

                }
            }
        }
        // Runs in both branches. A positive height h sets the banner to 351·h/702 dp, half of h,
        // converted to pixels; e.g. h = 300 gives 150 dp.
        item.templateVariableObj?.also { variableObj ->
            if (variableObj.height > 0) {
                xbImages?.layoutParams?.also { params ->
                    params.height = DensityUtil.dp2px(
                        context,
                        351f * variableObj.height / 702f
                    ).toInt()
                }
            }
        }
    }

    /**
     * Type 1 separates this provider from the slider provider's type 2.
     */
    override val itemViewType: Int
        get() = 1
}
