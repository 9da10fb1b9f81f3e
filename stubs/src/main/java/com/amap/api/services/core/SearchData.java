// Part of the stand-in for the AMap search SDK (the real one asks AMap's web service): reads the
// districts and POIs that the stand-in searches. They come from the file named by the system property
// amap.data, else from amap/hongya.json on the class path.
package com.amap.api.services.core;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Scanner;

public final class SearchData {
    private SearchData() {
    }

    /**
     * The whole data file: {"districts": [{name, lat, lng, boundary: ["lng,lat;lng,lat;..."]}],
     * "pois": [{name, type, lat, lng}]}.
     */
    public static JSONObject load() throws Exception {
        String file = System.getProperty("amap.data");
        InputStream in = file != null ? new FileInputStream(file)
                : SearchData.class.getResourceAsStream("/amap/hongya.json");
        if (in == null) {
            throw new java.io.FileNotFoundException("amap/hongya.json");
        }
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }
}
