package com.yu.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /**
     * 状态栏高度(px), the system's status_bar_height; 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
