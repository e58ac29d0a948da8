// Stand-in for the Baidu OCR camera's local quality model: it needs a licence, so init always reports error 11.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {
    public static final int ERROR_LICENCE = 11;

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String token, CameraNativeInitCallback callback) {
        callback.onError(ERROR_LICENCE, new IllegalStateException("no licence for the local quality model"));
    }
}
