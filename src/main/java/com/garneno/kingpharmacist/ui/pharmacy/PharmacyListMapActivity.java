/*
 * Shows the first pharmacy from a list passed in the intent as a marker on an AMap map, centred at
 * zoom 14, along with the device location dot. When the marker is placed depends on the shared
 * locate manager's state. While it is locating, placement waits for the listener callback; in the
 * POI state, it happens at once; otherwise a new locate is started. Tapping the marker shows a
 * popup with the pharmacy's name, tapping the popup opens its goods list, and tapping the map
 * redraws the marker. An empty or missing list closes the activity.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.locate.LocateManage;
import com.garneno.kingpharmacist.locate.LocateType;
import com.garneno.kingpharmacist.locate.impl.LocationChangedListener;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.List;

/**
 * 地图界面
 * 
 */
public class PharmacyListMapActivity extends BaseActivity {

	/**
	 * Only the first list entry is shown; every map callback reads this field.
	 */
	private Pharmacy pharmacy;

	private MapView mMapView;
	private AMap mMap;

	private List<Pharmacy> pharmacyList;

	private LocationChangedListener locationChangedListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_pharmacy_list_map);
		setIsNeedLocate(false);
		mMapView = (MapView) findViewById(R.id.map_view);
		// 此方法必须重写
		mMapView.onCreate(savedInstanceState);

		mMapView.setFocusable(true);
		mMapView.setFocusableInTouchMode(true);
		mMapView.requestFocus();
		mMapView.requestFocusFromTouch();

		// The extra is expected to be a serialized list of Pharmacy; the cast is unchecked.
		pharmacyList = (List<Pharmacy>) getIntent().getSerializableExtra(
				"PARAM_PHARMACYLIST");
		if (mMap == null) {
			mMap = mMapView.getMap();
		}

		if (pharmacyList != null && pharmacyList.size() > 0) {
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle
					.myLocationIcon(BitmapDescriptorFactory
							.fromResource(R.drawable.marker_my_location));// 设置小蓝点的图标
			// Colour 0 is fully transparent ARGB, so the accuracy circle is hidden and only the
			// custom icon shows.
			myLocationStyle.strokeColor(0);// 设置圆形的边框颜色
			myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
			myLocationStyle.radiusFillColor(0);// 设置圆形的填充颜色
			mMap.setMyLocationStyle(myLocationStyle);
			mMap.setLocationSource(LocateManage.getLocationSource());
			mMap.getUiSettings().setMyLocationButtonEnabled(false);
			// 显示比例尺
			mMap.getUiSettings().setScaleControlsEnabled(true);
			mMap.setMyLocationEnabled(true);

			pharmacy = pharmacyList.get(0);

			locationChangedListener = new LocationChangedListener() {
				@Override
				public void onLocationChanged(AMapLocation aMapLocation) {
					// Error code 0 means the fix succeeded. The LatLng below takes the Y
					// coordinate as latitude and X as longitude.
					if (aMapLocation != null
							&& aMapLocation.getErrorCode() == 0) {
						if (mMap != null) {
							initMap();
							mMap.moveCamera(CameraUpdateFactory
									.newLatLngZoom(
											new LatLng(pharmacy.getGdYcoord(),
													pharmacy.getGdXcoord()),
											14f));
						}

					} else {
						Toaster.showShort(PharmacyListMapActivity.this, "定位失败，请重试!");
					}
				}

				@Override
				public void onLocationCancel(LocateType type) {
					Toaster.showShort(PharmacyListMapActivity.this, "定位超时，请重试!");
				}
			};

			switch (LocateManage.getLocateManage().getLocateType()) {
			case Locateing:
				// A locate is already running, so this listener is registered under this
				// activity's hash code instead of starting another.
				LocateManage.getLocateManage().addChangedListener(hashCode(),
						locationChangedListener, null);
				break;
			case POIing:
				if (mMap != null) {
					initMap();
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(pharmacy.getGdYcoord(), pharmacy
									.getGdXcoord()), 14f));
				}
				break;

			default:
				// In any other state, a new locate is started and the marker is placed from the
				// callback.
				LocateManage.getLocateManage().startLocate(hashCode(),
						locationChangedListener);
				break;
			}
			setTitle("药店地图");
		} else {
			finish();
		}
	}

	/**
	 * Each call adds one more "pharmacy" marker and reinstalls all four listeners. The map-click
	 * handler therefore removes old markers by title before calling this again.
	 */
	private void initMap() {
		LatLng ll = new LatLng(pharmacy.getGdYcoord(), pharmacy.getGdXcoord());
		MarkerOptions mo = new MarkerOptions().position(ll).zIndex(9)
				.title("pharmacy").snippet("d")
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_icon_b));

		mMap.addMarker(mo);

		mMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				marker.showInfoWindow();
				// Returning true consumes the click, so the map's default marker handling is
				// skipped and only the info window opens.
				return true;
			}
		});

		mMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
			@Override
			public View getInfoWindow(Marker marker) {
				// Returning a view from getInfoWindow replaces the whole window, which is why
				// getInfoContents returns null. The name falls back to the full name when the
				// short one is empty.
				TextView pop = (TextView) getLayoutInflater().inflate(R.layout.ac_pharmacy_list_map_pop, null);
				pop.setText(TextUtils.isEmpty(pharmacy.getPharmShortName()) ? pharmacy.getPharmName() : pharmacy.getPharmShortName());
				return pop;
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});
		mMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			
			@Override
			public void onMapClick(LatLng latLng) {
				if (mMap != null) {
					// Only markers currently on screen are checked. The title "pharmacy" picks out
					// the pharmacy marker among them.
					List<Marker> markers = mMap.getMapScreenMarkers();
					if (markers.size() > 0) {
						for (Marker marker : markers) {
							if ("pharmacy".equals(marker.getTitle())) {
								marker.remove();
							}
						}
					}
					initMap();
				}
			}
		});

		mMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(Marker marker) {
				Intent i = new Intent(PharmacyListMapActivity.this, PharmacyGoodsListActivity.class);
				// Unlike the list screen, this passes only the id and name, with no pharmacy
				// object or announcement.
				i.putExtra("PARAM_PHARMACY_ID", pharmacy.getPharmacyId());
				i.putExtra("PARAM_PHARMACY_NAME", TextUtils.isEmpty(pharmacy.getPharmShortName()) ? pharmacy.getPharmName() : pharmacy.getPharmShortName());
				startActivity(i);
			}
		});
	}

	@Override
	protected void onPause() {
		// MapView requires its lifecycle calls to be forwarded from the hosting activity.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map's state is written into the same bundle after the activity's own state.
		mMapView.onSaveInstanceState(outState);
	}
}
