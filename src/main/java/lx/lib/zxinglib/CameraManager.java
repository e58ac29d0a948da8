/*
 * Holds the single Camera1 camera used for scanning. openDriver opens it once, points its preview
 * at a surface and starts previewing. requestPreviewFrame asks for one frame, and closeDriver
 * releases the camera. The synchronized methods of the one shared instance keep the camera and the
 * previewing flag consistent.
 */
package lx.lib.zxinglib;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机（Camera1）：预览、取一帧预览数据、闪光灯
 */
public final class CameraManager {
    private static final CameraManager cameraManager = new CameraManager();
    private Camera camera;
    private boolean previewing;

    public static CameraManager get() {
        return cameraManager;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("没有可用的相机");
            }
            // Rotates the displayed preview 90 degrees clockwise.
            camera.setDisplayOrientation(90);
        }
        camera.setPreviewDisplay(holder);
        // When openDriver runs again for a new surface, the flag stops startPreview from being
        // called a second time.
        if (!previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    /**
     * 下一帧预览数据交给 callback
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // A one-shot callback fires for a single frame, so the caller must ask again for each
            // further frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * 打开闪光灯
     */
    public void openF() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭闪光灯
     */
    public void stopF() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private synchronized void setFlash(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // If the device has no flash (null list) or does not support this mode, the parameters are
        // left as they are.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
