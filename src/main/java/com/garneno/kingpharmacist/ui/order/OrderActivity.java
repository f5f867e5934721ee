/*
 * Builds a pager of OrderFragment pages with one tab text per page, and both are driven by the
 * TABS array. Each page gets its index as the "PT" argument, and a tab click moves to the page at
 * the same index. The optional "poti" extra picks the page shown first.
 */
package com.garneno.kingpharmacist.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.fragment.OrderFragment;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * My orders (opened from My account): pages of OrderFragment, the orders waiting ("PT" 0), in hand ("PT" 1) and to
 * evaluate ("PT" 2). The "poti" extra names the page to open first.
 */
public class OrderActivity extends BaseActivity {

    /**
     * Tab order is page order. The index of each view id here is the page it opens and the "PT"
     * value that page gets.
     */
    private static final int[] TABS = { R.id.tv_order_wait_dispose, R.id.tv_order_wait_deal, R.id.tv_order_wait_evaluate };

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_ac_order);
        setTitle("我的订单");
        pager = (ViewPager) findViewById(R.id.vp_order_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("PT", String.valueOf(position));
                OrderFragment page = new OrderFragment();
                page.setArguments(bundle);
                return page;
            }

            @Override
            public int getCount() {
                // The page count follows TABS, so adding a tab id adds a page.
                return TABS.length;
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            // Each listener keeps its own copy of the index, so every tab moves to its own page.
            final int page = i;
            findViewById(TABS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        // When "poti" is present it must be a decimal page number from 0 to 2. Text that is not a
        // number makes parseInt throw while the screen is being created.
        String poti = getIntent().getStringExtra("poti");
        if (poti != null) {
            pager.setCurrentItem(Integer.parseInt(poti));
        }
    }
}
