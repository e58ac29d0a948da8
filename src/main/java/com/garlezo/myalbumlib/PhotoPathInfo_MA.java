/*
 * Groups the device's image records by parent folder into a list of folders, each with its name,
 * photo count and cover path.
 */
package com.garlezo.myalbumlib;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One photo folder: its path, name, number of photos and the newest photo (the cover).
 */
public class PhotoPathInfo_MA {

    public String path;
    public String name;
    public int num;
    public String firstPic;

    /** The photo folders that MediaStore holds, newest first. */
    public static ArrayList<PhotoPathInfo_MA> queryAll(Context context) {
        // Keeps folders in first-seen order, which with the newest-first query means folders
        // ordered by their newest photo.
        Map<String, PhotoPathInfo_MA> folders = new LinkedHashMap<>();
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor ends the loop at once and yields an empty list; try-with-resources
            // closes a cursor that was opened.
            while (c != null && c.moveToNext()) {
                String pic = c.getString(0);
                File dir = new File(pic).getParentFile();
                // A path without a parent is skipped and counted in no folder.
                if (dir == null) {
                    continue;
                }
                PhotoPathInfo_MA info = folders.get(dir.getAbsolutePath());
                if (info == null) {
                    info = new PhotoPathInfo_MA();
                    info.path = dir.getAbsolutePath();
                    info.name = dir.getName();
                    // The first row seen for a folder is its newest, so it becomes the cover.
                    // Example: rows /a/1.jpg, /b/2.jpg, /a/3.jpg give a (2 photos, cover 1.jpg),
                    // then b (1 photo, cover 2.jpg).
                    info.firstPic = pic;
                    folders.put(info.path, info);
                }
                info.num++;
            }
        }
        return new ArrayList<>(folders.values());
    }
}
