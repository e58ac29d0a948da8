/*
 * Robolectric tests of the government services hall ZMainWorkActivity. grid builds MainActivity
 * and finds a titled item in the RecommendFragment child of HomeFragment. next taps that view, or
 * the nearest clickable view around it, and returns the intent the app started. open launches the
 * hall from that intent and polls until the service entries, the ticker and the banner adapter
 * have arrived. The tests check the hall's content, the pages its items and menu open, and which
 * entries send a user without login to LoginActivity.
 */
package com.syretro.zhzg.gov;

import static com.syretro.zhzg.Screens.childOf;
import static com.syretro.zhzg.Screens.clickable;
import static com.syretro.zhzg.Screens.findEvenHidden;
import static com.syretro.zhzg.Screens.fragment;
import static com.syretro.zhzg.Screens.idle;
import static com.syretro.zhzg.Screens.launch;
import static com.syretro.zhzg.Screens.loadedUrl;
import static com.syretro.zhzg.Screens.login;
import static com.syretro.zhzg.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.fragment.HomeFragment;
import com.syretro.zhzg.fragment.RecommendFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.SpUtil;
import com.syretro.zhzg.zhzw.ui.ZMainWorkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The government services hall, opened from the home grid's 办事 item. */
@RunWith(RobolectricTestRunner.class)
public class GovHallTest {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void hallShowsServerBannerTickerServicesAndAgents() {
        login();
        ZMainWorkActivity hall = hall();
        ViewPager banner = (ViewPager) ((ViewGroup) hall.findViewById(R.id.banner1)).getChildAt(0);
        // The server supplies two banner pages.
        assertEquals(2, banner.getAdapter().getCount());
        // Banner images load asynchronously, so the test waits for a drawable rather than checking
        // at once.
        ServerRule.await(() -> ((ImageView) banner.findViewById(R.id.banner_image)).getDrawable() != null);
        ViewGroup ticker = hall.findViewById(R.id.hot_text);
        // With two ticker items present, the null_hottext placeholder must stay GONE.
        assertEquals(2, ticker.getChildCount());
        assertEquals("个体工商户年报即日起开始", ((TextView) ticker.getChildAt(0).findViewById(R.id.hot)).getText().toString());
        assertEquals(View.GONE, hall.findViewById(R.id.null_hottext).getVisibility());
        View screen = hall.getWindow().getDecorView();
        for (String text : new String[]{"个人服务", "社保卡申领", "法人服务", "便民服务", "水电气过户", "不动产登记", "区住房和城乡建设局"}) {
            assertNotNull(text, findEvenHidden(screen, text));
        }
        // zw_main_handles lists exactly three agents.
        assertEquals(3, ((RecyclerView) hall.findViewById(R.id.zw_main_handles)).getAdapter().getItemCount());
    }

    @Test
    public void serviceItemAndMenuButtonOpenTheirPages() {
        login();
        ZMainWorkActivity hall = hall();
        // The 企业设立登记 intent is fed to a new WebActivity. Its loaded URL must be the item detail
        // page for id 201.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, next(findEvenHidden(hall.getWindow().getDecorView(), "企业设立登记"))).setup().get();
        ServerRule.await(() -> "http://portal.example:8092/zgq_zndt_app/app/item/detail?id=201".equals(loadedUrl(page)));
        Intent menu = next(hall.findViewById(R.id.zw_menu_btn2));
        assertEquals(WebActivity.class.getName(), menu.getComponent().getClassName());
        // The menu button's URL carries the token saved by login, read back here through SpUtil.
        assertEquals("http://portal.example:8092/zndt_app/legalPerson_work.html?token=" + new SpUtil(hall).getToken(),
                menu.getStringExtra("url"));
        // isZw marks the page as opened from the hall.
        assertTrue(menu.getBooleanExtra("isZw", false));
    }

    @Test
    public void withoutLoginTheHallItemOpensLogin() {
        // No login() runs first, so the home's 办事 item goes straight to LoginActivity instead of
        // the hall.
        Intent next = next(grid("办事"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void hallReachedWithoutLoginSendsLoginOnlyEntriesToLogin() {
        // Here the hall is reached from MainActivity's serv_btn_queryBus view with no login at
        // all.
        ZMainWorkActivity hall = open(Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.serv_btn_queryBus));
        View screen = hall.getWindow().getDecorView();
        assertEquals(LoginActivity.class.getName(), next(findEvenHidden(screen, "建筑工程竣工测验合一")).getComponent().getClassName());
        // Only the first login-only entry is checked for the 账号还未登录 toast.
        assertEquals("账号还未登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(hall.findViewById(R.id.zw_main_menu2)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), next(hall.findViewById(R.id.tab3)).getComponent().getClassName());
        // other agents open their page without login (no title: not an external link)
        Intent agent = next(findEvenHidden(screen, "不动产登记"));
        // The agent page is opened with just its code in the URL, and no title extra is set.
        assertEquals("http://portal.example:8092/zndt_app/agent.html?code=1", agent.getStringExtra("url"));
        assertNull(agent.getStringExtra("title"));
    }

    /** Opens the hall from the home grid and waits for the server's lists. */
    private static ZMainWorkActivity hall() {
        return open(grid("办事"));
    }

    /**
     * Shared by every test: it launches the hall from the entry's intent and blocks until the
     * hall's server data is shown.
     */
    private static ZMainWorkActivity open(View entry) {
        ZMainWorkActivity hall = launch(next(entry), ZMainWorkActivity.class);
        View screen = hall.getWindow().getDecorView();
        ServerRule.await(() -> {
            // idle() runs on every poll, so UI work posted by server answers is applied before the
            // conditions are checked.
            idle();
            return findEvenHidden(screen, "企业设立登记") != null && findEvenHidden(screen, "不动产登记") != null
                    && ((ViewGroup) hall.findViewById(R.id.hot_text)).getChildCount() > 0
                    && ((ViewPager) ((ViewGroup) hall.findViewById(R.id.banner1)).getChildAt(0)).getAdapter() != null;
        });
        return hall;
    }

    /** The home grid's item with this title, in the 推荐 channel. */
    private static View grid(String title) {
        // A new MainActivity is built on each call, so every lookup starts from a freshly loaded
        // home.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment c : fragment(main, HomeFragment.class).getChildFragmentManager().getFragments()) {
            if (c instanceof RecommendFragment) {
                ViewGroup grid = c.getView().findViewById(R.id.rv_grid);
                // The grid fills from the server, so the title is awaited before the test taps it.
                ServerRule.await(() -> findEvenHidden(grid, title) != null);
                return childOf(grid, findEvenHidden(grid, title));
            }
        }
        // Reached only when HomeFragment has no RecommendFragment child.
        throw new AssertionError("no home grid");
    }

    /** Taps the view, or the nearest one around it that listens for taps, and gives the screen the app asked for. */
    private static Intent next(View view) {
        return tap(clickable(view));
    }
}
