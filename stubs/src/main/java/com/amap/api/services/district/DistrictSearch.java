// Stand-in for the AMap search SDK's DistrictSearch (the real one asks AMap's web service): finds the
// districts of the stand-in's data file whose name contains the query's keywords, and answers the
// listener on the main thread.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class DistrictSearch {
    private DistrictSearchQuery query;
    private OnDistrictSearchListener listener;

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    public DistrictSearch(Context context) {
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final OnDistrictSearchListener target = listener;
        // The search, including reading the data file, runs on the calling thread, and only the
        // callback is posted to the main thread; the real SDK does its search off the calling
        // thread.
        final DistrictResult result = search(query);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onDistrictSearched(result);
            }
        });
    }

    private static DistrictResult search(DistrictSearchQuery query) {
        List<DistrictItem> found = new ArrayList<>();
        try {
            JSONArray districts = SearchData.load().getJSONArray("districts");
            for (int i = 0; i < districts.length(); i++) {
                JSONObject d = districts.getJSONObject(i);
                if (!d.getString("name").contains(query.getKeywords())) {
                    continue;
                }
                String[] boundary = new String[0];
                if (query.isShowBoundary()) {
                    JSONArray rings = d.getJSONArray("boundary");
                    boundary = new String[rings.length()];
                    for (int j = 0; j < rings.length(); j++) {
                        boundary[j] = rings.getString(j);
                    }
                }
                found.add(new DistrictItem(new LatLonPoint(d.getDouble("lat"), d.getDouble("lng")), boundary));
            }
        } catch (Exception e) {
            return new DistrictResult(new ArrayList<DistrictItem>(),
                    new AMapException(AMapException.CODE_DATA_ERROR));
        }
        return new DistrictResult(found, new AMapException(
                found.isEmpty() ? AMapException.CODE_NO_RESULT : AMapException.CODE_SUCCESS));
    }
}
