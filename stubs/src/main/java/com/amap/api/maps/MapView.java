// Stand-in for the AMap map SDK's MapView: a plain View that renders nothing and holds one AMap. It
// keeps the camera across a saved instance state; the other lifecycle calls have nothing to do here.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {
    private static final String KEY_CAMERA = "com.amap.api.maps.MapView.camera";
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] camera = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(KEY_CAMERA);
        if (camera != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(camera[0], camera[1]), (float) camera[2]));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        if (camera != null) {
            outState.putDoubleArray(KEY_CAMERA,
                    new double[]{camera.target.latitude, camera.target.longitude, camera.zoom});
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
