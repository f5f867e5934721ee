/*
 * Shows one pharmacy, passed in the fragment arguments, as a marker on a Baidu map while the
 * location client tracks the device. onCreateView inflates the layout and injects the views, init
 * sets up the map and the location client, and onViewCreated reads the Pharmacy argument into the
 * pharmacy field. Once the map reports it has loaded, refreshOverlay draws the marker and a
 * background SBbaidu thread waits for pharmacyLatLng before moving the camera there. Tapping the
 * marker opens an info window with the pharmacy name. The volatile flag ok is shared with that
 * thread and ends its loop after the move or in onDestroy.
 */
package com.garneno.kingpharmacist.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.util.Handler_Inject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

public class DrugStoreLocationFragment extends BaseFragment {

   @InjectView
   MapView map_bmapView;
   /**
    * Created and started in initMapView and stopped in onDestroy, so onDestroy relies on init
    * having run.
    */
   LocationClient mLocClient;

   /**
    * Registered with mLocClient; only the first fix it receives changes the map.
    */
   public MyLocationListenner myListener = new MyLocationListenner();
   private MyLocationConfigeration.LocationMode mCurrentMode;
   /**
    * Marker icon used when the pharmacy's league is 1; locationn is used for every other value.
    * All three descriptors are recycled in onDestroy and cannot be drawn after that.
    */
   BitmapDescriptor locationt = BitmapDescriptorFactory.fromResource(R.drawable.overlay_t);
   BitmapDescriptor locationn = BitmapDescriptorFactory.fromResource(R.drawable.overlay_n);
   BitmapDescriptor mCurrentMarker =
       BitmapDescriptorFactory.fromResource(R.drawable.location_red);
   /**
    * ll is overwritten on every location fix. pharmacyLatLng is written only by refreshOverlay and
    * read by the SBbaidu thread.
    */
   LatLng ll, pharmacyLatLng;
   MarkerOptions Overlays = new MarkerOptions();
   BaiduMap mBaiduMap;
   /**
    * Volatile because it is written on the main thread in onDestroy and by the polling thread, and
    * is read in the polling thread's loop condition.
    */
   volatile boolean ok = false;
   private InfoWindow mInfoWindow;

   boolean isFirstLoc = true;// 是否首次定位

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
         Bundle savedInstanceState) {

      // Kept in the BaseFragment field for later inflation.
      this.inflater = inflater;
      View view = inflater.inflate(R.layout.frag_drugstoreintro_location, container, false);

      // Fills the @InjectView fields such as map_bmapView from the inflated view.
      Handler_Inject.injectFragment(this, view);
      return view;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      loadView();

   }

   @InjectInit
   private void init() {
      initMapView();
   }

      /**
       * Stays null when the fragment has no arguments, in which case refreshOverlay draws nothing.
       */
      Pharmacy pharmacy;

   private void loadView() {
      Bundle bundle = getArguments();
      if (bundle != null) {
         pharmacy = (Pharmacy) bundle.getSerializable("Pharmacy");
         // Also published to the app-wide App.pharmacy field.
         App.pharmacy = pharmacy;
      }
   }

   private void initMapView() {
      mBaiduMap = map_bmapView.getMap();
      map_bmapView.setVisibility(View.VISIBLE);
      // Needed so that the setMyLocationData call in the listener draws the device position.
      mBaiduMap.setMyLocationEnabled(true);
      mLocClient = new LocationClient(activity);
      mLocClient.registerLocationListener(myListener);

      LocationClientOption option = new LocationClientOption();
      option.setOpenGps(true);
      option.setCoorType("bd09ll"); // 设置坐标类型
      // Requests a fix about every 5000 ms. After the first fix, later fixes only update ll.
      option.setScanSpan(5000);
      mLocClient.setLocOption(option);
      mLocClient.start();
      mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

         @Override
         public boolean onMarkerClick(Marker marker) {
            // Closes any open window so only one is shown at a time.
            mBaiduMap.hideInfoWindow();
            LatLng ll = marker.getPosition();
            // Offsets the window anchor 40 px right and 47 px up from the marker on screen, then
            // converts it back to coordinates. For example, a marker at screen (300, 500) anchors
            // the window at (340, 453).
            Point p =
                mBaiduMap.getProjection().toScreenLocation(ll);
            p.y -= 47;
            p.x += 40;
            LatLng llInfo =
                mBaiduMap.getProjection().fromScreenLocation(p);
            LayoutInflater.from(activity).inflate(
                  R.layout.windowt,
                  null);
            View infoview;
            // Reads the pharmacy field rather than the marker, which matches the single marker
            // that refreshOverlay adds. League 1 uses the windowt layout and any other value uses
            // windown.
            if (pharmacy.getLeague() == 1) {
               infoview = LayoutInflater.from(activity).inflate(
                     R.layout.windowt,
                     null);
            } else {
               infoview = LayoutInflater.from(activity).inflate(
                     R.layout.windown,
                     null);
            }
            TextView add = (TextView) infoview.findViewById(R.id.window_address);
            add.setText(pharmacy.getPharmName());

            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

               @Override
               public void onInfoWindowClick() {

               }
            };
            // 创建InfoWindow，传入 view、地理坐标和点击监听
            mInfoWindow =
                new InfoWindow(infoview,
                      llInfo, listener);
            // 显示InfoWindow
            mBaiduMap.showInfoWindow(mInfoWindow);
            // Returning true consumes the click.
            return true;
         }
      });
      // The marker and camera move wait until the map has loaded. The thread then polls for pharmacyLatLng,
      // which refreshOverlay sets.
      mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {

            @Override
            public void onMapLoaded() {
               refreshOverlay();
               Thread myRechargeThread = new Thread(new SBbaidu());
               myRechargeThread.start();
            }
         });
   }

   /**
    * Returns without touching the map when pharmacy, its lat or its lon is missing, leaving pharmacyLatLng
    * null so the camera is not moved. Lat and lon are strings, and a parse failure is caught and
    * logged with pharmacyLatLng also unset.
    */
   public void refreshOverlay() {
      try {
         if (pharmacy == null) {
            return;
         }
         if (Overlays == null) {
            Overlays = new MarkerOptions();
         }
         if (Utils.isNull(pharmacy.getLat()) || Utils.isNull(pharmacy.getLon())) {
            return;
         }
         // Removes the markers added by earlier calls so that repeated calls do not stack them.
         mBaiduMap.clear();
         pharmacyLatLng = new LatLng(Double.parseDouble(pharmacy.getLat()), 
               Double.parseDouble(pharmacy.getLon()));
         Overlays =
             new MarkerOptions().position(pharmacyLatLng).zIndex(0);
         if (pharmacy.getLeague() == 1) {
            Overlays.icon(locationt);
         } else {
            Overlays.icon(locationn);
         }
         mBaiduMap.addOverlay(Overlays);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Adds one marker per list entry. Positions step away from a fixed base point rather than using
    * each pharmacy's coordinates, and zIndex rises with the index. For example, i = 2 lands at
    * (31.305131, 121.497488).
    */
   private void loadOverlay(List<Pharmacy> list) {
      LatLng cenpt = new LatLng(39.963175, 116.400244);
      MarkerOptions Overlays = new MarkerOptions();
      for (int i = 0; i < list.size(); i++) {
         LatLng ll = new LatLng(31.300331 + (i * 0.0024), 121.491288 + (i * 0.0031));
         Bundle bundle = list.get(i).getBundle();
         Overlays.extraInfo(bundle);
         Overlays =
             new MarkerOptions().position(ll).zIndex(i);
         if (list.get(i).getLeague() == 1) {
            Overlays.icon(locationt);
         } else {
            Overlays.icon(locationn);
         }
         mBaiduMap.addOverlay(Overlays);
      }

   }

   @Override
   public void onPause() {
      // MapView has to receive the host's pause, resume and destroy callbacks.
      map_bmapView.onPause();
      super.onPause();
   }

   @Override
   public void onDestroy() {
      mLocClient.stop();
      // Ends the SBbaidu loop if it is still waiting for coordinates.
      ok = true;
      mBaiduMap.setMyLocationEnabled(false);
      map_bmapView.onDestroy();
      // Once this field is null, the location listener ignores any fixes that arrive late.
      map_bmapView = null;
      locationt.recycle();
      locationn.recycle();
      mCurrentMarker.recycle();
      super.onDestroy();
   }

   @Override
   public void onResume() {
      map_bmapView.onResume();
      super.onResume();
   }

   /**
    * 等待药店坐标就绪后将地图移动到该位置
    */
   class SBbaidu implements Runnable {

      /**
       * Polls every 2 s off the main thread. Once pharmacyLatLng exists it animates to zoom 16, and ok ends
       * the loop after that single move or once the fragment is destroyed.
       */
      @Override
      public void run() {
         try {
            while (!ok) {
               // The thread sleeps before its first check, so the camera moves at the earliest 2 s
               // after the map loads. An interrupt is caught below and ends the loop.
               Thread.sleep(2000);
               if (pharmacyLatLng != null) {
                  MapStatusUpdate u =
                      MapStatusUpdateFactory.newLatLngZoom(pharmacyLatLng,
                            16.0f);
                  mBaiduMap.animateMapStatus(u);
                  ok = true;
               }

            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }

   }

   public class MyLocationListenner implements BDLocationListener {
      @Override
      public void onReceiveLocation(BDLocation location) {
         // Drops fixes that arrive before the map view is injected or after onDestroy has cleared
         // it.
         if (location == null || map_bmapView == null) {
            return;
         }
         ll = new LatLng(location.getLatitude(), location.getLongitude());
         if (isFirstLoc) {
            // Runs for the first fix only, so the drawn position stays at that fix with a fixed
            // direction of 100.
            MyLocationData locData =
                new MyLocationData.Builder()
                      .accuracy(location.getRadius())
                      .direction(100)
                      .latitude(location.getLatitude())
                      .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            MapStatusUpdate u =
                MapStatusUpdateFactory.newLatLng(ll);
            isFirstLoc = false;
         }
      }

      /**
       * POI results are ignored.
       */
      @Override
      public void onReceivePoi(BDLocation poiLocation) {}
   }


}
