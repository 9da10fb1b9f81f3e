// Stand-in for the AMap search SDK's DistrictResult: the districts found and the outcome code.
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.List;

public final class DistrictResult {
    private final List<DistrictItem> district;
    private final AMapException exception;

    DistrictResult(List<DistrictItem> district, AMapException exception) {
        this.district = district;
        this.exception = exception;
    }

    public List<DistrictItem> getDistrict() {
        return district;
    }

    /** Carries the outcome: error code 1000 on success. */
    public AMapException getAMapException() {
        return exception;
    }
}
