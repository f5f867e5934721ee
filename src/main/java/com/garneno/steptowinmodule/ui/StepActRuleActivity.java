/*
 * Shows the step rules page in the shared JS web view screen: it points the base activity at
 * Urls.STEP_RULE, titles it with step_rule and makes the back button close the screen. The
 * presenter, listener and JS registration hooks are left empty.
 */
package com.garneno.steptowinmodule.ui;

import android.view.View;

import com.garneno.constantresmodule.constants.Urls;
import com.garneno.steptowinmodule.R;
import com.garneno.webviewjsmodule.raltemex.JsWebViewActivity;

public class StepActRuleActivity extends JsWebViewActivity {


    @Override
    protected void initData() throws NullPointerException {
        super.initData();
        // Assigned after super.initData(), so these values replace anything the base class set
        // there.
        url= Urls.STEP_RULE;
        tag="";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_web;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void registerJsFunctions() {

    }

    @Override
    protected void initView() {
        super.initView();
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText(R.string.step_rule);
    }
}
