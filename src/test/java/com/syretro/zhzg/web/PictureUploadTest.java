/*
 * Drives the three picture paths of WebFragment's bridge and checks what the server kept and what
 * the page received. uploadPic goes through TokenPicActivity and the system picker, getpic goes
 * through z_PICActivity and CameraActivity, and upCameraPhoto goes through PhotoAlbumActivity and
 * MCameraActivity. pickTwo and shootAndSubmit set up a screen up to its submit, so each test
 * chooses its own login and failure. Each success ends with back to the page, then with the
 * comma-separated URLs passed to the named callback. stored(url) reads the bytes the server holds
 * for a URL.
 */
package com.syretro.zhzg.web;

import static com.syretro.zhzg.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.widget.GridView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.CameraActivity;
import com.syretro.zhzg.activity.TokenPicActivity;
import com.syretro.zhzg.activity.z_PICActivity;
import com.syretro.zhzg.fragment.WebFragment;
import com.syretro.zhzg.ui.MCameraActivity;
import com.syretro.zhzg.ui.PhotoAlbumActivity;
import com.lzy.okgo.OkGo;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

/** A page asks for pictures; they are picked or shot, uploaded, and the page gets their URLs. */
public class PictureUploadTest extends WebPageBase {

    /** uploadPic: picks two pictures in the system picker (TokenPicActivity hands on to it); submit is the caller's. */
    private TokenPicActivity pickTwo(WebFragment js) throws Exception {
        // At most 3 pictures; the page's callback is setPics.
        js.uploadPic(UPLOAD, 3, "setPics", "");
        TokenPicActivity pick = start(page, TokenPicActivity.class);
        RecyclerView grid = pick.findViewById(R.id.recycler);
        // Tapping the first cell opens the system picker for a result.
        grid.getChildAt(0).findViewById(R.id.img).performClick();
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(file("a.jpg", "jpeg-a").getPath(), file("b.jpg", "jpeg-b").getPath()));
        // Result code -1 is Activity.RESULT_OK. The two paths are returned under the key the
        // picker uses for its selection.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, -1,
                new android.content.Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        // The grid is measured and laid out by hand so the adapter's count reflects the returned
        // pictures.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(3, grid.getAdapter().getItemCount());
        return pick;
    }

    @Test
    public void uploadPicSendsThePickedPicturesAndThePageGetsTheirUrls() throws Exception {
        login();
        TokenPicActivity pick = pickTwo(open(PAGE));
        click(pick, R.id.update_button);
        ServerRule.await(pick::isFinishing);
        back(page, pick);
        String[] urls = answerTo("setPics").split(",");
        assertEquals(2, urls.length);
        assertSentAAndB(urls);
    }

    /** The pictures behind the URLs the page got are a.jpg and b.jpg. */
    private void assertSentAAndB(String[] urls) {
        // A set ignores order, so the URLs may come back in any order.
        Set<String> sent = new TreeSet<>();
        for (String url : urls) {
            sent.add(new String(stored(url)));
        }
        assertEquals(new TreeSet<>(Arrays.asList("jpeg-a", "jpeg-b")), sent);
    }

    @Test
    public void uploadWithoutALoginIsRefusedAndThePageGetsNothing() throws Exception {
        TokenPicActivity pick = pickTwo(open(PAGE));
        click(pick, R.id.update_button);
        // Without a login, both upload requests reach the server (one per picture), yet no image
        // is stored.
        ServerRule.await(() -> rule.server.log.stream().filter(p -> p.equals("/zhzg/api/file/upload")).count() == 2);
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A refused upload leaves the picker open and sends the page nothing.
        assertFalse(pick.isFinishing());
        assertTrue(rule.server.files.keySet().stream().noneMatch(p -> p.startsWith("/files/image/")));
        assertNoAnswer();
    }

    @Test
    public void aSecondSubmitAfterOneFailedUploadHandsThePageThatRoundsUrlsOnly() throws Exception {
        login();
        TokenPicActivity pick = pickTwo(open(PAGE));
        // Deleting b.jpg makes its upload fail while a.jpg's succeeds.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/b.jpg").delete());
        click(pick, R.id.update_button);
        ServerRule.await(() -> rule.server.files.keySet().stream().filter(p -> p.startsWith("/files/image/")).count() == 1);
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pick.isFinishing());
        // b.jpg is written again so the second submit can send it.
        file("b.jpg", "jpeg-b");
        // The failed request left its pooled connection half-written; the retry starts on fresh ones.
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        click(pick, R.id.update_button);
        ServerRule.await(pick::isFinishing);
        back(page, pick);
        assertSentAAndB(answerTo("setPics").split(","));
    }

    /** getpic: the user shoots a picture into the second of three slots and submits it for this upload address. */
    private z_PICActivity shootAndSubmit(String uploadUrl) {
        // Three slots, each uploaded to the given address.
        open(PAGE).getpic(3, uploadUrl);
        z_PICActivity pics = start(page, z_PICActivity.class);
        GridView grid = pics.findViewById(R.id.myGrid);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 is the second slot.
        grid.performItemClick(null, 1, 1);
        confirm();
        CameraActivity camera = start(pics, CameraActivity.class);
        surfaceReady(camera, R.id.camera_surface);
        click(camera, R.id.take_photo_bt);
        back(pics, camera);
        // The shot's path now fills slot 1 and ends in .jpg.
        assertTrue(((String) grid.getAdapter().getItem(1)).endsWith(".jpg"));
        click(pics, R.id.update_button);
        confirm();
        return pics;
    }

    @Test
    public void getpicShootsAPictureUploadsItAndThePageSetsIt() {
        z_PICActivity pics = shootAndSubmit("http://pic.example/news/file/uptoload.do?name=zhzg");
        ServerRule.await(pics::isFinishing);
        assertEquals("上传完毕", ShadowToast.getTextOfLatestToast());
        back(page, pics);
        String url = answerTo("lcp_setImg");
        // The URL handed to lcp_setImg points under the server's files/pic/ and must be readable
        // from the server.
        assertTrue(url, url.startsWith(rule.server.base() + "files/pic/") && url.endsWith(".jpg"));
        stored(url);
    }

    @Test
    public void getpicUploadThatFailsStaysOpenForARetry() {
        // The server does not serve this upload address, so the upload fails with a toast and the
        // screen stays open.
        z_PICActivity pics = shootAndSubmit("http://pic.example/news/file/missing.do");
        ServerRule.await(() -> "数据上传失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pics.isFinishing());
        assertNoAnswer();
    }

    @Test
    public void upCameraPhotoTakesPreviewFramesUploadsEachAndThePageGetsTheirUrls() {
        String token = login();
        // At most 2 photos; the page's callback is setPhotos.
        open(PAGE).upCameraPhoto(UPLOAD, 2, "setPhotos", token);
        PhotoAlbumActivity album = start(page, PhotoAlbumActivity.class);
        click(album, R.id.up_pic);
        // Submitting before any photo is refused with a toast.
        assertEquals("您还没有选择拍照照片", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            click(album, R.id.tack_pic);
            MCameraActivity shoot = start(album, MCameraActivity.class);
            TextureView preview = shoot.findViewById(R.id.camera_view);
            // Making the preview surface available is what lets the screen open its camera.
            preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 480);
            // The camera is read by reflection from the helper so a preview frame can be pushed
            // into it.
            Camera camera = ReflectionHelpers.getField(shoot.cameraHelper, "mCamera");
            click(shoot, R.id.btn_take);
            // The frame holds 640 × 480 × 3 / 2 = 460800 bytes, one 640 × 480 frame at 12 bits per
            // pixel.
            shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
            click(shoot, R.id.btn_save);
            ServerRule.await(shoot::isFinishing);
            back(album, shoot);
        }
        // After 2 photos the limit is reached, so a third shot is refused.
        click(album, R.id.tack_pic);
        assertEquals("您选择的照片已达上限", ShadowToast.getTextOfLatestToast());
        click(album, R.id.up_pic);
        ServerRule.await(album::isFinishing);
        back(page, album);
        String[] urls = answerTo("setPhotos").split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            // Each URL points under the server's files/image/, ends in .png and has non-empty
            // stored content.
            assertTrue(url, url.startsWith(rule.server.base() + "files/image/") && url.endsWith(".png"));
            assertFalse(new String(stored(url)).isEmpty());
        }
    }
}
