package com.garneno.kingpharmacist.ui.activity.social;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.ui.activity.HealthBaseActivity;

/**
 * "健康号认证": opened (without extras) when a user who has no health account tries to write an
 * answer (BrowserActivity, writeAnswerPre answers existHealthAccount=false). It tells the user
 * that answering needs a certified health account. The certification form and its endpoint are
 * not known from any caller, so this screen only explains and closes.
 */
public class HealthAccountCertificationActivity extends HealthBaseActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_health_account_certification;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.kp_health_account_certification;
    }

    @Override
    public void initView() {
        findViewById(R.id.text_certification_close).setOnClickListener(v -> finish());
    }

    @Override
    public void setDataToView() {
    }
}
