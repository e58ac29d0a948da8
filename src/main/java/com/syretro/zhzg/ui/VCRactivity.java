/*
 * Records video from the camera while the record button is held, for at most ten seconds, and then
 * hands the clip on. A press starts a ValueAnimator whose start and end callbacks drive the
 * MediaRecorder: the start callback builds the output file and the recorder, and the end callback
 * stops it and, if the clip lasted long enough, runs imageTask. That task takes a frame from the
 * clip, shrinks it into a cover image and opens SendCXActivity with both file paths. The camera
 * follows the preview surface: it opens when the surface is created and is released when it is
 * destroyed. touchEnable and isRecording are the shared flags that keep presses from overlapping a
 * recording.
 */
package com.syretro.zhzg.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnTouch;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.AccelerometerUtil;
import com.syretro.zhzg.view.RoundProgressBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import krt.wid.util.MToast;

public class VCRactivity extends BaseActivity{


    /**
     * Runs from 0 to 100 over the recording window; its lifecycle callbacks, not the touch
     * handler, start and stop the recording.
     */
    private ValueAnimator animator;
    private Camera mCamera;//相机

    SurfaceHolder mSurfaceHolder;//surfaceHolder
    @BindView(R.id.bar)
    RoundProgressBar bar;
    @BindView(R.id.record_surfaceView)
    SurfaceView surfaceView;


    private MediaRecorder mediaRecorder;
    /**
     * Passed to setDisplayOrientation, so the preview is turned 90 degrees on screen.
     */
    private int mCameraOrientation = 90;//旋转视频到自然方向

    /**
     * Orientation hint written into the file; initRecorder overwrites it from the accelerometer
     * and keeps the last value when none of its cases match.
     */
    private int mediaOrientation = 270;
    private boolean isRecording = false;
    private AccelerometerUtil accelerometerInfo;//方向管理对象,帮助检测手机方向
    /**
     * False from the moment recording starts until a too-short clip is passed over; while it is
     * false a new press is refused.
     */
    boolean touchEnable = true;

    private String videoName;//文件名
    private File mVecordFile;//文件信息
    private File videoImageFile;//视频封面文件信息

    /**
     * Wall-clock time when the current recording started, used in onAnimationEnd to measure its
     * length.
     */
    long startTime = 0;


    @Override
    public int bindLayout() {
        return R.layout.activity_vcr;
    }

    @Override
    public void initView() {
        setStatusBarFullTransparent();
        mSurfaceHolder = surfaceView.getHolder();

        // Push-buffer type is what camera preview needed on older Android versions; later versions
        // ignore it.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // The camera is opened in the callback once the surface exists, because setPreviewDisplay
        // needs a ready surface.
        mSurfaceHolder.addCallback(mCallBack);

        animator = ValueAnimator.ofInt(0, 100);
        // With no interpolator the value rises linearly, one step per 100 ms, so a bar at 50 means
        // five seconds recorded, and the animation ends on its own at ten seconds.
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int currentValue  = (int)valueAnimator.getAnimatedValue();
                bar.setProgress(currentValue);

            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Touch is shut off before recording starts, so a second press cannot start a
                // second recorder.
                touchEnable = false;
                startTime = System.currentTimeMillis();
                isRecording = true;
                doRecorder();

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bar.setProgress(0);
                finishRecorder();
                // Whole seconds by integer division: 2999 ms gives 2, so the clip is not passed on
                // and touch is re-enabled; 3000 ms gives 3, so the save task runs.
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed / 1000 > 2){
                    MToast.showToast(VCRactivity.this, "视频保存中...");
                    VCRactivity.imageTask imageTask = new VCRactivity.imageTask();
                    // touchEnable is left false here, so no new press is taken while the task
                    // saves the cover and opens the next screen.
                    imageTask.execute(mVecordFile);
                }else{
                    touchEnable = true;
                }

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void loadData() {
        SensorManager sm = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        accelerometerInfo = new AccelerometerUtil(sm);
    }

    @OnTouch(R.id.record_do)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false on ACTION_DOWN declines the gesture, so the matching ACTION_UP is not
        // delivered to this view either.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(touchEnable == false){
                    return false;
                }
                animator.start();
                break;
            case MotionEvent.ACTION_UP:
                // end() jumps the animator to 100 and fires onAnimationEnd, which stops the
                // recording and saves it; the guard skips this when no recording is running, as
                // after a failed start.
                if (!isRecording) break;
                animator.end();
        }
        return true;
    }


    private SurfaceHolder.Callback mCallBack = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            initCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            stopCamera();
        }
    };

    /**
     * 初始化摄像头
     */
    private void initCamera() {
        try {
            // Camera.open() with no id opens the first back-facing camera; any failure here lands
            // in the catch and closes the screen.
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(mCameraOrientation);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.cancelAutoFocus();
            Camera.Parameters parameters = mCamera.getParameters();
            // The 1280x720 preview matches the video size set in initRecorder; if a device rejects
            // it, setParameters throws and the screen closes.
            parameters.setPreviewSize(1280, 720);
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);// 连续对焦
            // The recording hint lets the camera tune the preview for video capture.
            parameters.setRecordingHint(true);
            if (parameters.isVideoStabilizationSupported()) {
                parameters.setVideoStabilization(true);
            }//视频稳定
            mCamera.setParameters(parameters);
            mCamera.startPreview();
        } catch (Exception e) {
            MToast.showToast(this, "摄像头打开失败");
            finish();
        }
    }




    /**
     * 停止摄像
     */
    private void stopCamera() {
        if (mCamera != null) {
            // The preview callback is cleared before release, so no frame callback reaches a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulling marks the camera as closed, so a second call does nothing.
            mCamera = null;
        }
    }

    /**
     * 开始手动录制
     */
    private void doRecorder() {
        // Without mounted storage no file name is made and no recorder starts.
        if (!createRecordDir())return;
        // The camera must be unlocked before MediaRecorder.setCamera can take it over.
        mCamera.unlock();
        initRecorder();

        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            isRecording = false;
            // cancel() makes the animator call onAnimationCancel and then onAnimationEnd; with
            // isRecording false, finishRecorder does nothing there and the short elapsed time
            // re-enables touch.
            animator.cancel();
            return;
        }

        isRecording = true;
    }

    /**
     * 检查文件夹
     */
    private boolean createRecordDir() {
        // Returns false only when external storage is not mounted; otherwise it returns true, even
        // if mkdirs fails.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        //文件目录 /sdcard/智慧章贡/video
        File sampleDir = new File("/" + "sdcard" + "/" + "智慧章贡" + "/" + "video" + "/");

        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // Names have one-second resolution, so two recordings started within the same second get
        // the same file name.
        videoName = "VID_" + dateFormat.format(new Date()) + ".mp4";
        mVecordFile = new File(sampleDir, videoName);
        return true;
    }


    /**
     * 完成录制
     */
    private void finishRecorder() {
        // The guards make the call do nothing when no recording is running, so both onPause and
        // onAnimationEnd can call it.
        if (isRecording && mediaRecorder != null) {
            try{
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setPreviewDisplay(null);
                // stop() throws if no valid data was captured, for example when it is called right
                // after start; the error is swallowed and the recorder is still released.
                mediaRecorder.stop();
                mediaRecorder.reset();
            }catch (Exception e){
            }finally {
                mediaRecorder.release();
                mediaRecorder = null;
                isRecording = false;
            }
        }
    }

    /**
     * On a recorder error the recorder is reset to its initial state; the flags and the animator
     * are left as they are.
     */
    private MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mediaRecorder, int i, int i1) {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void initRecorder() {
        // With orientationHorizontalOrVertical() equal to 2, orientationLeftOrRight() 1 gives 0
        // and 2 gives 180; otherwise orientationErectedOrInverted() 1 gives 90 and 2 gives 270;
        // any other result keeps the previous value.
        if(accelerometerInfo.orientationHorizontalOrVertical() == 2){
            if(accelerometerInfo.orientationLeftOrRight() == 1){
                mediaOrientation = 0;
            }else if(accelerometerInfo.orientationLeftOrRight() == 2){
                mediaOrientation = 180;
            }
        }else{
            if(accelerometerInfo.orientationErectedOrInverted() == 1){
                mediaOrientation = 90;
            }else if(accelerometerInfo.orientationErectedOrInverted() == 2){
                mediaOrientation = 270;
            }
        }

        mediaRecorder = new MediaRecorder();
        mediaRecorder.reset();
        mediaRecorder.setCamera(mCamera);
        mediaRecorder.setOnErrorListener(onErrorListener);
        mediaRecorder.setOrientationHint(mediaOrientation);
        mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // Sources must be set before setOutputFormat, and encoders and bit rates after it, since
        // MediaRecorder requires this order.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);//录音
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // The 480p profile only supplies the frame rate and the bit-rate test; the video size is
        // set to 1280x720 below.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);//设置配置对象
        mediaRecorder.setAudioEncodingBitRate(44100);
        // A profile bit rate above 2,097,152 caps the video at 2,097,152, and anything else gives
        // 1,048,576; for example, 2,500,000 becomes 2,097,152 and 1,500,000 becomes 1,048,576.
        if (profile.videoBitRate > 2 * 1024 * 1024)
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        else
            mediaRecorder.setVideoEncodingBitRate(1024 * 1024);

        mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
        mediaRecorder.setVideoSize(1280, 720);
        // The path comes from createRecordDir, which must have run first.
        mediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());

    }




    /**
     * 根据b图片流压缩质量，并获得。bitmap
     */
    public static Bitmap compressImage(Bitmap image) {
        //不断的压缩质量，把流里的大小不断读取到100kb以内。
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//JPEG是有损压缩，会随着quality的变小而容量变小，但PNG是无损压缩，quality在此压缩方式下并没有意义。同理，quality在JPEG下代表的是 图像的质量，在PNG下代表的是 无损压的力度（即：你的图片会压缩到何种程度，最小到何种规模的文件大小）
        // The loop tests whole kilobytes, so it stops once the data is 103,423 bytes or less; a
        // 300 KB first result is re-encoded at 90, then 80, and so on, each time from the original
        // bitmap.
        int options = 90;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据bja放到bitmap中
        // The returned bitmap is decoded from the final JPEG bytes, so it carries that quality
        // loss.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // accelerometerInfo is created in loadData and must exist by this point; it listens only
        // while the screen is in the foreground.
        accelerometerInfo.register();
    }

    @Override
    protected void onPause() {
        super.onPause();
        accelerometerInfo.unregister();
        // Listeners are removed before cancel, so the cancel cannot reach onAnimationEnd and start
        // a save; the recorder is then stopped directly and the screen closes, so leaving
        // mid-recording skips the cover and hand-off.
        animator.removeAllListeners();
        animator.cancel();
        finishRecorder();
        finish();
    }



    /**
     * Runs on a worker thread and is given the recorded file, but the body reads the mVecordFile
     * field instead of its argument.
     */
    class imageTask extends AsyncTask<File, Void, String> {

        @Override
        protected String doInBackground(File... files) {
            Bitmap bitmap;
            Intent intent;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String fileName = "VID_" + dateFormat.format(new Date()) + ".png";
            // mkdir creates only this last level; its parent is the folder made by
            // createRecordDir.
            File sampleDir = new File("/" + "sdcard" + "/" + "智慧章贡" + "/" + "video" + "/" + "compress" + "/");
            if(!sampleDir.exists()){
                sampleDir.mkdir();
            }
            videoImageFile = new File(sampleDir,fileName);

            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(mVecordFile.toString());//这里只需要加载该路径就行
            Log.i("ASYN", mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // getFrameAtTime() with no time argument returns a representative frame of the clip.
            bitmap = mmr.getFrameAtTime();
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The frame is shrunk as JPEG to about 100 KB and then written below as PNG, where the
            // quality value 90 has no effect.
            bitmap = compressImage(bitmap);
            // 封面保存失败时以空封面继续
            String imagePath = "";
            try {
                FileOutputStream fos = new FileOutputStream(videoImageFile);

                bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

                imagePath = videoImageFile.getAbsolutePath();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }finally{
                // Placed in finally so SendCXActivity opens whether or not the cover was written,
                // with "vrl" holding the video path and "fm" the cover path.
                intent = new Intent(VCRactivity.this, SendCXActivity.class);
                intent.putExtra("vrl", mVecordFile.getAbsolutePath());
                intent.putExtra("fm", imagePath);
                startActivity(intent);
            }
            // The returned path reaches onPostExecute, which does nothing with it.
            return videoImageFile.toString();

        }

        @Override
        protected void onPostExecute(String o) {
            super.onPostExecute(o);

        }
    }


}
