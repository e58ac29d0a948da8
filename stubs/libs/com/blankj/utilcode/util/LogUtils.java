// Small working replacement for AndroidUtilCode (com.blankj.utilcode.util): logging any values, handing on to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    public static void aTag(String tag, Object... contents) {
        Log.println(Log.ASSERT, tag, join(contents));
    }

    /** One value per line; a Throwable gives its stack trace. */
    private static String join(Object... contents) {
        StringBuilder text = new StringBuilder();
        for (Object o : contents) {
            text.append(text.length() == 0 ? "" : "\n")
                    .append(o instanceof Throwable ? Log.getStackTraceString((Throwable) o) : String.valueOf(o));
        }
        return text.toString();
    }
}
