package com.yu.utils;

import android.app.Application;
import android.content.Context;

/**
 * The manifest's application. It keeps the application context for the helpers that have none of
 * their own (ToastUtils, HttpConnectUtil, Constants.LOAD_DRA).
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any screen starts, so Constants.LOAD_DRA finds it when first loaded.
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
