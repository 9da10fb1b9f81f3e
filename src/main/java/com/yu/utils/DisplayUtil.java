/*
 * Converts dp and sp sizes to whole pixels through the context's display metrics.
 */
package com.yu.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp and sp to pixels, rounded to the nearest pixel.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()));
    }

    public static int sp2px(Context context, float spValue) {
        // sp also follows the user's font scale, so the same value can give more pixels than
        // dip2px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()));
    }
}
