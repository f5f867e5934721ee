/*
 * Builds the screen in code with no layout file. A bare ViewPager gets an anonymous adapter over
 * the url list read from the intent, and every page is a single ImageView loaded through
 * GlideHelper.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail.photoview;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garneno.support.utils.GlideHelper;

import java.util.ArrayList;

/**
 * The pictures of a goods (or a prescription) full screen, one page each: the urls of the extra
 * "goods_detail_img_url", opened at "goods_detail_img_position"; a tap closes the screen.
 */
public class GoodsPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Final, so the inner adapter can read it; a missing extra gives null, and the pager then
        // has no pages.
        final ArrayList<String> urls = getIntent().getStringArrayListExtra("goods_detail_img_url");
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GoodsPhotoActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideHelper.setImage(image, urls.get(position));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page goes into the container before it is returned, so isViewFromObject
                // matches a view the pager holds.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page the pager let go of, so only pages near the current one stay in
                // memory.
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so there is a count to move within; a missing extra opens page 0,
        // and ViewPager clamps an index past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra("goods_detail_img_position", 0));
        setContentView(pager);
    }
}
