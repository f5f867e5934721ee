/*
 * Hosts the cart fragment on its own screen with a back icon and an edit label. On create it
 * reuses a fragment already registered under the tag "cart" or adds a fresh HomeCartFragment under
 * that tag. Edit clicks are forwarded to that fragment. Leaving by the back icon or the back key
 * sets RESULT_OK so the calling screen can refresh its goods detail.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class GoodsToCartActivity extends BaseActivity {

    /**
     * A new instance is built every time, and it is replaced when a fragment tagged "cart" already
     * exists.
     */
    private CartFragment cartFragment= HomeCartFragment.newInstance();
    private ImageView ivBack;
    private TextView tvEdit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_goods_to_cart);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvEdit = (TextView) findViewById(R.id.tv_edit);
        // Looking up by tag keeps a single fragment after the activity is recreated instead of
        // adding a second copy.
        if (getSupportFragmentManager().findFragmentByTag("cart") instanceof CartFragment) {
            cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag("cart");
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, cartFragment, "cart")
                    .commitAllowingStateLoss();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toRefreshGoodDetail();
                finish();
            }
        });

        tvEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                cartFragment.onClick(tvEdit);
            }
        });

    }

    public TextView getTvEdit() {
        return tvEdit;
    }

    @Override
    public void onBackPressed() {
        toRefreshGoodDetail();
        super.onBackPressed();
    }

    private void toRefreshGoodDetail() {
        Intent data = new Intent();
        // The intent carries no extras, so the caller only learns RESULT_OK.
        setResult(Activity.RESULT_OK, data);
    }
}
