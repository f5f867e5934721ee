/*
 * Lets the user pick an address, either the device's current location or a saved delivery address,
 * and hands it back to the caller through setResult. Intent extras choose the mode: when both
 * PHARMACY_ID and PARAM_SHIPPING are given, the screen serves an order, hides the current-location
 * row, accepts only addresses whose isShipping flag is 1 and returns a DeliveryAddress; otherwise
 * it returns an address name plus a LatLon. Saved addresses are loaded through a loader only for
 * logged-in users. The loader restarts whenever a child screen (new address, login, map editing)
 * returns RESULT_OK. Each accepted saved address is also stored in AddressLocationManager as the
 * delivery location, while a located current position clears that value to null.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.SelectDeliveryAddressListAdapter;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.DeliveryAddressManager;
import com.garneno.kingpharmacist.locate.LocateManage;
import com.garneno.kingpharmacist.locate.LocateType;
import com.garneno.kingpharmacist.locate.impl.LocationChangedListener;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.LightProgressDialog;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.delivery.CreateDeliveryAddressActivity;
import com.garneno.kingpharmacist.ui.delivery.MapLocationActivity;
import com.garneno.kingpharmacist.utils.PermissionUtils;

import java.util.List;
import java.util.Timer;

public class SelectAddressActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<DeliveryAddress>> {
    /**
     * Read from the PARAM_DELIVERY_ADDRESS extra, with -1 when the extra is absent, and passed to
     * each new adapter; being static, it is shared by every instance of this activity.
     */
    private static long addressId;

    private LinearLayout createAddress;
    private LinearLayout locationAddress;
    private ListView listView;
    private View myAddress;
    /**
     * Visible while the first list load runs; it is hidden when the load finishes, or at once when
     * no user is logged in.
     */
    private View progressView;
    private List<DeliveryAddress> deliveryAddressList;

    private SelectDeliveryAddressListAdapter adapter;
    private LocationChangedListener locationChangedListener;
    private ConnectivityManager connectivityManager;
    /**
     * Modal dialog shown while a location fix is pending; only the location listener or toLocate
     * dismisses it.
     */
    protected AlertDialog progress;
    private Timer timer;

    /**
     * Set in onCreate and read by the loader, the adapter and the list click handler to switch
     * between order mode and general mode.
     */
    private boolean isForOrder = false;
    private long pharmacyId;
    private long shippingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_select_address);
        setIsNeedLocate(false);

        createAddress = (LinearLayout) findViewById(R.id.create_address);
        locationAddress = (LinearLayout) findViewById(R.id.location_address);
        myAddress = findViewById(R.id.my_address);
        listView = (ListView) findViewById(R.id.list_view);
        progressView = findViewById(R.id.qmy_progress_view);

        addressId = getIntent().getLongExtra("PARAM_DELIVERY_ADDRESS", -1);
        pharmacyId = getIntent().getLongExtra("PHARMACY_ID", -1);
        shippingId = getIntent().getLongExtra("PARAM_SHIPPING", -1);

        // Both ids must be present to enter order mode: for example, pharmacyId 12 with shippingId
        // -1 stays in general mode and keeps the location row visible.
        if (pharmacyId != -1 && shippingId != -1) {
            locationAddress.setVisibility(View.GONE);
            isForOrder = true;
        } else {
            locationAddress.setVisibility(View.VISIBLE);
        }

        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        progress = LightProgressDialog.create(this);
        progress.setCanceledOnTouchOutside(false);
        progress.setOnKeyListener(new DialogInterface.OnKeyListener() { // 截获返回事件
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming every key, back included, means the user cannot cancel the dialog;
                // together with setCanceledOnTouchOutside(false) this keeps it up until a location
                // result dismisses it.
                return true;
            }
        });

        // The same listener serves a locate started here and one already running that it joins, so
        // every outcome path dismisses the progress dialog.
        locationChangedListener = new LocationChangedListener() {

            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //定位成功返回到订单页面
                if (aMapLocation != null) {
                    // Error code 0 counts as success: the result carries AddressName and a LatLon
                    // built from latitude then longitude, and the stored delivery location is
                    // cleared to null.
                    if (aMapLocation.getErrorCode() == 0) {
                        AddressLocationManager.getInstance().setDeliveryLocation(null);
                        Intent intent = new Intent();
                        //设置地址和地址经纬度
                        intent.putExtra("AddressName", aMapLocation.getAddress());
                        intent.putExtra("LatLon", new LatLon(aMapLocation.getLatitude(), aMapLocation.getLongitude()));

                        setResult(RESULT_OK, intent);
                        progress.dismiss();
                        finish();
                    } else {
                        Toaster.showShort(SelectAddressActivity.this, "定位失败，请重试");
                        progress.dismiss();
                    }
                } else {
                    Toaster.showShort(SelectAddressActivity.this, "定位失败，请重试");
                    progress.dismiss();
                }
            }

            @Override
            public void onLocationCancel(LocateType locateType) {
                // A timeout and any other cancel differ only in the toast text; both dismiss the
                // dialog and keep the screen open.
                if (locateType == LocateType.TimeOut) {
                    Toaster.showShort(SelectAddressActivity.this, "定位超时，请重试");
                    progress.dismiss();
                } else {
                    Toaster.showShort(SelectAddressActivity.this, "定位失败，请重试");
                    progress.dismiss();
                }
            }
        };

        // 当前地址
        locationAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locating needs an active, available network and the GPS permission; when either
                // is missing, the user gets only a toast.
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable()) {
                    if (!PermissionUtils.checkGPSPermission(SelectAddressActivity.this)) {
                        Toaster.showShort(SelectAddressActivity.this, "定位权限未开启，无法使用定位功能");
                    } else {
                        toLocate();
                    }
                } else {
                    Toaster.showShort(SelectAddressActivity.this, "请检查网络");
                }

            }
        });

        // 新增地址
        createAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user opens the create screen with request code 108, and in order
                // mode the pharmacy and shipping ids are forwarded. Otherwise login is started
                // with request code 10000, whose OK result reaches the generic reload branch in
                // onActivityResult.
                if (AccountManager.getInstance().hasLogin()) {
                    Intent intent = new Intent(SelectAddressActivity.this, CreateDeliveryAddressActivity.class);
                    if(isForOrder) {
                        intent.putExtra("PHARMACY_ID", pharmacyId);
                        intent.putExtra("PARAM_SHIPPING", shippingId);
                    }
                    startActivityForResult(intent, 108);
                } else {
                    Intent intent = new Intent(SelectAddressActivity.this,LoginActivity.class);
                    intent.putExtra("type", "LOGIN_TO_SELECT_ADDRESS");
                    startActivityForResult(intent, 10000);
                }
            }
        });

        // Without a login no loader starts, so the saved-address section stays hidden.
        if(AccountManager.getInstance().hasLogin()) {
            getSupportLoaderManager().initLoader(0, null, this);
        } else {
            progressView.setVisibility(View.GONE);
        }
        if(isForOrder) {
            setTitle("选择配送地址");
        } else {
            setTitle("选择地址");
        }
    }

    /**
     * Branches on the locate manager's current state: it joins a locate already running, uses a
     * cached position, or starts a new locate.
     */
    private void toLocate() {
        LocateType locateType = LocateManage.getLocateManage().getLocateType();
        switch (locateType) {
            case Locateing:
                // Dismissing first means show always starts from a hidden dialog.
                progress.dismiss();
                progress.show();
                // A locate is already running, so the listener is attached to it under this
                // activity's hashCode instead of starting another.
                LocateManage.getLocateManage().addChangedListener(hashCode(), locationChangedListener, null);
                break;
            case POIing:
                // Uses the cached current location at once without waiting for a new fix; a null
                // cache is reported as a failure.
                LocationInfo locationInfo = AddressLocationManager.getInstance().getCurrentLocation();
                if (locationInfo != null) {
                    AddressLocationManager.getInstance().setDeliveryLocation(null);
                    Intent intent = new Intent();
                    intent.putExtra("AddressName", locationInfo.getAddressInfo());
                    intent.putExtra("LatLon", new LatLon(locationInfo.getLat(), locationInfo.getLon()));
                    setResult(RESULT_OK, intent);
                    progress.dismiss();
                    finish();
                } else {
                    Toaster.showShort(SelectAddressActivity.this, "定位失败，请重试");
                    progress.dismiss();
                }
                break;
            default:
                progress.dismiss();
                progress.show();
                // Starts a new locate keyed by this activity's hashCode, and the result arrives in
                // locationChangedListener.
                LocateManage.getLocateManage().startLocate(hashCode(), locationChangedListener);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new address from the create screen (request 108) ends this screen right away in
        // general mode. In order mode it ends the screen only if isShipping is 1; otherwise
        // control falls through to the reload below so the list shows the new entry. This branch
        // tests pharmacyId > 0 && shippingId > 0 rather than isForOrder, so ids of 0 take the
        // general path.
        if (requestCode == 108
                && resultCode == RESULT_OK
                && data.hasExtra("PARAM_DELIVERY_ADDRESS")) {
            //选择地址后回到订单页面需要传递地址对象
            DeliveryAddress deliveryAddress = (DeliveryAddress) data.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
            // Stored before the shipping check, so the delivery location is set even when the
            // address is then not returned.
            AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(deliveryAddress));
            if(pharmacyId > 0 && shippingId > 0) {
                if(deliveryAddress.getIsShipping() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
            } else {
                Intent intent = new Intent();
                intent.putExtra("PARAM_DELIVERY_ADDRESS", deliveryAddress);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
        }

        // Every other OK result, such as a login (10000), a map edit (10000) or an out-of-range
        // new address, reloads the list.
        if (resultCode == RESULT_OK) {
            getSupportLoaderManager().restartLoader(0, null, this);
        }
    }

    @Override
    public Loader<List<DeliveryAddress>> onCreateLoader(int id, Bundle args) {
        if(isForOrder) {
            return new ThrowableLoader<List<DeliveryAddress>>(this, deliveryAddressList) {
                @Override
                public List<DeliveryAddress> loadData() throws Exception {
                    // Order mode asks for addresses filtered by pharmacy and shipping id.
                    // shippingId reaches the call as an int through its decimal text, so it must
                    // fit the int range, or parseInt throws inside loadData.
                    return DeliveryAddressManager.getInstance().list(pharmacyId, Integer.parseInt(String.valueOf(shippingId)));
                }
            };
        } else {
            return new ThrowableLoader<List<DeliveryAddress>>(this, deliveryAddressList) {
                @Override
                public List<DeliveryAddress> loadData() throws Exception {
                    return DeliveryAddressManager.getInstance().list();
                }
            };
        }
    }

    @Override
    public void onLoadFinished(Loader<List<DeliveryAddress>> loader, List<DeliveryAddress> data) {
        // The progress view is hidden even for a null or empty result, but the my-address section
        // appears only when there is at least one address.
        progressView.setVisibility(View.GONE);
        if (data != null && data.size()>0) {
            myAddress.setVisibility(View.VISIBLE);
            deliveryAddressList = data;
            // A new adapter is built on every load, with the current addressId and the mode flags.
            adapter = new SelectDeliveryAddressListAdapter(SelectAddressActivity.this, deliveryAddressList, addressId, isForOrder, pharmacyId, shippingId);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DeliveryAddress address = deliveryAddressList.get(position);
                    // A coordinate of 0 on either axis counts as unset, and the map screen is
                    // opened to fix it under request 10000; its OK result then reloads the list.
                    if(address.getGdYcoord()==0 || address.getGdXcoord()==0){
                        // 如果坐标为空，需要输入地址
                        Intent intent = new Intent(SelectAddressActivity.this, MapLocationActivity.class);
                        intent.putExtra("PARAM_DELIVERY_ADDRESS", address);
                        intent.putExtra("PARAM_UPDATE_ADDRESS", true);
                        startActivityForResult(intent, 10000);
                    } else {
                        // 选择地址后回到订单页面需要传递地址对象
                        if(isForOrder) {
                            // In order mode, only an address flagged isShipping == 1 ends the
                            // screen; any other shows the out-of-range toast and keeps the list
                            // open.
                            if(address.getIsShipping()==1) {
                                // 如果在配送范围内，回到订单页面
                                AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(address));
                                Intent data = new Intent();
                                data.putExtra("PARAM_DELIVERY_ADDRESS", address);
                                setResult(RESULT_OK, data);
                                finish();
                            } else {
                                Toaster.showShort(SelectAddressActivity.this, "您选择的地址超出配送距离");
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("AddressName", address.getAddr());
                            // The Y coordinate goes in the latitude slot and X in the longitude
                            // slot, matching the order used when building a LatLon from a location
                            // fix.
                            intent.putExtra("LatLon", new LatLon(address.getGdYcoord(), address.getGdXcoord()));
                            // 保存地址对象
                            AddressLocationManager.getInstance().setDeliveryLocation(new LocationInfo(address));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Nothing is released here, so the adapter keeps the last loaded list.
     */
    @Override
    public void onLoaderReset(Loader<List<DeliveryAddress>> loader) {

    }
}
