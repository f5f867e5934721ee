/*
 * Lists the goods in one promotion, with three sort tabs (recommended, price, sales) above a
 * PromotionGoodsListFragment tagged "categoryGoods". The promotion id, pharmacy id and condition
 * text come from intent extras in onCreate and again in onNewIntent. Each tab change updates
 * sortedField and sortedType, then refreshContent passes them to the existing fragment or adds a
 * new one. The static instance lets other code reach the activity; setPromotionTitle and
 * setPromotionTitleVisible post their work to the UI thread.
 */
package com.garneno.kingpharmacist.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class PromotionGoodsListActivity extends BaseActivity implements View.OnClickListener {
    private View layoutRecomment, layoutPrice, layoutSales;
    private ImageView sortArrow;
    private TextView promotion_title;

    private double lat;
    private double lon;
    /**
     * One of RECOMMENT, PRICE or SALES; the fragment sends it as the "type" parameter.
     */
    private int sortedField;
    /**
     * DESC or ASC; the fragment sends it as "descs". Only the price tab ever sets ASC.
     */
    private String sortedType;
    private long activityId;
    private long pharmacyId;

    public static final int RECOMMENT = 1;

    /**
     * 按照价格排序
     */
    public static final int PRICE = 2;

    /**
     * 按照销售排序
     */
    public static final int SALES = 3;

    public static final String DESC = "desc";
    public static final String ASC = "asc";

    /**
     * Assigned in onCreate, so it refers to the most recently created instance.
     */
    public static PromotionGoodsListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_promotion);
        instance = this;
        layoutRecomment = findViewById(R.id.qmy_sort_layout_recomment);
        layoutPrice = findViewById(R.id.qmy_sort_layout_price);
        layoutSales = findViewById(R.id.qmy_sort_layout_sales);
        sortArrow = (ImageView) findViewById(R.id.qmy_sort_arrow);
        promotion_title = (TextView) findViewById(R.id.promotion_title);

        layoutRecomment.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutSales.setOnClickListener(this);

        // -1 when an extra is absent; the value is passed on as is.
        activityId = getIntent().getLongExtra("PARAM_ACTIVITY_ID", -1L);
        pharmacyId = getIntent().getLongExtra("PARAM_PHARMACY_ID", -1L);

        // Without a location, lat and lon stay 0, and the fragment then leaves them out of the
        // request.
        if (SettingsManager.isHaveLocation()) {
            lat = Double.valueOf(SettingsManager.lat());
            lon = Double.valueOf(SettingsManager.lon());
        }
        sortedType = DESC;
        sortedField = RECOMMENT;
        clearSelection();
        layoutRecomment.setSelected(true);
        // Level 0 is used for recommended and sales; the price tab uses levels 1 and 2.
        sortArrow.setImageLevel(0);

        String ac_condition = getIntent().getStringExtra("PARAM_ACTIVITY_CONDITIONT");
        if (null != ac_condition && ac_condition.length() != 0){
            // With no condition the title keeps whatever text the layout gives it.
            promotion_title.setText("以下商品参加：" + ac_condition);
        }

        setTitle("促销活动");
        refreshContent();
    }

    public TextView getPromotion_title() {
        return promotion_title;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qmy_sort_layout_recomment:
                selectItem(RECOMMENT);
                break;
            case R.id.qmy_sort_layout_price:
                selectItem(PRICE);
                break;
            case R.id.qmy_sort_layout_sales:
                selectItem(SALES);
                break;
        }

    }

    private void selectItem(int checkedSortedField) {
        // A repeat tap on the current tab does nothing, except on price, where each tap flips the
        // direction.
        if (checkedSortedField == sortedField && checkedSortedField != PRICE) {
            return;
        }
        sortedField = checkedSortedField;
        clearSelection();
        switch (sortedField) {
            case RECOMMENT:
                sortedType = DESC;
                layoutRecomment.setSelected(true);
                sortArrow.setImageLevel(0);
                break;
            case PRICE:
                // Recommended and sales always leave DESC, so entering price from either gives ASC
                // with level 2; a second price tap gives DESC with level 1, a third ASC again.
                switch (sortedType) {
                    case DESC:
                        sortedType = ASC;
                        sortArrow.setImageLevel(2);
                        break;
                    case ASC:
                        sortedType = DESC;
                        sortArrow.setImageLevel(1);
                        break;
                }
                layoutPrice.setSelected(true);
                break;
            case SALES:
                sortedType = DESC;
                sortArrow.setImageLevel(0);
                layoutSales.setSelected(true);
                break;
        }
        refreshContent();

    }

    private void clearSelection() {
        layoutRecomment.setSelected(false);
        layoutPrice.setSelected(false);
        layoutSales.setSelected(false);
    }

    private void refreshContent() {

        FragmentManager fm = getSupportFragmentManager();
        // Looking the fragment up by tag means it is added once and then reused; later changes go
        // through onParamsChanged.
        Fragment f = fm.findFragmentByTag("categoryGoods");
        if (f != null && f instanceof PromotionGoodsListFragment) {
            PromotionGoodsListFragment fragment = (PromotionGoodsListFragment) f;
            fragment.onParamsChanged(lat, lon, this.activityId,this.pharmacyId, sortedField, sortedType);
        } else {
            fm.beginTransaction()
                    .add(
                            R.id.qmy_content,
                            PromotionGoodsListFragment.newInstance(lat, lon, this.activityId,this.pharmacyId, sortedField, sortedType),
                            "categoryGoods")
                    .commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    /**
     * Resets sorting to recommended and reloads with the new intent's promotion, pharmacy and
     * condition.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        activityId = intent.getLongExtra("PARAM_ACTIVITY_ID", -1L);
        pharmacyId = intent.getLongExtra("PARAM_PHARMACY_ID", -1L);
        String ac_condition = intent.getStringExtra("PARAM_ACTIVITY_CONDITIONT");
        // Unlike onCreate, a missing condition clears the title text.
        promotion_title.setText(null != ac_condition && ac_condition.length() != 0 ? "以下商品参加：" + ac_condition : "");
        sortedType = DESC;
        sortedField = RECOMMENT;
        clearSelection();
        layoutRecomment.setSelected(true);
        sortArrow.setImageLevel(0);
        refreshContent();
        setTitle("促销活动");

    }

    /**
     * Safe to call from a background thread because the update runs through runOnUiThread; the
     * "以下商品参加：" prefix is added here.
     */
    public void setPromotionTitle(final String title){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promotion_title.setText("以下商品参加：" + title);
            }
        });

    }

    public void setPromotionTitleVisible(final boolean flag){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag){
                    promotion_title.setVisibility(View.VISIBLE);
                }else{
                    promotion_title.setVisibility(View.GONE);
                }

            }
        });

    }
}
