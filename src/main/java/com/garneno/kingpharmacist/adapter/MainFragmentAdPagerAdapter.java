/*
 * Feeds a ViewPager of banner images and turns a tap on a banner into navigation. setImgList
 * supplies the list and notifies the pager. instantiateItem inflates one ImageView per page, loads
 * its picture and attaches a click listener that picks a target screen from the banner's link
 * state. The returned ImageView doubles as the page key, which isViewFromObject and destroyItem
 * rely on.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.Banner;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.main.BannerHtmlActivity;
import com.garneno.kingpharmacist.ui.marchActivity.ReceiveRedEnvelopesActivitiesActivity;
import com.garneno.kingpharmacist.ui.pharmacy.PharmacyGoodsListActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.util.List;

public class MainFragmentAdPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    /**
     * Null until setImgList is called, and getCount reports zero pages until then, so the pager
     * never asks instantiateItem to read it.
     */
    private List<Banner> bannerList;

    public MainFragmentAdPagerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        return bannerList != null ? bannerList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so equality of view and
        // key is the whole test.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, final int position) {
        final Banner banner = bannerList.get(position);
        // Inflated with attachToRoot false and added explicitly below, so the same view can be
        // both attached and returned as the key.
        ImageView image = (ImageView) inflater.inflate(R.layout.f_main_ad_paged_img, viewGroup, false);
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + banner.getAddress(), image);
        viewGroup.addView(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = v.getContext();
                Intent i = null;
                // Each case either builds an Intent or, for SEARCH, navigates directly through
                // RedirectUtils; SEARCH and unmatched states leave i null, so no activity is
                // started afterwards.
                switch (banner.getLinkState()) {
                    case GOODS:
                        i = new Intent(ctx, GoodsDetailActivity.class);
                        i.putExtra("PARAM_GOODS_ID", banner.getGoodsId());
                        i.putExtra("PARAM_PHARMACY_ID", banner.getPharmacyId());
                        break;
                    case PHARMACY:
                        i = new Intent(ctx, PharmacyGoodsListActivity.class);
                        i.putExtra("PHARMACY_DETAIL_INFO", true);
                        i.putExtra("PARAM_PHARMACY_ID", banner.getPharmacyId());
                        break;
                    case COUPON:
                        i = new Intent(ctx, MemberCouponReceiveListActivity.class);
                        break;
                    case SEARCH:
                        Bundle bundle = new Bundle();
                        bundle.putString("PARAM_GOODS_KEYWORDS", banner.getKeywords());
                        RedirectUtils.jumpToGoodsSearchResult(ctx, bundle);
                        break;
                    case HTML:
                        i = new Intent(ctx, BannerHtmlActivity.class);
                        i.putExtra("PARAM_WEB_URL", banner.getLinkPath());
                        break;
                    case RECEIVE_RED_ENVELOPES:
                        i = new Intent(ctx, ReceiveRedEnvelopesActivitiesActivity.class);
                        // The login state is read when the banner is tapped, not when the page was
                        // built, so a user who logs in later gets true.
                        if (AccountManager.getInstance().hasLogin()) {
                            i.putExtra("HAS_LOGGED_IN", true);
                        } else {
                            i.putExtra("HAS_LOGGED_IN", false);
                        }
                        break;
                    default:
                        break;
                }
                if (i != null)
                    ctx.startActivity(i);
            }
        });
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem for the page the pager discards.
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    public void setImgList(List<Banner> bannerList) {
        // The list is stored by reference, so later changes to it reach the pager only after
        // another notifyDataSetChanged.
        this.bannerList = bannerList;
        notifyDataSetChanged();
    }
}
