// Stand-in for the AMap search SDK's DistrictItem: one district found, with its centre and boundary.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public final class DistrictItem {
    private final LatLonPoint center;
    private final String[] boundary;

    DistrictItem(LatLonPoint center, String[] boundary) {
        this.center = center;
        this.boundary = boundary;
    }

    public LatLonPoint getCenter() {
        return center;
    }

    /** The boundary rings, each "lng,lat;lng,lat;..."; empty unless the query asked for the boundary. */
    public String[] districtBoundary() {
        return boundary;
    }
}
