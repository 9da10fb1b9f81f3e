// Stand-in for the AMap map SDK's MarkerOptions: a new marker's title. The stand-in draws nothing,
// so position, icon, dragging and flatness change nothing.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private String title;

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public String getTitle() {
        return title;
    }
}
