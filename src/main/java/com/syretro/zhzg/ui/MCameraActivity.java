/*
 * Shows a back-camera preview, captures one frame as NV21 bytes and, when save is pressed, writes
 * it as a PNG on external storage and returns its path to the caller as the url extra.
 * CameraHelper owns the camera. Its onTakePicture callback stores the frame and its size in fields
 * and stops the preview, and savePicture later reads those fields. The buttons swap visibility so
 * save and cancel appear only after a capture. The helper is built in initView or onResume,
 * started in onResume, and released and nulled in onStop.
 */
package com.syretro.zhzg.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Environment;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;
import com.syretro.zhzg.util.CameraHelper;
import com.syretro.zhzg.util.CameraListener;
import com.syretro.zhzg.util.NV21ToBitmap;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import krt.wid.util.MToast;

public class MCameraActivity extends BaseActivity {


    private final String TAG = "MCameraActivity";
    @BindView(R.id.camera_view)
    TextureView cameraView;
    @BindView(R.id.btn_take)
    Button mTake;
    @BindView(R.id.btn_save)
    Button mSave;
    @BindView(R.id.btn_cencel)
    Button mCencel;
    /**
     * Becomes null after onStop; onResume rebuilds it before calling start.
     */
    public CameraHelper cameraHelper;
    /**
     * The last captured frame and its width and height. They are set by onTakePicture and read by
     * savePicture, and stay null and zero until a picture is taken.
     */
    byte[] mData;
    int mWidth, mHeight;
    NV21ToBitmap nv21ToBitmap;

    @Override
    public void initView() {
        nv21ToBitmap = new NV21ToBitmap(this);
        // Save and cancel stay hidden until a capture has been requested.
        mCencel.setVisibility(View.GONE);
        mSave.setVisibility(View.GONE);
        initCamera(cameraView);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_camera_pic;
    }

    /**
     * One handler serves all three buttons and tells them apart by view id.
     */
    @OnClick({R.id.btn_take, R.id.btn_save, R.id.btn_cencel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_take:
                // The frame arrives later through the listener's onTakePicture, not from this
                // call.
                cameraHelper.takePicture();
                mCencel.setVisibility(View.VISIBLE);
                mSave.setVisibility(View.VISIBLE);
                mTake.setVisibility(View.GONE);
                break;
            case R.id.btn_save:
                savePicture();
                break;
            case R.id.btn_cencel:
                // Restarts the preview. The previous frame stays in mData until the next capture
                // replaces it.
                cameraHelper.start();
                mCencel.setVisibility(View.GONE);
                mSave.setVisibility(View.GONE);
                mTake.setVisibility(View.VISIBLE);
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void savePicture() {
        // Both buttons stay disabled while the conversion and the write run; only the error
        // callback re-enables them.
        mSave.setEnabled(false);
        mCencel.setEnabled(false);
        // The NV21 to Bitmap conversion runs on an io thread. The chained map then writes the file
        // and emits its path, or an empty string if writing fails.
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap mBitmap = nv21ToBitmap.nv21ToBitmap(mData, mWidth, mHeight);
            emitter.onNext(mBitmap);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .map(bitmap -> {
                    // The name is zw_ followed by a timestamp down to the second, so two saves
                    // within one second share a path and the later one writes over the earlier.
                    String path = Environment.getExternalStorageDirectory() + "/智慧章贡/image/zw_" +
                            new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
                    File file = new File(path);
                    // Missing parent directories are created first, and createNewFile runs in both
                    // branches.
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    } else {
                        file.createNewFile();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(path);
                        // PNG is lossless, so the quality value 90 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                        fos.flush();
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (Exception ignored) {
                            }
                        }
                        // Write failures come out as an empty path. Exceptions from creating the
                        // directory or file reach the error callback instead.
                        return "";
                    }
                    return file.getPath();
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if(TextUtils.isEmpty(s)) {
                        MToast.showToast(MCameraActivity.this, "保存失败！");
                        finish();
                    }
                    File file = new File(s);
                    LogUtils.e(file.exists());
                    if (file.exists()) {
                        // A path that exists on disk goes back to the caller with RESULT_OK under
                        // the url extra.
                        setResult(RESULT_OK,new Intent().putExtra("url", s));
                        finish();
                    }
                }, throwable -> {
                    // On error the user sees a toast and both buttons are re-enabled, so they can
                    // try saving again or cancel.
                    throwable.printStackTrace();
                    MToast.showToast(MCameraActivity.this, "保存失败！");
                    mSave.setEnabled(true);
                    mCencel.setEnabled(true);
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the helper after onStop released it, so coming back to the screen restarts the
        // preview.
        if (cameraHelper == null) {
            initCamera(cameraView);
        }
        cameraHelper.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unInitCamera();
    }

    /**
     * Only onTakePicture acts; the other callbacks are empty.
     */
    CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {

        }

        @Override
        public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {

        }

        @Override
        public void onPreview(byte[] nv21, Camera camera) {

        }

        @Override
        public void onCameraClosed() {

        }

        @Override
        public void onCameraError(Exception e) {
        }

        @Override
        public void onTakePicture(int width, int height, CameraHelper.TakePictureType type, int rotation, byte[] nv21) {
            mData = nv21;
            mWidth = width;
            mHeight = height;
            // Stopping the preview here means cancel must call start to resume it.
            cameraHelper.stop();
        }
    };

    /**
     * Builds a helper for the back camera with no mirroring and NV21 capture output. It uses the
     * view's current measured size and the top activity's display rotation, then initialises the
     * helper; start is called separately.
     */
    public void initCamera(TextureView view) {
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(view.getMeasuredWidth(), view.getMeasuredHeight()))
                .rotation(ActivityUtils.getTopActivity().getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .isMirror(false)
                .takePictureType(CameraHelper.TakePictureType.NV21)
                .previewOn(view)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
    }

    public void unInitCamera() {
        // The null check makes repeated calls do nothing once the helper has been released.
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
    }

}
