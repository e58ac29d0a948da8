/*
 * Robolectric tests for posting a service request from the first item of the bank home grid.
 * openForm drives the whole form: it logs in, waits for the home's own answer, opens the form,
 * confirms the type dialog and the time picker, fills coins, description and address, and returns
 * the filled activity. The tests then submit and either read the orders the stub server stored
 * under the next ids (4, then 5) or check that none was stored. Voice notes are checked through
 * rule.server.files, whose keys the order's tape value must match.
 */
package com.syretro.zhzg.bank;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.h_BankAcitivity;
import com.syretro.zhzg.activity.z_fbservicesActivity;
import com.syretro.zhzg.fragment.Bank_HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.syretro.zhzg.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankServiceTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** From the home's "发布需求" item: picks the first type (助餐, 1~5 coins) and a time; fills coins and description. */
    private z_fbservicesActivity openForm(String coins, String content) {
        Bank.login(rule, "13800000001");
        Bank.sp().setuserType("-1"); // so the wait below is for this home's own answer
        h_BankAcitivity home = Robolectric.buildActivity(h_BankAcitivity.class).setup().get();
        RecyclerView grid = Screens.fragment(home, Bank_HomeFragment.class).getView().findViewById(R.id.grid);
        await(() -> Bank.sp().getuserType().equals("1"));
        // The first grid child is the item that starts z_fbservicesActivity, and Screens.launch
        // picks that start up from home.
        grid.getChildAt(0).performClick();
        z_fbservicesActivity a = Screens.launch(home, z_fbservicesActivity.class);
        // The tap is repeated on every poll until a dialog is showing, so a tap made before the
        // form can offer its types is simply tried again.
        await(() -> {
            a.findViewById(R.id.services_type).performClick();
            AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
            return types != null && types.isShowing();
        });
        // The positive button confirms the type list as shown, which later reads 生活照料-助餐 in
        // services_type.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        a.findViewById(R.id.services_time).performClick();
        // Idling the main looper lets the time DialogFragment commit, so findFragmentByTag("ALL")
        // can find it.
        ShadowLooper.idleMainLooper();
        DialogFragment time = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ALL");
        ((AlertDialog) time.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the time confirmation before the text fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) a.findViewById(R.id.service_timebi)).setText(coins);
        ((EditText) a.findViewById(R.id.order_content)).setText(content);
        ((EditText) a.findViewById(R.id.lx_adress)).setText("东门社区5栋");
        return a;
    }

    @Test
    public void postsRequestWithItsOwnVoiceNoteOnly() throws Exception {
        // With both permissions already granted, the recorder button starts recording instead of
        // asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        z_fbservicesActivity a = openForm("3", "帮忙买菜");
        assertEquals("生活照料-助餐", Screens.text(a, R.id.services_type));
        // The first tap starts recording and the second tap stops it. The three bytes written in
        // between give the submitted note known content.
        a.findViewById(R.id.recorder_bt).performClick();
        ShadowLooper.idleMainLooper();
        // what the microphone records
        Files.write(new File(Environment.getExternalStorageDirectory(), "ZHZG2/Recorder/zhhcrec.mp3").toPath(), new byte[]{1, 2, 3});
        a.findViewById(R.id.recorder_bt).performClick();
        // Counting stored files before the submit shows that exactly one upload, the voice note,
        // came with this request.
        int before = rule.server.files.size();
        a.findViewById(R.id.fb_submit).performClick();
        await(a::isFinishing);
        assertEquals(before + 1, rule.server.files.size());
        // The first new request is stored as order 4 and the one posted later as order 5.
        JsonObject order = Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=4");
        assertEquals("生活照料-助餐", order.get("orderName").getAsString());
        assertEquals("3", order.get("pay").getAsString());
        assertEquals("帮忙买菜", order.get("content").getAsString());
        assertEquals("13800000001", order.get("publisher").getAsString());
        assertTrue(rule.server.files.containsKey(order.get("tape").getAsString()));

        // the next request, not recorded, carries no voice note
        z_fbservicesActivity b = openForm("2", "帮忙取药");
        b.findViewById(R.id.fb_submit).performClick();
        await(b::isFinishing);
        JsonObject second = Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=5");
        assertEquals("帮忙取药", second.get("content").getAsString());
        // An empty tape on order 5 shows that the earlier recording is not carried into a new
        // form.
        assertEquals("", second.get("tape").getAsString());
    }

    @Test
    public void refusesCoinsOutsideTheTypesRangeAndAnEmptyDescription() throws Exception {
        // Coins "6" exceed the 助餐 type's maximum of 5. Validation answers at once, so the toast is
        // read without await.
        z_fbservicesActivity a = openForm("6", "帮忙买菜");
        a.findViewById(R.id.fb_submit).performClick();
        assertEquals("可选择的时间币最大值为5", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.service_timebi)).setText("0");
        a.findViewById(R.id.fb_submit).performClick();
        // "0" is below the type's minimum of 1.
        assertEquals("可选择的时间币最小值为1", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.service_timebi)).setText("5");
        ((EditText) a.findViewById(R.id.order_content)).setText("");
        a.findViewById(R.id.fb_submit).performClick();
        // With coins back at a valid 5, the empty description is the only remaining failure.
        assertEquals("详细描述不能为空", ShadowToast.getTextOfLatestToast());
        // Idling first means any request posted by one of the clicks would already have run before
        // the check.
        ShadowLooper.idleMainLooper();
        // No order 4 exists, so none of the three refused submits created a request.
        assertEquals(null, Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=4"));
    }
}
