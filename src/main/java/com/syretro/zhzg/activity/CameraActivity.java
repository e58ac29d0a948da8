/*
 * Shows a live camera preview and, on the shutter button, saves the captured JPEG into the ZHZG2
 * folder of external storage and returns its path to the caller. The camera is opened when the
 * preview surface is created and released when it is destroyed, so capture works only while that
 * surface exists.
 */
package com.syretro.zhzg.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import krt.wid.util.MToast;

/**
 * 拍一张照片，保存到 ZHZG2 文件夹，路径放在 "path" 里返回
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    private Camera camera;

    /**
     * 建立文件夹（含上级）
     */
    public static void makeRootDirectory(String path) {
        // The result is ignored: an existing folder and a failure to create one are both silent,
        // and a failure surfaces later as the save error.
        new File(path).mkdirs();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_take_photo;
    }

    @Override
    public void initView() {
        ((SurfaceView) findViewById(R.id.camera_surface)).getHolder().addCallback(this);
        findViewById(R.id.take_cancel_bt).setOnClickListener(v -> finish());
        findViewById(R.id.take_photo_bt).setOnClickListener(v -> {
            if (camera != null) {
                // Disabled so a second tap cannot start another capture before this one's callback
                // arrives; it is not re-enabled because the screen closes after saving.
                v.setEnabled(false);
                camera.takePicture(null, null, (data, c) -> save(data));
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void save(byte[] jpeg) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/ZHZG2/");
        makeRootDirectory(dir.getPath());
        // The millisecond time stamp keeps names apart between shots, giving IMG_<millis>.jpg.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
        } catch (IOException e) {
            MToast.showToast(this, "保存失败！");
            // Finishing without setResult gives the caller a cancelled result with no path.
            finish();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Turns the preview 90 degrees for portrait use; setRotation below asks for the saved
            // JPEG to be turned the same way.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(90);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            MToast.showToast(this, "无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            // Releasing lets other apps use the camera, and the null makes the shutter button do
            // nothing afterwards.
            camera.release();
            camera = null;
        }
    }
}
