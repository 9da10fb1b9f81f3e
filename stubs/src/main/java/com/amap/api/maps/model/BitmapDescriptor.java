// Stand-in for the AMap map SDK's BitmapDescriptor: a marker icon. The stand-in draws nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
