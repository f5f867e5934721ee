package com.garneno.kingpharmacist.ui.pharmacy;

import android.os.Bundle;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/** Pharmacies near the user (links and promotion pages open it): NearPharmacyListFragment with its own header. */
public class NearPharmacyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_ac_fragment_host);
        findViewById(R.id.action).setVisibility(android.view.View.GONE);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.legacys_fragment_host, NearPharmacyListFragment.newInstance()).commit();
        }
    }
}
