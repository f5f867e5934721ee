/*
 * Binds a floor item to an ad carousel, for view type 2. The template style picks one of two
 * XBanner views in the layout, and the other one is hidden. Unlike the top banner, it shows slides
 * whenever picList is non-empty, with no carouselShow check, counter or page listener. Taps open
 * the slide's link and send a click event, and Glide loads each slide image.
 */
package com.teldanix.shopmodule.ui.main.item.type.provider

import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.model.CarouselModel
import com.teldanix.shopmodule.model.FloorBean
import com.teldanix.shopmodule.sensors.SensorsUtils
import com.teldanix.shopmodule.util.DensityUtil
import com.teldanix.shopmodule.util.GlideHelper
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer

/**
 * @description 商城首页
 */
class HomeSliderProvider : BaseItemProvider<FloorBean>() {
    var xbImages: XBanner? = null

    var ivEmpty: View? = null

    override val layoutId: Int
        get() = R.layout.item_main_ad_banner

    override fun convert(holder: BaseViewHolder, item: FloorBean) {
        // Style 2 uses xb_images2; the unused view is hidden, while the chosen view's visibility
        // is set below.
        if(item.templateVariableObj?.style == 2){
            xbImages = holder.getView(R.id.xb_images2)
            holder.setGone(R.id.xb_images, true)
        }else{
            xbImages = holder.getView(R.id.xb_images)
            holder.setGone(R.id.xb_images2, true)
        }

        ivEmpty = holder.getView(R.id.iv_empty)
        // An empty or missing list hides the chosen carousel and the placeholder.
        if (item.templateVariableObj?.picList.isNullOrEmpty()) {
            xbImages?.visibility = View.GONE
            ivEmpty?.visibility = View.GONE
        } else {
            val picList = item.templateVariableObj?.picList
            xbImages?.visibility = View.VISIBLE
            ivEmpty?.visibility = View.GONE
            xbImages?.autoPlayTime = 3000
            xbImages?.pageChangeDuration = 1500

            xbImages?.pageTransformer = Transformer.Default
            // Position maps straight into picList; exceptions from dispatch or tracking are
            // printed so a bad slide cannot crash the tap.
            xbImages?.setOnItemClickListener { _, _, _, position ->
                try {
                    val banner = picList?.get(position)
                    if (banner?.link != null) {
                        banner.dispatchFromShopMain(ActivityUtils.getTopActivity() ?: holder.itemView.context)
                    }
                    //埋点上报
                    SensorsUtils.trackClickMallActivity("商城首页", "", "轮播广告图", item.templateVariableObj?.customName,(position+1).toString(), banner?.name, banner?.id, banner?.trackGoUrl,
                        banner?.trackCFDAName,
                        banner?.trackGoodsId
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Builds one CarouselModel per picture in order, so slide positions line up with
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
            // With one slide, autoplay and hand looping are both turned off.
            xbImages?.setAutoPlayAble(banners.size > 1)
            xbImages?.setHandLoop(if(banners.size > 1) true else false)
            //设置轮播要显示的数据
            xbImages?.setIsClipChildrenMode(true)
            xbImages?.setBannerData(R.layout.layout_carousel_s, banners)
        }

        // A positive height h sets the banner to half of h in dp, e.g. h = 702 gives 351 dp.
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
     * Type 2 keeps this provider distinct from the top banner's type 1.
     */
    override val itemViewType: Int
        get() = 2
}
