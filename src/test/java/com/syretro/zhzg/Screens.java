package com.syretro.zhzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.syretro.zhzg.activity.LocalAddressActivity;
import com.syretro.zhzg.ui.LoginActivity;
import com.syretro.zhzg.util.SpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/** What the tests do on the app's screens as a user would: find, read and tap views, log in, follow screens. */
public final class Screens {

    /** The view under root on screen showing exactly this text, or null. */
    public static View find(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown());
    }

    /** The view under root on screen whose text contains this text, or null. */
    public static View findContaining(View root, String text) {
        return first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown());
    }

    /** The view under root showing exactly this text, on screen or not, or null. */
    public static View findEvenHidden(View root, String text) {
        return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    private static View first(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = first(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lets the screen draw its next frame. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps a view of the screen and lets the screen react. */
    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view, or the nearest one around it that listens for taps. */
    public static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The child of parent that holds the view. */
    public static View childOf(ViewGroup parent, View view) {
        while (view.getParent() != parent) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Logs the seeded user in on the login screen; that screen. */
    public static LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_pwd)).setText("abc12345");
        login.findViewById(R.id.login_submit).performClick();
        ServerRule.await(() -> new SpUtil(login).getIsLogin());
        return login;
    }

    /** Taps the view and returns the screen the app then asks for. */
    public static Intent tap(View v) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops screens asked for earlier
        }
        v.performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Launches the screen of the intent, checking it is of this type. */
    public static <T extends Activity> T launch(Intent intent, Class<T> type) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the screen that `from` started last, checking it is of this type. */
    public static <T extends Activity> T launch(Activity from, Class<T> type) {
        return launch(shadowOf(from).getNextStartedActivity(), type);
    }

    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The address the screen's web view was last asked to load. */
    public static String loadedUrl(Activity activity) {
        WebView web = (WebView) first(activity.getWindow().getDecorView(), v -> v instanceof WebView);
        return web == null ? null : shadowOf(web).getLastLoadedUrl();
    }

    /** The device's geocoding service: the place near any fix is the district's service hall. */
    @Implements(Geocoder.class)
    public static class Places {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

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

    /** The device's provider (GPS or network), as the context sees it, has a fix near the service hall. */
    public static void fix(Context context, String provider) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(provider, true);
        Location fix = new Location(provider);
        fix.setLatitude(25.83);
        fix.setLongitude(114.93);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    /** Taps the one place the address picker lists (see {@link Places}). */
    public static void pickPlace(LocalAddressActivity map) {
        RecyclerView list = map.findViewById(R.id.recycler);
        ServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).findViewById(R.id.frame).performClick();
    }
}
