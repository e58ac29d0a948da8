/*
 * Drives the main screen's audio-video tab under Robolectric against the stub server in
 * ServerRule, checking that each entry opens the right screen with the right data. The entries
 * covered are live rooms, banner news, radio, TV, the weibo and weixin lists and the newspaper
 * link. Each test builds a fresh MainActivity through avTab and then taps views with follow.
 * follow clicks, idles the main looper and builds the first queued activity of the wanted class
 * from the intent the app started. Lists fill asynchronously, so tests wait with ServerRule.await
 * on a child count or a visible text before reading them. Route changes and login happen before
 * the screen opens, so its first requests already see them.
 */
package com.syretro.zhzg.av;

import static com.syretro.zhzg.Screens.find;
import static com.syretro.zhzg.Screens.fragment;
import static com.syretro.zhzg.Screens.loadedUrl;
import static com.syretro.zhzg.Screens.login;
import static com.syretro.zhzg.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.NewsDetailsActivity;
import com.syretro.zhzg.activity.WeixinMsgListActivity;
import com.syretro.zhzg.activity.h_WebActivity;
import com.syretro.zhzg.bean.ReLoginBean;
import com.syretro.zhzg.fragment.AVFragment;
import com.syretro.zhzg.fragment.RadioStationFragment;
import com.syretro.zhzg.server.AvApi;
import com.syretro.zhzg.server.StubServer;
import com.syretro.zhzg.services.RadioStationService;
import com.syretro.zhzg.ui.RadioStationActivity;
import com.syretro.zhzg.ui.VideoPlayerActivity;
import com.syretro.zhzg.web.X5WebView;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.ui.WeiboActivity;
import com.syretro.zhzg.ui.WeixinActivity;
import com.syretro.zhzg.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The audio-video tab and the screens it opens, each reached from the main screen's 视听 tab. */
@RunWith(RobolectricTestRunner.class)
public class AvTabTest {

    /**
     * JUnit builds a new test object for each method, so each test gets its own rule; its server
     * answers the screens' requests and is read back through AvApi.comments and the toasts it
     * causes.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void tabShowsBannerNewsAndLivesAndALiveOpensItsPage() {
        View tab = avTab();
        RecyclerView lives = tab.findViewById(R.id.alive_rec);
        // The wait covers both the two live rows and the banner title, since either may still be
        // loading when the tab's view is returned.
        ServerRule.await(() -> lives.getChildCount() == 2 && find(tab, "章贡融媒推出视听专区") != null);
        assertNotNull(find(lives, "赣南脐橙采摘节"));
        // The row's icon is the tapped view; follow returns a WebActivity built from the intent
        // that tap started, so loadedUrl reads what that screen loaded from its extras.
        WebActivity live = follow(lives.getChildAt(0).findViewById(R.id.av_item_ico), WebActivity.class);
        assertEquals("https://live.example/room/1", loadedUrl(live));
        // a link on the live host loads in place; one to another host opens in the browser, away from the bridges
        X5WebView web = live.findViewById(R.id.webview);
        // Both calls return true, so the return value alone does not tell the cases apart: the
        // same-host link is loaded by the page itself, while the other-host link is handed to
        // another activity, as the two asserts below show.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://live.example/room/2"));
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example/a.html"));
        assertEquals("https://live.example/room/2", loadedUrl(live));
        // getNextStartedActivity removes and returns the next intent this activity started, here
        // the one carrying the other-host link as its data.
        assertEquals("https://other.example/a.html", shadowOf(live).getNextStartedActivity().getDataString());
        // The newspaper entry opens a WebActivity too; its title view is read after follow has set
        // the screen up.
        assertEquals("读报纸", text(follow(tab.findViewById(R.id.av_toRead), WebActivity.class), R.id.web_title));
    }

    @Test
    public void radioPlaysPausesAndNotifiesItsStation() {
        // ShadowMediaPlayer plays only data sources it has media info for, so this must be the URL
        // the service sets on its player.
        String station = "https://ls.qingting.fm/live/20022/64k.m3u8";
        // The stream needs a moment to buffer, as on a device.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(station), new ShadowMediaPlayer.MediaInfo(600000, 500));
        // Robolectric does not bind services itself: hand bindService the service Android would create.
        Application app = RuntimeEnvironment.getApplication();
        // create() runs onCreate, so onBind below returns the live service's binder; the same
        // controller is kept to read mMediaPlayer and to end the service at the end.
        ServiceController<RadioStationService> service = Robolectric.buildService(RadioStationService.class).create();
        // Every bindService call for this component now connects to that binder, so each
        // RadioStationActivity opened below shares one service and one player.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RadioStationService.class),
                service.get().onBind(new Intent()));

        RadioStationActivity radio = follow(avTab().findViewById(R.id.av_toFM), RadioStationActivity.class);
        // The radio page is the first fragment the activity adds; its state field is checked
        // against the player.
        RadioStationFragment page = (RadioStationFragment) radio.getSupportFragmentManager().getFragments().get(0);
        // MediaInfo(600000, 500) gives a 600000 ms stream with a 500 ms preparation delay, so one
        // second of main-looper time lets preparation finish and playback start before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(service.get().mMediaPlayer.isPlaying());
        assertEquals(RadioStationFragment.STATE_PLAYING, page.state);
        // The service's notification is looked up by its id, 6868, and its title must be the
        // station's name.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(6868);
        assertEquals("中国之声", shadowOf(n).getContentTitle().toString());

        // The first tap while playing pauses the shared player at once.
        radio.findViewById(R.id.fm_rahmen).performClick();
        assertFalse(service.get().mMediaPlayer.isPlaying());
        ShadowLooper.idleMainLooper();  // the button takes the next tap once the looper has run
        // The second tap, after the looper has run, resumes the same player.
        radio.findViewById(R.id.fm_rahmen).performClick();
        assertTrue(service.get().mMediaPlayer.isPlaying());
        // left and opened again while it plays, the screen takes up the station and a tap pauses it
        radio.finish();
        // A new screen bound to the same service while the player still plays; it must pick up the
        // playing state rather than start over.
        RadioStationActivity again = follow(avTab().findViewById(R.id.av_toFM), RadioStationActivity.class);
        // Running the looper delivers what the new screen posted during setup before the tap.
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.fm_rahmen).performClick();
        assertFalse(service.get().mMediaPlayer.isPlaying());
        // The service was created by the test rather than by a bind, so the test destroys it
        // itself.
        service.destroy();
    }

    @Test
    public void tvListsChannelsAndProgrammesAndLoadsTheChosenChannel() {
        VideoPlayerActivity tv = follow(avTab().findViewById(R.id.av_PlayTV), VideoPlayerActivity.class);
        Spinner channels = tv.findViewById(R.id.spinner);
        RecyclerView programmes = tv.findViewById(R.id.vp_videoList);
        // Two channels fill the spinner and two programme rows fill the list before anything is
        // read.
        ServerRule.await(() -> channels.getCount() == 2 && programmes.getChildCount() == 2);
        assertNotNull(find(programmes, "章贡新闻 5月19日"));
        // Choosing the second channel makes the player load that channel's stream; the load is
        // awaited because it does not happen within the selection call.
        channels.setSelection(1);
        ServerRule.await(() -> "https://tv.example/live/zg2".equals(loadedUrl(tv)));
    }

    @Test
    public void tvTheServerRefusesShowsItsMessageAndARadioClosedBeforeItsServiceConnectsCloses() {
        // The channel route is replaced before the TV screen opens, so its first request already
        // gets a failure carrying this message.
        rule.server.route("/api/getMediaList", r -> StubServer.fail("暂无频道"));
        follow(avTab().findViewById(R.id.av_PlayTV), VideoPlayerActivity.class);
        // The server's message reaches the user as a toast, which is polled until it appears.
        ServerRule.await(() -> "暂无频道".equals(ShadowToast.getTextOfLatestToast()));
        Application app = RuntimeEnvironment.getApplication();
        // The service never answers, as while it is still starting.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, RadioStationService.class));
        // setup() runs create, start and resume while the bind never connects; destroy must still
        // take the activity down, which isDestroyed confirms.
        assertTrue(Robolectric.buildActivity(RadioStationActivity.class).setup().destroy().get().isDestroyed());
    }

    @Test
    public void weiboAndWeixinListAccountsAndWeixinArticlesOpenPageByPage() {
        View tab = avTab();
        WeiboActivity weibo = follow(tab.findViewById(R.id.av_toWeibo), WeiboActivity.class);
        RecyclerView blogs = weibo.findViewById(R.id.web_rec);
        ServerRule.await(() -> blogs.getChildCount() == 2);
        // item climbs from the matched text to its list row, so the click reaches the row's
        // listener, which opens the account's page.
        assertEquals("https://weibo.example/zgga", loadedUrl(follow(item(find(blogs, "章贡公安")), WebActivity.class)));

        WeixinActivity weixin = follow(tab.findViewById(R.id.av_toWeixin), WeixinActivity.class);
        RecyclerView accounts = weixin.findViewById(R.id.web_rec);
        // The weixin screen reuses the list id web_rec and also shows two accounts.
        ServerRule.await(() -> accounts.getChildCount() == 2);
        assertNotNull(find(accounts, "章贡团区委"));
        // Opening an account leads to its article list; the account name shows on that screen.
        WeixinMsgListActivity articles = follow(item(find(accounts, "章贡发布")), WeixinMsgListActivity.class);
        View screen = articles.getWindow().getDecorView();
        assertNotNull(find(screen, "章贡发布"));
        // One group per page: page 2 comes by load-more; scrolled to its end, the list asks for page 3, which the
        // server does not have.
        ServerRule.await(() -> find(screen, "2024-05-19 18:00") != null);
        RecyclerView groups = articles.findViewById(R.id.Rv_MsgList);
        // Scrolling to the last group triggers load-more, which asks the server for the next page.
        groups.scrollToPosition(groups.getAdapter().getItemCount() - 1);
        // The server has no page 3, so the list ends with this toast.
        ServerRule.await(() -> "没有更多内容了".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly two groups, one from each page, so the empty third page added none.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) groups.getAdapter()).getData().size());
        assertNotNull(find(screen, "2024-05-20 18:30"));

        // An article row inside a group opens an h_WebActivity on that article's link.
        h_WebActivity page = follow(item(find(screen, "一图读懂惠民政策")), h_WebActivity.class);
        assertEquals("https://mp.example/s/a3", loadedUrl(page));
    }

    @Test
    public void bannerNewsOpenByTheirKind() {
        View tab = avTab();
        ServerRule.await(() -> find(tab, "章贡融媒推出视听专区") != null);
        // The banner's first child holds one view per banner picture, in the order the news came
        // from the server.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.banner)).getChildAt(0);
        pictures.getChildAt(0).performClick();
        // The banner starts its screen through the application, so the intent is read from the
        // application's shadow rather than an activity's.
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("9001", article.getStringExtra("Mid"));
        // The expected publish-time extra ends with a space, and the comparison is exact, space
        // included.
        assertEquals("2024-05-20 ", article.getStringExtra("MpublishTime"));
        assertEquals(13, article.getIntExtra("Mhits_num", 0));
        // A news item with a web link opens the link, whatever its type.
        assertEquals("https://tv.example/guide", loadedUrl(follow(pictures.getChildAt(1), WebActivity.class)));
    }

    @Test
    public void aLoggedInViewerGetsTheirInfoOnALiveAndCommentsUnderEachRoom() {
        // Login comes first, so the live page finds a stored user when it asks for one.
        login();
        // The stored re-login bean supplies the id, nickname and avatar URL that the page is
        // expected to receive.
        ReLoginBean me = new SpUtil(RuntimeEnvironment.getApplication()).getReLoginBean();
        RecyclerView lives = avTab().findViewById(R.id.alive_rec);
        ServerRule.await(() -> lives.getChildCount() == 2);
        WebActivity live = follow(lives.getChildAt(0).findViewById(R.id.av_item_ico), WebActivity.class);
        live.getUserInfo("setUser");  // the page's callback is called with the user
        // The user fields are joined with *** inside a JSON data field and passed to the named
        // callback through a javascript: URL that the WebView loads.
        assertEquals("javascript:setUser('{\"data\":\"" + me.getId() + "***张三***" + me.getNc_name() + "***"
                + me.getGrurl() + "\"}');", loadedUrl(live));

        comment(live, "1", "主持人好");  // as the live page's script calls MyJS.addliveComment
        // A second room gets its own comment, so the server must keep each comment under the room
        // it came from.
        comment(follow(lives.getChildAt(1).findViewById(R.id.av_item_ico), WebActivity.class), "2", "回顾很精彩");
        List<Map<String, String>> comments = AvApi.comments(rule.server);
        // Posting goes through the server, so the wait lasts until both comments are recorded.
        ServerRule.await(() -> comments.size() == 2);
        for (int i = 0; i < 2; i++) {
            // Comments are recorded in the order they were posted, so index i holds room i + 1.
            assertEquals(String.valueOf(i + 1), comments.get(i).get("liveId"));
            assertEquals(me.getId(), comments.get(i).get("userId"));
            assertEquals("张三", comments.get(i).get("userName"));
        }
        assertEquals("主持人好", comments.get(0).get("content"));
    }

    private static void comment(WebActivity live, String room, String text) {
        // addliveComment takes the room id and the user name and shows a dialog whose view is a
        // single text field.
        live.addliveComment(room, "张三");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        // The positive button sends the typed text as the comment for that room.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The main screen, switched to the 视听 tab as a user taps it. */
    private static View avTab() {
        // setup() runs the activity through create, start and resume, so the tabs exist before one
        // is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab is found by its label and tapped, as a user would, rather than switched in code.
        find(main.getWindow().getDecorView(), "视听").performClick();
        // The fragment's view is returned so tests can look up the tab's widgets directly.
        return fragment(main, AVFragment.class).getView();
    }

    /** Taps the view and launches the screen the app asked for. */
    private static <T extends Activity> T follow(View view, Class<T> type) {
        view.performClick();
        // Running the looper lets any work the click posted start its activity before the queue is
        // read.
        ShadowLooper.idleMainLooper();
        // Queued intents are taken in order; intents for other classes are consumed and dropped,
        // so a later follow sees only what its own tap started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (type.getName().equals(i.getComponent().getClassName())) {
                // Building from the started intent passes its extras and data to the new
                // activity's onCreate.
                return Robolectric.buildActivity(type, i).setup().get();
            }
        }
        // Reached only when no queued intent names the wanted class.
        throw new AssertionError("did not open " + type.getSimpleName());
    }

    /** The list row holding this view. */
    private static View item(View view) {
        // The row is the view whose parent is the RecyclerView itself, so the loop stops one level
        // below the list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
