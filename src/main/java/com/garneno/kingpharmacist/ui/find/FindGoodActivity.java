/*
 * Shows a goods result list for a category id or keyword search, with a sort bar (recommend,
 * price, sales) and a filter panel in a side drawer. Sort taps, filter maps from the
 * FilterFragment callbacks and location results all update the activity's fields and then call
 * refreshContent. That method hands the current parameters to the list fragment tagged
 * "categoryGoods", or adds that fragment if it is not there yet. onNewIntent resets the sort state
 * to recommend and rebuilds both the list and the filter for the new extras. Back closes an open
 * filter drawer before it finishes the activity.
 */
package com.garneno.kingpharmacist.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.filter.FilterFragment;
import com.garneno.kingpharmacist.ui.search.OnSearchFinished;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListFragment;

import java.util.Map;

public class FindGoodActivity extends BaseActivity implements View.OnClickListener, FilterFragment.OnFilterChangeCallback, OnSearchFinished {
    /**
     * Sort field codes handed to the list fragment as sortedField; RECOMMENT is the default set in
     * onCreate and onNewIntent.
     */
    public static final int RECOMMENT = 1;
    public static final int PRICE = 2;
    public static final int SALES = 3;
    /**
     * Sort direction strings; selectItem switches on sortedType, so it must always hold one of
     * these two values.
     */
    public static final String DESC = "desc";
    public static final String ASC = "asc";
    /**
     * Category id from the intent, or -1 when the extra is absent.
     */
    private long cid;
    private String categoryName;
    private String keywords;
    /**
     * Stays null until FilterFragment reports its first change, and null is passed on to the list
     * fragment as is.
     */
    private Map<String, Object> filterParams;
    private String sortedType;
    private int sortedField;
    private DrawerLayout drawerLayout;

    private View filter;
    private View layoutRecomment;
    private View layoutPrice;
    private View layoutSales;
    private View layoutFilter;
    private ImageView sortArrow;
    /**
     * Coordinates stay 0 unless a saved location exists at first creation or a location result
     * arrives in onActivityResult.
     */
    private double lat;
    private double lon;
    private Animation locAnmi;
    private boolean refreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_find_goods);
        drawerLayout = (DrawerLayout) findViewById(R.id.qmy_drawer_layout);
        // Locking the drawer closed stops swipe gestures, so the filter opens only through
        // openDrawerFilter.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        filter = findViewById(R.id.filter);
        layoutRecomment = findViewById(R.id.qmy_sort_layout_recomment);
        layoutPrice = findViewById(R.id.qmy_sort_layout_price);
        layoutSales = findViewById(R.id.qmy_sort_layout_sales);
        layoutFilter = findViewById(R.id.qmy_sort_layout_filter);
        sortArrow = (ImageView) findViewById(R.id.qmy_sort_arrow);
        layoutRecomment.setOnClickListener(this);
        layoutPrice.setOnClickListener(this);
        layoutSales.setOnClickListener(this);
        layoutFilter.setOnClickListener(this);
        // -1 is the fallback category id when the caller sends only keywords.
        cid = getIntent().getLongExtra("PARAM_CATEGORY_ID", -1);
        categoryName = getIntent().getStringExtra("PARAM_CATEGORY_NAME");
        // A missing name becomes "" so setTitle below gets a non-null value.
        if (categoryName == null) {
            categoryName = "";
        }
        keywords = getIntent().getStringExtra("PARAM_GOODS_KEYWORDS");
        // Same starting sort state as in onNewIntent: recommend, descending, recommend item
        // highlighted, arrow at level 0.
        sortedType = DESC;
        sortedField = RECOMMENT;
        refreshing = true;
        clearSelection();
        layoutRecomment.setSelected(true);
        sortArrow.setImageLevel(0);
        // On a fresh start the list fragment is created here; after recreation the fragment
        // manager restores the "categoryGoods" fragment, so no refresh is made.
        if (savedInstanceState == null) {
            // Both branches call refreshContent; the only difference is whether lat and lon are
            // loaded from the saved settings first or left at 0.
            if (SettingsManager.isHaveLocation()) {
                lat = Double.valueOf(SettingsManager.lat());
                lon = Double.valueOf(SettingsManager.lon());
                refreshContent();
            } else {
                refreshContent();
            }
        } else {
            refreshing = false;
        }
        // Runs in both cases, so the filter fragment is always replaced with a new one built from
        // the current keywords.
        refreshFilter();

        setTitle(categoryName);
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
            case R.id.qmy_sort_layout_filter:
                openDrawerFilter();
                break;
        }
    }

    /**
     * Applies a sort tab and reloads the list. Worked cases: tapping sales while sales is already
     * active returns early; tapping price while sortedType is DESC sets ASC and arrow level 2, and
     * tapping price again sets DESC and level 1. Recommend and sales always reset to DESC with
     * level 0, so moving from sales to price always starts ascending.
     */
    private void selectItem(int checkedSortedField) {
        // Price can be re-selected to toggle the sort direction
        if (checkedSortedField == sortedField && checkedSortedField != PRICE) {
            return;
        }
        sortedField = checkedSortedField;
        clearSelection();
        switch (checkedSortedField) {
            case RECOMMENT:
                sortedType = DESC;
                layoutRecomment.setSelected(true);
                sortArrow.setImageLevel(0);
                break;
            case PRICE:
                // The price direction flips based on the previous sortedType, which is DESC
                // whenever price is entered from another tab.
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
        // Reached only when the selection actually changed or price was toggled.
        refreshContent();
    }

    /**
     * Only the three sort items are cleared; the filter item has no selected state.
     */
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
        // The filter drawer sits at the END edge, so closing END dismisses it before the list
        // reloads with the new parameters.
        drawerLayout.closeDrawer(GravityCompat.END);
        filterParams = param;
        refreshContent();
    }

    @Override
    public void onChangeNoRefresh(Map<String, Object> param) {
        drawerLayout.closeDrawer(GravityCompat.END);
        // This does the same as onChange: it closes the drawer, stores the map and reloads the
        // list.
        filterParams = param;
        refreshContent();
    }


    /**
     * The tag lookup lets a fragment restored after recreation be reused, so only its parameters
     * are updated. A new fragment is added only when none is found. commitAllowingStateLoss does
     * not throw if this runs after the activity state has been saved, for example from
     * onActivityResult.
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
     * Rebuilds the filter panel with type 1 and, if present, the keywords. Because it uses
     * replace, any choices made in the old filter fragment are discarded.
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
     * Returns whatever fragment sits in the filter container, or null when that container holds no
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
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onCreate, the title is not set here; it changes only if onSearchFinishAddTitle
        // later receives a non-empty title.
        cid = intent.getLongExtra("PARAM_CATEGORY_ID", -1);
        categoryName = intent.getStringExtra("PARAM_CATEGORY_NAME");
        keywords = intent.getStringExtra("PARAM_GOODS_KEYWORDS");
        sortedType = DESC;
        sortedField = RECOMMENT;
        clearSelection();
        layoutRecomment.setSelected(true);
        sortArrow.setImageLevel(0);
        // The list is refreshed before the filter, so the list fragment gets the new category,
        // keywords and reset sort state.
        refreshContent();
        refreshFilter();
    }

    @Override
    public void onSearchFinish(long total) {
        if (!TextUtils.isEmpty(keywords) && total > 0) {
        }
    }

    @Override
    public void onSearchFinishAddTitle(String title) {
        // A null or empty title leaves the current title unchanged.
        if (title != null && title.length() > 0) {
            categoryName = title;
            setTitle(categoryName);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 777 moves the search to the LatLon returned in the
        // result intent, and the list then reloads with the new coordinates.
        if (requestCode == 777 && resultCode == RESULT_OK) {
            data.getStringExtra("AddressName");
            LatLon latLon = (LatLon) data.getSerializableExtra("LatLon");
            lat = latLon.lat;
            lon = latLon.lon;
            refreshContent();
        }
    }

    /**
     * With the drawer open, Back only closes it and consumes the event. Otherwise the activity
     * finishes, and the key is still passed to the superclass for its result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rv;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (drawerLayout.isDrawerOpen(filter)) {
                    closeDrawerFilter();
                    rv = true;
                } else {
                    finish();
                    rv = super.onKeyDown(keyCode, event);
                }
                break;
            default:
                rv = super.onKeyDown(keyCode, event);
        }

        return rv;
    }

}
