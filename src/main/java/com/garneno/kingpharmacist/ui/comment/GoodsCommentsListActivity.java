/*
 * Opens the medicine comment list directly, without the filter header. The goods id from the
 * intent becomes the only request parameter, and the list fragment is added to R.id.content only
 * on first creation.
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
public class GoodsCommentsListActivity extends BaseActivity implements Constant {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);

        // getLongExtra falls back to 0 when GOODS_COMMENT_ID is absent, so the request then
        // carries goodsId=0.
        Long goodsId = (Long) getIntent().getLongExtra("GOODS_COMMENT_ID", 0L);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("goodsId", goodsId);
        // On recreation the restored fragment is reused; adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, GoodsCommentsListFragment.newInstance(params)).commit();
        }
        setTitle("药品评价");

    }

}
