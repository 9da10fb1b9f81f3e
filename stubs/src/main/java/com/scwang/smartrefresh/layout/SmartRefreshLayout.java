// Stand-in for the SmartRefreshLayout 1.0 library (com.scwang.smartrefresh): a layout around one
// content view that turns a pull past the content's top into a refresh and a pull past its end into
// a load-more. It draws no header or footer.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    /** Ends the refresh state after delayed milliseconds. */
    public void finishRefresh(int delayed) {
        finish(REFRESHING, delayed);
    }

    @Override
    public void finishLoadmore(int delayed) {
        finish(LOADING, delayed);
    }

    private void finish(final int which, int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == which) {
                    state = IDLE;
                }
            }
        }, delayed);
    }

    /**
     * The drag the content cannot follow: REFRESHING for a pull down at its top, LOADING for a
     * pull up at its end, IDLE otherwise or while a refresh or load-more is running.
     */
    private int dragFor(float dy) {
        View content = getChildAt(0);
        if (content == null || state != IDLE || Math.abs(dy) <= touchSlop) {
            return IDLE;
        }
        if (dy > 0 && !content.canScrollVertically(-1)) {
            return REFRESHING;
        }
        if (dy < 0 && !content.canScrollVertically(1)) {
            return LOADING;
        }
        return IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture over from the content once it is a pull the content can't follow.
                return dragFor(ev.getY() - downY) != IDLE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Released: the pull starts its state and tells its listener.
                int drag = dragFor(ev.getY() - downY);
                if (drag == REFRESHING && refreshListener != null) {
                    state = REFRESHING;
                    refreshListener.onRefresh(this);
                } else if (drag == LOADING && loadmoreListener != null) {
                    state = LOADING;
                    loadmoreListener.onLoadmore(this);
                }
                break;
        }
        return true;
    }
}
