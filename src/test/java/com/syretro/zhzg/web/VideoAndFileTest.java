/*
 * Exercises three bridge calls from a loaded page. uploadVideo runs SelectVideoActivity through
 * its popup, picker and upload button; upLoadFile sends a picked document; downloadFile saves a
 * file under external storage. The uploads are checked through the javascript: call the app loads
 * back into the page and through the bytes the ServerRule server stored under each returned URL.
 * Both upload tests log in first; upLoadFile also gets the saved token passed in.
 */
package com.syretro.zhzg.web;

import static com.syretro.zhzg.Screens.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.SelectVideoActivity;
import com.syretro.zhzg.fragment.WebFragment;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** A page asks for a video, for a file, and for a download. */
public class VideoAndFileTest extends WebPageBase {

    @Test
    public void uploadVideoSendsThumbnailAndVideoAndThePageGetsBothUrls() throws Exception {
        login();
        open(PAGE).uploadVideo(UPLOAD, "setVideo", "");
        SelectVideoActivity select = start(page, SelectVideoActivity.class);
        click(select, R.id.update_button);
        // Pressing upload while no clip has been chosen gives this toast instead of an upload.
        assertEquals("请先本地选择或录制视频", ShadowToast.getTextOfLatestToast());
        click(select, R.id.video_img);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS); // the popup slides in
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.camera).performClick();
        String clip = file("clip.mp4", "mp4-bytes").getPath();
        // Robolectric's retriever returns only what was added for this path: width 640, height
        // 480, 2000 ms, and a frame at 1_000_000 microseconds (1 s) for a thumbnail.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(clip, 1_000_000, Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        // The popup's camera item queued a picker for result; its intent is taken off the queue
        // here so it can be answered.
        Intent picker = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.getType());
        // -1 is Activity.RESULT_OK; the chosen clip goes back as a one-item path list under
        // Matisse's result key.
        shadowOf(select).receiveResult(picker, -1,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(clip))));
        click(select, R.id.update_button);
        ServerRule.await(select::isFinishing);
        back(page, select);
        // The page gets one JSON object; stored maps each URL to the server's saved bytes and
        // fails the test if nothing was saved there.
        JsonObject sent = JsonParser.parseString(answerTo("setVideo")).getAsJsonObject();
        assertEquals("mp4-bytes", new String(stored(sent.get("videourl").getAsString())));
        assertTrue(sent.get("imageurl").getAsString().startsWith(rule.server.base() + "files/image/"));
        // The thumbnail is only checked to exist on the server; its bytes are not compared.
        stored(sent.get("imageurl").getAsString());
    }

    @Test
    public void upLoadFileSendsThePickedFileAndThePageGetsServerAndLocalPath() throws Exception {
        String token = login();
        WebFragment js = open(PAGE);
        // The token is the one login saved; the checks below show the call leads to an
        // ACTION_OPEN_DOCUMENT picker whose MIME types include PDF and Word.
        js.upLoadFile(UPLOAD, "setFile", token, true, false, true);
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).containsAll(
                Arrays.asList("application/pdf", "application/msword")));
        File form = file("申请表.pdf", "%PDF-1.4 申请表");
        shadowOf(page).receiveResult(picker, -1, new Intent().setData(Uri.fromFile(form)));
        // answer idles the main looper on each poll, so a page call posted after the upload gets
        // run while waiting.
        ServerRule.await(() -> answer().startsWith("javascript:setFile("));
        // The argument is "serverUrl,localPath", so parts[0] is the URL and parts[1] the local
        // path; this split relies on neither containing a comma, which holds for these names.
        String[] parts = answerTo("setFile").split(",");
        assertEquals(form.getPath(), parts[1]);
        assertArrayEquals(Files.readAllBytes(form.toPath()), stored(parts[0]));
    }

    @Test
    public void downloadFileSavesIntoTheAppFolderAndRefusesANameLeavingIt() throws Exception {
        WebFragment js = open(PAGE);
        // A name with ../ would resolve outside the app folder, so it must give the failure toast
        // and no request: the server log has no entry for the file.
        js.downloadFile("http://docs.example/files/web/guide.txt", "../guide.txt");
        assertEquals("文件下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(rule.server.log.contains("/files/web/guide.txt"));

        js.downloadFile("http://docs.example/files/web/guide.txt", "办事指南.txt");
        // Downloads land in 智慧章贡 under the external storage root, which device() marks as mounted.
        File saved = new File(Environment.getExternalStorageDirectory(), "智慧章贡/办事指南.txt");
        // Success is reported by an alert dialog rather than a toast, so wait until one appears.
        ServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("文件下载成功！已保存至" + saved.getPath(), shadowOf(done).getMessage().toString());
        // Decoding as UTF-8 checks that the Chinese text of the served guide arrived unchanged.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "UTF-8").startsWith("章贡区政务服务办事指南"));
    }
}
