// Stand-in for the AMap map SDK's UiSettings: the map's controls and gestures. The stand-in draws no
// controls and takes no gestures, so these settings change nothing.
package com.amap.api.maps;

public final class UiSettings {
    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setLogoLeftMargin(int margin) {
    }

    public void setLogoBottomMargin(int margin) {
    }
}
