/*
 * Base class for a scan screen. The camera opens only when the activity is resumed, its surface
 * exists and the camera permission is granted. Each requested preview frame is decoded with ZXing
 * on one background thread. The result is posted back to the main thread, which either requests
 * the next frame or passes the result and a thumbnail to scanBack. Frames are requested one at a
 * time, so the decode loop runs as request, decode, then request again.
 */
package lx.lib.zxinglib;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫码界面：子类在 initWidget 里设置布局并调用 setView；预览帧在后台线程解码，
 * 解出后在主线程回调 scanBack，否则取下一帧继续
 */
public abstract class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Used only from the single decode thread, and reset after each attempt so no decoder state
     * carries from one frame to the next.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService decodeThread = Executors.newSingleThreadExecutor();
    /**
     * Brings decode outcomes back to the main thread, where camera requests and scanBack run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceHolder surfaceHolder;
    /**
     * onResume and surfaceCreated can come in either order. Both call startCamera, which needs
     * this flag and a surface, so the later of the two is the one that opens the camera.
     */
    private boolean resumed;

    public abstract void initWidget(Bundle savedInstanceState);

    public abstract void scanBack(Result rawResult, Bitmap barcode);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWidget(savedInstanceState);
    }

    public void setView(ViewfinderView viewfinderView, SurfaceView surfaceView) {
        // Hooks the surface's lifecycle callbacks up to this activity; they drive startCamera and
        // clear surfaceHolder.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        startCamera();
    }

    @Override
    protected void onPause() {
        resumed = false;
        // Releases the camera while paused; the next onResume, with a live surface, opens it
        // again.
        CameraManager.get().closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the decode thread; tasks that have not started yet are dropped.
        decodeThread.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
    }

    private void startCamera() {
        if (!resumed || surfaceHolder == null) {
            return;
        }
        // Without the permission it asks for it and returns; onRequestPermissionsResult calls
        // startCamera again once the permission is granted.
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        try {
            CameraManager.get().openDriver(surfaceHolder);
            CameraManager.get().requestPreviewFrame(this);
        } catch (Exception e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is cancelled, counts as a refusal and closes
        // the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            Toast.makeText(this, "请授予相机权限", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Wraps the camera's frame at full preview size, with no crop and no mirroring. For
        // example, a 1280×720 preview is decoded as a 1280×720 luminance image.
        final PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        decodeThread.execute(() -> {
            Result result = null;
            try {
                // A frame without a readable code throws ReaderException, which is swallowed, so
                // result stays null.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException ignored) {
            } finally {
                reader.reset();
            }
            final Result found = result;
            handler.post(() -> {
                // A result that arrives after the screen has started finishing is dropped.
                if (isFinishing()) {
                    return;
                }
                if (found == null) {
                    // No code found: ask for one more frame, which starts the loop again through
                    // onPreviewFrame.
                    CameraManager.get().requestPreviewFrame(this);
                } else {
                    // The bitmap is ZXing's reduced-size grayscale thumbnail of the decoded frame.
                    scanBack(found, Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                            source.getThumbnailHeight(), Bitmap.Config.ARGB_8888));
                }
            });
        });
    }
}
