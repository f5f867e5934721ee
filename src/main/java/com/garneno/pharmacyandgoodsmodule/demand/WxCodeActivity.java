/*
 * Screen that shows a code image under a title bar whose left arrow closes it. A long press on the
 * image copies a fixed ID string to the clipboard.
 */
package com.garneno.pharmacyandgoodsmodule.demand;

import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.utils.StringUtils;
import com.garneno.support.utils.ToastUtil;

public class WxCodeActivity extends BaseActivity {
    private View iv_wx_code;

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wx_code;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_wxcode, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();

            }

            @Override
            public void rightClick(View view) {

            }

        });
        iv_wx_code = findViewById(R.id.iv_wx_code);
    }

    @Override
    protected void initListener() {
        // The toast appears only when the copy reports success. Returning true consumes the long
        // press so no ordinary click fires afterwards.
        iv_wx_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (StringUtils.copy(WxCodeActivity.this, "demo_wechat01")) {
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
