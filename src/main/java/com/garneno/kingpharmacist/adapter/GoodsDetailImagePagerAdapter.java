/*
 * Pages through a goods' pictures in a ViewPager, one fit-centred ImageView per page, created when
 * the pager asks for it and removed in destroyItem. setImgList replaces both the shown list and
 * the list of large pictures, then refreshes the pager. Tapping a page starts GoodsPhotoActivity
 * with a copy of the large list and the tapped position. Relative paths get Urls.IMAGE_DOMAIN in
 * front before loading.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.goods.GoodsPhotoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods' pictures on its detail page, one per page; tapping one opens the large pictures
 * (GoodsPhotoActivity) at that picture.
 */
public class GoodsDetailImagePagerAdapter extends PagerAdapter {

    private final LayoutInflater inflater;
    /**
     * Both lists start empty, so getCount returns 0 before setImgList is called.
     */
    private List<String> imgList = new ArrayList<String>();
    private List<String> bigImgList = new ArrayList<String>();

    public GoodsDetailImagePagerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /** The pictures shown, and the large ones opened for them (same order). */
    public void setImgList(List<String> imgList, List<String> bigImgList) {
        this.imgList = imgList == null ? new ArrayList<String>() : imgList;
        // With no large list, the shown list is reused as the large one, so the photo screen opens
        // the same pictures.
        this.bigImgList = bigImgList == null ? this.imgList : bigImgList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object that instantiateItem returns is the view itself, so identity is the test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The inflater's context serves both to build the ImageView and to start the photo screen.
        final Context context = inflater.getContext();
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The URL is trimmed before the "http" test, so a URL with leading spaces is still treated
        // as absolute. A path such as "img/a.jpg" is loaded as IMAGE_DOMAIN + "img/a.jpg".
        String url = imgList.get(position).trim();
        ImageLoadingManager.getInstance().loadImg(url.startsWith("http") ? url : Urls.IMAGE_DOMAIN + url, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copying into a new ArrayList gives putExtra a Serializable list whatever List
                // type was passed in. The final position ties each page's listener to its own
                // index.
                context.startActivity(new Intent(context, GoodsPhotoActivity.class)
                        .putExtra("PARAM_PHOTOS_URL", new ArrayList<String>(bigImgList))
                        .putExtra("PARAM_PHOTOS_CURRENT_POSI", position));
            }
        });
        // The pager expects instantiateItem to add the view itself; destroyItem removes it again.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
