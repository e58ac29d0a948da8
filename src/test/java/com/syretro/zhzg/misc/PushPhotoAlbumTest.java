/*
 * Checks three separate features. A push broadcast sent to the app must produce the log line of
 * its receiver. The photo viewer, given three images stored on the test server, must open at the
 * requested page, page on, and save an image through the dialog raised by a long press. The album
 * popup must group images inserted into MediaStore by their folder. Each test builds its own input
 * (a broadcast Intent, a list of URLs or MediaStore rows) and idles the main looper before
 * asserting on views, toasts or logs.
 */
package com.syretro.zhzg.misc;

import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.garlezo.myalbumlib.ListPwindow_MA;
import com.garlezo.myalbumlib.PhotoPathInfo_MA;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.view.photo.viewer.PhotoViewer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushPhotoAlbumTest {

    /**
     * Provides the server that stores the viewer's images and serves them at rule.server.base().
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aPushMessageBroadcastToTheAppReachesMyReceiver() {
        // The category is the app's package name, and the extra carries the message that the
        // receiver's log line must echo.
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory("com.syretro.zhzg")
                .putExtra("cn.jpush.android.MESSAGE", "今日停水通知");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Broadcasts are delivered on the main looper, so it is idled before the log is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("JIGUANG-Example").stream()
                .anyMatch(l -> l.msg.contains("接收到推送下来的自定义消息: 今日停水通知")));
    }

    @Test
    public void thePhotoViewerPagesBetweenImagesAndSavesOne() {
        ArrayList<String> urls = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            // store returns a path on the server, and prefixing base() makes the full URL the
            // viewer loads.
            urls.add(rule.server.base() + rule.server.store("photos", name, new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        }
        // Page 1 opens the viewer on the second of the three URLs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewer.class)
                .putStringArrayListExtra("urls", urls).putExtra("page", 1);
        PhotoViewer viewer = Robolectric.buildActivity(PhotoViewer.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Jumps to the last page without animation; idling lets the page's fragment be created
        // before it is looked up.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The shown page is found by the url argument of its fragment, so it does not depend on
        // the order in the fragment manager.
        android.view.View photo = viewer.getSupportFragmentManager().getFragments().stream()
                .filter(f -> urls.get(2).equals(f.getArguments().getString("url"))).findFirst().get().getView();
        // Only ACTION_DOWN is sent; one second of looper time is enough for the long-press timeout
        // to pass and the save dialog to appear.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the one that saves the image.
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast ends with the saved path; deleting that file both proves it exists and removes
        // it.
        String saved = ShadowToast.getTextOfLatestToast().replace("图片下载成功！已保存至", "");
        assertTrue(saved, new File(saved).delete());
    }

    @Test
    public void theAlbumPopupListsThePhotoFoldersThatMediaStoreHolds() {
        // Three images in two folders: two under DCIM/Camera and one under Pictures/Screenshots.
        for (String path : new String[]{"DCIM/Camera/1.jpg", "DCIM/Camera/2.jpg", "Pictures/Screenshots/3.jpg"}) {
            android.content.ContentValues image = new android.content.ContentValues();
            // The relative path keeps its trailing slash, so "DCIM/Camera/1.jpg" becomes path
            // "DCIM/Camera/" and name "1.jpg".
            image.put(MediaStore.Images.Media.RELATIVE_PATH, path.substring(0, path.lastIndexOf('/') + 1));
            image.put(MediaStore.Images.Media.DISPLAY_NAME, path.substring(path.lastIndexOf('/') + 1));
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The popup is built from every folder that queryAll finds, with null as its third
        // argument.
        ListPwindow_MA popup = new ListPwindow_MA(activity, PhotoPathInfo_MA.queryAll(activity), null);
        ListView list = popup.getContentView().findViewById(R.id.plist);
        // Two folders give two rows; Camera comes first, with a count of 2.
        assertEquals(2, list.getAdapter().getCount());
        android.view.View first = list.getAdapter().getView(0, null, list);
        assertEquals("Camera", ((TextView) first.findViewById(R.id.name_tv_ppathitem)).getText().toString());
        assertEquals("2张", ((TextView) first.findViewById(R.id.num_tv_ppathitem)).getText().toString());
    }
}
