/*
 * Drives two page requests through the bridge that open returns. In the first, a QR scan decodes a
 * generated camera frame and its text comes back as a javascript: call. In the second, ID card,
 * licence and face requests end with no answer and no upload. Each screen is launched with start
 * from the intent the page queued and returned with back, so the request must come before start
 * and the screen must be finishing before back.
 */
package com.syretro.zhzg.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.MCaptureActivity;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.face.FaceLivenessExpActivity;
import com.syretro.zhzg.fragment.WebFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import lx.lib.zxinglib.CameraManager;

/** Scanning a QR code for the page; ID card, licence and face stop at the refused licence. */
public class ScanAndLicenceTest extends WebPageBase {

    /** A 640x480 NV21 preview frame showing this text as a QR code. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // NV21 holds a full-size luma plane plus a half-size interleaved chroma plane, so
        // 640*480*3/2 = 460800 bytes; only the first 307200 luma bytes draw the code.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        Arrays.fill(nv21, (byte) 200);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // The 400x400 code is centred: (640-400)/2 = 120 across and (480-400)/2 = 40 down,
                // with dark modules at luma 0 on a 200 background so the decoder sees contrast.
                nv21[(y + 40) * 640 + x + 120] = code.get(x, y) ? 0 : (byte) 200;
            }
        }
        return nv21;
    }

    @Test
    public void scanDecodesTheQrCodeInAPreviewFrameAndHandsItToThePage() throws Exception {
        open(PAGE).scan();
        MCaptureActivity scan = start(page, MCaptureActivity.class);
        surfaceReady(scan, R.id.preview_view);
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]); // nothing to read: scanning goes on
        shadowOf(camera).invokePreviewCallback(frame("https://zw.example/item?id=9"));
        // back asserts the screen is finishing, so poll for that before handing the result over.
        ServerRule.await(scan::isFinishing);
        back(page, scan);
        assertEquals("javascript:getEwm('https://zw.example/item?id=9')", answer());
    }

    @Test
    public void idCardLicenceAndFaceStopAtTheRefusedLicence() {
        WebFragment js = open(PAGE);
        assertFalse(App.hasBaiduToken);
        js.getBusinessLicense(UPLOAD, "t", "setLicence");
        assertNull(shadowOf(page).getNextStartedActivityForResult());
        js.getIdCardInfo(UPLOAD, "t", "setIdCard");
        back(page, start(page, com.baidu.ocr.ui.camera.CameraActivity.class));
        js.getFaceInfo(UPLOAD, "t", "setFace");
        back(page, start(page, FaceLivenessExpActivity.class));
        assertNoAnswer();
        assertFalse(rule.server.log.contains("/zhzg/api/file/upload"));
    }
}
