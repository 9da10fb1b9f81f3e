// Stand-in for the AMap search SDK's DistrictSearchQuery: what a district search looks for.
package com.amap.api.services.district;

public final class DistrictSearchQuery {
    private String keywords = "";
    private boolean showBoundary;

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setShowBoundary(boolean showBoundary) {
        this.showBoundary = showBoundary;
    }

    /** Not a filter here: the stand-in's data has no levels. */
    public void setKeywordsLevel(String keywordsLevel) {
    }

    public String getKeywords() {
        return keywords;
    }

    public boolean isShowBoundary() {
        return showBoundary;
    }
}
