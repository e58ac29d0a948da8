/*
 * Records up to one minute of microphone audio to a fixed MP3 file, shows a seven-bar level meter
 * while recording, and lets the user play the take back or discard it. recorderBt switches on its
 * tag: "1" asks for permissions and then starts recording, "2" stops. Starting posts two runnables
 * on mHandler: one polls the level every SPACE ms, the other ends the recording after MAX_TIME
 * through uiHandler. Stopping cancels both, loads the file into the player and hides recorderBt
 * until again_bt deletes the file. The static saveVoice is true only between a stop and the next
 * start or delete.
 */
package com.syretro.zhzg.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.czt.mp3recorder.MP3Recorder;
import com.syretro.zhzg.R;
import com.syretro.zhzg.util.BaseUtil;
import com.syretro.zhzg.util.ToolFile;
import com.lib.toolslib.LToolFile;
import com.shizhefei.fragment.LazyFragment;

import java.io.File;
import java.io.IOException;

import com.syretro.zhzg.util.MPermissions;

/**
 * 功能: 录音（点击录音、录音试听、再录一段）
 */
public class Recorder_fragment extends LazyFragment implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    @BindView(R.id.voice_img1)
    ImageView voiceImg1;
    @BindView(R.id.voice_img2)
    ImageView voiceImg2;
    @BindView(R.id.voice_img3)
    ImageView voiceImg3;
    @BindView(R.id.voice_img4)
    ImageView voiceImg4;
    @BindView(R.id.voice_img5)
    ImageView voiceImg5;
    @BindView(R.id.voice_img6)
    ImageView voiceImg6;
    @BindView(R.id.voice_img7)
    ImageView voiceImg7;
    @BindView(R.id.recorder_bt)
    Button recorderBt;
    @BindView(R.id.listen_bt)
    Button listenBt;
    @BindView(R.id.again_bt)
    Button againBt;

    private Unbinder unbinder;
    /**
     * Ordered so that changeVolume(n) lights the first n bars.
     */
    private ImageView[] volumeImgs;
    private Context mContext;
    private MP3Recorder mp3Recorder;
    private Drawable stopDraw;
    private Drawable playDraw;
    /**
     * 60 000 ms, so a single take is cut off after one minute.
     */
    private int MAX_TIME=1000*60;
    private long startTime;
    /**
     * loadVoice replaces this instance after releasing it, so the first player is never prepared.
     */
    private MediaPlayer player = new MediaPlayer();
    public String filePath = "";
    /**
     * Set once listenRecorder has loaded the file. It is reset only when the view is destroyed.
     */
    private boolean hasLoadVoice = false;
    /**
     * Static, so every instance shares one value.
     */
    public static boolean saveVoice = false;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_recorder, null, false);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        volumeImgs = new ImageView[7];
        volumeImgs[0] = voiceImg1;
        volumeImgs[1] = voiceImg2;
        volumeImgs[2] = voiceImg3;
        volumeImgs[3] = voiceImg4;
        volumeImgs[4] = voiceImg5;
        volumeImgs[5] = voiceImg6;
        volumeImgs[6] = voiceImg7;
        changeVolume(0);
        // Every take is written to this one path and overwrites the previous file.
        filePath = Environment.getExternalStorageDirectory() + "/ZHZG2/Recorder/zhhcrec.mp3";
        BaseUtil.makeRootDirectory("ZHZG2/Recorder");
        stopDraw = getResources().getDrawable(R.mipmap.ic_stop);
        stopDraw.setBounds(0, 0, stopDraw.getMinimumWidth(), stopDraw.getMinimumHeight());
        playDraw = getResources().getDrawable(R.mipmap.ic_play_arrow);
        // Uses stopDraw's size so both icons take up the same space on the button.
        playDraw.setBounds(0, 0, stopDraw.getMinimumWidth(), stopDraw.getMinimumHeight());
        recorderBt.setOnClickListener(this);
        // Tag "1" means idle and "2" means recording. onClick branches on this value.
        recorderBt.setTag("1");
        listenBt.setOnClickListener(this);
        againBt.setOnClickListener(this);
    }
    /**
     * For example, changeVolume(3) paints bars 0 to 2 as voice_on and bars 3 to 6 as voice_off.
     * Passing 0 clears the meter.
     */
    private void changeVolume(int volume) {
        for (int i = 0; i < volumeImgs.length; i++) {
            if (i < volume) {
                volumeImgs[i].setBackgroundResource(R.color.voice_on);
            } else {
                volumeImgs[i].setBackgroundResource(R.color.voice_off);
            }
        }
    }

    /**
     * Gets the bar count in msg.what. It also carries the updateVolume and Stoprun runnables, so
     * clearing it cancels both.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            changeVolume(msg.what);
        }

    };
    private Runnable updateVolume = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };
    private void updateMicStatus() {
        if (mp3Recorder != null) {
            // Scales the level to 0–7 bars with integer division. A volume of 2000 against a
            // maximum of 4000 gives 2000*7/4000 = 3. Multiplying first keeps small levels from
            // rounding to 0 too early.
            int volume = mp3Recorder.getVolume() * 7 / (mp3Recorder.getMaxVolume());
            mHandler.sendEmptyMessage(volume);
            // Reposts itself every SPACE ms. Because mp3Recorder is not nulled on stop, only
            // stopRecorder's removal ends this loop.
            mHandler.postDelayed(updateVolume, SPACE);
        }
    }
    private int BASE = 1;
    private int SPACE = 100;
    private Runnable Stoprun = new Runnable() {
        public void run() {
            // Fired by the MAX_TIME timeout. Message 0 makes uiHandler call stopRecorder.
            uiHandler.sendEmptyMessage(0);
        }
    };
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                stopRecorder();

            }

        }

    };
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        // Cancels pending level updates and the timeout so they cannot touch views after unbind.
        mHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        if (mp3Recorder != null)
            mp3Recorder.stop();
        player.release();
        hasLoadVoice = false;
        if (unbinder != null)
            unbinder.unbind();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recorder_bt:
                // The recording starts only if the permission callback reports granted. Otherwise
                // the tag stays "1" and nothing changes.
                if (v.getTag().toString().equals("1")) {
                    MPermissions.getInstance().request(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissions.PermissionListener() {
                        @Override
                        public void callBack(boolean granted) {
                            if (granted){
                                // 开始录音
                                startRecorder();
                            }
                        }
                    });

                } else {
                    stopRecorder();
                }
                break;
            case R.id.listen_bt:
                listenRecorder();
                break;
            case R.id.again_bt:
                // The label doubles as the playing state. Playback is toggled off before its file
                // is deleted.
                if (listenBt.getText().equals("停止")) {
                    listenRecorder();
                }
                ToolFile.deleteFile(new File(filePath));
                // Showing recorderBt again, with its tag still "1", allows a new take.
                recorderBt.setVisibility(View.VISIBLE);
                saveVoice = false;
                break;

        }

    }

    private void startRecorder() {
        saveVoice = false;
        File file = new File(filePath);
        // The old file is deleted before MP3Recorder writes a new one to the same path.
        LToolFile.deleteFile(file);
        mp3Recorder = new MP3Recorder(file);
        try {
            mp3Recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(mContext, "录音失败，请重试", Toast.LENGTH_SHORT).show();
            // On failure the tag stays "1" and no timers are posted, so the button still reads as
            // idle.
            return;
        }
        startTime = System.currentTimeMillis(); //起始时间
        recorderBt.setText("录音结束");
        recorderBt.setCompoundDrawables(stopDraw, null, null, null);
        recorderBt.setTag("2");
        mHandler.postDelayed(updateVolume, SPACE);
        // Stoprun is posted on mHandler too, so stopRecorder's clearing cancels it when the user
        // stops early.
        mHandler.postDelayed(Stoprun, MAX_TIME);
    }
    private void stopRecorder() {
        saveVoice = true;
        mHandler.removeCallbacksAndMessages(null);
        // mp3Recorder is set here because stopRecorder is reached only with tag "2" or through the
        // timeout, and both come after a successful start.
        mp3Recorder.stop();
        Log.w("time", "" + (System.currentTimeMillis() - startTime));
        recorderBt.setText("开始录音");
        recorderBt.setCompoundDrawables(playDraw, null, null, null);
        recorderBt.setTag("1");
        changeVolume(0);
        // Loads the new take into a fresh player so the next listen plays this recording.
        loadVoice(filePath);
        recorderBt.setVisibility(View.GONE);
    }
    private void loadVoice(String VoiceUrl) {
        if (listenBt.getText().equals("停止")) {
            listenRecorder();
        }
        try {
            // Each load releases the old player and builds a new one with this fragment as its
            // completion listener. Errors such as a missing file are only printed and leave an
            // unprepared player.
            player.release();
            player = new MediaPlayer();
            player.setOnCompletionListener(this);
            player.setDataSource(VoiceUrl);
            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startVoice() {
        player.start();
    }

    private void stopVoice() {
        player.pause();
        // Rewinding after the pause makes the next start play from the beginning.
        player.seekTo(0);
    }

    private void listenRecorder() {
        // filePath is empty only before onCreateViewLazy sets it.
        if (filePath.equals("")) {
            return;
        }
        try {
            // Playing means stop and show "试听". Otherwise the file is loaded once, playback starts
            // and the label shows "停止".
            if (player.isPlaying()) {
                stopVoice();
                listenBt.setText("试听");
            } else {
                if (!hasLoadVoice) {
                    loadVoice(filePath);
                    hasLoadVoice = true;
                }
                startVoice();
                listenBt.setText("停止");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Resets the label when playback ends on its own, so the label checks in again_bt and
        // loadVoice no longer treat it as playing.
        listenBt.setText("试听");
    }
}
