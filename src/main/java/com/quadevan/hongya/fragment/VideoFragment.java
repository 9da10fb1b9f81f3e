/*
 * Plays one video stream in the bound IjkVideoView and shows its cover image as the controller's
 * thumbnail. The base class binds the views and then runs initData and addListener in that order.
 * initData takes the stream and cover from a serialized "video" argument, prefixes each with
 * Constants.SERVERIP, creates the controller and calls initVideo. The refresh listener registered
 * on the host activity replaces url and img and runs initVideo again. The player is paused in
 * onPause and released in onDestroy.
 */
package com.quadevan.hongya.fragment;

import android.os.Bundle;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.devlin_n.videoplayer.player.IjkVideoView;
import com.quadevan.hongya.HongyaMainNewActivity;
import com.quadevan.hongya.MyVideoController;
import com.quadevan.hongya.R;
import com.quadevan.hongya.bean.HomeInfoBean;
import com.yu.base.BaseFrament;
import com.yu.info.Constants;
import com.yu.utils.LogUtil;

public class VideoFragment extends BaseFrament {
    @BindView(R.id.player)
    IjkVideoView player;

    /**
     * Fallback stream, used only when the fragment has no arguments bundle.
     */
    private String url = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    private String img = "";

    /**
     * Created in initData before initVideo runs, because initVideo passes it to the player and
     * loads the cover into its thumbnail.
     */
    private MyVideoController controller = null;


    @Override
    public int findViewByLayout() {
        return R.layout.layout_video;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            HomeInfoBean.Video video = (HomeInfoBean.Video) bundle.getSerializable("video");
            url = Constants.SERVERIP + video.getVideo();
            img = Constants.SERVERIP + video.getCover();
        }


        controller = new MyVideoController(getActivity());
        initVideo();
    }

    private void initVideo() {

        // Called once from initData and again on every refresh, so the same player is pointed at
        // whatever url holds at that moment.
        player.setUrl(url)
                .setTitle("洪雅宣传视频")
                .setVideoController(controller)
                .setScreenScale(3);

        // The cover is decoded as a bitmap into the controller's thumbnail view, with a gray
        // placeholder shown until loading finishes.
        Glide.with(this)
                .load(img).asBitmap()
                .animate(R.anim.anim_alpha_in)
                .placeholder(android.R.color.darker_gray)
                .into(controller.getThumb());
    }

    @Override
    public void addListener() {
        super.addListener();
        ((HongyaMainNewActivity) getActivity()).setOnRefreshUiListener(new HongyaMainNewActivity.OnRefreshUiListener() {
            @Override
            public void onRefresh(Object object) {
                // When the object is not a Video, url and img stay as they are, but the player is
                // still set up again.
                if (object instanceof HomeInfoBean.Video) {
                    HomeInfoBean.Video video = (HomeInfoBean.Video) object;
                    url = Constants.SERVERIP + video.getVideo();
                    img = Constants.SERVERIP + video.getCover();
                    LogUtil.e("刷新", url);
                }
                initVideo();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume does not restart playback, so resuming leaves the player paused until the user
        // starts it.
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is paused before it is released.
        player.pause();
        player.release();
    }

}
