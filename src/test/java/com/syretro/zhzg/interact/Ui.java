package com.syretro.zhzg.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.ServerRule;
import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.fragment.InteractiveFragment;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.SpUtil;
import com.zhihu.matisse.Matisse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** What the interact tests do as a user: log in, open the Interactive tab, find and tap texts, pick photos. */
public final class Ui {

    static void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc12345");
        click(login.findViewById(R.id.login_submit));
        ServerRule.await(() -> new SpUtil(login).getIsLogin());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The app's main screen on the Interactive tab, showing the given feed (0 爱拍, 1 吹哨报到). */
    static InteractiveFragment interact(int feed) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(2);
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractiveFragment) {
                ((android.support.v4.view.ViewPager) f.getView().findViewById(R.id.interact_viewpager)).setCurrentItem(feed);
                idle();
                return (InteractiveFragment) f;
            }
        }
        throw new AssertionError("no Interactive tab");
    }

    static RecyclerView list(InteractiveFragment tab, int feed) {
        Fragment f = tab.getChildFragmentManager().getFragments().get(feed);
        return f.getView().findViewById(feed == 0 ? R.id.aipai_rec : R.id.report_rec);
    }

    /** Taps the view and lets the app handle it (ButterKnife takes one click per frame). */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /** Taps the view and returns the screen the app then asks for. */
    static Intent tap(View v) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops screens asked for earlier
        }
        v.performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    static <T extends Activity> T launch(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Scrolls the list to the row showing the text and returns that row. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(list, text); i++) {
            list.scrollToPosition(i);
        }
        View row = find(list, text);
        assertNotNull(text, row);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The device's geocoding service: the place near any fix is the district's service hall. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address hall = new Address(Locale.CHINA);
            hall.setFeatureName("章贡区政务服务中心");
            hall.setAddressLine(0, "江西省赣州市章贡区长征大道1号");
            hall.setLatitude(25.831);
            hall.setLongitude(114.931);
            return Collections.singletonList(hall);
        }
    }

    /**
     * Taps the location box; on the address picker the app opens (the device has a fix, see {@link Places}), taps
     * the place it lists and hands the pick back.
     */
    static void pickAddress(Activity a, View box) {
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.83);
        fix.setLongitude(114.93);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        click(box);
        Intent open = shadowOf(a).getNextStartedActivity();
        LocalAddressActivity map = launch(open, LocalAddressActivity.class);
        RecyclerView list = map.findViewById(R.id.recycler);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.frame).performClick();
        shadowOf(a).receiveResult(open, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        idle();
    }

    /** Answers the photo picker the app opened with new image files. */
    static void pick(Activity a, String... names) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File f = new File(a.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(("picture " + name).getBytes());
            }
            paths.add(f.getPath());
        }
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();
    }

    static boolean shows(View root, String text) {
        idle();
        return find(root, text) != null;
    }

    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
