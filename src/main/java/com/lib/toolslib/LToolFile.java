/*
 * Deletes a file or a whole directory tree, children before parents.
 */
package com.lib.toolslib;

import java.io.File;

/**
 * 文件工具
 */
public class LToolFile {

    /** 删除文件，目录连同其下所有文件一起删除 */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Only this last delete decides the result; a child that could not be deleted leaves its
        // directory non-empty, so this returns false.
        return file.delete();
    }
}
