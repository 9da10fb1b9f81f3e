// Stand-in for the video player library's BaseVideoController (com.devlin_n.videoplayer): the base
// of a controller view that an IjkVideoView shows over its picture.
package com.devlin_n.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseVideoController extends FrameLayout {
    public BaseVideoController(Context context) {
        super(context);
    }
}
