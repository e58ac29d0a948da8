/*
 * Robolectric tests for volunteer sign-up against the stub server. The main test walks the whole
 * path in order: the home's Diagle_usertype4 dialog, the cw_zyz entry, the rules page, step 1 with
 * its type and team dialogs, step 2 with an ID number and a card photo returned as a picker
 * result, step 3, and the finish page. It then checks through myInfo that the account's userType
 * became 3, and that a fresh home shows the pending label. The other tests cover step 1 when its
 * choice lists fail to load and step 2's ID-number checks.
 */
package com.syretro.zhzg.bank;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.activity.z_VolunRules_Activity;
import com.syretro.zhzg.activity.z_VolunTeerActivity01;
import com.syretro.zhzg.activity.z_VolunTeerActivity02;
import com.syretro.zhzg.activity.z_VolunTeerActivity03;
import com.syretro.zhzg.activity.z_finishVolunTeerActivity;
import com.syretro.zhzg.fragment.Bank_HomeFragment;
import com.syretro.zhzg.server.StubServer;
import com.syretro.zhzg.util.Diagle_usertype4;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static com.syretro.zhzg.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankVolunteerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void choicesTappedWhileTheirListsAreMissingOpenNothing() {
        Bank.login(rule, "13800000009");
        // Routing registerSelect to a failure leaves step 1 without its choice lists, and the 系统繁忙
        // toast shows that the failure reached the screen.
        rule.server.route("/time-bank-zgq/api/registerSelect", r -> StubServer.fail("系统繁忙"));
        z_VolunTeerActivity01 step1 = Robolectric.buildActivity(z_VolunTeerActivity01.class).setup().get();
        await(() -> "系统繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // After a tap, each of the four choice fields must still read empty, so no value was
        // picked from a missing list.
        for (int id : new int[]{R.id.volunteer_cyzt, R.id.volunteer_minzu, R.id.volunteer_zgxl, R.id.volunteer_zzmm}) {
            step1.findViewById(id).performClick();
            assertEquals("", Screens.text(step1, id));
        }
    }

    @Test
    public void signsUpThroughRulesAndThreeSteps() throws Exception {
        String token = Bank.login(rule, "13800000009").token;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        h_BankAcitivity home = Robolectric.buildActivity(h_BankAcitivity.class).setup().get();
        // The home shows a Diagle_usertype4 dialog for this login, and its dialog_usertype4 view
        // is tapped before the home grid is used.
        await(() -> ShadowDialog.getLatestDialog() instanceof Diagle_usertype4);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_usertype4).performClick();
        Screens.fragment(home, Bank_HomeFragment.class).getView().findViewById(R.id.cw_zyz).performClick();
        z_VolunRules_Activity rules = Screens.launch(home, z_VolunRules_Activity.class);
        rules.findViewById(R.id.ruler_access).performClick();

        z_VolunTeerActivity01 step1 = Screens.launch(rules, z_VolunTeerActivity01.class);
        ((EditText) step1.findViewById(R.id.volunteer_phone)).setText("李四");
        step1.findViewById(R.id.volunteer_type).performClick();
        // The type chooser is a support AlertDialog, and position 0 picks its first entry.
        ListView types = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(null, 0, 0);
        step1.findViewById(R.id.volunteer_zuzhi).performClick();
        // The team dialog appears only after its list arrives, so the test waits for it.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog teams = ShadowAlertDialog.getLatestAlertDialog();
        ((ListView) ((ViewGroup) teams.findViewById(android.R.id.custom)).getChildAt(0)).performItemClick(null, 1, 1);
        teams.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's update reach volunteer_zuzhi before the assertion.
        ShadowLooper.idleMainLooper();
        assertEquals("青年志愿者协会", Screens.text(step1, R.id.volunteer_zuzhi));
        step1.findViewById(R.id.volunteer01_submit).performClick();

        z_VolunTeerActivity02 step2 = Screens.launch(step1, z_VolunTeerActivity02.class);
        ((EditText) step2.findViewById(R.id.person_number)).setText("360702199003071239");
        step2.findViewById(R.id.card1).performClick();
        // After idling, the picker started by card1 is the next started activity, and it is the
        // one that receives the result.
        ShadowLooper.idleMainLooper();
        // A three-byte file in the cache directory is the path handed back through
        // Matisse.EXTRA_RESULT_SELECTION_PATH.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.jpg");
        Files.write(card.toPath(), new byte[]{1, 2, 3});
        // the picker's answer
        shadowOf(step2).receiveResult(shadowOf(step2).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(card.getPath()))));
        // the upload shows its loading dialog until the answer is handled
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        step2.findViewById(R.id.volunteer02_submit).performClick();

        z_VolunTeerActivity03 step3 = Screens.launch(step2, z_VolunTeerActivity03.class);
        step3.findViewById(R.id.volunteer03_submit).performClick();
        // Step 3's submit waits on the server, so the test polls until the finish page has been
        // started.
        await(() -> shadowOf(step3).peekNextStartedActivity() != null);
        Screens.launch(step3, z_finishVolunTeerActivity.class).findViewById(R.id.know_return).performClick();

        // myInfo, called with the token kept from login, gives the account record that the sign-up
        // changed.
        JsonObject me = Bank.call(rule, "/time-bank/api/myInfo?token=" + token);
        assertEquals(3, me.get("userType").getAsInt());
        assertEquals("李四", me.get("name").getAsString());
        // A new home is built so that it loads the changed account instead of the state it had
        // before the sign-up.
        home = Robolectric.buildActivity(h_BankAcitivity.class).setup().get();
        View page = Screens.fragment(home, Bank_HomeFragment.class).getView();
        await(() -> page.findViewById(R.id.type).getVisibility() == View.VISIBLE);
        assertEquals("账号冻结或待审核志愿者...", Screens.text(page, R.id.type));
        // Once the account is pending, the volunteer entry cw_zyz is gone from the home page.
        assertEquals(View.GONE, page.findViewById(R.id.cw_zyz).getVisibility());
    }

    @Test
    public void refusesIdNumbersThatFailTheCheck() {
        Bank.login(rule, "13800000009");
        z_VolunTeerActivity02 step2 = Robolectric.buildActivity(z_VolunTeerActivity02.class).setup().get();
        // Each case pairs an input with the toast it must raise: empty, wrong length, an
        // impossible date, a bad region code, and a wrong check digit.
        String[][] cases = {{"", "身份证号不能为空"}, {"3607021990", "身份证长度必须为15或者18位！"},
                {"360702199013071231", "身份证日期验证无效！"}, {"990702199003071235", "身份证地区编码错误!"},
                {"360702199003071238", "身份证最后一位校验码有误！"}};
        for (String[] c : cases) {
            ((EditText) step2.findViewById(R.id.person_number)).setText(c[0]);
            step2.findViewById(R.id.volunteer02_submit).performClick();
            // The input is used as the assertion message, so a failing case names itself.
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused submits started step 3.
        assertNull(shadowOf(step2).getNextStartedActivity());
    }
}
