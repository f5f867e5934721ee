/*
 * Builds a swiping card carousel for one home-page ad module, on top of VaryView. Each bind runs
 * the base bind, empties the item view and adds a new CardCycleView at full width, with its height
 * set from the module's aspect ratio. The carousel's adapter shows each link's image, or a default
 * drawable when the path is empty. A tap counts a banner event, and when the link has a type it
 * also logs a tracking event and follows the link. The presenter is passed to the carousel through
 * setmSwipeRefreshStatus.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.CardCaroultAds;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.kingpharmacist.mainhomepage.itemview.VaryView;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.cycleview.CardCycleView;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

public class CardCarouselAdsView extends VaryView {

    public CardCarouselAdsView(Context context, MainContract.Presenter presenter) {
        super(context, presenter);
    }

    @Override
    public void initView(MainHomeModules mainHomeModules, int pos) {
        // After the base bind, the old carousel is removed so that rebinding a recycled holder
        // does not stack carousels.
        super.initView(mainHomeModules, pos);
        ((ViewGroup) itemView).removeAllViews();
        CardCycleView imgCv = (CardCycleView) creadCarouselAdsView(mainHomeModules, QmyApplication.getWidth());
        ((ViewGroup) itemView).addView(imgCv);
    }

    public View creadCarouselAdsView(MainHomeModules mainHomeModules, int fullWith) {
        CardCycleView imageCycle = new CardCycleView(context);
        imageCycle.setmSwipeRefreshStatus(presenter);
        // Height keeps the module's ratio at the given width: a 750 × 300 module at 1080 wide is
        // 432 tall.
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mainHomeModules.getHeight() * fullWith / mainHomeModules.getWidth()));
        imageCycle.setLayoutParams(vlp);
        // With a null or empty link list no adapter is set, but the sized carousel is still
        // returned and added.
        if (mainHomeModules.getLinkList() != null && !mainHomeModules.getLinkList().isEmpty()) {
            imageCycle.setImageResources(new ImageCycleAdapter<MainHomeModules>(context,
                    mainHomeModules.getLinkList()) {
                @Override
                public void displayImage(MainHomeModules data, ImageView imageView) {
                    // An empty image path shows the goods_defult drawable instead of a Glide load.
                    if (!TextUtils.isEmpty(data.getImgPath()))
                        GlideHelper.loadmainImg(CardCarouselAdsView.this.context, data.getImgPath(), imageView);
                    else {
                        imageView.setImageResource(R.drawable.goods_defult);
                    }

                }

                @Override
                public void onImageClick(MainHomeModules data, View imageView, int index) {
                    MobclickAgent.onEvent(CardCarouselAdsView.this.context, "banner");//点击统计
                    // Links without a link type still count the banner event but are neither
                    // tracked nor followed.
                    if (data.getLinkType() != null) {
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.getInstance().eventTrack("广告通栏（点击）_首页", Arrays.asList("图片链接", "链接地址"), Arrays.asList(GlideHelper.getImageUrl(data.getImgPath()), data.getLinkContent()));
                        LinkManager.linkProcess(CardCarouselAdsView.this.context, data, "11", data.getTitle(), true);
                    }
                }

                @Override
                protected ImageView initItemImageView(ViewGroup container) {
                    // Each card image is inflated from its own layout without attaching; the
                    // carousel adds it itself.
                    return (ImageView) LayoutInflater.from(container.getContext())
                            .inflate(R.layout.f_main_ad_card_paged_img, container, false);
                }
            });
        }
        return imageCycle;
    }
}
