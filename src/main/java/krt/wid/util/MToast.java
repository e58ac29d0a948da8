/*
 * Shows a short toast through the application context, so no Activity is held; a null context
 * shows nothing.
 */
package krt.wid.util;

import android.content.Context;
import android.widget.Toast;

public class MToast {

    public static void showToast(Context context, String msg) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
