// Small working replacement for AndroidUtilCode (com.blankj.utilcode.util): file checks and recursive delete.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {
    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Deletes dir with all it holds; true if it is gone (or never was). */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return dir.delete() || !dir.exists();
    }
}
