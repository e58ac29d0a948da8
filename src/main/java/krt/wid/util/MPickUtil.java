/*
 * Builds an ACTION_OPEN_DOCUMENT request from its settings, then adds a headless PickFragment to
 * the activity, which launches the picker and receives its result. Each chosen item becomes a
 * local path: a file: URI gives its path directly, and any other URI is copied into a fresh cache
 * folder. The listener is called only when at least one item succeeds, so a cancel, an empty
 * result or copies that all fail call nothing. pick reads the settings once, so they must be made
 * before it.
 */
package krt.wid.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择文件：交给系统的文件选择器（ACTION_OPEN_DOCUMENT），选中的文件以本地路径交给监听
 * （content:// 的文件先复制到缓存目录）。type 1 图片，2 文件。
 */
public class MPickUtil {
    /**
     * Caps how many paths are kept; above 1 it also asks the picker for multiple selection.
     */
    private int maxCount = 1;
    /**
     * 1 restricts the picker to images and ignores the added MIME types; any other value allows
     * every type.
     */
    private int type = 2;
    /**
     * Insertion-ordered set, so a type added twice is sent once.
     */
    private final Set<String> mimeTypes = new LinkedHashSet<>();

    public interface PickListener {
        void result(List<String> paths);
    }

    /**
     * A new object each call, so the settings of one pick never carry into another.
     */
    public static MPickUtil getInstance() {
        return new MPickUtil();
    }

    public MPickUtil setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public MPickUtil setType(int type) {
        this.type = type;
        return this;
    }

    public MPickUtil addSupportPdf(boolean support) {
        return support(support, "application/pdf");
    }

    public MPickUtil addSupportZip(boolean support) {
        return support(support, "application/zip", "application/x-rar-compressed");
    }

    public MPickUtil addSupportDoc(boolean support) {
        return support(support, "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
    }

    /**
     * With support false nothing is added, and nothing removes a type once added.
     */
    private MPickUtil support(boolean support, String... types) {
        if (support) {
            for (String t : types) mimeTypes.add(t);
        }
        return this;
    }

    public void pick(Context context, PickListener listener) {
        // The cast throws ClassCastException unless the context is a FragmentActivity.
        final FragmentActivity activity = (FragmentActivity) context;
        final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                .setType(type == 1 ? "image/*" : "*/*");
        if (type != 1 && !mimeTypes.isEmpty()) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toArray(new String[0]));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        // Fragment transactions run on the main thread; commitNowAllowingStateLoss adds the
        // fragment at once without throwing after state was saved, so its onCreate starts the
        // picker.
        activity.runOnUiThread(() -> {
            PickFragment f = new PickFragment();
            f.intent = intent;
            f.listener = listener;
            f.maxCount = maxCount;
            activity.getSupportFragmentManager().beginTransaction().add(f, "MPickUtil").commitNowAllowingStateLoss();
        });
    }

    /**
     * 无界面的Fragment：打开选择器并接收结果
     */
    public static class PickFragment extends Fragment {
        /**
         * Set directly by pick before the fragment is added; a fragment the system recreates has
         * none of them, so its onCreate starts nothing.
         */
        Intent intent;
        PickListener listener;
        int maxCount;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent != null) {
                // Request code 1 is not checked in onActivityResult, since this fragment starts
                // only this request.
                startActivityForResult(intent, 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Removed before any early return, so a cancelled pick leaves no fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null || listener == null) {
                return;
            }
            List<String> paths = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                // A multiple selection arrives as ClipData. The loop stops once maxCount paths are
                // collected, and a failed copy uses no slot: with maxCount 3 and five files, the
                // first three that copy are kept.
                for (int i = 0; i < clip.getItemCount() && paths.size() < maxCount; i++) add(paths, clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                add(paths, data.getData());
            }
            if (!paths.isEmpty()) {
                listener.result(paths);
            }
        }

        private void add(List<String> paths, Uri uri) {
            // A file: URI already names a local file, so it is passed on without copying.
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                return;
            }
            Context c = getContext();
            // Fallback name for when the provider gives no display name: file_ followed by the
            // current time in milliseconds.
            String name = "file_" + System.currentTimeMillis();
            try (Cursor cursor = c.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    // getName keeps only the last path segment, so a display name such as a/b.pdf
                    // becomes b.pdf.
                    name = new File(cursor.getString(0)).getName();
                }
            } catch (RuntimeException ignored) {
            }
            // Each copy gets its own folder named by nanoTime, so two files with the same name
            // don't overwrite each other and each keeps its name.
            File dir = new File(c.getCacheDir(), "pick" + System.nanoTime());
            File file = new File(dir, name);
            try (InputStream in = c.getContentResolver().openInputStream(uri)) {
                // Created only after the stream opens, so a URI that fails to open leaves no
                // folder.
                dir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                }
                paths.add(file.getPath());
            } catch (Exception e) {
                // A failure skips only this item after telling the user; the remaining items are
                // still tried.
                MToast.showToast(c, "无法读取所选文件");
            }
        }
    }
}
