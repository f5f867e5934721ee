/*
 * Shows pharmacies that can serve the cart passed in by the caller, lets the user narrow them by
 * area, and hands the tapped pharmacy back as the activity result. Store and area data come from
 * two connectUtil requests, keyed 0 and 15, and both answers are routed by key in result. Paging
 * state is shared by call, getStore, the area dialog and result: page is the next page to ask for,
 * isClear makes the next non-empty answer replace pharmacies instead of extending it, and areaId
 * is the chosen area filter.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ShoppingStoreAdapter;
import com.garneno.kingpharmacist.bean.Division;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择服务药店
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_sstore)
public class ShoppingStoreActivity extends BaseActivity {

    /**
     * The adapter holds this same list object; result clears and extends it rather than swapping
     * it, so the adapter always sees the current stores.
     */
    List<Pharmacy> pharmacies = new ArrayList<>();
    List<Division> divisions = new ArrayList<>();

    @InjectView(down = true, pull = true) ListView store_list;

    ShoppingStoreAdapter adapter;
    @InjectView LinearLayout ll_address;
    @InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
    Button btn_store_location;

    @InjectView TextView tv_store_location;

    /**
     * Read from the launching intent in loadView: cartJson, lon and lat go with every store
     * request, add is shown as the location text, and city starts the area lookup.
     */
    String cartJson, lon, lat, add, city;

    /**
     * Page number sent with the next request; it advances after each page that is loaded.
     */
    int page = 1;

    /**
     * Area names for the picker, filled only by initAddress; while it is null, showOneDialog
     * returns without opening anything.
     */
    String[] area;

    @InjectInit void init() {
        setLogoHide();
        myActivity = this;
        setTitle(getString(R.string.shopping_store_title));
        setRightHide();
        loadView();
    }

    private void loadView() {
        Bundle bundle = getIntent().getExtras();
        cartJson = bundle.getString("cartJson");
        lon = bundle.getString("lon");
        lat = bundle.getString("lat");
        add = bundle.getString("add");
        city = bundle.getString("city");
        // With no address the whole address row is hidden; a non-empty area answer later makes it
        // visible again through initAddress.
        if (Utils.isNull(add)) ll_address.setVisibility(View.GONE);
        else tv_store_location.setText(add);
        // The runnable runs on the main thread at least 300 ms later, after loadView has returned,
        // so adapter is already set; the first request carries no chosen area.
        new Handler().postDelayed(new Runnable() {
            @Override public void run() {
                getStore("",page);
            }
        },300);
        // Without a city, no area lookup is made, area stays null and the location button does
        // nothing.
        if (!Utils.isNull(city)) getAddress(city);
        adapter = new ShoppingStoreAdapter(this, pharmacies);
        store_list.setAdapter(adapter);
        store_list.setVisibility(View.VISIBLE);
        store_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                if (pharmacies.size() > postion) {
                    Pharmacy pharmacy = pharmacies.get(postion);
                    Intent intent = new Intent();
                    intent.putExtra("pharmacy", pharmacy);
                    // The tapped pharmacy is returned in the pharmacy extra with result code 1,
                    // and the screen closes.
                    setResult(1, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Type 1 requests the current page and appends. Type 2 sets isClear so the response replaces
     * the list, with page set to 1.
     */
    @InjectPullRefresh private void call(int type) {
        switch (type) {
            case 1:
                getStore(areaId,page);
                break;
            case 2:
                isClear = true;
                page = 1;getStore(areaId,page);
                break;
        }
    }

    /**
     * The area id is added only when one is given, rows is fixed at 10 per page, and key 0 routes
     * the answer to the store case of result.
     */
    private void getStore(String pharmAreasId,int page) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if (!Utils.isNull(pharmAreasId)) {
            params.put("pharmAreasId",pharmAreasId);
        }
        params.put("cartJson", cartJson);
        params.put("page",String.valueOf(page));
        params.put("rows","10");
        params.put("lon", String.valueOf(lon));
        params.put("lat", String.valueOf(lat));
        connectUtil.connect(ConstantUrls.Shopping.GET_NEAR_PHARMACY, 0, params);
    }

    private void getAddress(String divisionName) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("divisionName",divisionName);
        String getDiviS = ConstantUrls.Division.GET_DIVI_S;
        // Key 15 routes the answer to the area case of result.
        connectUtil.connect(getDiviS, 15, params);
    }

    /**
     * Every answer first ends any running header or footer refresh, resets both to enabled and
     * hides the progress dialog, then stops early if soonLogin returns true.
     */
    @InjectHttp private void result(ResponseEntity responseEntity) {
        Ioc.getIoc().getLogger().s(responseEntity.getContentAsString());
        PullToRefreshManager.getInstance().onFooterRefreshComplete();
        PullToRefreshManager.getInstance().onHeaderRefreshComplete();
        PullToRefreshManager.getInstance().headerUnable();
        PullToRefreshManager.getInstance().headerEnable();
        PullToRefreshManager.getInstance().footerUnable();
        PullToRefreshManager.getInstance().footerEnable();
        OnHidePD();
        if (soonLogin(responseEntity)) return;
        switch (responseEntity.getKey()) {
            case 0:
                try {
                    if (connectUtil.validateResponseContent(responseEntity, true)) {
                        JSONArray array = ScrapeJson.json(responseEntity);
                        if (array != null && array.length() > 0) {
                            List<Pharmacy> list = ScrapeJson.jsonStore(array);
                            // Every loaded page advances the page number so the next pull asks
                            // for the following page.
                            if (isClear) {
                                pharmacies.clear();
                                isClear = false;
                            }
                            page++;
                            pharmacies.addAll(list);
                            adapter.notifyDataSetChanged(pharmacies);
                        } else {
                            // An empty answer leaves the list and page as they are, but a pending
                            // clear is dropped.
                            isClear = false;
                            showToast(getString(R.string.shopping_null_store_choose));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    if (connectUtil.validateResponseContent(responseEntity, true)) {
                        divisions = (List<Division>) connectUtil.parseArray(responseEntity, Division.class);
                        // A non-empty area list fills the picker; an empty one hides the address
                        // row.
                        if (divisions != null && divisions.size() > 0) {
                            initAddress();
                        } else {
                            ll_address.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Each division name goes into area at the same index, so the index picked in the dialog also
     * selects the matching division.
     */
    private void initAddress() {
        ll_address.setVisibility(View.VISIBLE);
        area = new String[divisions.size()];
        for (int i = 0; i < divisions.size(); i++) {
            area[i] = divisions.get(i).getDivisionName();
        }
    }
    /**
     * Set when the next store answer with data should replace the list; result resets it once a
     * store answer has been parsed, with or without stores.
     */
    boolean isClear = false;
    int whichs = 0;
    /**
     * Division id of the picked area, sent with every pull refresh; empty until the user picks
     * one.
     */
    String areaId = "";
    private void click(View v) {
        switch (v.getId()) {
            case R.id.btn_store_location:
                showOneDialog();
                break;
        }
    }
    private void showOneDialog() {
        if (area == null) {
            return;
        }
        if (bAlert != null) {
            bAlert = null;
        }
        bAlert = new AlertDialog.Builder(this);
        bAlert.setTitle(getString(R.string.shopping_shopping_choose));
        bAlert.setItems(area, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // The picked name is shown on the button and its division id becomes the filter;
                // paging restarts at page 1 and the list will be replaced.
                btn_store_location.setText(area[which]);
                whichs = which;
                if (divisions.size() > which) {
                    areaId = divisions.get(which).getDivisionId();
                    page = 1;
                    getStore(areaId, page);
                    isClear = true;
                }
            }
        });
        bDialog = bAlert.show();
    }

}
