/*
 * Shows the main-screen overlay hint and pushes the tag image down by a pixel offset that the
 * caller passes as the "distance" extra. Opening the screen clears the main first-start flag in
 * AppManager. A tap on the image, a tap on the surrounding layout or the back key closes it with
 * RESULT_OK and the guide_in/guide_out transition.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class GuideMainActivity extends BaseActivity implements Constant, View.OnClickListener {

    private View imv;
    private View main_guide_layout;
    private int distance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide_main_detail);
        imv = findViewById(R.id.tag_iv);
        main_guide_layout = findViewById(R.id.main_guide_layout);
        // A missing extra defaults to 0, which leaves the image with no extra top margin.
        distance = getIntent().getIntExtra("distance", 0);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imv.getLayoutParams();
        // The existing params object is changed in onCreate, before the first layout pass, so no
        // extra request is needed. For example, distance 300 gives a top margin of 300 px with the
        // other margins at 0. The cast requires the image's parent to be a LinearLayout.
        params.setMargins(0, distance, 0, 0);
        imv.setOnClickListener(this);
        main_guide_layout.setOnClickListener(this);
        AppManager.getInstance().setFirstStartMain(false);
    }

    @Override
    public void onClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is handled exactly like a tap, so the caller sees RESULT_OK whichever way the
            // hint is closed.
            case KeyEvent.KEYCODE_BACK:
                setResult(Activity.RESULT_OK);
                finish();
                overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
