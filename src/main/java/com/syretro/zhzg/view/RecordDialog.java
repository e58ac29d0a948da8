/*
 * Shows a camera preview on a surface and records it to an MP4 file in the app's external "video"
 * directory. The camera opens when the surface is created and is released when it is destroyed, so
 * recording only works while the surface exists. One button toggles: with no recorder it starts
 * recording, otherwise it stops, hands a non-empty file to the callback and closes the dialog.
 */
package com.syretro.zhzg.view;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.syretro.zhzg.R;

import java.io.File;

import krt.wid.util.MToast;

/**
 * 录制视频的对话框：预览后点“开始录制”，再点“完成”把视频路径交给 VideoCall
 */
public class RecordDialog extends DialogFragment implements SurfaceHolder.Callback {

    public interface VideoCall {
        void videoPathCall(String path);
    }

    private VideoCall callBack;
    private Camera camera;
    private MediaRecorder recorder;
    private SurfaceHolder holder;
    private File file;
    private TextView recordBtn;
    private Chronometer time;

    public void setCallBack(VideoCall callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_record, container, false);
        ((SurfaceView) view.findViewById(R.id.record_surface)).getHolder().addCallback(this);
        time = view.findViewById(R.id.record_time);
        recordBtn = view.findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(v -> {
            if (recorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        view.findViewById(R.id.record_cancel).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        try {
            // Opens the default camera; if opening fails camera stays null, which startRecord
            // checks, and the dialog closes.
            camera = Camera.open();
            // The 90-degree preview rotation matches the 90-degree orientation hint given to the
            // recorder.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            MToast.showToast(getContext(), "无法打开相机");
            dismiss();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        release();
    }

    private void startRecord() {
        if (camera == null) {
            return;
        }
        file = new File(getContext().getExternalFilesDir("video"), "VID_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it, and the setters follow
            // the order MediaRecorder requires: sources, then output format, then encoders, size,
            // bit rate and output, then prepare and start.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(640, 480);
            // 2 * 1024 * 1024 = 2,097,152 bits per second.
            recorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            recorder.setOrientationHint(90);
            recorder.setOutputFile(file.getPath());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            time.setBase(SystemClock.elapsedRealtime());
            time.start();
            recordBtn.setText("完成");
        } catch (Exception e) {
            // On failure the recorder is released and the camera relocked, leaving recorder null
            // so the next tap tries again.
            releaseRecorder();
            MToast.showToast(getContext(), "录制失败");
        }
    }

    private void stopRecord() {
        time.stop();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            file.delete();
        }
        releaseRecorder();
        if (file.length() > 0 && callBack != null) {
            callBack.videoPathCall(file.getPath());
        }
        dismiss();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            // Relocks the camera so the preview can go on or the camera can be released.
            camera.lock();
        }
    }

    private void release() {
        // The recorder is released before the camera it uses.
        releaseRecorder();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
