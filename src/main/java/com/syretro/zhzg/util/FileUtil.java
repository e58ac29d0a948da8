/*
 * Both paths are fixed names in the app's private files directory, so each new save replaces the
 * previous picture.
 */
package com.syretro.zhzg.util;

import android.content.Context;

import java.io.File;

/**
 * 证件识别、人脸采集的图片保存位置
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    public static File getFaceSaveFile(Context context) {
        return new File(context.getFilesDir(), "face.jpg");
    }
}
