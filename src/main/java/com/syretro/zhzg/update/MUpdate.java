/*
 * Configured through the chained setters and started with build(), the check fetches update info
 * on a worker thread and hands the result to show() on the main thread. show() picks one of three
 * outcomes: a failure toast when nothing was fetched, an up-to-date toast when the remote version
 * is not greater than the installed version name, or the dialog. Versions are ordered by
 * compare(), which reads each dotted part as an integer.
 */
package com.syretro.zhzg.update;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.syretro.zhzg.R;
import com.syretro.zhzg.util.UpdataAppDialog;

import krt.wid.update.DownLoadService;
import krt.wid.util.MToast;
import lx.lib.update_lib.UpdateInfo;
import lx.lib.update_lib.UpdateInfoService;

/**
 * The update check: reads the newest version from the url and, when it is newer than the installed one, offers it in
 * UpdataAppDialog; the download runs in DownLoadService. With forceUpdate, closing the offer closes the screen.
 */
public class MUpdate {

    private final Activity activity;
    private String url;
    /**
     * Read only inside the first dialog handler, at the moment it is clicked.
     */
    private boolean forceUpdate;

    private MUpdate(Activity activity) {
        this.activity = activity;
    }

    public static MUpdate newBuilder(Activity activity) {
        return new MUpdate(activity);
    }

    public MUpdate setUrl(String url) {
        this.url = url;
        return this;
    }

    public MUpdate setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    /** Starts the check; its answer comes on the main thread. */
    public void build() {
        new Thread(() -> {
            UpdateInfo info = null;
            // Any failure in the lookup leaves info null, which show() turns into the check-failed
            // toast.
            try {
                info = new UpdateInfoService(activity).getUpdateInfo(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final UpdateInfo found = info;
            activity.runOnUiThread(() -> show(found));
        }).start();
    }

    private void show(UpdateInfo info) {
        // The activity may have closed while the request ran; no toast or dialog is shown then.
        if (activity.isFinishing()) {
            return;
        }
        if (info == null) {
            MToast.showToast(activity, "检查更新失败，请稍后重试");
        } else if (compare(info.getVersion(), AppUtils.getAppVersionName()) <= 0) {
            // Reached when compare gives zero or less, meaning the remote version is equal or
            // older, e.g. "1.2" against installed "1.2.0" gives 0.
            MToast.showToast(activity, "当前已是最新版本");
        } else {
            new UpdataAppDialog(activity, R.style.CustomDialog, info.getDescription(), "V" + info.getVersion(),
                    (dialog, confirm) -> {
                        dialog.dismiss();
                        if (forceUpdate) {
                            activity.finish();
                        }
                    },
                    (dialog, confirm) -> {
                        dialog.dismiss();
                        activity.startService(new Intent(activity, DownLoadService.class)
                                .putExtra("url", info.getUrl()).putExtra("ver", info.getVersion()));
                        MToast.showToast(activity, "正在下载新版本");
                    }).show();
        }
    }

    /** Compares dotted version numbers part by part ("4.10" is newer than "4.9"). */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Parts missing from the shorter string count as 0, and only the sign of the first unequal
        // part decides.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Blanks are trimmed; a part that is not a plain integer, such as "3-beta", counts as
            // 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
