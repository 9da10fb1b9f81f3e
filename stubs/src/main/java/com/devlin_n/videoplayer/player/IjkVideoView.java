// Stand-in for the video player library's IjkVideoView (com.devlin_n.videoplayer), a native player
// that is not rebuilt here: it keeps the video and title it is given, shows its controller, and
// plays nothing.
package com.devlin_n.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.devlin_n.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout {
    private String url;
    private String title;
    private BaseVideoController controller;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public IjkVideoView setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /** Shows controller over the view in place of the previous one; setting the same one again keeps it. */
    public IjkVideoView setVideoController(BaseVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    /** The stand-in draws no picture, so there is nothing to scale. */
    public void setScreenScale(int screenScale) {
    }

    /** Nothing plays, so there is nothing to pause. */
    public void pause() {
    }

    /** No decoder is held, so there is nothing to free. */
    public void release() {
    }
}
