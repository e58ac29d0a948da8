package com.syretro.zhzg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syretro.zhzg.activity.YDActivity;
import com.syretro.zhzg.ui.EntranceActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -q -Pstart test): starts the stub server, lets the app start as Android would (the Application,
 * then the launcher activity), follows each activity the app itself starts, and prints each screen's visible texts and
 * writes a PNG of it under target/screens/. It presses only what the app asks the user for (the consent dialog, the
 * guide's start button).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void start() throws Exception {
        Activity activity = launch(new Intent(RuntimeEnvironment.getApplication(), EntranceActivity.class));
        for (int screens = 0; activity != null && screens < 10; screens++) {
            if (activity instanceof YDActivity) {
                ShadowDialog.getLatestDialog().findViewById(R.id.ys_sure).performClick();
                android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewpager);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                ServerRule.await(() -> true);
                ViewGroup last = (ViewGroup) pager.getChildAt(pager.getChildCount() - 1);
                last.getChildAt(last.getChildCount() - 1).performClick();
            }
            // wait (the app's timers run on the main looper's clock) until the app starts the next screen
            for (int s = 0; s < 10 && shadowOf(activity).peekNextStartedActivity() == null; s++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : launch(next);
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).create();
        Activity a = c.get();
        if (!a.isFinishing()) {
            c.start().postCreate(null).resume().visible();
            // the app's HTTP answers and timers arrive on the main looper
            long end = System.currentTimeMillis() + 1500;
            ServerRule.await(() -> System.currentTimeMillis() > end);
        }
        show(a);
        return a;
    }

    private void show(Activity a) throws Exception {
        String name = a.getClass().getSimpleName();
        View root = a.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("== " + name + (a.isFinishing() ? " (finished at once)" : "") + ": " + String.join(" | ", texts));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
