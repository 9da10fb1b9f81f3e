package com.quadevan.hongya;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.devlin_n.videoplayer.controller.BaseVideoController;

/**
 * The player's controller: shows the video's cover in an ImageView until playback.
 */
public class MyVideoController extends BaseVideoController {
    private ImageView thumb;

    public MyVideoController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_video_controller, this, true);
        thumb = findViewById(R.id.iv_thumb);
    }

    public ImageView getThumb() {
        return thumb;
    }
}
