/*
 * Single-screen alternative to the paged guide. Tapping btn_into records the first start in
 * AppManager, returns RESULT_OK and finishes, while the back key only sends the task to the
 * background.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class SimpleGuideActivity extends BaseActivity {
    /**
     * Package-private and assigned once in onCreate. The click listener set on it is the only way
     * this screen finishes itself.
     */
    ImageView iv_into;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_simple_guide);
        iv_into = (ImageView) findViewById(R.id.btn_into);
        iv_into.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppManager.getInstance().setFirstStart();
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Moves the task to the background and returns true, so the activity stays alive
                // and no result reaches the caller. Any other key goes to the default handling.
                moveTaskToBack(true);
                break;
            }
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
