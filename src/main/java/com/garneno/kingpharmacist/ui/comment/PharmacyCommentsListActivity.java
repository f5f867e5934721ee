/*
 * Opens the pharmacy comment screen. The pharmacy id from the intent is put into a params map, and
 * PharmacyCommentsFragment, which adds the filter header and the list, is placed in R.id.content
 * only on first creation.
 */
package com.garneno.kingpharmacist.ui.comment;

import android.os.Bundle;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论列表
 */
public class PharmacyCommentsListActivity extends BaseActivity implements Constant {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);

        // getLongExtra falls back to 0 when PHARMACY_COMMENT_ID is absent, so the request then
        // carries pharmacyId=0.
        Long pharmacyId = (Long) getIntent().getLongExtra("PHARMACY_COMMENT_ID", 0L);
        Map<String, Object> params = new HashMap<>();
        params.put("pharmacyId", pharmacyId);
        // On recreation the restored fragment is reused; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, PharmacyCommentsFragment.newInstance(params)).commit();
        }
        setTitle("药店评价");

    }

}
