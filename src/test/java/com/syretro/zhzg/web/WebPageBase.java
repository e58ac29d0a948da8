package com.syretro.zhzg.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.webkit.WebView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.fragment.WebFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.view.MWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Base of the web page tests: a page shown in activity.WebActivity (the screen the app opens for a service page); the
 * test plays the page by calling the bridge object the fragment registered, and reads the app's answer as the
 * javascript: URL the WebView loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WebPageBase {

    static final String PAGE = "http://zw.example/h5/service.html";
    static final String UPLOAD = "http://upload.example/zhzg/api/file/upload";

    @Rule
    public ServerRule rule = new ServerRule();

    final Application app = RuntimeEnvironment.getApplication();
    WebActivity page;
    WebView web;

    @Before
    public void device() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** Opens the page and gives the bridge it registered. */
    WebFragment open(String url) {
        page = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", url)).setup().get();
        web = ((MWebView) page.findViewById(R.id.web)).getWebView();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebFragment bridge = (WebFragment) shadowOf(web).getJavascriptInterface("MyJS");
        assertTrue(bridge == shadowOf(web).getJavascriptInterface("jxmfkj") && bridge == shadowOf(web).getJavascriptInterface("BaseJS"));
        return bridge;
    }

    /** What the app last loaded into the page. */
    String answer() {
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The argument of the page function the app called last: javascript:function('argument'). */
    String answerTo(String function) {
        String js = answer(), head = "javascript:" + function + "('";
        assertTrue(js, js.startsWith(head) && js.endsWith("')"));
        return js.substring(head.length(), js.length() - 2);
    }

    /** Launches the screen that `from` asked for, checking it is of this type. */
    static <T extends Activity> T start(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    static void back(Activity to, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The window creates the surface of this SurfaceView. */
    static void surfaceReady(Activity a, int id) {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) a.findViewById(id)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    String login() {
        LoginActivity login = Screens.login();
        while (shadowOf(login).getNextStartedActivityForResult() != null) {
            // drops the screens the login asked for
        }
        return new SpUtil(app).getToken();
    }

    File file(String name, String content) throws IOException {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The stored file that a URL the server handed out points at. */
    byte[] stored(String url) {
        byte[] b = rule.server.files.get(url.substring(rule.server.base().length() - 1));
        assertNotNull(url, b);
        return b;
    }

    void assertNoAnswer() {
        assertFalse(answer().startsWith("javascript:"));
    }
}
