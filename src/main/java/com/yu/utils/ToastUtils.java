package com.yu.utils;

import android.widget.Toast;

/**
 * Toasts through the application context, so any screen or callback on the main thread can show
 * one.
 */
public class ToastUtils {

    /**
     * @param duration Toast.LENGTH_LONG shows the text long; any other value shows it short.
     */
    public static void showToast(String text, int duration) {
        Toast.makeText(MyApplication.getContext(), text, duration).show();
    }
}
