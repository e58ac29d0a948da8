/*
 * Covers the launch flow. On a first run EntranceActivity sends the user to the YDActivity guide,
 * whose consent dialog links the policy and protocol screens. On later runs the stored advert is
 * shown for its seconds before MainActivity. A further test switches every tab of the main
 * screen's strip. next reads the class of an activity's next started intent, or null when none was
 * started. State that SpUtil stores in the app's preferences carries across the activities built
 * within one test.
 */
package com.syretro.zhzg.start;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.YDActivity;
import com.syretro.zhzg.fragment.AVFragment;
import com.syretro.zhzg.fragment.HomeFragment;
import com.syretro.zhzg.fragment.InteractiveFragment;
import com.syretro.zhzg.fragment.MyFragment;
import com.syretro.zhzg.fragment.ServiceFragment;
import com.syretro.zhzg.ui.EntranceActivity;
import com.syretro.zhzg.ui.PolicyActivity;
import com.syretro.zhzg.ui.ProtocolActivity;
import com.syretro.zhzg.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test gets a new ServerRule, because JUnit makes a new instance per test.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Reading the next started intent consumes it, so each call sees only intents not read before.
     */
    private static String next(android.app.Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuideWhoseConsentLinksThePagesAndStartReachesTheMainScreen() {
        // Only create is run: on a first run the entrance starts the guide and finishes during
        // create.
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).create().get();
        assertEquals(YDActivity.class.getName(), next(entrance));
        assertTrue(entrance.isFinishing());

        org.robolectric.android.controller.ActivityController<YDActivity> guideController =
                Robolectric.buildActivity(YDActivity.class).setup();
        YDActivity guide = guideController.get();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.ys_content);
        // The spans are taken in text order: the first opens the policy and the second opens the
        // protocol.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        assertEquals(PolicyActivity.class.getName(), next(guide));
        links[1].onClick(content);
        assertEquals(ProtocolActivity.class.getName(), next(guide));
        // Pausing and resuming must keep the same consent dialog rather than show a new one.
        guideController.pause().resume();
        assertEquals(consent, ShadowDialog.getLatestDialog());
        consent.findViewById(R.id.ys_sure).performClick();
        assertFalse(consent.isShowing());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Passing false jumps straight to the last page without animating; the idle lets the pager
        // lay that page out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        ShadowLooper.idleMainLooper();
        // The second child of every laid-out ViewGroup page is tapped, which includes the last
        // page's start button.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ViewGroup) {
                ViewGroup last = (ViewGroup) pager.getChildAt(i);
                last.getChildAt(1).performClick();
            }
        }
        assertEquals(EntranceActivity.class.getName(), next(guide));
        assertTrue(new SpUtil(guide).isFirstOpen());

        // the advert fetched on the first start shows first, for its seconds
        EntranceActivity again = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // The advert stays up for its seconds, so the main looper is advanced 3 seconds before
        // MainActivity starts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), next(again));
    }

    @Test
    public void laterRunsFetchTheAdvertAndShowItForItsSecondsBeforeTheMainScreen() {
        SpUtil sp = new SpUtil(RuntimeEnvironment.getApplication());
        // Marking the first open as done skips the guide.
        sp.setFirstOpen();
        EntranceActivity first = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // No advert is stored yet, so the first later run goes straight to the main screen and
        // fetches the advert in the background.
        assertEquals(MainActivity.class.getName(), next(first));
        ServerRule.await(() -> sp.getQDY() != null);
        assertEquals(3, sp.getQDY().getShowSecond());

        EntranceActivity second = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        // With an advert stored, the next run shows its image and starts nothing until the 3
        // seconds pass.
        assertEquals(View.VISIBLE, second.findViewById(R.id.yqImg).getVisibility());
        assertNull(next(second));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), next(second));
    }

    @Test
    public void theTabStripSwitchesTheMainScreensTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.main_vp);
        String[] titles = {"首页", "视听", "互动", "服务", "我的"};
        Class<?>[] tabs = {HomeFragment.class, AVFragment.class, InteractiveFragment.class, ServiceFragment.class, MyFragment.class};
        // The loop runs from the last tab down; starting at tab 0, which is already current, would
        // not test a switch.
        for (int i = titles.length - 1; i >= 0; i--) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            main.findViewById(R.id.indicator).findViewsWithText(found, titles[i], View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(i, pager.getCurrentItem());
            // The fragment manager's list is indexed by tab position, so entry i must be that
            // tab's fragment and be visible.
            Fragment shown = main.getSupportFragmentManager().getFragments().get(i);
            assertTrue(tabs[i].isInstance(shown) && shown.getView() != null && shown.getView().isShown());
        }
    }
}
