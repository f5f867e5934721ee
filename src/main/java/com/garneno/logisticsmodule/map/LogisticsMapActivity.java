/*
 * Shows the courier and the delivery address on an AMap map for one order. initData takes the
 * order id and a starting courier position from the Intent, initMapView creates the MapView, and
 * initPresenter asks LogisticsMapPresenter for positions. The presenter answers through
 * initMapLocation, which replaces both static positions, redraws the markers and moves the camera
 * to the courier. The activity forwards its lifecycle calls to the MapView, and its own location
 * and zoom buttons drive the camera.
 */
package com.garneno.logisticsmodule.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.garneno.basemodule.BaseActivity;
import com.garneno.logisticsmodule.R;
import com.garneno.logisticsmodule.map.LogisticsMapBean;
import com.garneno.support.location.LocationUtils;

import java.util.ArrayList;

public class LogisticsMapActivity extends BaseActivity implements LogisticsMapContract.View {

    /**
     * The zoom level used for every camera move to the courier.
     */
    private static final float ZOOM_LEVE = 14f;//地图放大等级

    /*Map view*/
    private AMap aMap;
    private MapView mv_logistics_map;

    /*Presenter*/
    private LogisticsMapPresenter iPresenter;
    private String orderId;

    /*Contral btn*/
    private View iv_btn_loc;
    private View ll_btn_zoom;
    private View iv_btn_zoom_up;
    private View iv_btn_zoom_down;

    private MarkerOptions markerOption;
    private Marker markerDest;
    /**
     * Both positions are static, so every instance shares them and they outlive this activity;
     * each initMapLocation overwrites them.
     */
    public static LatLng LAT_DEST = new LatLng(39.909230, 116.397428);
    public static LatLng LAT_COURIER;
    private Marker markerCourier;
    private View markerInfoWindow;


    @Override
    protected void initData() throws NullPointerException {
        orderId = getIntent().getStringExtra("orderId");
        // If the "lat" or "lon" extra is missing, it falls back to the same coordinates as
        // LAT_DEST's starting value.
        LAT_COURIER = new LatLng(getIntent().getDoubleExtra("lat", 39.90923), getIntent().getDoubleExtra("lon", 116.397428));
        // A null order id is replaced by a fixed id, so requests always carry a value.
        if (orderId == null) orderId = "20161130095907173";
        tag = "200055";
        pageId = orderId;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_logistics_map;
    }

    @Override
    public void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        // mv_logistics_map is assigned here and used in initView, so initMapView must run before
        // initView.
        mv_logistics_map = (MapView) findViewById(R.id.mv_logistics_map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mv_logistics_map.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {

        initTitle(2, R.string.title_LogisticsActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();

            }

            @Override
            public void rightClick(View view) {

            }
        });


        // The null check keeps an existing AMap if initView runs more than once.
        if (aMap == null) {
            aMap = mv_logistics_map.getMap();
        }

        iv_btn_loc = findViewById(R.id.iv_btn_loc);
        iv_btn_loc.setVisibility(View.VISIBLE);
        ll_btn_zoom = findViewById(R.id.ll_btn_zoom);
        ll_btn_zoom.setVisibility(View.VISIBLE);
        iv_btn_zoom_up = findViewById(R.id.iv_btn_zoom_up);
        iv_btn_zoom_down = findViewById(R.id.iv_btn_zoom_down);

        // The map's built-in location and zoom buttons are switched off; iv_btn_loc and the
        // ll_btn_zoom buttons take their place.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }


    @Override
    protected void initListener() {
        iv_btn_loc.setOnClickListener(this);
        iv_btn_zoom_up.setOnClickListener(this);
        iv_btn_zoom_down.setOnClickListener(this);

        // 地图加载完毕后移到快递员位置
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Once the map has loaded, the camera moves to the courier position over 1000 ms,
                // starting from the Intent values.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LAT_COURIER, ZOOM_LEVE), 1000, LocationUtils.getInstance().cancelableCallbackDef);
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here keeps the default window frame and takes its inner view from
                // getInfoContents.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // The info view is inflated once and reused; each call only rewrites tv_distance
                // with the marker's snippet.
                if (markerInfoWindow == null) {
                    markerInfoWindow = LayoutInflater.from(LogisticsMapActivity.this).inflate(R.layout.layout_marker_courier_window, null);
                }
                TextView tv_distance = (TextView) markerInfoWindow.findViewById(R.id.tv_distance);
                tv_distance.setText(marker.getSnippet());
                return markerInfoWindow;
            }
        });
    }

    private void addMarkersToMap() {
        // Both markers are centred on their position by anchor 0.5, 0.5; the courier's snippet is
        // fixed text, which the info window adapter displays.
        MarkerOptions markerOptionDest = new MarkerOptions().anchor(0.5f, 0.5f).position(LAT_DEST)
                .title("").snippet("").icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_mark_dest)).draggable(true)
                .setFlat(false);

        MarkerOptions markerOptionCourier = new MarkerOptions().anchor(0.5f, 0.5f).position(LAT_COURIER)
                .title("").snippet("200米").icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.map_mark_courier)).draggable(true)
                .setFlat(false);

        ArrayList<MarkerOptions> markerOptionlst = new ArrayList<MarkerOptions>();
        markerOptionlst.add(markerOptionCourier);
        markerOptionlst.add(markerOptionDest);

        // With false, AMap does not move the camera to fit the markers; initMapLocation moves the
        // camera itself afterwards.
        aMap.addMarkers(markerOptionlst, false);
    }


    private void addLineToMap() {
        // Draws a 10-pixel line in main_color from the position of markerCourier to that of
        // markerDest.
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.width(10f); //- 线条宽度
        polylineOptions.color(getResources().getColor(R.color.main_color));  //- 线条颜色
        polylineOptions.visible(true);
        polylineOptions.add(markerCourier.getPosition());
        polylineOptions.add(markerDest.getPosition());
        aMap.addPolyline(polylineOptions);


    }

    @Override
    protected void initPresenter() {
        iPresenter = new LogisticsMapPresenter(this);
        // Sends the first position request for the order.
        iPresenter.initMapLocation(orderId);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_btn_loc) {
            // The location button fetches the positions from the server again, not the device's
            // own location.
            iPresenter.initMapLocation(orderId);
        } else if (id == R.id.iv_btn_zoom_up) {
            // Zooms in or out by one level over 500 ms.
            aMap.animateCamera(CameraUpdateFactory
                    .zoomIn(), 500, LocationUtils.getInstance().cancelableCallbackDef);
        } else if (id == R.id.iv_btn_zoom_down) {
            aMap.animateCamera(CameraUpdateFactory
                    .zoomOut(), 500, LocationUtils.getInstance().cancelableCallbackDef);
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Drops the presenter after releasing it; the location button handler calls iPresenter and
        // relies on it being non-null.
        iPresenter.onRelease();
        iPresenter = null;

    }

    @Override
    protected void onDestroy() {
        // 释放Presenter和地图
        super.onDestroy();
        onRelease();
        // The MapView is destroyed after the presenter has been released.
        mv_logistics_map.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mv_logistics_map.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mv_logistics_map.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_logistics_map.onSaveInstanceState(outState);
    }

    @Override
    public void initMapLocation(LogisticsMapBean.DataBean latlngs) {
        // Coordinates arrive as strings; Double.parseDouble throws NumberFormatException on
        // non-numeric text and NullPointerException on null.
        LAT_COURIER = new LatLng(Double.parseDouble(latlngs.getLatitude()), Double.parseDouble(latlngs.getLongitude()));
        LAT_DEST = new LatLng(Double.parseDouble(latlngs.getMemberAddsLatitude()), Double.parseDouble(latlngs.getMemberAddsLongitude()));
        // Clearing removes all old markers and lines first, so repeated location presses do not
        // stack duplicate markers.
        aMap.clear();
        addMarkersToMap();
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(LAT_COURIER, ZOOM_LEVE), 500, LocationUtils.getInstance().cancelableCallbackDef);
    }
}
