/*
 * Returns a file's length in bytes, throwing FileNotFoundException with the path when it is
 * missing or is a directory.
 */
package com.syretro.zhzg.util;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件大小
 */
public class ClassFileSizeUtil {

    public static long getFileSize(File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file.length();
    }
}
