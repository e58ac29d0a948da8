/*
 * Static helpers for date arithmetic and parsing, dp-to-pixel conversion and handing an APK to the
 * installer.
 */
package krt.wid.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MUtil {

    /** Whole days from start to end (negative when end comes first). */
    public static long getDiffBetweenDay(Date start, Date end) {
        // Integer division truncates toward zero: 36 hours gives 1 and minus 36 hours gives -1.
        return (end.getTime() - start.getTime()) / (24L * 60 * 60 * 1000);
    }

    public static Date getDate(String date, String format) {
        try {
            // Parses with the default locale; text that does not match gives the current time
            // instead of an error.
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }

    public static float dpTopx(int dp) {
        // Uses the system display metrics, so no Context is needed: at density 3, 10dp gives 30.0.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Hands the APK to the system installer. */
    public static void installApp(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.zhzg.fileprovider", file) : Uri.fromFile(file);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context such as a Service start the installer, and the read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
