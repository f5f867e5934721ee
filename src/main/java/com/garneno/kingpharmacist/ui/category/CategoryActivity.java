package com.garneno.kingpharmacist.ui.category;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/** "Find drugs" (links and promotion pages open it): the drug categories page, CategoryFragment. */
public class CategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_ac_fragment_host);
        setTitle("找药");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.legacys_fragment_host, CategoryFragment.newInstance()).commit();
        }
    }
}
