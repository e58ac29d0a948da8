/*
 * Checks the time-bank home totals and activity list for a logged-in volunteer, then the My tab's
 * counters and profile, all taken from the stub server's data for that account. Views fill
 * asynchronously, so each section is awaited on one value before its others are read.
 */
package com.syretro.zhzg.bank;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.fragment.Bank_HomeFragment;
import com.syretro.zhzg.fragment.Bank_MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.syretro.zhzg.ServerRule.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankHomeTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void homeShowsTotalsAndActivitiesThenMyShowsCounters() {
        Bank.login(rule, "13800000001");
        h_BankAcitivity a = Robolectric.buildActivity(h_BankAcitivity.class).setup().get();
        View home = Screens.fragment(a, Bank_HomeFragment.class).getView();
        // The score total is awaited because it arrives after setup; once it shows, the
        // server-hours value from the same answer is checked.
        await(() -> Screens.text(home, R.id.scoreSum).equals("20.0"));
        assertEquals("26.0", Screens.text(home, R.id.scoreServer));
        RecyclerView list = home.findViewById(R.id.linear);
        await(() -> list.getChildCount() == 2);
        assertEquals("敬老院义务打扫", Screens.text(list.getChildAt(0), R.id.activity_title));
        // The home list's people text differs from the detail screen's wording for the same
        // counts.
        assertEquals("10人/已报1人", Screens.text(list.getChildAt(0), R.id.activity_people));

        // Tapping the My tab shows Bank_MyFragment, whose counters load separately from the home
        // data.
        a.findViewById(R.id.bank_my).performClick();
        View my = Screens.fragment(a, Bank_MyFragment.class).getView();
        await(() -> Screens.text(my, R.id.tosign).equals("1"));
        assertEquals("0", Screens.text(my, R.id.todo));
        assertEquals("1", Screens.text(my, R.id.toreturn));
        assertEquals("20.0", Screens.text(my, R.id.scoreSum));
        assertEquals("张三", Screens.text(my, R.id.uersName));
        // The volunteer badge shows because the logged-in account is a volunteer.
        assertEquals(View.VISIBLE, my.findViewById(R.id.zhiyuanz).getVisibility());
    }
}
