// Small working replacement for AndroidUtilCode (com.blankj.utilcode.util): whether a service of this app runs, from ActivityManager.
package com.blankj.utilcode.util;

import android.app.ActivityManager;
import android.content.Context;

public final class ServiceUtils {
    public static boolean isServiceRunning(Class<?> cls) {
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
