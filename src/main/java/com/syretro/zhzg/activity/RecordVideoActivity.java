/*
 * Plays a video full screen. The video url and an optional placeholder image url come from the
 * launching intent. Listeners on the video view then drive the screen: preparation hides the
 * placeholder and spinner and starts playback, buffering events toggle the spinner, and completion
 * restarts the clip with looping on. Any touch-down closes the activity, and onDestroy suspends
 * the video view.
 */
package com.syretro.zhzg.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.view.MyVideoView;
import com.wang.avi.AVLoadingIndicatorView;

public class RecordVideoActivity extends BaseActivity {

    @BindView(R.id.video_view)
    MyVideoView mVideoView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.progress)
    AVLoadingIndicatorView progress;

    @Override
    public int bindLayout() {
        return R.layout.activity_recordvideo;
    }

    @Override
    public void loadData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding nulls this field when it is unbound, so it is checked before use.
        if (mVideoView != null) {
            mVideoView.suspend();
        }
    }

    @Override
    public void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        String url = getIntent().getStringExtra("url");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // Without "imgUrl" the image view keeps whatever the layout gives it until playback
        // starts.
        if (imgUrl != null) {
            Glide.with(this).load(imgUrl).into(img);
        }
        mVideoView.setVideoPath(Uri.parse(url).toString());
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    finish();
                }
                // Returning false leaves the event unconsumed, but finish has already been
                // requested on the first press.
                return false;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Placeholder and spinner stay visible until the player is prepared, so the user
                // sees the image rather than a blank view while loading.
                img.setVisibility(View.GONE);
                progress.setVisibility(View.GONE);
                mp.start();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts the clip after its first natural end, then turns on looping so the
                // player repeats by itself from then on.
                mp.start();
                mp.setLooping(true);
            }
        });
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // Buffering start and end toggle the spinner during playback; other info
                        // codes are ignored.
                        progress.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        progress.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false reports the error as unhandled, leaving any reaction to the
                // video view and player.
                return false;
            }
        });
    }
}
