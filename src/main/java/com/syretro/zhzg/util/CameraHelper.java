/*
 * Wraps one legacy Camera so that a preview appears on a TextureView and every frame goes to a
 * CameraListener. init() hooks the view's surface callbacks: when the surface becomes available
 * start() opens and configures the camera, and when it is destroyed release() closes it. start(),
 * stop() and release() are synchronized because they share mCamera. takePicture() only raises a
 * flag that the next onPreviewFrame consumes.
 */
package com.syretro.zhzg.util;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.util.List;

/**
 * Camera1 的预览与拍照：预览显示在 TextureView 上，每帧（NV21）交给 CameraListener；
 * takePicture 取下一帧预览数据作为照片
 */
public class CameraHelper implements Camera.PreviewCallback {

    public enum TakePictureType {
        NV21
    }

    /**
     * Null until start() opens the camera and again after release(); every method checks it before
     * use.
     */
    private Camera mCamera;
    private int mCameraId;
    private int displayOrientation;
    private final Point previewViewSize;
    private final int rotation;
    private final boolean isMirror;
    private final TakePictureType takePictureType;
    private final TextureView previewDisplayView;
    private final CameraListener cameraListener;
    private SurfaceTexture surfaceTexture;
    /**
     * Set by takePicture(), cleared by the first frame that follows.
     */
    private boolean takeNext;

    private CameraHelper(Builder builder) {
        previewViewSize = builder.previewViewSize;
        rotation = builder.rotation;
        mCameraId = builder.specificCameraId;
        isMirror = builder.isMirror;
        takePictureType = builder.takePictureType;
        previewDisplayView = builder.previewDisplayView;
        cameraListener = builder.cameraListener;
    }

    public void init() {
        previewDisplayView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surfaceTexture = texture;
                start();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                surfaceTexture = null;
                release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // If the surface already exists its available callback will not fire for it, so only the
        // texture is stored here and the caller must call start() itself.
        if (previewDisplayView.isAvailable()) {
            surfaceTexture = previewDisplayView.getSurfaceTexture();
        }
    }

    /**
     * 打开相机（如未打开）并开始预览；预览界面还没准备好时，等它准备好再开始
     */
    public synchronized void start() {
        // Without a surface there is nothing to preview on; onSurfaceTextureAvailable calls
        // start() again once it exists.
        if (surfaceTexture == null) {
            return;
        }
        try {
            // An open camera is only restarted, so calling start() after stop() skips the setup.
            if (mCamera == null) {
                mCamera = Camera.open(mCameraId);
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(mCameraId, info);
                // rotation counts quarter turns. Example: back camera mounted at 90 with rotation
                // 1 gives (90 - 90 + 360) % 360 = 0; front camera at 270 with rotation 0 gives
                // (360 - 270) % 360 = 90.
                int degrees = rotation * 90;
                displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? (360 - (info.orientation + degrees) % 360) % 360
                        : (info.orientation - degrees + 360) % 360;
                mCamera.setDisplayOrientation(displayOrientation);
                Camera.Parameters parameters = mCamera.getParameters();
                Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
                if (size != null) {
                    parameters.setPreviewSize(size.width, size.height);
                    mCamera.setParameters(parameters);
                }
                mCamera.setPreviewTexture(surfaceTexture);
                if (cameraListener != null) {
                    cameraListener.onCameraOpened(mCamera, mCameraId, displayOrientation, isMirror);
                }
            }
            // Set again on every start because stop() clears it.
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (Exception e) {
            // Open, configuration and preview errors reach the listener instead of propagating.
            if (cameraListener != null) {
                cameraListener.onCameraError(e);
            }
        }
    }

    /**
     * 宽高比最接近预览控件的尺寸（控件还没量好时用相机默认尺寸）
     */
    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        // Returning null keeps the camera's default preview size.
        if (sizes == null || previewViewSize == null || previewViewSize.x == 0 || previewViewSize.y == 0) {
            return null;
        }
        // Long side over short side, so the view's orientation does not change the ratio:
        // 1080x1920 gives 1.78, which picks 1280x720 (1.78) over 640x480 (1.33); on a tie the
        // earlier size stays.
        float ratio = Math.max(previewViewSize.x, previewViewSize.y) / (float) Math.min(previewViewSize.x, previewViewSize.y);
        Camera.Size best = null;
        for (Camera.Size s : sizes) {
            if (best == null || Math.abs(s.width / (float) s.height - ratio) < Math.abs(best.width / (float) best.height - ratio)) {
                best = s;
            }
        }
        return best;
    }

    public synchronized void stop() {
        if (mCamera != null) {
            // Clearing the callback first keeps frames from reaching the listener while the
            // preview shuts down.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public synchronized void release() {
        if (mCamera != null) {
            stop();
            mCamera.release();
            // Cleared so a later start() opens the camera again; onCameraClosed fires only when a
            // camera was actually open.
            mCamera = null;
            if (cameraListener != null) {
                cameraListener.onCameraClosed();
            }
        }
    }

    public void takePicture() {
        takeNext = true;
    }

    @Override
    public void onPreviewFrame(byte[] nv21, Camera camera) {
        // Without a listener frames are dropped, and a pending picture request stays pending.
        if (cameraListener == null) {
            return;
        }
        cameraListener.onPreview(nv21, camera);
        if (takeNext) {
            takeNext = false;
            Camera.Size size = camera.getParameters().getPreviewSize();
            // The clone gives the picture its own array, separate from the one just passed to
            // onPreview.
            cameraListener.onTakePicture(size.width, size.height, takePictureType, displayOrientation, nv21.clone());
        }
    }

    /**
     * Unset options default to camera id 0, rotation 0 and NV21 pictures; previewOn must be set
     * before init() is called.
     */
    public static final class Builder {
        private Point previewViewSize;
        private int rotation;
        private int specificCameraId;
        private boolean isMirror;
        private TakePictureType takePictureType = TakePictureType.NV21;
        private TextureView previewDisplayView;
        private CameraListener cameraListener;

        public Builder previewViewSize(Point val) {
            previewViewSize = val;
            return this;
        }

        public Builder rotation(int val) {
            rotation = val;
            return this;
        }

        public Builder specificCameraId(int val) {
            specificCameraId = val;
            return this;
        }

        public Builder isMirror(boolean val) {
            isMirror = val;
            return this;
        }

        public Builder takePictureType(TakePictureType val) {
            takePictureType = val;
            return this;
        }

        public Builder previewOn(TextureView val) {
            previewDisplayView = val;
            return this;
        }

        public Builder cameraListener(CameraListener val) {
            cameraListener = val;
            return this;
        }

        public CameraHelper build() {
            return new CameraHelper(this);
        }
    }
}
