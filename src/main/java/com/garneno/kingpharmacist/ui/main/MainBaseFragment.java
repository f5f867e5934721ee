/*
 * Base for the main-screen fragments that find the user's location and load content for it. On
 * first display it starts or joins a location fix through the LocateManage singleton, keyed by
 * this fragment's hashCode, and on each resume it either rejoins a fix from a new session or
 * re-applies the stored address. Fix results end up in AddressLocationManager.
 * setLocationToRefresh picks the delivery address, the self-chosen position or the current fix
 * from there and hands it to the subclass's refresh, skipping the call when the address text
 * equals the snapshot taken in onPause. The helpers at the end switch between the address banner
 * and the loading, error and content panes.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.poisearch.PoiResult;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.PrintLog;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AddressListPopinViewManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.locate.LocateManage;
import com.garneno.kingpharmacist.locate.LocateType;
import com.garneno.kingpharmacist.locate.impl.LocationChangedListener;
import com.garneno.kingpharmacist.locate.impl.PoiSearchChanged;
import com.garneno.kingpharmacist.mvpbase.BaseView;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.delivery.MapLocationActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.lang.ref.WeakReference;

/**
 * Subclasses supply refresh to load content for a location, locationSussCallBack for a successful
 * first fix and onErrorViewClick for the error image. The host activity must be a MainActivity.
 */
public abstract class MainBaseFragment extends BaseFragment implements BaseView, SelectAddressDialogFragment.SelectAddress, View.OnClickListener {

    /**
     * Set in onAttach and handed out by getViewAct.
     */
    protected MainActivity mAct;
    /**
     * Banner that shows the locating spinner, locate errors and the no-service message. Its
     * visibility is also read as a sign that no address has been applied yet, so several callbacks
     * re-apply the stored address only while it is VISIBLE.
     */
    protected View address_view;
    protected TextView main_title_address_tv;
    protected TextView address_tag_tv;
    protected Button select_address_btn;
    protected ImageView address_tag_im;
    protected View main_title_search_imv;
    protected View def_address_title;
    protected View qmy_main_search;
    protected View qmy_main_title_address_layout;
    /**
     * Location snapshot taken in onPause. setLocationToRefresh compares the current address text
     * with it so that returning to an unchanged address does not reload content.
     */
    protected LocationInfo oldLocationInfo;
    protected View v_main_status;
    protected View v_error;
    protected TextView tv_error;
    protected View img_error;
    protected View v_loading;
    /**
     * City of the last good fix. It is parsed from the fix's city code or copied from the stored
     * location info.
     */
    protected long oldCityId = 0l;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a MainActivity throws ClassCastException here.
        mAct = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every id below must exist in the subclass layout. A missing one gives null, and the
        // setOnClickListener calls after these lookups would then throw.
        address_view = view.findViewById(R.id.qmy_address_layout);
        address_tag_im = (ImageView) view.findViewById(R.id.addr_img);
        address_tag_tv = (TextView) view.findViewById(R.id.addr_tag_tv);
        main_title_address_tv = (TextView) view.findViewById(R.id.main_title_address_tv);
        select_address_btn = (Button) view.findViewById(R.id.select_address_btn);
        main_title_search_imv = view.findViewById(R.id.main_title_search_imv);
        def_address_title = view.findViewById(R.id.def_address_title);
        qmy_main_search = view.findViewById(R.id.qmy_main_search);
        qmy_main_title_address_layout = view.findViewById(R.id.qmy_main_title_address_layout);
        v_main_status = view.findViewById(R.id.qmy_status_view);
        v_error = view.findViewById(R.id.ll_error);
        tv_error = (TextView) view.findViewById(R.id.tv_errer);
        img_error = view.findViewById(R.id.error_img);
        v_loading = view.findViewById(R.id.ll_loading);
        // All five clickable views go to onClick, which routes them by id.
        main_title_search_imv.setOnClickListener(this);
        def_address_title.setOnClickListener(this);
        select_address_btn.setOnClickListener(this);
        qmy_main_search.setOnClickListener(this);
        img_error.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // firstLocate touches the banner views, so it needs onViewCreated to have run first.
        firstLocate();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onActivityCreated. Both paths
        // therefore run on first display, and comebackToLocate sees whatever state firstLocate
        // left.
        comebackToLocate();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Snapshot used by setLocationToRefresh as the address in force when the fragment was
        // left.
        oldLocationInfo = AddressLocationManager.getInstance().getLocationInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract void locationSussCallBack();

    protected abstract void refresh(LocationInfo loc);

    @Override
    public WeakReference<Activity> getViewAct() {
        // Each call wraps mAct in a new weak reference.
        return new WeakReference<Activity>(mAct);
    }

    protected void startLocate() {
        // Listener for the first fix. Success hands control to the subclass. Failure or cancel
        // falls back to any stored address and shows an error only when there is none.
        LocationChangedListener locationChangedListener = new LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // The spinner is stopped whatever the outcome, since both branches replace it with
                // text or an error icon.
                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                if (location != null && location.getErrorCode() == 0 && !TextUtils.isEmpty(location.getCityCode())) {
                    // The city code is parsed as a long; a fix without one is handled as a failed
                    // fix.
                    oldCityId = Long.valueOf(location.getCityCode());
                    // With a good fix the banner is hidden and the title is cleared until the POI
                    // callback fills it in.
                    address_view.setVisibility(View.GONE);
                    main_title_address_tv.setText("");
                    locationSussCallBack();
                } else {
                    // The fallback is posted to the UI thread because setLocationToRefresh changes
                    // views. If the fragment is detached, getActivity is null and nothing happens.
                    FragmentActivity ftActivity = getActivity();
                    if (ftActivity != null) ftActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!setLocationToRefresh()) {
                                // Null makes locateErrer show its default failure message.
                                locateErrer(null);
                            }
                        }
                    });
                }
            }

            @Override
            public void onLocationCancel(LocateType type) {

                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }

                FragmentActivity ftActivity = getActivity();
                if (ftActivity != null) {
                    ftActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!setLocationToRefresh()) {
                                // A cancelled fix gets its own timeout message instead of the
                                // default one.
                                locateErrer("获取您的定位信息超时，请手动选择地址位置");
                            }
                        }
                    });
                }
            }
        };

        // Fills the title with the nearest POI's name, or the plain address when there is no POI
        // name. Unlike the listener in comebackToLocate, it does not check rCode or isSetSucc.
        PoiSearchChanged poiSearchChanged = new PoiSearchChanged() {
            @Override
            public void onPoiSearchChangedListener(PoiResult result, int rCode, boolean isSetSucc) {
                LocationInfo loc = AddressLocationManager.getInstance().getLocationInfo();
                if (loc.getPoiInfo() != null && !TextUtils.isEmpty(loc.getPoiInfo().getName())) {
                    main_title_address_tv.setText(loc.getPoiInfo().getName());
                } else {
                    main_title_address_tv.setText(loc.getAddressInfo());
                }

            }
        };

        // The spinner starts before the state check. In the POIing case it is stopped again at
        // once.
        address_tag_tv.setText("定位获取中，请稍后...");
        address_tag_im.setImageResource(R.drawable.location_loading);
        ((AnimationDrawable) address_tag_im.getDrawable()).start();

        // Branches on the shared locator state. Locateing: a fix is already running, so only
        // attach. POIing: the fix is done and only the POI lookup remains, so treat it as success
        // now and listen only for POI. Any other state: start a new fix under this fragment's key.
        switch (LocateManage.getLocateManage().getLocateType()) {
            case Locateing:
                LocateManage.getLocateManage().addChangedListener(hashCode(), locationChangedListener, poiSearchChanged);
                break;
            case POIing:
                LocateManage.getLocateManage().addChangedListener(hashCode(), null, poiSearchChanged);
                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                // Here the city comes from the stored location rather than from a fix object.
                if (AddressLocationManager.getInstance().getLocationInfo() != null) {
                    oldCityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
                }

                address_view.setVisibility(View.GONE);
                main_title_address_tv.setText("");
                locationSussCallBack();
                break;
            case Idle:
            case CancelLocate:
            case TimeOut:
            default:
                LocateManage.getLocateManage().startLocate(hashCode(), locationChangedListener, poiSearchChanged);
                break;

        }

    }

    protected void firstLocate() {
        // Nothing is located on the app's first start.
        if (!AppManager.getInstance().firstStart()) {
            if (!AddressLocationManager.getInstance().hasCurrentLocation()) {
                startLocate();
            } else {
                // If a current location is already stored, no fix is needed and the banner is
                // hidden.
                ViewUtils.setGone(address_view, true);
            }
        }
    }

    /**
     * Called from locator callbacks, so the view changes are posted to the UI thread. A null or
     * empty text selects the default failure message.
     */
    protected void locateErrer(final String text) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (address_view.getVisibility() == View.GONE) {
                    address_view.setVisibility(View.VISIBLE);
                }

                if (TextUtils.isEmpty(text)) {
                    address_tag_tv.setText("无法获取您的定位信息，请手动选择地址位置");
                } else {
                    address_tag_tv.setText(text);
                }

                if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                    ((AnimationDrawable) address_tag_im.getDrawable()).stop();
                }
                Log.v("zc", "locateErrer");
                // The error icon replaces the animation, so the next startLocate has to set the
                // loading drawable again before starting it.
                address_tag_im.setImageResource(R.drawable.error);
            }
        });

    }

    /**
     * Shows the banner with a not-yet-served city message and an error icon. It runs on the
     * calling thread, so it must be called from the UI thread.
     */
    protected void noServerCity() {
        if (address_view.getVisibility() == View.GONE) {
            address_view.setVisibility(View.VISIBLE);
        }
        address_tag_tv.setText("当前城市未开通服务，正在努力拓展中");
        if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
            ((AnimationDrawable) address_tag_im.getDrawable()).stop();
        }

        address_tag_im.setImageResource(R.drawable.error);
    }

    protected void comebackToLocate() {
        // As in firstLocate, nothing is located on the app's first start.
        if (AppManager.getInstance().firstStart()) {
            return;
        }

        // Listener for a fix started on return. On success with no delivery address, content
        // reloads for the current location. With a delivery address, the stored address is
        // re-applied only while the banner still shows.
        LocationChangedListener locationChangedListener = new LocationChangedListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0 && !TextUtils.isEmpty(location.getCityCode())) {
                    if (!AddressLocationManager.getInstance().hasDeliveryLocation()) {
                        oldCityId = Long.valueOf(location.getCityCode());
                        // refresh is called directly on the callback's thread here, unlike the
                        // posted setLocationToRefresh calls.
                        refresh(AddressLocationManager.getInstance().getCurrentLocation());
                    } else {
                        if (address_view.getVisibility() == View.VISIBLE) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setLocationToRefresh();
                                }
                            });
                        }

                    }

                    // After a good fix, the address popin is offered once per new session result,
                    // and only while this fragment is visible.
                    if (!isHidden() && AddressListPopinViewManager.getInstance().isNewSessionResult())
                        AddressListPopinViewManager.getInstance().showPopinView(getActivity(), MainBaseFragment.this);
                } else {

                    // On failure the stored address is re-applied, but only while the banner
                    // shows. Unlike startLocate, no error is shown if that returns false.
                    if (address_view.getVisibility() == View.VISIBLE) {
                        FragmentActivity ftActivity = getActivity();
                        if (ftActivity != null) ftActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLocationToRefresh();

                            }
                        });
                    }
                }

            }

            @Override
            public void onLocationCancel(LocateType type) {

                if (address_view.getVisibility() == View.VISIBLE) {
                    FragmentActivity ftActivity = getActivity();
                    if (ftActivity != null) ftActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLocationToRefresh();
                        }
                    });
                }
            }
        };

        PoiSearchChanged poiSearchChanged = new PoiSearchChanged() {
            @Override
            public void onPoiSearchChangedListener(PoiResult result, int rCode, boolean isSetSucc) {
                // The title is updated only when the POI search succeeded and its result was
                // stored.
                if (rCode == 0 && isSetSucc) {
                    LocationInfo loc = AddressLocationManager.getInstance().getLocationInfo();
                    if (loc.getPoiInfo() != null && !TextUtils.isEmpty(loc.getPoiInfo().getName())) {
                        main_title_address_tv.setText(loc.getPoiInfo().getName());
                    } else {
                        main_title_address_tv.setText(loc.getAddressInfo());
                    }
                }

            }
        };

        // A non-null old session id that differs from the application's current one marks a new
        // session, so location is taken up again.
        if (LocateManage.getLocateManage().getOldSessionID() != null && LocateManage.getLocateManage().getOldSessionID() != QmyApplication.getInstance().getSessionID()) {
            switch (LocateManage.getLocateManage().getLocateType()) {
                case Locateing:
                    // The hashCode key is checked first so that this fragment is not registered
                    // twice for the same running fix.
                    if (!LocateManage.getLocateManage().hasLocationChangedListener(hashCode())) {
                        LocateManage.getLocateManage().addChangedListener(hashCode(), locationChangedListener, poiSearchChanged);
                    }
                    break;
                case POIing:
                    if (!LocateManage.getLocateManage().hasPoiSearchChanged(hashCode())) {
                        // The fix has finished. Content reloads for it unless a delivery address
                        // takes precedence.
                        if (!AddressLocationManager.getInstance().hasDeliveryLocation()) {
                            oldCityId = AddressLocationManager.getInstance().getLocationInfo().getCityId();
                            refresh(AddressLocationManager.getInstance().getCurrentLocation());
                        }

                        if (!isHidden()) {
                            // Shows the popin when it has no session recorded or a different one,
                            // so it appears at most once per session.
                            if (AddressListPopinViewManager.getInstance().getOldSessionId() == null || AddressListPopinViewManager.getInstance().getOldSessionId() != QmyApplication.getInstance().getSessionID()) {
                                AddressListPopinViewManager.getInstance().showPopinView(getActivity(),this);
                            }
                        }
                        LocateManage.getLocateManage().addChangedListener(hashCode(), null, poiSearchChanged);
                    }
                    break;
                case Idle:
                case CancelLocate:
                case TimeOut:
                default:

                    // The stored address is applied first, so content appears while the new fix
                    // runs.
                    if (address_view.getVisibility() == View.VISIBLE) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setLocationToRefresh();
                            }
                        });
                    }

                    LocateManage.getLocateManage().startLocate(hashCode(), locationChangedListener, poiSearchChanged);
                    break;
            }
        } else {
            // Same session: nothing to do while a fix is running. Otherwise the stored address is
            // re-applied.
            switch (LocateManage.getLocateManage().getLocateType()) {
                case Locateing:
                    break;
                default:

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setLocationToRefresh();
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Applies the best stored address to the title and reloads content. A usable delivery address
     * comes first, then a self-chosen position, then the current fix. It returns false when
     * nothing could be shown, which callers treat as a locate failure. Example: the delivery
     * address is "A" and the onPause snapshot also held "A", so it returns true without calling
     * refresh.
     */
    protected boolean setLocationToRefresh() {
        boolean canRefresh = true;
        LocationInfo locationInfo = AddressLocationManager.getInstance().getLocationInfo();
        LocationInfo addressData;
        if (locationInfo != null) {
            if (AddressLocationManager.getInstance().getDeliveryLocation() != null) {
                addressData = AddressLocationManager.getInstance().getDeliveryLocation();
                if (addressData.hasLocation()) {
                    main_title_address_tv.setText(addressData.getDeliveryAddress().getAddr());
                    // The address comparison applies only when the snapshot had a non-empty
                    // delivery address. Otherwise refresh always runs.
                    if (oldLocationInfo != null && oldLocationInfo.getDeliveryAddress() != null && !TextUtils.isEmpty(oldLocationInfo.getDeliveryAddress().getAddr()) && addressData.getDeliveryAddress().getAddr().equals(oldLocationInfo.getDeliveryAddress().getAddr())) {
                        return canRefresh;
                    }
                    refresh(addressData);
                } else if (addressData.isByself()) {
                    LocationInfo loc = AddressLocationManager.getInstance().getLocationInfo();
                    if (loc != null) {
                        main_title_address_tv.setText(loc.getAddressInfo());
                        if (oldLocationInfo != null && !TextUtils.isEmpty(oldLocationInfo.getAddressInfo()) && loc.getAddressInfo().equals(oldLocationInfo.getAddressInfo())) {
                            return canRefresh;
                        }
                        refresh(loc);
                    } else {
                        // No location to show, so the user is prompted to pick an address.
                        // canRefresh stays true.
                        main_title_address_tv.setText("请选择配送地址");
                    }
                } else {
                    // A delivery entry with neither coordinates nor the self-chosen mark counts as
                    // nothing to show.
                    canRefresh = false;
                }

            } else if (AddressLocationManager.getInstance().getCurrentLocation() != null) {
                addressData = AddressLocationManager.getInstance().getCurrentLocation();
                main_title_address_tv.setText(addressData.getAddressInfo());

                // Same skip rule as above, keyed on the current fix's address text.
                if (oldLocationInfo != null && !TextUtils.isEmpty(oldLocationInfo.getAddressInfo()) && addressData.getAddressInfo().equals(oldLocationInfo.getAddressInfo())) {
                    return canRefresh;
                }

                refresh(addressData);
            } else {
                canRefresh = false;
            }
        } else {
            // Without any location info there is nothing to show, and the caller decides whether
            // to display an error.
            PrintLog.print("zc", "AddressLocationManager.getInstance().getLocationInfo() is null ~!!!!");
            canRefresh = false;
        }

        return canRefresh;
    }


    /**
     * Applies an address the user picked. Content reloads only when its city differs from the
     * stored location's. Example: stored cityId 10 and picked cityId 20 means hide the banner,
     * save and refresh. Both 10 means save only.
     */
    protected void setDelAddrtoView(DeliveryAddress addressData) {
        main_title_address_tv.setText(addressData.getAddr());

        if (AddressLocationManager.getInstance().getLocationInfo() != null) {
            Log.v("zc", "AddressLocationManager.getInstance().getLocationInfo().cityId = >" + AddressLocationManager.getInstance().getLocationInfo().cityId);
            Log.v("zc", "addressData.getCityId() = > " + addressData.getCityId());
            // cityId is a boxed Long and is unboxed here, so a null cityId throws.
            if (AddressLocationManager.getInstance().getLocationInfo().cityId.longValue() != addressData.getCityId()) {
                address_view.setVisibility(View.GONE);
                LocationInfo locationInfo = new LocationInfo(addressData);
                saveDeliveryLoction(locationInfo);
                refresh(locationInfo);
            } else {
                saveDeliveryLoction(new LocationInfo(addressData));
            }
        } else {
            // With no stored location, the picked address is treated as a city change.
            address_view.setVisibility(View.GONE);
            LocationInfo locationInfo = new LocationInfo(addressData);
            saveDeliveryLoction(locationInfo);
            refresh(locationInfo);
        }
    }

    /**
     * Stores the delivery location, then reads back whatever location info the manager now
     * reports. That info is mirrored into CityManager and the persisted settings so that other
     * screens agree on the city.
     */
    protected void saveDeliveryLoction(LocationInfo loc) {
        AddressLocationManager.getInstance().setDeliveryLocation(loc);

        LocationInfo nowLoc = AddressLocationManager.getInstance().getLocationInfo();
        if (nowLoc != null) {
            CityManager.getInstance().setCityId(nowLoc.getCityId());
            CityManager.getInstance().setCityName(nowLoc.getCityName());
            SettingsManager.setLocation(nowLoc.getAddressInfo(), String.valueOf(nowLoc.getLat()), String.valueOf(nowLoc.getLon()), nowLoc.getCityName());
        }
    }

    @Override
    public void SelectAddressCallback(DeliveryAddress addressData) {
        // Addresses flagged as old coordinates are first re-confirmed on the map screen with
        // request code 11. Other addresses are applied at once.
        if (addressData.isOldBaiduXY()) {
            Intent intent = new Intent(getActivity(), MapLocationActivity.class);
            intent.putExtra("PARAM_DELIVERY_ADDRESS", addressData);
            intent.putExtra("PARAM_UPDATE_ADDRESS", true);
            startActivityForResult(intent, 11);
        } else {
            setDelAddrtoView(addressData);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (LocateManage.getLocateManage().getOldSessionID() != null && LocateManage.getLocateManage().getOldSessionID() != QmyApplication.getInstance().getSessionID()) {

                switch (LocateManage.getLocateManage().getLocateType()) {
                    case Idle:
                    case CancelLocate:
                    case TimeOut:
                        comebackToLocate();
                        break;
                }

            } else if (AddressListPopinViewManager.getInstance().isNewSessionResult()) {
                AddressListPopinViewManager.getInstance().showPopinView(getActivity(), this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        switch (v.getId()) {
            case R.id.def_address_title:
            case R.id.select_address_btn:
                intent = new Intent(getActivity(), SelectAddressActivity.class);
                // The current delivery address id is passed so the picker can preselect it.
                if (AddressLocationManager.getInstance().hasDeliveryLocation()) {
                    intent.putExtra("PARAM_DELIVERY_ADDRESS", AddressLocationManager.getInstance().getDeliveryLocation().getDeliveryAddress().getAddrId());
                }
                // REORDER_TO_FRONT brings an existing picker instance forward instead of stacking
                // a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                break;
            case R.id.main_title_search_imv:
            case R.id.qmy_main_search:
                RedirectUtils.redirectToSearch(getActivity());
                break;
            case R.id.error_img:
                // The error image only retries through the subclass.
                onErrorViewClick();
                break;
        }
    }

    protected abstract void onErrorViewClick();

    /**
     * Shows the loading pane and hides the error pane. ViewUtils.setGone(view, true) hides a view,
     * and false shows it. The banner is hidden first so it does not overlap the status pane.
     */
    public void setLodingView() {
        if (address_view.getVisibility() == View.VISIBLE) {
            if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                ((AnimationDrawable) address_tag_im.getDrawable()).stop();
            }
            address_view.setVisibility(View.GONE);
        }

        ViewUtils.setGone(v_main_status, false);
        ViewUtils.setGone(v_loading, false);
        ViewUtils.setGone(v_error, true);
    }

    /**
     * Shows the error pane. An empty or null error_tag hides the message text and leaves only the
     * image, whose click reaches onErrorViewClick.
     */
    public void setErrorView(String error_tag) {
        if (address_view.getVisibility() == View.VISIBLE) {
            if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                ((AnimationDrawable) address_tag_im.getDrawable()).stop();
            }
            address_view.setVisibility(View.GONE);
        }

        ViewUtils.setGone(v_main_status, false);
        ViewUtils.setGone(v_loading, true);
        ViewUtils.setGone(v_error, false);

        if (!TextUtils.isEmpty(error_tag)) {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(error_tag);
        } else {
            tv_error.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the whole status pane so the content shows, and closes the banner if it is open.
     */
    public void setContextView() {
        if (address_view.getVisibility() == View.VISIBLE) {
            if (address_tag_im.getDrawable() != null && address_tag_im.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) address_tag_im.getDrawable()).isRunning()) {
                ((AnimationDrawable) address_tag_im.getDrawable()).stop();
            }
            address_view.setVisibility(View.GONE);
        }

        ViewUtils.setGone(v_main_status, true);
    }
}
