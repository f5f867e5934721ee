/*
 * Hosts the flash-sale screen: it reads an entry goods id and scene id from the launching intent,
 * sets a title whose left button goes back, and adds one tab fragment into R.id.content. The
 * fragment reads the scene id back through getFirstRushId to choose its starting page and asks the
 * activity to switch to it through changePageByIndex. refreshTabFragment rebuilds everything by
 * restarting the activity with its own intent.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale;

import android.content.Intent;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;

/**
 * 闪购主页
 */
public class FlashSaleActivity extends BaseActivity {
    /**
     * Set in initView; changePageByIndex relies on it, so it can only be called after initView.
     */
    private FlashSaleTabFragment flashSaleTabFragment;

    /**
     * 入口，商品ID
     */
    private long firstGoodId = 0;
    /**
     * Compared with each scene id by the tab fragment to pick the page to open on; 0 when the
     * intent has no such extra.
     */
    private long firstRushId = 0;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200026";
        if (getIntent() != null) {
            // Both ids default to 0 when the extra is missing.
            firstGoodId = getIntent().getLongExtra("goodId", 0);
            firstRushId = getIntent().getLongExtra("firstRushId", 0);
        }
    }

    public long getFirstRushId() {
        return firstRushId;
    }

    public long getFirstGoodId() {
        return firstGoodId;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_flash_sale;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_FlashSaleActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View view) {

            }
        });
        flashSaleTabFragment = FlashSaleTabFragment.newInstance();
        // Added rather than replaced, so this is the only fragment the activity itself puts into
        // R.id.content.
        getSupportFragmentManager().beginTransaction().add(R.id.content, flashSaleTabFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    public void changePageByIndex(int index) {
        // Forwards to the tab fragment, which moves its ViewPager to the given index.
        flashSaleTabFragment.changePageByIndex(index);
    }

    public void refreshTabFragment() {
        Intent intent = getIntent();
        // The transition override before finish and again before the restart, plus
        // FLAG_ACTIVITY_NO_ANIMATION, keep the restart from showing any animation.
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }
}
