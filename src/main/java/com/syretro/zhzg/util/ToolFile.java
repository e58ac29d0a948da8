/*
 * Passes file deletion to LToolFile.deleteFile and returns its result.
 */
package com.syretro.zhzg.util;

import com.lib.toolslib.LToolFile;

import java.io.File;

/**
 * 文件工具
 */
public class ToolFile {

    public static boolean deleteFile(File file) {
        return LToolFile.deleteFile(file);
    }
}
