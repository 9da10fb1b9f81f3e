/*
 * Builds an auto-turning banner from a ViewPager with a row of dots laid over its bottom edge.
 * setPages turns each data item into one page view through a fresh holder, adds a matching dot and
 * installs a new adapter over the shared pages list. The turnPage runnable, posted by start and
 * removed by pause, advances one page and reposts itself. The pager's change listener keeps the
 * dots in step and forwards events to one outside listener.
 */
package com.yu.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.yu.mzbanner.holder.MZHolderCreator;
import com.yu.mzbanner.holder.MZViewHolder;
import com.yu.utils.DisplayUtil;
import com.yu.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner: a ViewPager with one page per item given to setPages, turned to the next page every
 * setDelayedTime ms after start() (from the last back to the first), with one indicator dot per
 * page at the bottom.
 */
public class MZBannerView extends FrameLayout {
    private static final int DOT_SELECTED = Color.WHITE;
    /**
     * Unselected dots are grey with partial alpha, so they stay dimmer than the white selected
     * dot.
     */
    private static final int DOT_NORMAL = 0x88AAAAAA;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Index i here is item i of the last setPages call and dot i of the indicator; the adapter and
     * turnPage both read this list.
     */
    private final List<View> pages = new ArrayList<>();
    /**
     * Tied to the main looper, so page turns run on the UI thread whichever thread called start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayedTime = 3000;
    private BannerPageClickListener pageClickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With no pages the modulo would divide by zero, and with one page there is nothing to
            // turn to. With three pages on page 2, (2 + 1) % 3 gives 0, back to the first page.
            if (pages.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
            }
            // Reposted even when no page turned, so the loop runs until pause or another start
            // removes it; delayedTime is read again on each post.
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Added before the indicator, so the FrameLayout draws the dots on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        int margin = DisplayUtil.dip2px(context, 10);
        params.setMargins(margin, margin, margin, margin);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Replaces the pages: one new holder per item makes the page and binds the item at its
     * position. The pager goes back to the first page.
     */
    public <T> void setPages(List<T> datas, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        pages.clear();
        indicator.removeAllViews();
        int dotSize = DisplayUtil.dip2px(getContext(), 6);
        for (int i = 0; i < datas.size(); i++) {
            MZViewHolder<T> holder = creator.createViewHolder();
            View page = holder.createView(getContext());
            holder.onBind(getContext(), i, datas.get(i));
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Page i shows item i, so the position is the item's index in datas.
                    if (pageClickListener != null) {
                        pageClickListener.onPageClick(v, position);
                    }
                }
            });
            pages.add(page);

            // Each dot gets its own drawable so showIndicator can color it separately.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            View dotView = new View(getContext());
            dotView.setBackground(dot);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot's width on each side puts one dot width between neighbours: 6dp dots sit
            // 6dp apart.
            dotParams.setMargins(dotSize / 2, 0, dotSize / 2, 0);
            indicator.addView(dotView, dotParams);
        }
        // A new adapter makes the pager show the first page again; the dots are then set for page
        // 0 directly.
        viewPager.setAdapter(new PageAdapter());
        showIndicator(0);
    }

    /**
     * Starts turning the pages, the first turn delayedTime ms from now.
     */
    public void start() {
        // Removing first keeps repeated start calls from stacking two loops that would turn pages
        // twice per delay.
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, delayedTime);
    }

    public void pause() {
        handler.removeCallbacks(turnPage);
    }

    public void setDelayedTime(int delayedTime) {
        // Takes effect from the next repost; a turn already pending keeps the delay it was posted
        // with.
        this.delayedTime = delayedTime;
    }

    /**
     * Sets how long a page turn takes, by giving the pager a scroller with that duration (the
     * support ViewPager offers no setter for it).
     */
    public void setDuration(int duration) {
        try {
            // mScroller is a private field of ViewPager; if it cannot be found or set, the
            // exception is logged and turns keep their default length.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new PageScroller(getContext(), duration));
        } catch (Exception e) {
            LogUtil.e("MZBannerView", "page turn keeps the pager's own duration: " + e);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIndicatorAlign(IndicatorAlign align) {
        // The params are changed in place and set again so the new gravity is laid out; CENTER
        // takes the default branch.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        switch (align) {
            case LEFT:
                params.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            case RIGHT:
                params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        indicator.setLayoutParams(params);
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    /**
     * The listener (null for none) hears every page change of the banner's pager.
     */
    public void addPageChangeLisnter(ViewPager.OnPageChangeListener listener) {
        // Only one listener is held; a second call replaces the first rather than adding to it.
        pageChangeListener = listener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void showIndicator(int current) {
        // A current index beyond the last dot leaves every dot in the normal color.
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((GradientDrawable) indicator.getChildAt(i).getBackground())
                    .setColor(i == current ? DOT_SELECTED : DOT_NORMAL);
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    public enum IndicatorAlign {
        LEFT, CENTER, RIGHT
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, as instantiateItem returns the view it adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            // The same view objects are reused each time a page is instantiated, so destroyItem
            // must take a view out of the container before it can be added again.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Every scroll the pager starts takes the given duration.
     */
    private static class PageScroller extends Scroller {
        private final int duration;

        PageScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            // The duration the pager asks for is replaced: after setDuration(800) every scroll the
            // pager starts here takes 800 ms.
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
