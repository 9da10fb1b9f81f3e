package com.yu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * GET requests to the travel server. Answers come back on a background thread, so the screens
 * hand them on to their handlers.
 */
public class HttpConnectUtil {
    private static final int TIMEOUT = 10000;

    public interface HttpCallbackListener {
        void onSuccess(String result);

        void onError(Exception e);

        void notNet();
    }

    /**
     * Sends url?keys[0]=values[0]&... (values URL-encoded in UTF-8, no '?' when there are no
     * keys). Without a connected network it calls notNet() and sends nothing; a 200 answer goes
     * to onSuccess as UTF-8 text, anything else to onError.
     */
    public static void sendGet(final String url, final String[] keys, final String[] values,
                               final HttpCallbackListener listener) {
        if (!isNetworkConnected()) {
            listener.notNet();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                HttpURLConnection connection = null;
                try {
                    StringBuilder address = new StringBuilder(url);
                    for (int i = 0; i < keys.length; i++) {
                        address.append(i == 0 ? '?' : '&').append(keys[i]).append('=')
                                .append(URLEncoder.encode(values[i], "UTF-8"));
                    }
                    connection = (HttpURLConnection) new URL(address.toString()).openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + code + " for " + address);
                    }
                    result = read(connection.getInputStream());
                } catch (Exception e) {
                    listener.onError(e);
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Called outside the try, so an exception in the caller's code is not reported as
                // a failed request.
                listener.onSuccess(result);
            }
        }).start();
    }

    private static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
