// Small working replacement for AndroidUtilCode (com.blankj.utilcode.util): the application and activities the helpers work on.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;

import java.lang.reflect.Field;
import java.util.Map;

final class Utils {
    static Application getApp() {
        return ActivityThread.currentApplication();
    }

    /** The resumed activity of this process, else any one not finishing, else null. */
    static Activity getTopActivity() {
        Activity any = null;
        try {
            Field field = ActivityThread.class.getDeclaredField("mActivities");
            field.setAccessible(true);
            for (Object record : ((Map<?, ?>) field.get(ActivityThread.currentActivityThread())).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity != null && !activity.isFinishing()) {
                    if (activity.isResumed()) {
                        return activity;
                    }
                    any = activity;
                }
            }
        } catch (ReflectiveOperationException e) {
            LogUtils.e(e);
        }
        return any;
    }
}
