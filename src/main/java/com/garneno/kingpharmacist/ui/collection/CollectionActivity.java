package com.garneno.kingpharmacist.ui.collection;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * My collection: collected goods and collected pharmacies on two tabs, each with its edit
 * button (the fragments switch their edit state here).
 */
public class CollectionActivity extends BaseActivity {

    /** The goods list is in edit (check to delete) mode. */
    public boolean goodsEditStatus;
    /** The pharmacy list is in edit (check to delete) mode. */
    public boolean pharmacyEditStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacy_ac_collection);
        setIsNeedLocate(false);
        setTitle(getString(R.string.legacy_collection_title));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.legacy_collection_goods, GoodsCollectionFragment.newInstance())
                    .add(R.id.legacy_collection_pharmacy, PharmacyCollectionFragment.newInstance())
                    .commit();
        }
        ((RadioGroup) findViewById(R.id.legacy_collection_tabs)).setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        boolean goods = checkedId == R.id.legacy_collection_tab_goods;
                        show(R.id.legacy_collection_goods, goods);
                        show(R.id.goods_edit_text, goods);
                        show(R.id.legacy_collection_pharmacy, !goods);
                        show(R.id.pharmacy_edit_text, !goods);
                    }
                });
    }

    private void show(int id, boolean visible) {
        findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
