// Small working replacement for AndroidUtilCode (com.blankj.utilcode.util): starting activities and finding the top one.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Intent;

public final class ActivityUtils {
    public static Activity getTopActivity() {
        return Utils.getTopActivity();
    }

    /** Starts intent from the top activity, or from the application as a new task. */
    public static void startActivity(Intent intent) {
        Activity top = Utils.getTopActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            Utils.getApp().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
