/*
 * Robolectric tests of rating finished order 3 on h_RatingBarActivity against the stub server held
 * by ServerRule. Each test opens the screen through open(), sets stars by clicking a rating bar's
 * children, taps the submit button, and then reads the order back from the server's orderDetail
 * endpoint. A full rating must move the order's state from "4" to "5" and store three scores plus
 * the remark, while a bar left empty must leave the state at "4".
 */
package com.syretro.zhzg.bank;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.activity.h_RatingBarActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.syretro.zhzg.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankRatingTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The rating screen, opened as the "待评价" page's script opens it (pj_id) for the finished order 3. */
    private h_RatingBarActivity open() throws Exception {
        Bank.login(rule, "13800000001");
        return Screens.launch(Bank.web("pj_id", "3"), h_RatingBarActivity.class);
    }

    /**
     * Each bar is a ViewGroup whose children are its stars in order, so stars counts from 1: stars
     * = 4 clicks child index 3. A value outside 1..childCount makes getChildAt return null and the
     * click throws.
     */
    private static void star(h_RatingBarActivity a, int bar, int stars) {
        ((ViewGroup) a.findViewById(bar)).getChildAt(stars - 1).performClick();
    }

    @Test
    public void ratesFinishedOrderWithThreeBarsAndRemark() throws Exception {
        h_RatingBarActivity a = open();
        star(a, R.id.retingbar, 4);
        star(a, R.id.retingbar_jslx, 5);
        star(a, R.id.retingbar_fwtd, 3);
        ((EditText) a.findViewById(R.id.nr)).setText("很耐心");
        a.findViewById(R.id.bt＿RatingBar).performClick();
        // The submit answer arrives asynchronously, so the toast is polled instead of being read
        // right after the click.
        await(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(h_BankAcitivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject order = Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=3");
        assertEquals("5", order.get("state").getAsString());
        // The stored keys line up with the bars by the distinct values 4, 5 and 3: retingbar is
        // service, retingbar_jslx is tel and retingbar_fwtd is attitude.
        assertEquals("{\"service\":4,\"tel\":5,\"attitude\":3,\"remark\":\"很耐心\"}", order.get("rating").toString());
    }

    @Test
    public void refusesRatingWithABarLeftEmpty() throws Exception {
        h_RatingBarActivity a = open();
        star(a, R.id.retingbar, 4);
        // retingbar_jslx is left unset, so the screen has one bar without a score.
        star(a, R.id.retingbar_fwtd, 3);
        a.findViewById(R.id.bt＿RatingBar).performClick();
        await(() -> "请为每一项打分".equals(ShadowToast.getTextOfLatestToast()));
        // State "4" is the value the order has before any rating, so the refused submit stored
        // nothing.
        assertEquals("4", Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=3").get("state").getAsString());
    }
}
