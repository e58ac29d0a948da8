/*
 * Shows one radio station as a page: artwork, title and text, a cover that spins while playing,
 * and a play/pause button whose state is one of three constants. newInstance copies a HonorBean
 * into the fields before any view exists, and initView applies them and resets the state to
 * stopped. Play toggles between playing and paused and posts a ServiceEvent carrying the title,
 * while dispatch receives TransceiverEvents on the main thread and moves the page to loading,
 * playing, stopped or failed. syncState lets the host activity push its playback state into the
 * page.
 */
package com.syretro.zhzg.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseFragment;
import com.syretro.zhzg.bean.HonorBean;
import com.syretro.zhzg.event.ServiceEvent;
import com.syretro.zhzg.event.TransceiverEvent;
import com.syretro.zhzg.services.RadioStationService;
import com.syretro.zhzg.ui.RadioStationActivity;
import com.syretro.zhzg.view.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RadioStationFragment extends BaseFragment {

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_STOP = 3;

    /**
     * After initView, only Play, dispatch and syncState change this value.
     */
    public int state = STATE_STOP;

    @BindView(R.id.fm_bg)
    ImageView img;
    @BindView(R.id.fm_title)
    TextView tvtitle;
    @BindView(R.id.fm_text)
    TextView tvtext;
    @BindView(R.id.fm_cover)
    CircleImageView cover;
    @BindView(R.id.fm_start)
    CircleImageView button;
    @BindView(R.id.fm_rahmen)
    RelativeLayout rahmen;

    ObjectAnimator rotate;
    int backgroundRes = 0;
    int resId = 0;
    String title = "";
    String text = "";
    String url = "";

    /**
     * Each setter keeps the first non-empty value and returns early after that, e.g. setTitle("A")
     * followed by setTitle("B") leaves title as "A".
     */
    public void setBackgroundRes(int backgroundRes) {
        if (this.backgroundRes != 0) return;
        this.backgroundRes = backgroundRes;
    }

    public void setResId(int resId) {
        if (this.resId != 0) return;
        this.resId = resId;
    }

    public void setTitle(String title) {
        if (!this.title.isEmpty()) return;
        this.title = title;
    }

    public void setText(String text) {
        if (!this.text.isEmpty()) return;
        this.text = text;
    }

    public void setUrl(String url) {
        if (!this.url.isEmpty()) return;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    private RadioStationService mService;

    @SuppressLint("ObjectAnimatorBinding")
    @Override
    public void initView(View view) {

        state = STATE_STOP;

        // The cover makes one full turn every 10000 ms at constant speed and restarts from 0
        // without end until cancelled.
        rotate = ObjectAnimator.ofFloat(cover, "rotation", 0f, 360f);
        rotate.setDuration(10000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(ObjectAnimator.INFINITE);
        rotate.setRepeatMode(ObjectAnimator.RESTART);
        img.setImageResource(backgroundRes);
        cover.setImageResource(resId);
        tvtitle.setText(title);

        // The cast requires the host activity to be a RadioStationActivity; any other host throws
        // ClassCastException.
        mService = ((RadioStationActivity) getActivity()).mService;
    }

    @OnClick(R.id.fm_start)
    public void Play(View view) {
        Log.e("TAG", title + "fragment 发送");
        // A click while stopped does nothing. Only dispatch with state 3 or syncState(true) moves
        // the page to playing; after that, clicks alternate between pause and resume, keeping the
        // cover's angle.
        switch (state) {
            case STATE_PLAYING:
                // 暂停
                rotate.pause();
                state = STATE_PAUSE;
                button.setImageResource(R.mipmap.p4_15);
                EventBus.getDefault().post(new ServiceEvent(5, title));
                break;
            case STATE_PAUSE:
                // 播放
                rotate.resume();
                state = STATE_PLAYING;
                button.setImageResource(R.mipmap.p4_16);
                EventBus.getDefault().post(new ServiceEvent(4, title));
                break;
            case STATE_STOP:

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dispatch(TransceiverEvent event) {
        // 别的 通知停止
        if (!event.getMsg().equals(title)) {
            if (state == STATE_STOP) return;
            rahmen.setClickable(false);
            rotate.cancel();
            tvtext.setText("");
            state = STATE_STOP;
            button.setImageResource(R.mipmap.p4_15);
            return;
        }
        Log.e("TAG", title + "fragment dispatch 接收" + event.getMsg());
        // State 2 shows loading text and disables the frame; state 3 enables it, starts the spin
        // and marks the page as playing.
        switch (event.getState()) {
            case 2:
                rahmen.setClickable(false);
                tvtext.setText("广播电台加载中...");

                break;
            case 3:
                // 播放
                rahmen.setClickable(true);
                tvtext.setText(text);
                rotate.start();
                state = STATE_PLAYING;
                button.setImageResource(R.mipmap.p4_16);
                break;
            // Case 6 falls through into 7. Both stop the page, but only 7 shows the failure text
            // and disables the frame.
            case 6:
                // 停止
            case 7:
                // 播放失败
                if (event.getState() == 7) {
                    tvtext.setText("加载失败");
                    rahmen.setClickable(false);
                }
                state = STATE_STOP;
                button.setImageResource(R.mipmap.p4_15);
                rotate.cancel();
                break;
        }
    }

    /**
     * The setters run on a fresh instance whose fields are still 0 or empty, so every value from
     * the bean is taken.
     */
    public static RadioStationFragment newInstance(HonorBean bean) {
        RadioStationFragment radioStationFragment = new RadioStationFragment();
        radioStationFragment.setBackgroundRes(bean.getBackgroundRes());
        radioStationFragment.setResId(bean.getResId());
        radioStationFragment.setText(bean.getText());
        radioStationFragment.setTitle(bean.getTitle());
        radioStationFragment.setUrl(bean.getUrl());
        return radioStationFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_rstation;
    }

    /**
     * 和activity 同步状态
     *
     * @param isPlay true ： 播放
     *               false ： 停止
     */
    public void syncState(boolean isPlay) {
        // 播放
        if (isPlay) {
            // tvtext is null until the views are bound, so a call before that changes nothing.
            if (tvtext != null) {
                tvtext.setText(text);
                rotate.start();
                state = STATE_PLAYING;
                button.setImageResource(R.mipmap.p4_16);
            }
        } else {
            // Stopping here only restores the text and makes the frame clickable; the state,
            // button image and animation are left as they are.
            if (tvtext != null){
                tvtext.setText(text);
                rahmen.setClickable(true);
            }
        }
    }

    @Override
    public void loadData() {

    }

}
