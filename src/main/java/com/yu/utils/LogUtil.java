package com.yu.utils;

import android.util.Log;

/**
 * Log output of the app.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
