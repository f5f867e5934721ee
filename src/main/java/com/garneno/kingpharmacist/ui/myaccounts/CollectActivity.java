/*
 * Builds a two-page pager of CollectFragment, with a tab text above it for each page. Each page
 * learns what to list only from its "PT" argument, and the page index decides that argument.
 * Tapping a tab just moves the pager, and the pager adapter builds each page when it is first
 * needed.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.fragment.CollectFragment;
import com.garneno.kingpharmacist.ui.BaseActivity;

/** My collections (opened from My account): two pages of CollectFragment, the drugs ("PT" 0) and the pharmacies ("PT" 1) kept. */
public class CollectActivity extends BaseActivity {

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_ac_collect);
        setTitle("我的收藏");
        pager = (ViewPager) findViewById(R.id.vp_collect_pager);
        // FragmentPagerAdapter calls getItem only when a page's fragment does not exist yet. The
        // "PT" argument must therefore be set here, before the fragment is returned.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle bundle = new Bundle();
                // The page index travels as a string, "0" or "1", not as an int.
                bundle.putString("PT", String.valueOf(position));
                CollectFragment page = new CollectFragment();
                page.setArguments(bundle);
                return page;
            }

            @Override
            public int getCount() {
                // Must stay 2 to match the two tab texts; a third page would have no tab to reach
                // it.
                return 2;
            }
        });
        findViewById(R.id.tv_collect_drugs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(0);
            }
        });
        findViewById(R.id.tv_collect_stores).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(1);
            }
        });
    }
}
