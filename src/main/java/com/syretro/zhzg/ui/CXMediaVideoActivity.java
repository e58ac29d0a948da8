/*
 * Plays the video whose address arrives in the "url" intent extra, under a transparent status bar.
 * loadData sets up the bound NiceVideoPlayer with a custom controller that has an empty title and
 * no share button, then starts playback. The player is released on stop and gets the first chance
 * to handle the back key.
 */
package com.syretro.zhzg.ui;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.MyCustomController;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import krt.wid.util.MToast;

public class CXMediaVideoActivity extends BaseActivity {

    @BindView(R.id.mVideo)
    NiceVideoPlayer video;
    String url = "";

    @Override
    public void initView() {
        setStatusBarFullTransparent();
        url = getIntent().getStringExtra("url");
        // A null address shows a toast and closes the screen.
        if (url == null) {
            MToast.showToast(this, "视频地址无效");
            finish();
        }
    }

    @Override
    public void loadData() {
        try {
            video.setPlayerType(111);
            video.setUp(url, null);
            MyCustomController controller = new MyCustomController(this);
            controller.setTitle("");
            controller.hideShare();
            video.setController(controller);
            video.start();
        } catch (Exception e) {
            e.printStackTrace();
            MToast.showToast(this, "视频播放失败");

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by NiceVideoPlayerManager once this screen is no longer
        // visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when the player manager has not handled it.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @OnClick(R.id.button_back)
    public void goBack(View view) {
        finish();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_cxmedia;
    }
}
