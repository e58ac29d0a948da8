/*
 * Exercises the home tab's news and the screens it opens: channel lists and their paging, article
 * details with likes, comments and analytics logs, photo sets, topics, video comments, search, web
 * links and banners, all answered by the ServerRule server. Most tests build a fresh MainActivity,
 * reach a channel's list through channel or recommend, and use click to turn a tapped row into the
 * Intent it started, which launch or buildActivity then opens. scrollTo finds a row by title in
 * the adapter's data, so rows off screen can be brought into view, and shows idles the looper
 * before each look so that answers arriving late are drawn before the test checks for them.
 */
package com.syretro.zhzg.news;

import static com.syretro.zhzg.Screens.childOf;
import static com.syretro.zhzg.Screens.find;
import static com.syretro.zhzg.Screens.fragment;
import static com.syretro.zhzg.Screens.idle;
import static com.syretro.zhzg.Screens.launch;
import static com.syretro.zhzg.Screens.login;
import static com.syretro.zhzg.Screens.tap;
import static com.syretro.zhzg.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.BannerDetailsActivity;
import com.syretro.zhzg.activity.NewsDetailsActivity;
import com.syretro.zhzg.activity.NewsSearchActivity;
import com.syretro.zhzg.activity.PhotoShowActivity;
import com.syretro.zhzg.activity.ZTDetailsActivity;
import com.syretro.zhzg.base.App;
import com.syretro.zhzg.bean.HomeNewsListBean;
import com.syretro.zhzg.fragment.HomeFragment;
import com.syretro.zhzg.fragment.InvestFragment;
import com.syretro.zhzg.fragment.RecommendFragment;
import com.syretro.zhzg.ui.VideoCommentActivity;
import com.syretro.zhzg.ui.WebActivity;
import com.syretro.zhzg.util.Diagle_login_zhzg;
import com.syretro.zhzg.view.MWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's news channels and the screens they open, run from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * Each test gets a fresh server; tests seed accounts and read its request log through this
     * field.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void channelListsItsNewsAndTheEndLoadsTheNextPage() {
        // Both channel lists come from the same main activity, so one loading does not stand in
        // for the other.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView invest = channel(main, InvestFragment.class);
        RecyclerView list = channel(main, RecommendFragment.class);
        ServerRule.await(() -> shows(invest, "章贡区签约五个重点招商项目"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page of the recommend channel has ten items, and its articles must not show up
        // in the invest list.
        scrollTo(list, "章贡区召开重点项目推进会");
        assertEquals(10, adapter.getData().size());
        assertNull(find(invest, "章贡区召开重点项目推进会"));
        // Scrolling to the last row triggers loading the next page, which brings the data from ten
        // to twelve items.
        list.scrollToPosition(adapter.getItemCount() - 1);
        ServerRule.await(() -> adapter.getData().size() == 12);
        scrollTo(list, "章贡区开展防汛应急演练");
    }

    @Test
    public void articleShowsBodyAndReadCountTakesOneLikeAndAComment() {
        // Age and profession are set on the account before login so that the analytics entry for
        // the visit can carry them.
        rule.server.accounts.byPhone("13800000001").age = "45";
        rule.server.accounts.byPhone("13800000001").job = "教师";
        login();
        NewsDetailsActivity a = launch(click(recommend(), "章贡区召开重点项目推进会"), NewsDetailsActivity.class);
        // the visit is recorded with the reader's age and profession
        assertTrue(ShadowLog.getLogsForTag("SHWAnalytics").stream().anyMatch(l -> l.msg.startsWith("comeIn")
                && l.msg.contains("age=45") && l.msg.contains("profession=教师")));
        assertEquals("章贡区召开重点项目推进会", text(a, R.id.title));
        assertEquals("阅读量：42", text(a, R.id.hits_num));
        // The article body goes into the WebView through loadDataWithBaseURL, so the check reads
        // the data passed to that call.
        assertTrue(shadowOf(((MWebView) a.findViewById(R.id.content)).getWebView()).getLastLoadDataWithBaseURL().data.contains("调度全区42个重点项目"));

        CheckBox zan = a.findViewById(R.id.ap_zan);
        // The like button only works once the app has asked the server whether this reader already
        // liked the article.
        ServerRule.await(() -> rule.server.log.contains("/api/judge_digg"));
        // the like count (diggnum) must have arrived before a tap counts it up
        long counted = System.currentTimeMillis() + 500;
        // Waits half a second of real time after that request, so the answer is in before the tap.
        ServerRule.await(() -> System.currentTimeMillis() > counted);
        // The first tap raises the count from 0 to 1.
        zan.performClick();
        ServerRule.await(() -> "1".equals(zan.getText().toString()));
        idle();
        // A second tap leaves the count at 1 and the box checked, so one reader adds at most one
        // like.
        zan.performClick();
        idle();
        assertEquals("1", zan.getText().toString());
        assertTrue(zan.isChecked());

        // The send button stays hidden until the comment box has text, and hides again after a
        // successful send.
        View send = a.findViewById(R.id.vc_fs);
        assertEquals(View.GONE, send.getVisibility());
        ((EditText) a.findViewById(R.id.vc_edit)).setText("盼望早日建成");
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        ServerRule.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, send.getVisibility());
        ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh();
        // The refresh listener is the activity itself and is called directly to reload comments,
        // new and existing.
        ServerRule.await(() -> shows(a.getWindow().getDecorView(), "盼望早日建成"));
        assertNotNull(find(a.getWindow().getDecorView(), "章贡市民"));
        assertNotNull(find(a.getWindow().getDecorView(), "项目早日建成！"));

        // Opening the article again shows the stored like as count 1 and checked.
        NewsDetailsActivity again = launch(click(recommend(), "章贡区召开重点项目推进会"), NewsDetailsActivity.class);
        CheckBox liked = again.findViewById(R.id.ap_zan);
        ServerRule.await(() -> "1".equals(liked.getText().toString()) && liked.isChecked());

        // opened by its id alone, the article loads first and then the likes under that id
        App.getInstance().setContent(null);
        // With the cached content cleared, the screen has only the newsId extra and must fetch the
        // article before its likes.
        NewsDetailsActivity byId = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("newsId", "1001")).setup().get();
        CheckBox loaded = byId.findViewById(R.id.ap_zan);
        ServerRule.await(() -> "1".equals(loaded.getText().toString()) && loaded.isChecked());
    }

    @Test
    public void anArticleWithoutATitleImageIsShared() {
        // The body is set directly on App, and the screen is opened by "Mid" with no title image
        // for sharing to use.
        App.getInstance().setContent("<p>蓉江两岸夜景提升工程日前完工。</p>");
        NewsDetailsActivity a = Robolectric.buildActivity(NewsDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class).putExtra("Mid", "1002")).setup().get();
        a.findViewById(R.id.vc_zf).performClick();
        // Sharing is checked only through its analytics log entry.
        assertTrue(ShadowLog.getLogsForTag("SHWAnalytics").stream().anyMatch(l -> l.msg.startsWith("forward")));
    }

    @Test
    public void photoNewsShowsCaptionsAndATopicItsCategoryTabs() {
        RecyclerView list = recommend();
        PhotoShowActivity photos = launch(click(list, "图说｜郁孤台下春色正浓"), PhotoShowActivity.class);
        // The page label reads "index/total", three spaces, then the caption of that photo.
        ServerRule.await(() -> "1/3   郁孤台远眺".equals(text(photos, R.id.pagenum)));
        ((ViewPager) photos.findViewById(R.id.pager)).setCurrentItem(1);
        // Moving the pager to index 1 updates the label to the second photo.
        assertEquals("2/3   古城墙下的花海", text(photos, R.id.pagenum));

        ZTDetailsActivity topic = launch(click(list, "专题｜优化营商环境在行动"), ZTDetailsActivity.class);
        View screen = topic.getWindow().getDecorView();
        ServerRule.await(() -> shows(screen, "一图读懂优化营商环境新举措") && shows(screen, "政务服务中心推出延时服务"));
        assertEquals("优化营商环境在行动", text(topic, R.id.mtitle));
        assertEquals("聚焦企业所需，持续打造一流营商环境。", text(topic, R.id.summary));
        // Tapping a category tab of the topic switches its pager to that tab's index.
        find(screen, "工作动态").performClick();
        assertEquals(1, ((ViewPager) topic.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void aPhotoSetTheServerRefusesShowsItsMessageAndATopicSurvivesRecreation() {
        RecyclerView list = recommend();
        // The extra newsId "0" overrides the row's id, so the server refuses the set; share is
        // then tapped on the empty gallery.
        PhotoShowActivity photos = launch(click(list, "图说｜郁孤台下春色正浓").putExtra("newsId", "0"), PhotoShowActivity.class);
        ServerRule.await(() -> "图集不存在".equals(ShadowToast.getTextOfLatestToast()));
        photos.findViewById(R.id.share).performClick();

        // The topic is kept as a controller so that it can be recreated after its content has
        // loaded.
        ActivityController<ZTDetailsActivity> topic = Robolectric.buildActivity(ZTDetailsActivity.class, click(list, "专题｜优化营商环境在行动")).setup();
        ServerRule.await(() -> shows(topic.get().getWindow().getDecorView(), "一图读懂优化营商环境新举措"));
        // After recreate the content must load and show again.
        View screen = topic.recreate().get().getWindow().getDecorView();
        ServerRule.await(() -> shows(screen, "一图读懂优化营商环境新举措"));
    }

    @Test
    public void searchListsMatchesAndOpensEachByItsType() {
        NewsSearchActivity search = search("营商环境");
        RecyclerView list = search.findViewById(R.id.Search_recyclerview);
        // The search for this keyword matches three items, and each type opens its own screen.
        ServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        ZTDetailsActivity topic = launch(click(list, "专题｜优化营商环境在行动"), ZTDetailsActivity.class);
        ServerRule.await(() -> "优化营商环境在行动".equals(text(topic, R.id.mtitle)));
        NewsDetailsActivity article = launch(click(list, "营商环境再提升：企业开办一日办结"), NewsDetailsActivity.class);
        assertEquals("营商环境再提升：企业开办一日办结", text(article, R.id.title));
        // The article found by search shows a read count of 1.
        assertEquals("阅读量：1", text(article, R.id.hits_num));
    }

    @Test
    public void aPhotoSetOpenedFirstAfterInstallFromSearchShowsItsGallery() {
        // The photo set is opened from search with nothing opened before it in this app run.
        RecyclerView list = search("郁孤台").findViewById(R.id.Search_recyclerview);
        ServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        PhotoShowActivity photos = launch(click(list, "图说｜郁孤台下春色正浓"), PhotoShowActivity.class);
        ServerRule.await(() -> "1/3   郁孤台远眺".equals(text(photos, R.id.pagenum)));
    }

    @Test
    public void videoNewsShowsCommentsAndStoresANewOne() {
        login();
        // Video comments are opened directly with the id, channel, title and media URLs as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoCommentActivity.class)
                .putExtra("Mid", "1006").putExtra("Mchannelid", "11526").putExtra("videoName", "视频｜航拍赣江新貌")
                .putExtra("MvideoUrl", "http://video.news.example/v/1006.mp4").putExtra("MtitleImgUrl", "http://img.news.example/n/1006.jpg");
        VideoCommentActivity video = Robolectric.buildActivity(VideoCommentActivity.class, intent).setup().get();
        ServerRule.await(() -> shows(video.getWindow().getDecorView(), "航拍太美了"));
        assertEquals("视频｜航拍赣江新貌", text(video, R.id.vc_title));
        ((EditText) video.findViewById(R.id.vc_edit)).setText("期待更多航拍");
        video.findViewById(R.id.vc_fs).performClick();
        // An empty comment box shows that the comment was sent.
        ServerRule.await(() -> text(video, R.id.vc_edit).isEmpty());
        // A second screen built from the same Intent lists the new comment from the server.
        VideoCommentActivity again = Robolectric.buildActivity(VideoCommentActivity.class, intent).setup().get();
        ServerRule.await(() -> shows(again.getWindow().getDecorView(), "期待更多航拍"));
    }

    @Test
    public void likeAndCommentAskAGuestToLogInAndABlankCommentIsRefused() {
        // Without login, a like opens the login dialog, leaves the box unchecked and sends no digg
        // request.
        NewsDetailsActivity guest = launch(click(recommend(), "蓉江两岸夜景提升工程完工"), NewsDetailsActivity.class);
        CheckBox zan = guest.findViewById(R.id.ap_zan);
        zan.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Diagle_login_zhzg);
        assertFalse(zan.isChecked());
        assertFalse(rule.server.log.contains("/api/digg"));

        login();
        NewsDetailsActivity a = launch(click(recommend(), "蓉江两岸夜景提升工程完工"), NewsDetailsActivity.class);
        ((EditText) a.findViewById(R.id.vc_edit)).setText("   ");
        // A comment of spaces only is refused with the empty-comment toast.
        a.findViewById(R.id.vc_fs).performClick();
        ServerRule.await(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webLinksOpenTheBrowserAndASearchWithoutMatchesSaysSo() {
        // Web rows start WebActivity with the page address in the "url" extra; live rows carry
        // their address the same way.
        Intent web = click(recommend(), "章贡区政务服务事项办事指南");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/web/1005.html", web.getStringExtra("url"));
        Intent live = click(recommend(), "直播｜龙舟邀请赛");
        assertEquals("https://news.example/live/1009.html", live.getStringExtra("url"));

        // A keyword with no matches yields the nothing-found toast.
        search("没有这条新闻");
        ServerRule.await(() -> "未搜索到相关内容".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bannerDetailShowsTheArticleOfItsId() {
        // The banner screen fetches its article by the "BannerId" extra and shows its title and
        // date.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerDetailsActivity.class).putExtra("BannerId", "1");
        BannerDetailsActivity banner = Robolectric.buildActivity(BannerDetailsActivity.class, intent).setup().get();
        ServerRule.await(() -> "章贡区社区服务上新".equals(text(banner, R.id.title)));
        assertEquals("2024-05-20", text(banner, R.id.time));
    }

    /**
     * The item count includes adapter rows beyond the news data (hence the header offset in
     * scrollTo), so more than ten means the ten news of the first page are in.
     */
    private static RecyclerView recommend() {
        RecyclerView list = channel(Robolectric.buildActivity(MainActivity.class).setup().get(), RecommendFragment.class);
        ServerRule.await(() -> list.getAdapter().getItemCount() > 10);
        return list;
    }

    /** The list of one channel of the home tab. */
    private static RecyclerView channel(MainActivity main, Class<? extends Fragment> type) {
        // Only a child fragment of exactly the given class matches; a subclass would not.
        for (Fragment c : fragment(main, HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (type == c.getClass()) {
                return c.getView().findViewById(R.id.rv_list);
            }
        }
        // Fails the test when the home tab has no channel of that class.
        throw new AssertionError("no channel " + type.getSimpleName());
    }

    private static NewsSearchActivity search(String keyword) {
        // The search button on a new main activity starts the search screen, and launch picks up
        // that started screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_search).performClick();
        NewsSearchActivity search = launch(main, NewsSearchActivity.class);
        ((SearchView) search.findViewById(R.id.tv_search)).setQuery(keyword, true);
        // The query is submitted at once, so results or the no-match toast follow asynchronously.
        return search;
    }

    /** Scrolls the news list to the row with this title, taps it and gives the screen the app asked for. */
    private static Intent click(RecyclerView list, String title) {
        // Returns the Intent that the tapped row started, for launch or buildActivity to open.
        return tap(scrollTo(list, title));
    }

    private static View scrollTo(RecyclerView list, String title) {
        // Each title is matched in the adapter's data, and its position is offset by the header
        // count; with one header, data index 3 is scrolled to position 4. With duplicate titles
        // the last match is the one scrolled to.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ServerRule.await(() -> !adapter.getData().isEmpty());
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (title.equals(((HomeNewsListBean.ListBean) adapter.getData().get(i)).getTitle())) {
                list.scrollToPosition(i + adapter.getHeaderLayoutCount());
            }
        }
        // The row is looked up only after it has been drawn, and its child of the list is returned
        // so the tap lands on the row.
        ServerRule.await(() -> shows(list, title));
        return childOf(list, find(list, title));
    }

    /** Lets the screen draw its next frame, then looks for the text on it. */
    private static boolean shows(View root, String text) {
        // Idling first lets pending server answers and layout reach the screen.
        idle();
        return find(root, text) != null;
    }
}
