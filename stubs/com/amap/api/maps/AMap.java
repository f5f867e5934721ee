// Stand-in for the AMap 3D map SDK's AMap (com.amap.api:3dmap), which renders with GL and AMap's tile
// servers. This map keeps its camera, markers and lines, and its MapView draws them on a plain
// background (Web Mercator arithmetic places them). It calls the app's listeners as a map would: loaded
// once its view is laid out and resumed; camera change and change-finish (posted to the main thread)
// after each camera move the code makes or the user's drag; an animated move lands after its
// duration, then its callback's onFinish (onCancel when another move comes first). Switching the
// my-location layer on activates the location source; with LOCATION_TYPE_LOCATE the first fix it
// hands over moves the camera there.
package com.amap.api.maps;

import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap implements Marker.Host {
    public static final int LOCATION_TYPE_LOCATE = 1;

    /** Pixels (dp) of the whole world at zoom 0. */
    static final double TILE = 256;
    static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);

    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Runnable pendingMove;
    private CancelableCallback pendingCallback;

    private LocationSource locationSource;
    private boolean myLocationEnabled, locationActive, locatedOnce;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPending();
        land(target(update), null);
    }

    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cancelPending();
        CameraPosition to = target(update);
        pendingCallback = callback;
        pendingMove = () -> {
            pendingMove = null;
            pendingCallback = null;
            land(to, callback);
        };
        main.postDelayed(pendingMove, Math.max(0, durationMs));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions o : options) added.add(addMarker(o));
        if (moveToCenter && !added.isEmpty()) {
            com.amap.api.maps.model.LatLngBounds.Builder b = com.amap.api.maps.model.LatLngBounds.builder();
            for (Marker m : added) b.include(m.getPosition());
            moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 0));
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    /** The markers within the map view's bounds. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker m : markers) {
            PointF p = toScreen(m.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= view.getWidth() && p.y <= view.getHeight()) shown.add(m);
        }
        return shown;
    }

    public void clear() {
        clear(false);
    }

    /** Removes every marker and line (the my-location layer is not drawn by this stand-in, so it stays either way). */
    public void clear(boolean keepMyLocation) {
        markers.clear();
        polylines.clear();
        view.showInfoWindow(null, null);
        view.invalidate();
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        // The style is only stored in this stub, and nothing here reads it back. In AMap, the
        // style sets how the my-location layer is drawn; here it changes neither the drawing nor
        // the location type, which setMyLocationType alone controls.
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
            locationActive = false;
        }
        locationSource = source;
        setMyLocationEnabled(myLocationEnabled);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled && !locationActive && locationSource != null) {
            locationActive = true;
            locatedOnce = false;
            locationSource.activate(location -> {
                myLocation = location;
                if (myLocationType == LOCATION_TYPE_LOCATE && !locatedOnce && location != null) {
                    locatedOnce = true;
                    animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),
                            Math.max(camera.zoom, 17)), 250, null);
                }
            });
        } else if (!enabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    @Override
    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
            if (contents == null) {
                TextView text = new TextView(view.getContext());
                String title = marker.getTitle() == null ? "" : marker.getTitle();
                String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
                text.setText(snippet.isEmpty() ? title : title.isEmpty() ? snippet : title + "\n" + snippet);
                contents = text;
            }
            if (contents.getParent() != null) ((android.view.ViewGroup) contents.getParent()).removeView(contents);
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setBackgroundColor(0xFFFFFFFF);
            int pad = (int) (8 * view.getResources().getDisplayMetrics().density);
            frame.setPadding(pad, pad, pad, pad);
            frame.addView(contents);
            window = frame;
        }
        window.setOnClickListener(v -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
        });
        view.showInfoWindow(window, marker);
    }

    @Override
    public void remove(Marker marker) {
        markers.remove(marker);
        if (view.infoMarker == marker) view.showInfoWindow(null, null);
        view.invalidate();
    }

    // --- used by MapView ---

    void loaded() {
        if (loadedListener != null) loadedListener.onMapLoaded();
    }

    void destroyed() {
        cancelPending();
        main.removeCallbacksAndMessages(null);
        setMyLocationEnabled(false);
    }

    CameraPosition camera() {
        return camera;
    }

    void restore(CameraPosition saved) {
        camera = saved;
    }

    /** A tap on the view at (x, y): the top marker there gets the click (by default its info window opens), else the map. */
    void tap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            PointF p = toScreen(m.getPosition());
            if (m.drawForMap(null, view.getContext(), p.x, p.y).contains(x, y)) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) m.showInfoWindow();
                return;
            }
        }
        view.showInfoWindow(null, null);
        if (mapClickListener != null) mapClickListener.onMapClick(fromScreen(x, y));
    }

    /** The user dragged the map by (dx, dy) pixels; finished: the drag ended. */
    void drag(float dx, float dy, boolean finished) {
        cancelPending();
        camera = new CameraPosition(fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy), camera.zoom, camera.tilt, camera.bearing);
        view.invalidate();
        CameraPosition at = camera;
        if (cameraListener != null) cameraListener.onCameraChange(at);
        if (finished && cameraListener != null) cameraListener.onCameraChangeFinish(at);
    }

    PointF toScreen(LatLng p) {
        double scale = scale(camera.zoom);
        return new PointF((float) ((worldX(p.longitude) - worldX(camera.target.longitude)) * scale + view.getWidth() / 2.0),
                (float) ((worldY(p.latitude) - worldY(camera.target.latitude)) * scale + view.getHeight() / 2.0));
    }

    LatLng fromScreen(float x, float y) {
        double scale = scale(camera.zoom);
        return new LatLng(latitudeOf(worldY(camera.target.latitude) + (y - view.getHeight() / 2.0) / scale),
                longitudeOf(worldX(camera.target.longitude) + (x - view.getWidth() / 2.0) / scale));
    }

    private double scale(float zoom) {
        return TILE * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private CameraPosition target(CameraUpdate update) {
        return update.change.from(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
    }

    private void cancelPending() {
        if (pendingMove != null) {
            main.removeCallbacks(pendingMove);
            pendingMove = null;
            CancelableCallback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) callback.onCancel();
        }
    }

    private void land(CameraPosition to, CancelableCallback callback) {
        camera = to;
        view.requestLayout();
        view.invalidate();
        if (callback != null) callback.onFinish();
        main.post(() -> {
            if (cameraListener != null) {
                cameraListener.onCameraChange(to);
                cameraListener.onCameraChangeFinish(to);
            }
        });
    }

    // --- Web Mercator: the world as the unit square, x eastwards from 180°W, y southwards from the top ---

    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitudeOf(double x) {
        return x * 360 - 180;
    }

    static double latitudeOf(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
