/*
 * Builds the home page's banner carousel module on top of VaryView. initView clears the item view
 * and adds a newly built ImageCycleView with 14dp side padding, sized from the module's aspect
 * ratio at the full screen width. Each banner image loads with rounded corners, or shows a
 * placeholder drawable when it has no path. A tap logs analytics and opens the banner's link.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleAdapter;
import com.garneno.widgetmodule.widget.cycleview.ImageCycleView;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

/**
 * 轮播图
 */
public class CarouselAdsView extends VaryView {
    public CarouselAdsView(Context context,MainContract.Presenter mainContractSourece) {
        super(context, mainContractSourece);
    }

    @Override
    public void initView(MainHomeModules mainHomeModules, int pos) {
        // The item view is emptied on each bind, so a recycled holder never shows two carousels.
        super.initView(mainHomeModules, pos);
        ((ViewGroup) itemView).removeAllViews();
        ImageCycleView imgCv = (ImageCycleView) creadCarouselAdsView(mainHomeModules, QmyApplication.getWidth());
        ((ViewGroup) itemView).setPadding(DensityUtil.dip2px(14), 0, DensityUtil.dip2px(14), 0);
        ((ViewGroup) itemView).addView(imgCv);
    }

    public View creadCarouselAdsView(final MainHomeModules mainHomeModules, int fullWith) { //轮播图
		ImageCycleView imageCycle = new ImageCycleView(context);
		imageCycle.setmSwipeRefreshStatus(presenter);
		// The height keeps the module's aspect ratio at full width: a 750x300 module on a
		// 1080-pixel-wide screen gives 300*1080/750 = 432 pixels.
		ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mainHomeModules.getHeight() * fullWith / mainHomeModules.getWidth()));
		imageCycle.setLayoutParams(vlp);
		imageCycle.setTopBanner(true);

		// Without a non-empty link list no image source is set, and the carousel is returned with
		// no images.
		if (mainHomeModules.getLinkList() != null && !mainHomeModules.getLinkList().isEmpty()) {
			imageCycle.setImageResources(new ImageCycleAdapter<MainHomeModules>(context, mainHomeModules.getLinkList()) {

				@Override
				public void displayImage(MainHomeModules data, ImageView imageView) {
					// An empty image path falls back to the bundled placeholder instead of a
					// network load.
					if (!TextUtils.isEmpty(data.getImgPath())) {
						GlideHelper.loadmainImgCorner(CarouselAdsView.this.context,data.getImgPath(), imageView,10);
					} else {
						imageView.setImageResource(R.drawable.goods_defult);
					}
				}

				@Override
				public void onImageClick(MainHomeModules data, View imageView, int index) {
					// The Umeng "banner" event is logged on every tap, before the link-type check.
					MobclickAgent.onEvent(CarouselAdsView.this.context, "banner");
					// Only entries with a link type send the Zhuge event and open a link. The
					// position sent is 1-based, so index 0 is reported as "1".
					if (data.getLinkType() != null) {
						if (ZhugeUtils.getInstance() != null) {
							ZhugeUtils.getInstance().eventTrack("轮播（点击）_首页", Arrays.asList("图片链接", "链接地址","位置序号"), Arrays.asList(GlideHelper.getImageUrl(data.getImgPath()), data.getLinkContent(),""+(index+1)));
						}

						LinkManager.linkProcess(CarouselAdsView.this.context, data, "5", data.getTitle(), true);
					}
				}
			});
		}
		return imageCycle;
    }


}
