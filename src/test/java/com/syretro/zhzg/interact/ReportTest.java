/*
 * Drives the report screens under Robolectric against the ServerRule server. It covers the report
 * feed on the Interactive tab and a report's detail screen, the filing form with its validation
 * toasts, the video recorder that hands its take back to the form, and the rating dialog in my
 * reports. Screens are reached by tapping through Ui and Screens, and ServerRule.await is called
 * before each assert that depends on a server answer arriving. The private helpers share an order:
 * form opens the filing screen and waits for its tag list before tag may be called, and street
 * keeps tapping until the server's street list has arrived.
 */
package com.syretro.zhzg.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.fragment.InteractiveFragment;
import com.syretro.zhzg.fragment.MyFragment;
import com.syretro.zhzg.ui.CXActivity;
import com.syretro.zhzg.ui.CXMineActivity;
import com.syretro.zhzg.ui.SendCXActivity;
import com.syretro.zhzg.ui.VCRactivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The 吹哨报到 feed, a report's detail, filing a report with photos or a recorded video, rating my report. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Each test gets a fresh ServerRule; JUnit only applies public rule fields, and the video test
     * reads rule.server.files through this field.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void feedListsReportsAndADetailShowsStatusPhotosAndReply() {
        // Ui.interact(1) shows the second feed of the Interactive tab, and Ui.list with feed 1
        // returns that child fragment's report_rec list.
        RecyclerView list = Ui.list(Ui.interact(1), 1);
        ServerRule.await(() -> Ui.shows(list, "文清路路灯不亮"));
        // The count comes from the adapter's data, not from laid-out rows, so reports scrolled off
        // screen still count toward the four.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        // Ui.row scrolls until the title is on screen and returns the whole row; tapping it yields
        // the Intent the row started, which launch turns into the detail screen.
        CXActivity cx = Screens.launch(Screens.tap(Ui.row(list, "文清路路灯不亮")), CXActivity.class);
        // The detail loads after the screen opens, so the state text is polled; the other fields
        // are asserted only once it reads completed.
        ServerRule.await(() -> "已完成".equals(Screens.text(cx, R.id.report_state)));
        assertEquals("市政设施", Screens.text(cx, R.id.report_tag));
        assertEquals("回复内容：已安排维修，路灯恢复照明", Screens.text(cx, R.id.report_org));
        assertEquals("处理部门：区城市管理局", Screens.text(cx, R.id.report_org_name));
        // Both image lists on the detail screen, report_imgViews and report_pic, hold the report's
        // two photos.
        assertEquals(2, ((RecyclerView) cx.findViewById(R.id.report_imgViews)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) cx.findViewById(R.id.report_pic)).getAdapter().getItemCount());

        // The second report carries a video and no reply yet, so the player is shown, the reply
        // block report_orgut is gone, and the sender field falls back to its no-nickname text.
        CXActivity video = Screens.launch(Screens.tap(Ui.row(list, "夜间施工噪音很大")), CXActivity.class);
        ServerRule.await(() -> "待审核".equals(Screens.text(video, R.id.report_state)));
        assertEquals("暂无昵称", Screens.text(video, R.id.report_sendor));
        assertEquals(View.VISIBLE, video.findViewById(R.id.report_player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.report_orgut).getVisibility());
    }

    /**
     * The Places shadow supplies the place that the address picker lists; pickAddress relies on it
     * to have something to tap.
     */
    @Test
    @Config(shadows = Screens.Places.class)
    public void aReportWithTagStreetPhotosAndLocationIsStoredAndShowsInTheFeedAndMyReports() throws Exception {
        Ui.login();
        InteractiveFragment tab = Ui.interact(1);
        SendCXActivity send = form(tab);
        ((EditText) send.findViewById(R.id.cx_content)).setText("江边步道有积水");
        // The first send has only text, so the type check fires; each send below fills one more
        // field and expects the next toast in the order type, photos, street.
        Ui.click(send.findViewById(R.id.cx_send));
        assertEquals("您还没有选择吹哨报到的类型", ShadowToast.getTextOfLatestToast());
        tag(send, "环境卫生");
        Ui.click(send.findViewById(R.id.cx_send));
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());
        ((RecyclerView) send.findViewById(R.id.cx_photos)).getChildAt(0).findViewById(R.id.photo_img).performClick();
        // Tapping the first photo slot just before opens the picker; pick answers that pending
        // Intent with two new files in the cache directory.
        Ui.pick(send, "water1.jpg", "water2.jpg");
        Ui.click(send.findViewById(R.id.cx_send));
        assertEquals("您还没有选择要反馈的街道/乡镇", ShadowToast.getTextOfLatestToast());
        street(send, "水南镇");
        // Picking an address is the last step before a send that succeeds; the detail later shows
        // the picked place as its address.
        Ui.pickAddress(send, send.findViewById(R.id.cx_location));
        Ui.click(send.findViewById(R.id.cx_send));
        // The send goes to the server asynchronously, so success is judged by the toast rather
        // than right after the click.
        ServerRule.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView feed = Ui.list(tab, 1);
        ServerRule.await(() -> Ui.shows(feed, "江边步道有积水"));
        // The new report is still awaiting review, and its detail shows the picked address, the
        // logged-in sender and both uploaded photos.
        CXActivity cx = Screens.launch(Screens.tap(Ui.row(feed, "江边步道有积水")), CXActivity.class);
        ServerRule.await(() -> "待审核".equals(Screens.text(cx, R.id.report_state)));
        assertEquals("章贡区政务服务中心", Screens.text(cx, R.id.report_address));
        assertEquals("章贡市民", Screens.text(cx, R.id.report_sendor));
        assertEquals(2, ((RecyclerView) cx.findViewById(R.id.report_imgViews)).getAdapter().getItemCount());

        // My reports is reached from the My tab of the same main activity; its list must include
        // the new report among its three entries.
        RecyclerView mine = myReports(tab.getActivity()).findViewById(R.id.report_rec);
        ServerRule.await(() -> Ui.shows(mine, "江边步道有积水"));
        assertEquals(3, ((BaseQuickAdapter<?, ?>) mine.getAdapter()).getData().size());
    }

    @Test
    public void aVideoRecordedInVcrIsUploadedWithTheReport() throws Exception {
        Ui.login();
        InteractiveFragment tab = Ui.interact(1);
        // The record button on the filing form opens the recorder screen.
        VCRactivity vcr = Screens.launch(Screens.tap(form(tab).findViewById(R.id.cx_recode)), VCRactivity.class);
        // The device: storage is mounted, a back camera with a 480p profile, and the preview surface comes up.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Camera index 0 is registered as a back camera, and the 480p profile below is added for
        // the same index 0.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
                ShadowCamcorderProfile.createProfile(0, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 44100, 2));
        SurfaceView surface = vcr.findViewById(R.id.record_surfaceView);
        // The shadow surface does not report creation by itself, so every callback registered on
        // its holder is told surfaceCreated by hand before recording.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        View hold = vcr.findViewById(R.id.record_do);
        // The take's name uses the second in which recording starts, so the test waits until at
        // most 800 ms into a second to leave room before ACTION_DOWN; at 12:00:05.900 it sleeps
        // until 12:00:06.000 to 12:00:06.800 and computes VID_..._120006 for the take started
        // within that second.
        while (System.currentTimeMillis() % 1000 > 800) {
            Thread.sleep(20); // the take is named by the second it starts in
        }
        // The expected path uses the same yyyyMMdd_HHmmss stamp under the app's video folder.
        String take = "/sdcard/智慧章贡/video/VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        // ACTION_DOWN on record_do starts the take; it is held until the ACTION_UP below.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Real time passes here, so the hold lasts past three seconds, matching the 3100 ms that
        // the duration metadata and the release event report.
        Thread.sleep(3100);
        // The recorder wrote the take where the app asked.
        File video = new File(take);
        // The file only needs to exist at the expected path; the frame and duration the app reads
        // come from the retriever shadow, keyed by this exact path.
        Files.write(video.toPath(), "mp4 take".getBytes());
        video.deleteOnExit();
        // Registers a 16 by 16 frame at time 1 and a duration of 3100 ms for the take's path.
        ShadowMediaMetadataRetriever.addFrame(take, 1, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        ShadowMediaMetadataRetriever.addMetadata(take, MediaMetadataRetriever.METADATA_KEY_DURATION, "3100");
        // Releasing the button ends the take, after which the app starts the next screen.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 3100, MotionEvent.ACTION_UP, 0, 0, 0));
        // The next activity is started asynchronously, so the test waits until one is pending
        // before taking it.
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The extra "vrl" carries the take's path, and "fm" names another file the app handed
        // over, which is marked for deletion as well.
        assertEquals(take, next.getStringExtra("vrl"));
        new File(next.getStringExtra("fm")).deleteOnExit();

        // The filing form is opened from the recorder's Intent so that it carries the video
        // extras.
        SendCXActivity send = Screens.launch(next, SendCXActivity.class);
        ServerRule.await(() -> Ui.shows(send.findViewById(R.id.flowlayout), "噪音扰民"));
        tag(send, "噪音扰民");
        street(send, "赣江街道");
        ((EditText) send.findViewById(R.id.cx_content)).setText("楼下深夜施工");
        // No photo is picked in this test; with the video attached the send still succeeds, unlike
        // the photo check in the previous test.
        Ui.click(send.findViewById(R.id.cx_send));
        ServerRule.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView feed = Ui.list(tab, 1);
        ServerRule.await(() -> Ui.shows(feed, "楼下深夜施工"));
        // The new feed row shows a player because the report carries a video.
        assertEquals(View.VISIBLE, Ui.row(feed, "楼下深夜施工").findViewById(R.id.report_player).getVisibility());
        // The server must hold an .mp4 upload under /files/media/ and a .png upload under
        // /files/image/ from this report.
        assertTrue(rule.server.files.keySet().stream().anyMatch(f -> f.startsWith("/files/media/") && f.endsWith(".mp4")));
        assertTrue(rule.server.files.keySet().stream().anyMatch(f -> f.startsWith("/files/image/") && f.endsWith(".png")));
    }

    @Test
    public void ratingAHandledReportInMyReportsStoresItAndAddsThePoints() {
        Ui.login();
        // My reports is opened from a freshly built main activity after login.
        CXMineActivity mine = myReports(Robolectric.buildActivity(MainActivity.class).setup().get());
        RecyclerView list = mine.findViewById(R.id.report_rec);
        ServerRule.await(() -> Ui.shows(list, "文清路路灯不亮"));
        View row = Ui.row(list, "文清路路灯不亮");
        // A level is chosen but the remark is left empty, so the send is refused with a toast and
        // the same dialog stays open for a second try.
        Dialog dialog = rate(row, R.id.point0, "");
        assertEquals("请对处理结果做出您的评价", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.score_content)).setText("修得很及时");
        Ui.click(dialog.findViewById(R.id.sure));
        // After a successful send the row's text changes to show the rating.
        ServerRule.await(() -> Ui.shows(list, "已评价：满意"));

        // A new main activity loads the profile again, so the integral field is polled until it
        // shows the new total of 125.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.await(() -> "125".equals(Screens.text(main, R.id.mycenter_tv_integral)));
    }

    /**
     * Opens the filing form from the tab's drag button and waits until the server's tag list has
     * filled the flow layout, so tag can find its entries.
     */
    private static SendCXActivity form(InteractiveFragment tab) {
        SendCXActivity send = Screens.launch(Screens.tap(tab.getView().findViewById(R.id.interact_drag)), SendCXActivity.class);
        // Until the tags arrive, the flow layout holds nothing for tag to find.
        ServerRule.await(() -> Ui.shows(send.findViewById(R.id.flowlayout), "环境卫生"));
        return send;
    }

    /**
     * The text found sits inside the clickable tag view, so the click goes to its parent.
     */
    private static void tag(SendCXActivity send, String name) {
        ((View) Screens.findContaining(send.findViewById(R.id.flowlayout), name).getParent()).performClick();
    }

    /**
     * Picks a street by name from the dialog that the street button opens, then checks that the
     * form shows it.
     */
    private static void street(SendCXActivity send, String name) {
        // The street list comes with the server's answer; until then the button does nothing.
        ServerRule.await(() -> {
            // Each poll taps the button again, because taps made before the list arrives open no
            // dialog.
            Ui.click(send.findViewById(R.id.cx_street_choose));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cx_streets) != null;
        });
        ListView streets = ShadowDialog.getLatestDialog().findViewById(R.id.cx_streets);
        // Every item whose text equals the name is clicked; with no match nothing is clicked and
        // the final assert fails.
        for (int i = 0; i < streets.getCount(); i++) {
            if (name.equals(streets.getItemAtPosition(i).toString())) {
                // The item is clicked without a view, with its position used as both position and
                // id.
                streets.performItemClick(null, i, i);
            }
        }
        assertEquals(name, Screens.text(send, R.id.cx_street));
    }

    /**
     * Takes the My tab of a main activity, which must be a MainActivity or the cast fails, and
     * opens my reports from its my_btn3 button.
     */
    private static CXMineActivity myReports(android.app.Activity main) {
        View my = Screens.fragment((MainActivity) main, MyFragment.class).getView();
        return Screens.launch(Screens.tap(my.findViewById(R.id.my_btn3)), CXMineActivity.class);
    }

    /** Taps the row's rate button, picks a level, writes the remark and submits. */
    private static Dialog rate(View row, int level, String remark) {
        // The rate button opens a dialog, which is then found as the latest one shown.
        Ui.click(row.findViewById(R.id.report_rebtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(level).performClick();
        ((EditText) dialog.findViewById(R.id.score_content)).setText(remark);
        // Sends whatever was entered; the caller checks the resulting toast and whether the dialog
        // is still open.
        Ui.click(dialog.findViewById(R.id.sure));
        return dialog;
    }
}
