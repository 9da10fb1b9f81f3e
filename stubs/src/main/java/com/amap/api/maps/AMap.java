// Stand-in for the AMap map SDK's AMap (the map controller; the real one renders with OpenGL). It
// draws nothing: it keeps the camera, the move limits, the polygons and the markers it was given, so a
// run can read them, and lets a run tap a marker or its info window. Polygons and markers may be
// added from any thread.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<PolygonOptions> polygons = new CopyOnWriteArrayList<>();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private volatile LatLngBounds limits;
    private volatile CameraPosition camera;
    private volatile OnMarkerClickListener markerClickListener;
    private volatile OnInfoWindowClickListener infoWindowClickListener;

    /** Called when a marker is tapped; returning false lets the map open the marker's info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called when an info window is tapped. */
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The camera can then only centre inside these bounds. */
    public void setMapStatusLimits(LatLngBounds bounds) {
        limits = bounds;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.position.target;
        LatLngBounds bounds = limits;
        if (bounds != null) {
            target = new LatLng(
                    clamp(target.latitude, bounds.southwest.latitude, bounds.northeast.latitude),
                    clamp(target.longitude, bounds.southwest.longitude, bounds.northeast.longitude));
        }
        camera = new CameraPosition(target, update.position.zoom);
    }

    /** The camera after the last move, or null before the first. */
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void addPolygon(PolygonOptions options) {
        polygons.add(options);
    }

    public List<PolygonOptions> getPolygons() {
        return new ArrayList<>(polygons);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** A tap on the marker: the listener first, then, unless it returned true, the info window opens. */
    public void performMarkerClick(Marker marker) {
        OnMarkerClickListener listener = markerClickListener;
        if (listener == null || !listener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the marker's info window, which can only be tapped while it is shown. */
    public void performInfoWindowClick(Marker marker) {
        OnInfoWindowClickListener listener = infoWindowClickListener;
        if (marker.isInfoWindowShown() && listener != null) {
            listener.onInfoWindowClick(marker);
        }
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }
}
