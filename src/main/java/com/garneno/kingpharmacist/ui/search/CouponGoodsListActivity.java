/*
 * Lists the goods a coupon can be used on, with a sort bar of three options (recommended, price,
 * sales) above a list fragment. Category, keyword and coupon id come from intent extras, both at
 * creation and through onNewIntent, and each load resets sorting to recommended, descending. Every
 * change of sort or extras goes through refreshContent, which either updates the existing
 * CouponGoodsListFragment in place or adds one the first time. The list fragment reports its total
 * back through OnSearchFinished, which puts the count in the title when a keyword is set.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class CouponGoodsListActivity extends BaseActivity implements
        View.OnClickListener, OnSearchFinished {
    private boolean refreshing;
    private long cid;
    private long couponId;
    /**
     * Current sort option, one of RECOMMENT, PRICE or SALES; passed to the list fragment together
     * with sortedType.
     */
    private int sortedField;
    /**
     * Sort direction, ASC or DESC; only the price option ever sets ASC.
     */
    private String sortedType;
    private String keywords;
    private String categoryName;
    private double lat;
    private double lon;
    private View layoutRecomment;
    private View layoutPrice;
    private View layoutSales;
    private ImageView sortArrow;

    public static final String ARG_LOC_MSG = "ARG_LOC_MSG";

    /**
     * Sort option codes handed to the list fragment as the sorted field.
     */
    public static final int RECOMMENT = 1;
    public static final int PRICE = 2;
    public static final int SALES = 3;

    public static final String ASC = "asc";
    public static final String DESC = "desc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_coupon_goods);
        layoutRecomment = findViewById(R.id.qmy_sort_layout_recomment);
        layoutPrice = findViewById(R.id.qmy_sort_layout_price);
        layoutSales = findViewById(R.id.qmy_sort_layout_sales);
        sortArrow = (ImageView) findViewById(R.id.qmy_sort_arrow);
        layoutRecomment.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutSales.setOnClickListener(this);
        // Missing id extras default to -1.
        cid = getIntent().getLongExtra("PARAM_CATEGORY_ID", -1);
        categoryName = getIntent().getStringExtra(
                "PARAM_CATEGORY_NAME");
        keywords = getIntent().getStringExtra(
                "PARAM_GOODS_KEYWORDS");
        couponId = getIntent().getLongExtra("PROMOTION_LIST_COUPON_ID"
                , -1);
        sortedType = DESC;
        sortedField = RECOMMENT;
        refreshing = true;
        clearSelection();
        layoutRecomment.setSelected(true);
        // Level 0 is the arrow state used for the recommended and sales options; the price option
        // switches it to 2 for ascending and 1 for descending.
        sortArrow.setImageLevel(0);
        setTitle("可用本券商品");
        refreshContent();
    }

    public void onClick(final View v) {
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
            default:
                break;
        }
    }

    /**
     * Re-selecting the current recommended or sales option does nothing, but price is handled on
     * every click because each click flips its direction. Starting from recommended, where the
     * direction is DESC, a first price click gives ASC with arrow level 2, a second gives DESC
     * with level 1, and a third gives ASC again; coming from sales also starts from DESC, so the
     * first price click sorts ascending.
     */
    private void selectItem(int checkedSortedField) {
        if (checkedSortedField != sortedField || checkedSortedField == PRICE) {
            sortedField = checkedSortedField;
            clearSelection();
            switch (sortedField) {
                case RECOMMENT: {
                    sortedType = DESC;
                    layoutRecomment.setSelected(true);
                    sortArrow.setImageLevel(0);
                    break;
                }

                case PRICE: {
                    // Each price click flips the sort direction
                    switch (sortedType) {
                        case DESC:
                            sortedType = ASC;
                            sortArrow.setImageLevel(2);
                            break;
                        case ASC:
                            sortedType = DESC;
                            sortArrow.setImageLevel(1);
                            break;
                        default:
                            break;
                    }
                    layoutPrice.setSelected(true);
                    break;
                }

                case SALES: {
                    sortedType = DESC;
                    sortArrow.setImageLevel(0);
                    layoutSales.setSelected(true);
                    break;
                }
                default:
                    break;
            }
            // The list is reloaded only here, so an ignored click causes no reload.
            refreshContent();
        }
    }

    private void clearSelection() {
        layoutRecomment.setSelected(false);
        layoutPrice.setSelected(false);
        layoutSales.setSelected(false);
    }

    /**
     * Looks up the list fragment by the tag categoryGoods; when it is present it receives the new
     * parameters through onParamsChanged, otherwise a new one is added with the same parameters.
     * commitAllowingStateLoss lets the add go through even after the activity's state has been
     * saved, at the cost of that transaction possibly not being restored.
     */
    private void refreshContent() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("categoryGoods");
        if (f != null && f instanceof CouponGoodsListFragment) {
            CouponGoodsListFragment fragment = (CouponGoodsListFragment) f;
            fragment.onParamsChanged(lat, lon, cid, keywords, sortedField, sortedType,couponId);
        } else {
            fm.beginTransaction()
                    .add(R.id.qmy_content,
                            CouponGoodsListFragment.newInstance(lat, lon, cid, keywords,
                                    sortedField, sortedType,couponId), "categoryGoods")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this activity: all extras are read again and sorting is reset to
        // recommended, descending, before the existing list fragment is updated in place.
        cid = intent.getLongExtra("PARAM_CATEGORY_ID", -1);
        categoryName = intent.getStringExtra("PARAM_CATEGORY_NAME");
        keywords = intent.getStringExtra("PARAM_GOODS_KEYWORDS");
        couponId = intent.getLongExtra("PROMOTION_LIST_COUPON_ID"
                , -1);
        sortedType = DESC;
        sortedField = RECOMMENT;
        clearSelection();
        layoutRecomment.setSelected(true);
        sortArrow.setImageLevel(0);
        refreshContent();
        setTitle("本券可用商品");
    }

    @Override
    public void onSearchFinish(long total) {
        // The title becomes the keyword followed by the total in brackets only when a keyword was
        // given and at least one item was found; keyword x with 12 results gives x(12). Otherwise
        // the title set in onCreate or onNewIntent stays.
        if (!TextUtils.isEmpty(keywords) && total > 0) {
            setTitle(keywords + "(" + total + ")");
            setTitle(getTitle());
        }
    }

    @Override
    public void onSearchFinishAddTitle(String titleAdd) {

    }
}
