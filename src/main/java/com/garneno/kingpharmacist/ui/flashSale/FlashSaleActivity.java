package com.garneno.kingpharmacist.ui.flashSale;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * Flash sales: the sessions as tabs (FlashSaleTabFragment), each listing its goods. An optional
 * "goodId" extra narrows the sessions' lists to that goods.
 */
public class FlashSaleActivity extends BaseActivity {

    private static final String TAB = "flashSaleTabs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        setIsNeedLocate(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, FlashSaleTabFragment.newInstance(), TAB).commit();
        }
        setTitle("限时抢购");
    }

    /** Loads the sessions again (after a session ended or a reminder changed). */
    public void refreshTabFragment() {
        FlashSaleTabFragment tabs = (FlashSaleTabFragment) getSupportFragmentManager().findFragmentByTag(TAB);
        if (tabs != null) {
            tabs.refreshWithProgress();
        }
    }
}
