package com.yu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the tab screens (HongyaMainActivity, NewsActivity). A HorizontalListView on
 * one of its pages keeps its own sideways drags through HorizontalListView.setViewPager.
 */
public class ViewPagerCompat extends ViewPager {

    public ViewPagerCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
