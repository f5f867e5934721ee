/*
 * Pages the goods pictures in a ViewPager. setImgList copies the small and big picture lists and
 * keeps the video url. setBigFlashUrl sets a picture for page 0 and a frame that covers every
 * page. Each of these setters makes all pages rebuild. A page stacks the picture and, when set,
 * the frame in a FrameLayout. A tap starts GoodsPhotoActivity with the big pictures, or the small
 * ones when there are none, and an index worked out from the tapped page.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garneno.pharmacyandgoodsmodule.goodsdetail.photoview.GoodsPhotoActivity;
import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures at the top of the goods page, one page each (page 0 stands for the video when the
 * goods has one). A flash sale puts its frame over each picture. A tap opens the big pictures.
 */
public class GoodsDetailImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> bigImages = new ArrayList<>();
    private String video;
    private String bigFlashUrl;
    private String flashFrameImg;
    /** 3 while the video page shows, 4 once the pager left it. */
    private int videoStatus;

    public GoodsDetailImagePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies both lists, so later changes to the caller's lists do not reach the pager; a null
     * list becomes empty.
     */
    public void setImgList(List<String> images, List<String> bigImages, String video) {
        this.images.clear();
        if (images != null) this.images.addAll(images);
        this.bigImages.clear();
        if (bigImages != null) this.bigImages.addAll(bigImages);
        this.video = video;
        notifyDataSetChanged();
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setBigFlashUrl(String bigFlashUrl, String flashFrameImg) {
        this.bigFlashUrl = bigFlashUrl;
        this.flashFrameImg = flashFrameImg;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only the small picture list sets the page count; the big pictures and the video add no
        // pages.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new flash picture or frame shows at once.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        FrameLayout page = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Page 0 shows bigFlashUrl in place of images[0] when it is set; every other page uses its
        // own picture.
        String url = position == 0 && !TextUtils.isEmpty(bigFlashUrl) ? bigFlashUrl : images.get(position);
        GlideHelper.setImage(image, url);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the picture, so the frame draws on top of it, stretched over the whole page
        // by FIT_XY.
        if (!TextUtils.isEmpty(flashFrameImg)) {
            ImageView frame = new ImageView(context);
            frame.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideHelper.setImage(frame, flashFrameImg);
            page.addView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The video counts only when its url contains http.
                boolean hasVideo = !TextUtils.isEmpty(video) && video.contains("http");
                // With a video and big pictures, the index moves down by one: tapping page 3 opens
                // big picture 2, and Math.max keeps page 0 at 0. In any other case the page number
                // is used as it is.
                int index = hasVideo && !bigImages.isEmpty() ? Math.max(0, position - 1) : position;
                // With no big pictures, a copy of the small list is sent, since the extra needs an
                // ArrayList.
                context.startActivity(new Intent(context, GoodsPhotoActivity.class)
                        .putStringArrayListExtra("goods_detail_img_url", bigImages.isEmpty() ? new ArrayList<>(images) : bigImages)
                        .putExtra("goods_detail_img_position", index));
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
