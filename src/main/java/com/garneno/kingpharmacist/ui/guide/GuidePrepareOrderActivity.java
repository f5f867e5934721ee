/*
 * Shows a one-time overlay hint for the order address screen. Opening it clears the prepare-order
 * first-start flag in AppManager, and tapping the guide image closes it with the
 * guide_in/guide_out transition.
 */
package com.garneno.kingpharmacist.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AppManager;

public class GuidePrepareOrderActivity extends Activity implements Constant, View.OnClickListener {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_guide_address);
        imageView = (ImageView) findViewById(R.id.guide);
        imageView.setOnClickListener(this);
        AppManager.getInstance().setFirstStartGuidePrepareOrder(false);
    }

    @Override
    public void onClick(View v) {
        // No result is set before finishing, and the transition is overridden after finish so the
        // custom animation replaces the default exit.
        finish();
        overridePendingTransition(R.anim.guide_in, R.anim.guide_out);
    }
}
