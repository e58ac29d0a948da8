/*
 * Builds its own overlay in code: a full-size cover image, a white title strip on top and a
 * centred play button. Taps drive the attached player, and play-state callbacks hide or show the
 * cover and button; reset() brings both back.
 */
package com.syretro.zhzg.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.zhzg.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerController;

/**
 * 视频控制层：封面图、标题和播放键。点一下开始播放，播放中点一下暂停，再点继续
 */
public class MyCustomController extends NiceVideoPlayerController implements View.OnClickListener {
    private ImageView image;
    private TextView title;
    private ImageView start;

    public MyCustomController(Context context) {
        super(context);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not dp.
        title.setPadding(24, 16, 24, 16);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        start = new ImageView(context);
        start.setImageResource(R.mipmap.ic_play_arrow);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(this);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Exposes the cover so callers can load a picture into it.
     */
    public ImageView imageView() {
        return image;
    }

    /** 这个控制层没有分享键，调用方不需要再隐藏什么 */
    public void hideShare() {
    }

    @Override
    public void onClick(View v) {
        // No player is attached yet, so the tap is ignored.
        if (mNiceVideoPlayer == null) {
            return;
        }
        if (mNiceVideoPlayer.isIdle()) {
            mNiceVideoPlayer.start();
        } else if (mNiceVideoPlayer.isPlaying()) {
            mNiceVideoPlayer.pause();
        } else if (!mNiceVideoPlayer.isPreparing()) {
            // Taps during preparation are ignored; any other state, such as paused, calls
            // restart().
            mNiceVideoPlayer.restart();
        }
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        boolean running = playState == NiceVideoPlayer.STATE_PLAYING || playState == NiceVideoPlayer.STATE_PREPARING;
        start.setVisibility(running ? GONE : VISIBLE);
        // The cover is hidden only on reaching playing and stays hidden through pauses until
        // reset().
        if (playState == NiceVideoPlayer.STATE_PLAYING) {
            image.setVisibility(GONE);
        }
    }

    @Override
    protected void reset() {
        image.setVisibility(VISIBLE);
        start.setVisibility(VISIBLE);
    }
}
