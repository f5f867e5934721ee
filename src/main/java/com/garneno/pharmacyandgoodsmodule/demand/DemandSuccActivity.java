/*
 * Screen shown after a demand is submitted. Its left button jumps to the home page, and its right
 * button jumps to the demand list behind a login check. Both jumps close this screen. A long press
 * on the code image copies a fixed ID string to the clipboard.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.content.Intent;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.router.Router;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;

public class DemandSuccActivity extends BaseActivity {
    private View tv_dialog_demand_left;
    private View tv_dialog_demand_right;
    private View iv_wx_code;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_demand_success;
    }

    @Override
    protected void initView() {
        // The title's left arrow goes through onBackPressed, which only finishes this screen.
        initTitle(2, R.string.title_demand_succ, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();

            }

            @Override
            public void rightClick(View view) {

            }

        });
        tv_dialog_demand_left = findViewById(R.id.tv_dialog_demand_left);
        tv_dialog_demand_right = findViewById(R.id.tv_dialog_demand_right);
        iv_wx_code = findViewById(R.id.iv_wx_code);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void initListener() {
        // Routes to the home page with extra "type" set to 3, then finishes so this screen does
        // not stay on the back stack.
        tv_dialog_demand_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(((Intent) Router.invoke(DemandSuccActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 3));
                finish();
            }
        });

        tv_dialog_demand_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        //跳转需求列表
                        startActivity((Intent) Router.invoke(DemandSuccActivity.this, "melralia://jzt.jump.com/toRequire"));
                        finish();
                    }
                });
            }
        });

        // Copies a fixed ID string, with the toast shown only when the copy reports success.
        // Returning true consumes the long press, so no click follows it.
        iv_wx_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (StringUtils.copy(DemandSuccActivity.this, "demo_wechat01")) {
                    ToastUtil.showToast("药师微信号已复制到剪切板");
                }
                return true;
            }
        });
    }

    @Override
    protected void initPresenter() {

    }
}
