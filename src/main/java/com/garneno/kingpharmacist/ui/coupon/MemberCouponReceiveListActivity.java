/*
 * Hosts the coupon list and its filter drawer. onCreate reads the pharmacy id and search name,
 * builds the list fragment with the current location, and places both fragments. onNewIntent and
 * onChange pass new parameters to that same list fragment, so both rely on onCreate having run.
 * The filter fragment reports through onChange, which closes the drawer and reloads the list with
 * the chosen map.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.coupon.filter.CouponFilterFragment;
import com.garneno.kingpharmacist.ui.search.CouponSearchActivity;

import java.util.Map;

/**
 * Coupons to receive (MemberCouponReceiveListFragment), near the user's location, of one pharmacy
 * (PARAM_PHARMACY_ID) or named like a search (COUPON_SEARCH_NAME); the filter (CouponFilterFragment)
 * slides in from the right and narrows the list.
 */
public class MemberCouponReceiveListActivity extends BaseActivity implements CouponFilterFragment.OnFilterChangeCallback {

    private DrawerLayout drawer;
    private MemberCouponReceiveListFragment listFragment;
    private CouponFilterFragment filterFragment;
    /**
     * Holds -1 when the intent carries no pharmacy.
     */
    private long pharmacyId;
    private String name;
    private Long couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_ac_coupon_receive_list);
        setTitle("领取优惠券");
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        findViewById(R.id.tv_coupon_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.END);
            }
        });
        findViewById(R.id.tv_coupon_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MemberCouponReceiveListActivity.this, CouponSearchActivity.class);
                // The default -1, or any other non-positive id, is left out of the search intent.
                if (pharmacyId > 0) {
                    i.putExtra("PARAM_PHARMACY_ID", pharmacyId);
                }
                startActivity(i);
            }
        });
        // The extras must be read before the fragment is built, because it takes pharmacyId and
        // name.
        readExtras(getIntent());
        LocationInfo at = AddressLocationManager.getInstance().getLocationInfo();
        // A missing location or coordinate becomes 0. The last argument, the filter map, starts as
        // null.
        listFragment = MemberCouponReceiveListFragment.newInstance(at == null || at.getLat() == null ? 0 : at.getLat(),
                at == null || at.getLon() == null ? 0 : at.getLon(), pharmacyId, name, null);
        filterFragment = new CouponFilterFragment();
        // Both fragments are replaced with new instances on every create, including a restore, so
        // the list is rebuilt from the intent's extras.
        getSupportFragmentManager().beginTransaction().replace(R.id.coupon_receive_list, listFragment)
                .replace(R.id.filter, filterFragment).commit();
    }

    /** A new search (CouponSearchActivity brings this screen back to the top) lists coupons by that name. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // readExtras overwrites both values, so a new intent missing an extra resets it:
        // pharmacyId to -1 and name to null.
        readExtras(intent);
        LocationInfo at = AddressLocationManager.getInstance().getLocationInfo();
        // A new search passes no filter map, whatever was chosen before.
        listFragment.onParamsChanged(at == null || at.getLat() == null ? 0 : at.getLat(),
                at == null || at.getLon() == null ? 0 : at.getLon(), pharmacyId, name, null);
    }

    private void readExtras(Intent intent) {
        pharmacyId = intent.getLongExtra("PARAM_PHARMACY_ID", -1);
        name = intent.getStringExtra("COUPON_SEARCH_NAME");
    }

    /** Lists the coupons again (after one was received). */
    public void updateCouponList() {
        listFragment.refresh();
    }

    /** The coupon the user is about to receive (kept while they sign in first). */
    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public CouponFilterFragment getCurrCouponFilterFragment() {
        return filterFragment;
    }

    public void closeDrawerFilter() {
        drawer.closeDrawer(GravityCompat.END);
    }

    /** The filter's choice: the list is loaded again with it. */
    @Override
    public void onChange(Map<String, Object> param) {
        closeDrawerFilter();
        LocationInfo at = AddressLocationManager.getInstance().getLocationInfo();
        // The location is read again on each change, and the filter map is sent along with the
        // current pharmacy and name.
        listFragment.onParamsChanged(at == null || at.getLat() == null ? 0 : at.getLat(),
                at == null || at.getLon() == null ? 0 : at.getLon(), pharmacyId, name, param);
    }
}
