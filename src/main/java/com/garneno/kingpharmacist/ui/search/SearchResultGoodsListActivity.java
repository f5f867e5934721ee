/*
 * Shows a goods search result list with a search box, three sort tabs and a filter side drawer.
 * The query state lives in this activity: location, category id, keywords, sort field, sort
 * direction and filter map. Every query change (new keywords, another sort tab, a filter result or
 * a picked address) updates these fields and then calls refreshContent. refreshContent passes them
 * all to the list fragment tagged "categoryGoods", creating that fragment the first time. A new
 * keyword search also rebuilds the filter fragment in the drawer, so its options follow the
 * keywords.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.filter.FilterFragment;
import com.garneno.kingpharmacist.ui.main.SelectAddressActivity;

import java.util.Map;

public class SearchResultGoodsListActivity extends BaseActivity
        implements View.OnClickListener, FilterFragment.OnFilterChangeCallback,OnSearchFinished {
    /**
     * Sort direction values, sent as the "descs" request parameter by the list fragment.
     */
    public static final String ASC = "asc";
    public static final String DESC = "desc";
    /**
     * Sort field codes, sent as the "type" request parameter; RECOMMENT is the default.
     */
    public static final int RECOMMENT = 1;
    public static final int PRICE = 2;
    public static final int SALES = 3;

    private DrawerLayout drawerLayout;
    private View layoutRecomment;
    private View layoutPrice;
    private View layoutSales;
    private View layoutFilter;
    private ImageView sortArrow;
    private View filter;
    /**
     * Stay 0 unless a stored location or a picked address sets them; the list fragment only sends
     * coordinates that are above 0.
     */
    private double lat;
    private double lon;
    /**
     * Category id from the intent, -1 when absent; the list fragment only sends it when above 0.
     */
    private long cid;
    private String keywords;
    private String sortedType;
    private int sortedField;
    private String categoryName;

    /**
     * Stays null until the filter fragment reports a change; a null map adds no filter parameters.
     */
    private Map<String, Object> filterParams;

    private ImageView mImageView_back;
    private EditText editText;

    private Button btn_search;

    /**
     * The soft keyboard search action and the search button share one path: hide the keyboard,
     * read the text as keywords, reload the list, then rebuild the filter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category_goods);

        action = findViewById(R.id.action);
        btn_search = (Button) action.findViewById(R.id.btn_search);
        btn_search.setVisibility(View.VISIBLE);

        editText = (EditText) action.findViewById(R.id.search_et);
        editText.setTextColor(getResources().getColor(R.color.near_pharmacy_tag_gray));

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // IME_NULL also covers the hardware Enter key, so pressing Enter searches as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    }

                    keywords = v.getText().toString();

                    refreshContent();
                    refreshFilter();

                    handled = true;
                }
                return handled;
            }
        });

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                }

                keywords = editText.getText().toString();

                refreshContent();
                refreshFilter();
            }
        });
        drawerLayout = (DrawerLayout) findViewById(R.id.qmy_drawer_layout);
        // Locked closed, so the drawer only opens through openDrawerFilter and cannot be swiped
        // open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        filter = findViewById(R.id.filter);
        layoutRecomment = findViewById(R.id.qmy_sort_layout_recomment);
        layoutPrice = findViewById(R.id.qmy_sort_layout_price);
        layoutSales = findViewById(R.id.qmy_sort_layout_sales);
        layoutFilter = findViewById(R.id.qmy_sort_layout_filter);
        sortArrow = (ImageView) findViewById(R.id.qmy_sort_arrow);
        mImageView_back = (ImageView) findViewById(R.id.back);
        layoutRecomment.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutSales.setOnClickListener(this);
        layoutFilter.setOnClickListener(this);
        mImageView_back.setOnClickListener(this);
        cid = getIntent().getLongExtra("PARAM_CATEGORY_ID", -1);
        categoryName = getIntent().getStringExtra("PARAM_CATEGORY_NAME");
        keywords = getIntent().getStringExtra("PARAM_GOODS_KEYWORDS");
        // Sort defaults must be set before the first refreshContent, since the new fragment is
        // built from these fields.
        sortedType = DESC;
        sortedField = RECOMMENT;
        clearSelection();
        layoutRecomment.setSelected(true);
        sortArrow.setImageLevel(0);
        // Only on a first start is the list fragment created here; after a recreation the fragment
        // manager restores the saved fragment.
        if (savedInstanceState == null) {
            if (SettingsManager.isHaveLocation()) {
                // With no stored location, lat and lon stay 0 and the request is sent without
                // coordinates.
                lat = Double.valueOf(SettingsManager.lat());
                lon = Double.valueOf(SettingsManager.lon());

                refreshContent();
            } else {
                refreshContent();

            }
        }
        editText.setText(keywords);
        // Puts the cursor after the prefilled keywords; skipped when the intent carried none.
        if (keywords != null) {
            editText.setSelection(keywords.length());
        }
        refreshFilter();
    }

    protected void onLocProgressClick() {
        // Request code 777 must match the check in onActivityResult.
        startActivityForResult(new Intent(SearchResultGoodsListActivity.this, SelectAddressActivity.class), 777);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen address's coordinates replace lat and lon and the list reloads; any other
        // result is ignored.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            String addressName = data.getStringExtra("AddressName");
            LatLon latLon = (LatLon) data.getSerializableExtra("LatLon");
            lat = latLon.lat;
            lon = latLon.lon;
            refreshContent();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.qmy_sort_layout_recomment:
                selectItem(RECOMMENT);
                break;
            case R.id.qmy_sort_layout_price:
                selectItem(PRICE);
                break;
            case R.id.qmy_sort_layout_sales:
                selectItem(SALES);
                break;
            case R.id.qmy_sort_layout_filter:
                openDrawerFilter();
                break;
        }
    }

    /**
     * Tapping the tab that is already selected does nothing, except for PRICE, which flips its
     * direction on each tap. Trace from the default (RECOMMENT, DESC): tap price gives ASC with
     * arrow level 2; tap price again gives DESC with arrow level 1. Recommend and sales always
     * reset to DESC with arrow level 0. Any accepted change reloads the list.
     */
    private void selectItem(int checkedSortedField) {
        if (checkedSortedField != sortedField || checkedSortedField == PRICE) {
            sortedField = checkedSortedField;
            clearSelection();
            switch (checkedSortedField) {
                case RECOMMENT:
                    sortedType = DESC;
                    layoutRecomment.setSelected(true);
                    sortArrow.setImageLevel(0);
                    break;
                case PRICE:
                    // The flip reads the direction left by the previous tab, so coming from sales
                    // (DESC) the first price tap also gives ASC.
                    switch (sortedType) {
                        case ASC:
                            sortedType = DESC;
                            sortArrow.setImageLevel(1);
                            break;
                        case DESC:
                            sortedType = ASC;
                            sortArrow.setImageLevel(2);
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
    }

    private void clearSelection() {
        layoutRecomment.setSelected(false);
        layoutPrice.setSelected(false);
        layoutSales.setSelected(false);
    }

    public void openDrawerFilter() {
        drawerLayout.openDrawer(filter);

    }

    public void closeDrawerFilter() {
        drawerLayout.closeDrawer(filter);
    }

    @Override
    public void onChange(Map<String, Object> param) {
        drawerLayout.closeDrawer(Gravity.END);
        filterParams = param;
        refreshContent();
    }

    @Override
    public void onChangeNoRefresh(Map<String, Object> param) {
        drawerLayout.closeDrawer(Gravity.END);
        filterParams = param;
    }

    /**
     * Required by OnSearchFinished; the total and title from the list fragment are not used here.
     */
    @Override
    public void onSearchFinish(long total) {
    }

    /**
     * Reuses the existing list fragment so it reloads in place. commitAllowingStateLoss lets the
     * add happen even after the activity state has been saved.
     */
    private void refreshContent() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("categoryGoods");
        if (f != null && f instanceof SearchResultGoodsListFragment) {
            SearchResultGoodsListFragment fragment = (SearchResultGoodsListFragment) f;
            fragment.onParamsChanged(lat, lon, cid, keywords, sortedField, sortedType, filterParams);
        } else {
            fm.beginTransaction().add(R.id.qmy_content, SearchResultGoodsListFragment.newInstance(lat, lon, cid, keywords, sortedField, sortedType, filterParams), "categoryGoods").commitAllowingStateLoss();
        }
    }

    /**
     * Replaces the drawer's filter fragment with a new one for filter type 1, so its options match
     * the current keywords; empty keywords are left out of the arguments.
     */
    private void refreshFilter() {
        Bundle args = new Bundle();
        args.putInt("ARG_FILTER_TYPE", 1);
        if (!TextUtils.isEmpty(keywords)) {
            args.putString("ARG_KEYWORDS", keywords);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.filter, Fragment.instantiate(this, FilterFragment.class.getName(), args)).commitAllowingStateLoss();
    }

    /**
     * Returns the fragment now in the filter container, or null if it is absent or not a
     * FilterFragment.
     */
    public FilterFragment getCurrFilterFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.filter);
        if (f != null && f instanceof FilterFragment) {
            f = (FilterFragment) f;
        } else {
            f = null;
        }
        return (FilterFragment) f;
    }

    @Override
    public void onSearchFinishAddTitle(String title) {}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (drawerLayout.isDrawerOpen(filter)) {
                    closeDrawerFilter();
                    return true;
                }
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
