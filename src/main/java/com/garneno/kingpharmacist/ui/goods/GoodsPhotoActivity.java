/*
 * Shows a swipeable gallery of photo URLs passed in the launching Intent, opening at a given
 * index, with a "current/total" text indicator. The list and start index come from the
 * "PARAM_PHOTOS_URL" and "PARAM_PHOTOS_CURRENT_POSI" extras, and views are only bound when both
 * are valid. onPageSelected keeps the indicator in step while swiping, and the menu key is
 * consumed.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.GoodsPhotoPageAdapter;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.List;

import uk.co.senab.photoview.activity.HackyViewPager;

/**
 * 商品相册页面
 * 
 */
public class GoodsPhotoActivity extends BaseActivity implements Constant,
        ViewPager.OnPageChangeListener {

    /** 指示器 */
    private TextView textIndicator;
    /** viewpager **/
    private HackyViewPager pager;
    /** 页面适配器 */
    private GoodsPhotoPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_photo);
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) intent.getSerializableExtra("PARAM_PHOTOS_URL");
        // A missing position defaults to -1, which fails the guard below, so no adapter or
        // listener is attached.
        int currentPosi = intent.getIntExtra("PARAM_PHOTOS_CURRENT_POSI", -1);
        if (currentPosi >= 0 && urls != null && urls.size() > 0) {
            textIndicator = (TextView) findViewById(R.id.text_indicator);
            pager = (HackyViewPager) findViewById(R.id.pager);
            // The listener is registered only inside this guard, so onPageSelected can only run
            // after textIndicator and adapter are assigned.
            pager.setOnPageChangeListener(this);
            adapter = new GoodsPhotoPageAdapter(getLayoutInflater());
            pager.setAdapter(adapter);
            adapter.setImgList(urls);
            // The indicator is set explicitly on the next line rather than relying on
            // onPageSelected for the starting page.
            pager.setCurrentItem(currentPosi, true);
            // Positions are zero-based but the indicator is one-based: index 0 of 5 URLs shows
            // "1/5".
            textIndicator.setText((currentPosi + 1) + "/" + urls.size());
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int posi) {
        // The total comes from the adapter's count, so it matches the list given to setImgList;
        // selecting index 3 of 5 shows "4/5".
        textIndicator.setText((posi + 1) + "/" + adapter.getCount());
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_MENU:// 禁止menu键
            // Returning true consumes the menu key, so the default handling in super.onKeyDown is
            // never reached for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
