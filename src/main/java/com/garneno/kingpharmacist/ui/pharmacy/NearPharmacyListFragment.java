/*
 * Hosts a pharmacy list as a child fragment tagged "pharmacyList" and drives it from header tabs,
 * a filter list, a search button and activity results. The arguments choose the mode. A coupon id
 * or keywords hide the header and start with shippingId 1; no arguments show the header and start
 * with -1. onActivityCreated resets the sort to nearest, reads the stored location if there is
 * one, and calls initView, which adds the child or reloads it. Later changes to sort, shipping or
 * location go through changFragment, which only reloads a child that already exists, passing down
 * the sort, keywords, coordinates and shipping id held here.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.NearPharmacyShippingAdapter;
import com.garneno.kingpharmacist.adapter.ShippingFilterAdapter;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.NearFilterParamVO;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.PharmacyManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.main.SelectAddressActivity;
import com.garneno.kingpharmacist.ui.search.CommonKeywordsFetchingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so one onClick handles the back, search, tab and empty-area
 * views.
 */
public class NearPharmacyListFragment extends BaseFragment implements View.OnClickListener{

    public static final String ARG_PHARMACY_NAME = "ARG_PHARMACY_NAME";
    public static final String ARG_PHARMACY_COUPON = "ARG_PHARMACY_COUPON";

    /**
     * Shipping filter passed to the child list. The two header tabs toggle it between -1 and 1,
     * while a filter-list pick or request 666 can set any id.
     */
    private int shippingId;
    /**
     * Coupon whose pharmacies are listed. It is 0 when absent, because Bundle.getLong defaults to
     * 0, and any value above 0 makes initView take the coupon path.
     */
    private long couponId;
    private View qmy_header;
    private ImageView back, nearImage, shipImage, mSeach;
    private ListView listViewFilter;
    private View layoutNearest, layoutPopularities, layoutEmpty, layoutFilter;
    private TextView nearestText, spinText;
    private List<NearFilterParamVO> nearList;
    private List<Shipping> spinnerList;
    private ShippingFilterAdapter nearAdapter;
    private NearPharmacyShippingAdapter shippingAdapter;
    /**
     * Which filter list is open. NEAREST makes an item click pick a sort option, POPULARTIES makes
     * it pick a shipping option, and 0 (set by closeFilter) makes item clicks do nothing.
     */
    private int isNearNum = 0;
    private Animation operatingAnim, operatingAnimClose, locAnmi;
    /**
     * 距离类型
     */
    private final static int NEAREST = 1;
    /**
     * 按人气
     */
    private final static int POPULARTIES = 2;
    /**
     * 口碑最佳
     */
    private final static int REPUTATION = 3;
    /**
     * Sort type passed to the child list. It is reset to NEAREST in onActivityCreated and changed
     * by the filter list or by request 555.
     */
    private int sortedField;
    public String pharmacyKeywords;
    private Activity context;
    /**
     * Coordinates passed to the child. They stay 0.0 until they are read from SettingsManager or
     * returned by the address picker under request 777.
     */
    private double lat, lon;
    /**
     * 是否在刷新中
     */
    private boolean refreshing;

    public static NearPharmacyListFragment newInstance() {
        return new NearPharmacyListFragment();
    }

    /**
     * 附近优惠券
     *
     * @param couponId
     * @return
     */
    public static NearPharmacyListFragment newInstance(long couponId) {
        // Only the coupon key is set, so onCreate reads null keywords and, because arguments
        // exist, the header is hidden.
        NearPharmacyListFragment fragment = new NearPharmacyListFragment();
        Bundle y = new Bundle();
        y.putLong(NearPharmacyListFragment.ARG_PHARMACY_COUPON, couponId);
        fragment.setArguments(y);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * 根据关键字
     *
     * @param keywords
     * @return
     */
    public static NearPharmacyListFragment newInstance(String keywords) {
        // couponId reads back as 0 in this mode, so initView takes the keyword path.
        NearPharmacyListFragment fragment = new NearPharmacyListFragment();
        Bundle b = new Bundle();
        b.putString(NearPharmacyListFragment.ARG_PHARMACY_NAME, keywords);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Kept so that onClick's back case can finish the host activity.
        context = getActivity();
        // Any arguments, coupon or keywords, start with shippingId 1; no arguments start with -1.
        if (getArguments() != null) {
            pharmacyKeywords = getArguments().getString(ARG_PHARMACY_NAME);
            couponId = getArguments().getLong(ARG_PHARMACY_COUPON);
            shippingId = 1;
        } else {
            shippingId = -1;
        }
        locAnmi = AnimationUtils.loadAnimation(getActivity(), R.anim.loc_progress);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f_near_pharmacy, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        qmy_header = view.findViewById(R.id.qmy_header);
        // The header with the back and search buttons is shown only when the fragment was created
        // without arguments.
        qmy_header.setVisibility(getArguments() != null ? View.GONE : View.VISIBLE);
        back = (ImageView) view.findViewById(R.id.back);
        mSeach = (ImageView) view.findViewById(R.id.pharmacy_search);
        back.setOnClickListener(this);
        mSeach.setOnClickListener(this);
        nearImage = (ImageView) view.findViewById(R.id.nearImage);
        shipImage = (ImageView) view.findViewById(R.id.shipImage);
        layoutNearest = view.findViewById(R.id.layout_nearest);
        layoutPopularities = view.findViewById(R.id.layout_popularities);
        // Background level 1 marks a tab as active and level 0 as inactive, and onClick swaps
        // these levels; the nearest tab starts active.
        layoutNearest.getBackground().setLevel(1);
        shipImage.setImageLevel(1);
        layoutEmpty = view.findViewById(R.id.filter_empty);
        layoutFilter = view.findViewById(R.id.filter_layout);
        listViewFilter = (ListView) view.findViewById(R.id.filter_list);
        // Both rotate animations use a linear interpolator, and fillAfter keeps the icon at its
        // end angle after the animation finishes.
        operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.icon_rotate);
        operatingAnimClose = AnimationUtils.loadAnimation(getActivity(), R.anim.icon_rotate_close);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim.setFillAfter(true);
        operatingAnimClose.setFillAfter(true);
        operatingAnimClose.setInterpolator(lin);
        // Both filter lists are built once here. spinnerList is null if PharmacyManager has no
        // shipping list yet.
        nearList = getNearList();
        spinnerList = getList();
        listViewFilter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unchecks every option and checks only the tapped one, so the list behaves as
                // single choice. It then rebuilds the adapters, hides the panel and reloads the
                // child with the new sort.
                if (isNearNum == NEAREST) {
                    NearFilterParamVO v = nearList.get(position);
                    sortedField = v.getId();
                    nearestText.setText(v.getName());
                    for (int i = 0; i < nearList.size(); i++) {
                        nearList.get(i).setIsChecked(false);
                    }
                    nearList.get(position).setIsChecked(true);
                    initAdapter();
                    closeFilter();
                    changFragment();
                } else if (isNearNum == POPULARTIES) {
                    Shipping v = spinnerList.get(position);
                    shippingId = v.getShippingId();
                    spinText.setText(v.getShippingName());
                    for (int i = 0; i < spinnerList.size(); i++) {
                        spinnerList.get(i).setChecked(false);
                    }
                    spinnerList.get(position).setChecked(true);
                    initAdapter();
                    closeFilter();
                    changFragment();
                }
            }
        });
        // These views are looked up after the listener is set, which works because the listener
        // reads them only when an item is clicked.
        nearestText = (TextView) view.findViewById(R.id.nearest);
        spinText = (TextView) view.findViewById(R.id.spinText);
        // Lets a long press on the nearest tab open a context menu.
        registerForContextMenu(layoutNearest);
        layoutNearest.setOnClickListener(this);
        layoutPopularities.setOnClickListener(this);
        layoutEmpty.setOnClickListener(this);
    }

    /**
     * Opens the address picker. Its result comes back in onActivityResult under request 777.
     */
    protected void onLocProgressClick() {
        startActivityForResult(new Intent(getActivity(), SelectAddressActivity.class), 777);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every time the activity is created, the sort is reset to nearest and only the nearest
        // tab is marked selected.
        sortedField = NEAREST;
        refreshing = true;
        clearSelection();
        layoutNearest.setSelected(true);
        // The child list is created or reloaded only when there is no saved state; with saved
        // state, initView is skipped.
        if (savedInstanceState == null) {
            if (SettingsManager.isHaveLocation()) {
                // The stored coordinates are strings parsed with Double.valueOf, so a non-numeric
                // value would throw NumberFormatException. Without a stored location, lat and lon
                // stay 0.0.
                lat = Double.valueOf(SettingsManager.lat());
                lon = Double.valueOf(SettingsManager.lon());
                initView();
            } else {
                initView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                context.finish();
                break;
            case R.id.layout_nearest:
                // Tapping the tab that is already active does nothing. Otherwise it turns white,
                // the other tab turns #00a1ea, the background levels swap, and shippingId becomes
                // -1.
                if (shippingId != -1) {
                    nearestText.setTextColor(Color.parseColor("#ffffff"));
                    spinText.setTextColor(Color.parseColor("#00a1ea"));
                    layoutNearest.getBackground().setLevel(1);
                    layoutPopularities.getBackground().setLevel(0);
                    shippingId = -1;
                    changFragment();
                }
                break;
            case R.id.layout_popularities:
                // Mirror of the nearest tab: this tab becomes active and shippingId becomes 1.
                if (shippingId != 1) {
                    spinText.setTextColor(Color.parseColor("#ffffff"));
                    nearestText.setTextColor(Color.parseColor("#00a1ea"));
                    layoutPopularities.getBackground().setLevel(1);
                    layoutNearest.getBackground().setLevel(0);
                    shippingId = 1;
                    changFragment();
                }
                break;
            case R.id.pharmacy_search:
                Bundle data = new Bundle();
                // Search type 1 is put as a Serializable Integer, and the search screen is started
                // under request code 106.
                data.putSerializable("PARAM_SEARCH_TYPE", 1);
                Intent intent = new Intent(context, CommonKeywordsFetchingActivity.class);
                intent.putExtras(data);
                startActivityForResult(intent, 106);
                break;
            // Tapping the empty view closes the filter panel.
            case R.id.filter_empty:
                closeFilter();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the shipping options, starting with an entry of id -1 that is checked by default,
     * followed by PharmacyManager's list. If that list is null it returns null instead, and
     * initAdapter tries again later.
     */
    private List<Shipping> getList() {
        List<Shipping> listShippings = new ArrayList<>();
        Shipping shipping = new Shipping();
        shipping.setShippingId(-1);
        shipping.setShippingName("配送方式");
        shipping.setChecked(true);
        listShippings.add(shipping);
        if (PharmacyManager.getInstance().listShippings != null) {
            listShippings.addAll(PharmacyManager.getInstance().listShippings);
        } else {
            listShippings = null;
        }
        return listShippings;
    }

    private void clearSelection() {
        layoutNearest.setSelected(false);
        layoutPopularities.setSelected(false);
    }

    public void initView() {
        // Reuses the child tagged "pharmacyList" by reloading it, or otherwise adds a new one into
        // R.id.qmy_content. A couponId above 0 selects the coupon form and anything else selects
        // the keyword form. commitAllowingStateLoss lets the add go through even after the state
        // has been saved.
        FragmentManager fm =  getChildFragmentManager();
        Fragment f = fm.findFragmentByTag("pharmacyList");
        if (couponId > 0) {
            if (f != null && f instanceof PharmacyListFragment) {
                PharmacyListFragment fragment = (PharmacyListFragment) f;
                fragment.changeList(sortedField, couponId, lat, lon);
            } else {
                fm.beginTransaction()
                        .add(R.id.qmy_content, PharmacyListFragment.newInstance(sortedField, couponId, lat, lon, shippingId), "pharmacyList")
                        .commitAllowingStateLoss();
            }
        } else {
            if (f != null && f instanceof PharmacyListFragment) {
                PharmacyListFragment fragment = (PharmacyListFragment) f;
                fragment.changeList(sortedField, pharmacyKeywords, lat, lon);
            } else {
                fm.beginTransaction()
                        .add(R.id.qmy_content, PharmacyListFragment.newInstance(sortedField, pharmacyKeywords, lat, lon, shippingId), "pharmacyList")
                        .commitAllowingStateLoss();
            }
        }
    }



    @Override
    public void onDestroy() {
        // Clears the keywords and the coupon id as the fragment is destroyed.
        pharmacyKeywords = null;
        couponId = 0;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 555 returns a sort id and a label. The label is always shown, but the child
        // reloads only if the id differs from the current sort.
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK) {
                // When the extra is missing, the default 1 equals NEAREST.
                int id = data.getIntExtra("id", 1);
                String name = data.getStringExtra("name");
                nearestText.setText(name);
                if (sortedField != id) {
                    sortedField = id;
                    changFragment();
                }
            }
        }
        // Request 666 always reloads the child, even if the shipping id has not changed.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                shippingId = data.getIntExtra("id", 1);
                String name = data.getStringExtra("name");
                spinText.setText(name);
                changFragment();
            }
        }
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK) {
                // Request 777 carries a LatLon from the address picker, and its coordinates
                // replace lat and lon before the reload.
                LatLon latLon = (LatLon) data.getSerializableExtra("LatLon");
                lat = latLon.lat;
                lon = latLon.lon;
                changFragment();
            }
        }
    }

    /**
     * Does nothing until the child has been added. It always uses the keyword form with
     * shippingId, so couponId is never passed here.
     */
    public void changFragment() {
        Fragment f = getChildFragmentManager().findFragmentByTag("pharmacyList");
        if (f != null && f instanceof PharmacyListFragment) {
            PharmacyListFragment fragment = (PharmacyListFragment) f;
            fragment.changeList(sortedField, pharmacyKeywords, lat, lon, shippingId);
        }
    }

    /**
     * Rebuilds both adapters from the current lists, first rebuilding any list that is null, and
     * stores the adapters in fields.
     */
    public void initAdapter() {
        if (spinnerList ==null ){
            spinnerList = getList();
        }
        if (nearList == null) {
            nearList = getNearList();
        }
        Shipping[] spinnerArray = spinnerList.toArray(new Shipping[spinnerList.size()]);
        NearFilterParamVO[] nearArray = nearList.toArray(new NearFilterParamVO[nearList.size()]);
        shippingAdapter = new NearPharmacyShippingAdapter(getActivity().getLayoutInflater(), spinnerArray);
        nearAdapter = new ShippingFilterAdapter(getActivity().getLayoutInflater(), nearArray);
    }

    /**
     * Option ids 1, 2 and 3 match NEAREST, POPULARTIES and REPUTATION, and the first option starts
     * checked.
     */
    public List<NearFilterParamVO> getNearList() {
        List<NearFilterParamVO> list = new ArrayList<>();
        list.add(new NearFilterParamVO("离我最近", 1, true));
        list.add(new NearFilterParamVO("人气最旺", 2, false));
        list.add(new NearFilterParamVO("口碑最佳", 3, false));
        return list;
    }

    /**
     * Hiding the panel and zeroing isNearNum together means filter-list clicks are ignored until
     * isNearNum is set again.
     */
    public void closeFilter() {
        layoutFilter.setVisibility(View.GONE);
        isNearNum = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        closeFilter();
    }
}
