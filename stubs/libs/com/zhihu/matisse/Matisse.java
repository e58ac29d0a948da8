// Small working replacement for Matisse (com.zhihu.matisse): picks through the system picker (and camera) and hands back file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * from(activity).choose(types)...forResult(code) starts the system picker (see SelectionCreator);
 * the activity gets its answer in onActivityResult, and obtainPathResult(data) gives file paths.
 * <p>
 * The paths are kept in the result intent as an ArrayList&lt;String&gt; extra under
 * EXTRA_RESULT_SELECTION_PATH. An answer of content URIs (getData / getClipData, as a real picker
 * gives) is copied into the app's cache dir on the first call and the list is stored under that
 * key, so every call hands back the same list object, as reading the extra twice does. A camera
 * answer (no URI) gives the shot's path. A test answers the picker with
 * new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths).
 */
public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /** Set by the last forResult: the app, and the camera shot's file (null without camera). */
    static Context app;
    static File capture;
    /** The paths of a camera answer that came with no intent at all. */
    static ArrayList<String> captured;

    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(this, types);
    }

    public static List<String> obtainPathResult(Intent data) {
        if (data == null) {
            if (captured == null) {
                captured = new ArrayList<>();
                addCapture(captured);
            }
            return captured;
        }
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            return paths;
        }
        paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(paths, clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            add(paths, data.getData());
        } else {
            addCapture(paths);
        }
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths);
        return paths;
    }

    private static void addCapture(List<String> paths) {
        if (capture != null && capture.length() > 0) {
            paths.add(capture.getPath());
        }
    }

    /** Adds uri's file path, copying a content URI into the cache dir; an unreadable one is skipped. */
    private static void add(List<String> paths, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            paths.add(uri.getPath());
            return;
        }
        ContentResolver resolver = app.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File file = new File(app.getCacheDir(), "picked_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            paths.add(file.getPath());
        } catch (Exception e) {
            Log.w("Matisse", "cannot read " + uri, e);
        }
    }
}
