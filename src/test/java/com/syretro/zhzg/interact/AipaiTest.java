/*
 * Robolectric tests of the 爱拍 feed in the interactive tab, a post's detail page, and sending a new
 * post, all against the stub server. The feed test checks paging and a tag filter. The detail test
 * checks text, photos, a new comment and a like that toggles per user. The posting tests check the
 * tag, text, photos and location, and the refusals before login, before a tag is chosen and before
 * a photo is chosen. Results are read back from the screens and, for posting, from the stub
 * server's files, log and apDetail endpoint.
 */
package com.syretro.zhzg.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.fragment.InteractiveFragment;
import com.syretro.zhzg.ui.AiPaiDetailActivity;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.ui.SendAipaiActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The 爱拍 feed of the Interactive tab, a post's detail, and a new post. */
@RunWith(RobolectricTestRunner.class)
public class AipaiTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void feedListsPostsATagFiltersThemAndScrollingLoadsTheNextPage() {
        RecyclerView list = Ui.list(Ui.interact(0), 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ServerRule.await(() -> Ui.shows(list, "赣江边的晚霞，太美了"));
        // The first page holds 10 posts. Scrolling to the last one loads the next page, which
        // brings the total to 12, so page two has 2 posts.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        ServerRule.await(() -> adapter.getData().size() == 12);
        Ui.row(list, "社区义诊活动顺利举行");

        list.scrollToPosition(0);
        ServerRule.await(() -> Ui.shows(list, "美食"));
        ((View) Screens.findContaining(list, "美食").getParent()).performClick();
        ServerRule.await(() -> adapter.getData().size() == 2);
        Ui.row(list, "早餐来一碗拌粉");
        Ui.row(list, "赣南脐橙丰收");
        assertNull(Screens.findContaining(list, "赣江边的晚霞"));
    }

    @Test
    public void detailShowsTextPhotosAndCommentsTakesACommentAndOneLikePerUser() {
        Ui.login();
        RecyclerView list = Ui.list(Ui.interact(0), 0);
        ServerRule.await(() -> Ui.shows(list, "赣江边的晚霞"));
        // The detail intent is kept so that the same post can be opened a second time further
        // down.
        Intent open = Screens.tap(Ui.row(list, "赣江边的晚霞"));
        AiPaiDetailActivity a = Screens.launch(open, AiPaiDetailActivity.class);
        View screen = a.getWindow().getDecorView();
        ServerRule.await(() -> Ui.shows(screen, "真漂亮！"));
        assertEquals("赣江边的晚霞，太美了", Screens.text(a, R.id.ap_content));
        assertEquals("2024-05-20 08:30", Screens.text(a, R.id.ap_datetime));
        // The post shows two photos.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.ap_imgViews)).getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.ap_edit)).setText("我也去看过");
        Ui.click(a.findViewById(R.id.ap_fs));
        ServerRule.await(() -> Ui.shows(screen, "我也去看过"));
        // The new comment also raises the feed row's comment count to "2", so the list updates
        // from the detail page.
        ServerRule.await(() -> "2".equals(((TextView) Ui.row(list, "赣江边的晚霞").findViewById(R.id.aipai_comment)).getText().toString()));

        CheckBox zan = a.findViewById(R.id.ap_zan);
        // The user starts with no like on this post.
        assertEquals("0", zan.getText().toString());
        Ui.click(zan);
        ServerRule.await(() -> "1".equals(zan.getText().toString()));
        // Opened again, the post shows the user's like; a second tap takes it back rather than counting twice.
        AiPaiDetailActivity again = Screens.launch(open, AiPaiDetailActivity.class);
        CheckBox zan2 = again.findViewById(R.id.ap_zan);
        ServerRule.await(() -> zan2.isChecked() && "1".equals(zan2.getText().toString()));
        Ui.click(zan2);
        ServerRule.await(() -> "0".equals(zan2.getText().toString()));
    }

    @Test
    @Config(shadows = Screens.Places.class)
    public void newPostWithPhotosTagTextAndLocationIsUploadedAndShowsInTheFeed() throws Exception {
        Ui.login();
        InteractiveFragment tab = Ui.interact(0);
        // The fix is set before SendAipaiActivity opens, because the screen fills aipai_location
        // from it on launch.
        Screens.fix(tab.getContext(), LocationManager.NETWORK_PROVIDER);
        SendAipaiActivity send = Screens.launch(Screens.tap(tab.getView().findViewById(R.id.interact_drag)), SendAipaiActivity.class);
        // the post starts at the place of the device's fix
        assertEquals("江西省赣州市章贡区长征大道1号", Screens.text(send, R.id.aipai_location));
        View tags = send.findViewById(R.id.flowlayout);
        ServerRule.await(() -> Ui.shows(tags, "美景"));
        ((View) Screens.findContaining(tags, "美景").getParent()).performClick();
        ((EditText) send.findViewById(R.id.aipai_content)).setText("章江新区的彩虹");
        RecyclerView photos = send.findViewById(R.id.aipai_photos);
        // Child 0 of aipai_photos is the add tile. After two files are picked, the count is 3: two
        // photos plus the add tile.
        photos.getChildAt(0).findViewById(R.id.photo_img).performClick();
        Ui.pick(send, "rainbow1.jpg", "rainbow2.jpg");
        assertEquals(3, photos.getAdapter().getItemCount());
        Ui.pickAddress(send, send.findViewById(R.id.aipai_location));
        // Choosing an address replaces the place that came from the device's fix.
        assertEquals("章贡区政务服务中心", Screens.text(send, R.id.aipai_location));

        Ui.click(send.findViewById(R.id.button_send));
        ServerRule.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(send.isFinishing());
        RecyclerView list = Ui.list(tab, 0);
        ServerRule.await(() -> Ui.shows(list, "章江新区的彩虹"));
        View row = Ui.row(list, "章江新区的彩虹");
        // The feed row shows only the two photos, not the add tile.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.aipai_imgViews)).getAdapter().getItemCount());
        // Exactly two files were uploaded under the image path, one for each picked photo.
        assertEquals(2, rule.server.files.keySet().stream().filter(f -> f.startsWith("/MyTest/upload/files/image/")).count());
        // Post 13 is fetched straight from the stub server through OkHttp, so the check reads what
        // was stored rather than what the app displays.
        String stored = new OkHttpClient().newCall(new Request.Builder()
                .url(rule.server.base() + "zhsqapp/apiAjax/apAjax!apDetail.do?id=13").build()).execute().body().string();
        // The stored post carries the chosen place together with its latitude.
        assertTrue(stored, stored.contains("\"location\":\"章贡区政务服务中心\",\"lat\":\"25.831\""));
    }

    @Test
    public void postingNeedsALoginATagAndAPhoto() throws Exception {
        InteractiveFragment tab = Ui.interact(0);
        View drag = tab.getView().findViewById(R.id.interact_drag);
        // Without a login, interact_drag opens LoginActivity instead of the send screen.
        assertEquals(LoginActivity.class.getName(), Screens.tap(drag).getComponent().getClassName());

        Ui.login();
        SendAipaiActivity send = Screens.launch(Screens.tap(drag), SendAipaiActivity.class);
        View tags = send.findViewById(R.id.flowlayout);
        ServerRule.await(() -> Ui.shows(tags, "随手拍"));
        ((EditText) send.findViewById(R.id.aipai_content)).setText("路灯修好了");
        Ui.click(send.findViewById(R.id.button_send));
        // The checks run in order, tag first and then photos, and each answers with a toast at
        // once.
        assertEquals("您还没有选择爱拍章贡的类型", ShadowToast.getTextOfLatestToast());
        ((View) Screens.findContaining(tags, "随手拍").getParent()).performClick();
        Ui.click(send.findViewById(R.id.button_send));
        assertEquals("您还没有选择要上传的图片", ShadowToast.getTextOfLatestToast());
        // The server log shows no apAdd call, so both refusals stopped the post before any request
        // was sent.
        assertFalse(rule.server.log.contains("/zhsqapp/apiAjax/apAjax!apAdd.do"));
        // One photo is enough: the add tile is not counted as a photo.
        ((RecyclerView) send.findViewById(R.id.aipai_photos)).getChildAt(0).findViewById(R.id.photo_img).performClick();
        Ui.pick(send, "lamp.jpg");
        Ui.click(send.findViewById(R.id.button_send));
        // A single photo passes the check, and the post is sent.
        ServerRule.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
