/*
 * Exercises time-bank orders reached through the bank web page's script bridge, where Bank.web
 * calls a WebFragment method as the page's script would. A volunteer accepts order 1, then checks
 * order 2 in and out with a photo, then shakes for a red packet that is credited to the score.
 * Each step is checked through the server's own orderDetail and appIndex answers. The order states
 * seen here are: order 1 goes to 2 on accept, and order 2 goes from 2 to 3 at check-in and to 4 at
 * check-out. A check-out sent while order 2 is still at 2 is refused.
 */
package com.syretro.zhzg.bank;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.WebActivity;
import com.syretro.zhzg.activity.h_Sign_inActivity;
import com.syretro.zhzg.activity.z_ShakeActivity;
import com.syretro.zhzg.activity.z_ShakeFinishActivity;
import com.syretro.zhzg.activity.z_SingFinishActivity;
import com.syretro.zhzg.activity.z_serviceDetailsActivity;
import com.syretro.zhzg.util.CjDiagle;
import com.zhihu.matisse.Matisse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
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
public class BankOrderTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Reads the order's state from the server's orderDetail answer, so the checks do not depend on
     * what the screen shows.
     */
    private String state(String order) throws Exception {
        return Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=" + order).get("state").getAsString();
    }

    @Test
    public void volunteerOpensOrderAndAcceptsIt() throws Exception {
        Bank.login(rule, "13800000001");
        // The bridge method fwxq_id opens the details of order 1, and the screen that call starts
        // is launched.
        z_serviceDetailsActivity a = Screens.launch(Bank.web("fwxq_id", "1"), z_serviceDetailsActivity.class);
        await(() -> Screens.text(a, R.id.Details_type).equals("生活照料-助洁"));
        // The requester's phone is shown with its last four digits masked.
        assertEquals("1380000****", Screens.text(a, R.id.details_phone));
        a.findViewById(R.id.bt_need_cj).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof CjDiagle);
        // The dialog's button confirms taking the order; the app then starts a WebActivity and the
        // order becomes state 2 with this user as bearer.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cj_diagle).performClick();
        assertEquals(WebActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", state("1"));
        assertEquals("13800000001", Bank.call(rule, "/time-bank-zgq/api/orderDetail?id=1").get("bearer").getAsString());
    }

    /** Sends a check-in (state 1) or check-out (state 2) of order 2 with one photo, as the "待签到" page's script starts it. */
    private h_Sign_inActivity send(String state) throws Exception {
        // qd_id gets order 2 and the state to send, which opens the sign-in screen.
        h_Sign_inActivity a = Screens.launch(Bank.web("qd_id", "2", state), h_Sign_inActivity.class);
        RecyclerView photos = a.findViewById(R.id.sign_in_recyclerview);
        // The first tile starts the image picker, whose started intent is answered below.
        photos.getChildAt(0).findViewById(R.id.img).performClick();
        ShadowLooper.idleMainLooper();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site" + state + ".jpg");
        // The file only needs to exist at a path; its three bytes are what gets uploaded.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // the picker's answer
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(photo.getPath()))));
        // Submitting asks for confirmation, and the positive button sends the photo and state.
        a.findViewById(R.id.sing_in_but).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return a;
    }

    private z_SingFinishActivity sign(String state) throws Exception {
        h_Sign_inActivity a = send(state);
        // peekNextStartedActivity leaves the intent queued, so Screens.launch can still take it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return Screens.launch(a, z_SingFinishActivity.class);
    }

    @Test
    public void checksInAndOutWithPhotoThenShakeCreditsRedPacket() throws Exception {
        String token = Bank.login(rule, "13800000001").token;
        // The picker path needs read access to storage, so it is granted before the sign-in
        // screens open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        z_SingFinishActivity done = sign("1");
        assertEquals("到场签到成功", Screens.text(done, R.id.success_sing));
        // Check-in moves order 2 from state 2 to 3; check-out below moves it to 4.
        assertEquals("3", state("2"));
        done = sign("2");
        assertEquals("4", state("2"));

        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Without a registered accelerometer the shake screen would have no sensor to listen to.
        shadowOf(sensors).addSensor(accelerometer);
        done.findViewById(R.id.sing_know_return).performClick();
        z_ShakeActivity shake = Screens.launch(done, z_ShakeActivity.class);
        // One accelerometer event with a large x reading is the shake the screen reacts to.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{22f, 3f, 9.8f}).setTimestamp(1).build());
        z_ShakeFinishActivity packet = Screens.launch(shake, z_ShakeFinishActivity.class);
        await(() -> !Screens.text(packet, R.id.shake_money).isEmpty());
        // The packet amount is random from the test's view, so it is read from the screen and used
        // in the expected total.
        int pay = Integer.parseInt(Screens.text(packet, R.id.shake_money));
        packet.findViewById(R.id.pay_sure).performClick();
        await(() -> "已成功入账!!".equals(ShadowToast.getTextOfLatestToast()));
        // The score starts at 20.0 and the credit adds the packet exactly, so a packet of 5 gives
        // 25.0 with zero tolerance.
        assertEquals(20.0 + pay, Bank.call(rule, "/time-bank/api/appIndex?token=" + token).get("scoreSum").getAsDouble(), 0);
    }

    @Test
    public void refusesCheckOutBeforeCheckIn() throws Exception {
        Bank.login(rule, "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        h_Sign_inActivity a = send("2");
        // Check-out is refused with a toast while order 2 has not been checked in.
        await(() -> "请先到场签到".equals(ShadowToast.getTextOfLatestToast()));
        // The order stays at state 2 and no finish screen is started.
        assertEquals("2", state("2"));
        assertNull(shadowOf(a).getNextStartedActivity());
        // the photo and the add tile stay for another try
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.sign_in_recyclerview)).getAdapter().getItemCount());
    }
}
