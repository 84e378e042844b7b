// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap). Not the real SDK: it keeps the map state and the
// overlays for MapView to draw, and hands taps on MapView to the click listener.
package com.baidu.mapapi.map;

import com.baidu.location.StandInSettings;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    LatLng target = new LatLng(StandInSettings.LATITUDE, StandInSettings.LONGITUDE);
    float zoom = 12;
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    InfoWindow infoWindow;
    private OnMapClickListener clickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        view.invalidate();
    }

    /**
     * The real SDK animates to the new status; this stub applies it at once through setMapStatus.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        view.invalidate();
    }

    // Degrees per pixel at the current zoom (256-pixel tiles, as web maps use).
    double degreesPerPixel() {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    void click(float x, float y) {
        if (clickListener == null) {
            return;
        }
        double d = degreesPerPixel();
        // Only onMapClick is ever called here, unlike the real SDK, which calls onMapPoiClick for
        // taps on a point of interest.
        clickListener.onMapClick(new LatLng(target.latitude - (y - view.getHeight() / 2f) * d,
                target.longitude + (x - view.getWidth() / 2f) * d));
    }
}
