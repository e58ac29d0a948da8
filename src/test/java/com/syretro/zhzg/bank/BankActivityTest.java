/*
 * Checks signing up for a time-bank activity and cancelling it against the stub server. A
 * logged-in volunteer opens the first activity from the bank home list, confirms in the sign-up
 * dialog, then reopens it and cancels. After each step the server's activityDetail answer shows
 * the head count and whether this user is registered. open is called twice on the same home, and
 * each call launches a fresh detail screen from the list.
 */
package com.syretro.zhzg.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.activity.z_ZyhdActivity;
import com.syretro.zhzg.fragment.Bank_HomeFragment;
import com.syretro.zhzg.util.CancelDialog;
import com.syretro.zhzg.util.SureDiagle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.syretro.zhzg.ServerRule.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Waits for the two list rows and taps the first; the detail screen counts as ready once its
     * title shows the activity name.
     */
    private z_ZyhdActivity open(h_BankAcitivity home) {
        RecyclerView list = Screens.fragment(home, Bank_HomeFragment.class).getView().findViewById(R.id.linear);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        z_ZyhdActivity a = Screens.launch(home, z_ZyhdActivity.class);
        await(() -> Screens.text(a, R.id.hd_title).equals("敬老院义务打扫"));
        return a;
    }

    @Test
    public void volunteerSignsUpThenCancels() throws Exception {
        // The token lets activityDetail answer for this user, so isReport reflects this volunteer.
        String token = Bank.login(rule, "13800000001").token;
        h_BankAcitivity home = Robolectric.buildActivity(h_BankAcitivity.class).setup().get();
        z_ZyhdActivity a = open(home);
        // Before sign-up, one person is registered and only the sign-up control is visible.
        assertEquals("10人/已报名1人", Screens.text(a, R.id.zyhd_need_people));
        assertEquals(View.VISIBLE, a.findViewById(R.id.hdbm_subit).getVisibility());
        a.findViewById(R.id.zyhd_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof SureDiagle);
        // The confirm button in the sign-up dialog sends the registration.
        ShadowDialog.getLatestDialog().findViewById(R.id.diss).performClick();
        JsonObject detail = Bank.call(rule, "/time-bank-zgq/api/activityDetail?id=1&token=" + token);
        // The head count rises from 1 to 2 and isReport becomes 1 for this user.
        assertEquals(2, detail.get("peopleNum").getAsInt());
        assertEquals(1, detail.get("isReport").getAsInt());

        a = open(home);
        // Reopened after sign-up, the screen offers cancelling instead.
        assertEquals(View.VISIBLE, a.findViewById(R.id.hdqx_subit).getVisibility());
        a.findViewById(R.id.hdqx_submit).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CancelDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.qx_success).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.hdbm_subit).getVisibility());
        detail = Bank.call(rule, "/time-bank-zgq/api/activityDetail?id=1&token=" + token);
        // Cancelling reverses both values: the count goes back to 1 and isReport to 0.
        assertEquals(1, detail.get("peopleNum").getAsInt());
        assertEquals(0, detail.get("isReport").getAsInt());
    }
}
