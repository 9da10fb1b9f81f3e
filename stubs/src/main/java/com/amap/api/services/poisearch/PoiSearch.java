// Stand-in for the AMap search SDK's PoiSearch (the real one asks AMap's web service): finds the POIs
// of the stand-in's data file whose name or type contains the query's keyword and that lie inside the
// bound polygon, and answers the listener on the main thread with code 1000 (another code and no
// result when the data file cannot be read).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SearchData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * keyword: found in a POI's name or type; ctgr: when not empty, the type must contain it too;
     * city: not a filter here.
     */
    public static final class Query {
        private final String keyword;
        private final String ctgr;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
            this.ctgr = ctgr;
        }
    }

    /** The polygon that the results must lie in. */
    public static final class SearchBound {
        private final List<LatLonPoint> polygon;

        public SearchBound(List<LatLonPoint> polygon) {
            this.polygon = polygon;
        }

        /** Ray casting: a point is inside when a ray from it crosses the outline an odd number of times. */
        boolean contains(double lat, double lng) {
            boolean inside = false;
            for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
                LatLonPoint a = polygon.get(i);
                LatLonPoint b = polygon.get(j);
                if ((a.getLatitude() > lat) != (b.getLatitude() > lat)
                        && lng < (b.getLongitude() - a.getLongitude()) * (lat - a.getLatitude())
                        / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                    inside = !inside;
                }
            }
            return inside;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener target = listener;
        final ArrayList<PoiItem> found = new ArrayList<>();
        int code = AMapException.CODE_SUCCESS;
        try {
            JSONArray pois = SearchData.load().getJSONArray("pois");
            for (int i = 0; i < pois.length(); i++) {
                JSONObject p = pois.getJSONObject(i);
                String name = p.getString("name");
                String type = p.getString("type");
                double lat = p.getDouble("lat");
                double lng = p.getDouble("lng");
                if ((name.contains(query.keyword) || type.contains(query.keyword))
                        && (query.ctgr == null || type.contains(query.ctgr))
                        && (bound == null || bound.contains(lat, lng))) {
                    found.add(new PoiItem(name, new LatLonPoint(lat, lng)));
                }
            }
        } catch (Exception e) {
            code = AMapException.CODE_DATA_ERROR;
        }
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onPoiSearched(rCode == AMapException.CODE_SUCCESS ? new PoiResult(found) : null, rCode);
            }
        });
    }
}
