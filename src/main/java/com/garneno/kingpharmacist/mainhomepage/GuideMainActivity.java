/*
 * Shows a guide overlay and marks the home screen's first start as done. The caller passes a
 * vertical offset in the "distance" extra, and it is applied as the top margin of the tag image. A
 * tap on the image or on the layout, or the back key, returns RESULT_OK and closes the screen with
 * the guide animations.
 */
package com.garneno.kingpharmacist.mainhomepage;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.support.manager.AppManager;

/**
 * 引导页
 */
public class GuideMainActivity extends BaseActivity {

    private View imv,main_guide_layout;
    private int distance;

    @Override
    protected void initData() throws NullPointerException {
        // A missing extra defaults to 0, which leaves the image with no top margin.
        distance = getIntent().getIntExtra("distance", 0);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_guide_main_detail;
    }

    @Override
    protected void initView() {
        imv = findViewById(R.id.tag_iv);
        main_guide_layout = findViewById(R.id.main_guide_layout);
        ((LinearLayout.LayoutParams) imv.getLayoutParams()).setMargins(0, distance, 0, 0);
        imv.setOnClickListener(this);
        main_guide_layout.setOnClickListener(this);
        // The first-start flag is cleared as soon as the view is built, so the guide counts as
        // shown even if the activity is closed without a tap.
        AppManager.getInstance().setFirstStartMain(false);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    public void onClick(View v) {
        setResult(RESULT_OK);
        finish();
        // overridePendingTransition is called right after finish() so that these animations apply
        // to this close.
        overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                finish();
                overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
                // Returning true consumes the back key so the default handling does not run as
                // well; every other key goes to the superclass.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
