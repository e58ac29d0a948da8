package com.syretro.zhzg.interact;

import static com.syretro.zhzg.Screens.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syretro.zhzg.MainActivity;
import com.syretro.zhzg.R;
import com.syretro.zhzg.Screens;
import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.fragment.InteractiveFragment;
import com.zhihu.matisse.Matisse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** What the interact tests do as a user: log in, open the Interactive tab, find and tap texts, pick photos. */
public final class Ui {

    static void login() {
        Screens.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The app's main screen on the Interactive tab, showing the given feed (0 爱拍, 1 吹哨报到). */
    static InteractiveFragment interact(int feed) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.main_vp)).setCurrentItem(2);
        idle();
        InteractiveFragment f = Screens.fragment(main, InteractiveFragment.class);
        ((android.support.v4.view.ViewPager) f.getView().findViewById(R.id.interact_viewpager)).setCurrentItem(feed);
        idle();
        return f;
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

    /** Scrolls the list to the row showing the text and returns that row. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount() && !shows(list, text); i++) {
            list.scrollToPosition(i);
        }
        View row = Screens.findContaining(list, text);
        assertNotNull(text, row);
        return Screens.childOf(list, row);
    }

    /**
     * Taps the location box; on the address picker the app opens (the device has a fix, see {@link Screens.Places}), taps
     * the place it lists and hands the pick back.
     */
    static void pickAddress(Activity a, View box) {
        Screens.fix(a, LocationManager.GPS_PROVIDER);
        click(box);
        Intent open = shadowOf(a).getNextStartedActivity();
        LocalAddressActivity map = Screens.launch(open, LocalAddressActivity.class);
        Screens.pickPlace(map);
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
        return Screens.findContaining(root, text) != null;
    }
}
