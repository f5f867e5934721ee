/*
 * Shows a list of image URLs full screen in a ViewPager, opened at a given index. launch packs a
 * copy of the list and the index into the intent. onCreate reads them back, builds one ImageView
 * per page loaded through GlideUtil, and keeps an "n/total" label in step with the page. Tapping
 * any image closes the activity.
 */
package com.jk.libbase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of a list of images, opened at one of them; swipe between them, tap to close.
 */
public class PicPreviewActivity extends AppCompatActivity {

    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";

    public static void launch(Context context, List<String> urls, int position) {
        // The extra needs an ArrayList, so the list is copied into one; a null list becomes an
        // empty list.
        Intent intent = new Intent(context, PicPreviewActivity.class)
                .putStringArrayListExtra(EXTRA_URLS, urls == null ? new ArrayList<>() : new ArrayList<>(urls))
                .putExtra(EXTRA_POSITION, position);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.libbase_activity_pic_preview);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        List<String> images = urls != null ? urls : new ArrayList<>();
        TextView index = findViewById(R.id.libbase_preview_index);
        ViewPager pager = findViewById(R.id.libbase_preview_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the ImageView itself, so a view matches its page by
                // identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> finish());
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideUtil.loadImage(PicPreviewActivity.this, images.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based: page 0 of 5 shows "1/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
        // Clamps the requested index into range: 9 with 4 images becomes 3, and -2 becomes 0. With
        // no images, min gives -1 and max raises it to 0.
        int start = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), images.size() - 1));
        pager.setCurrentItem(start, false);
        // The label is set here directly because the listener only updates it on later page
        // changes. It stays empty when there are no images.
        index.setText(images.isEmpty() ? "" : (start + 1) + "/" + images.size());
    }
}
