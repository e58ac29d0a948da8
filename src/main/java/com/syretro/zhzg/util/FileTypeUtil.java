/*
 * Sorts a file name into a numeric type, 0 unknown, 1 image, 2 audio or video, 3 document, from
 * the extensions it contains.
 */
package com.syretro.zhzg.util;

import java.util.Locale;

public class FileTypeUtil {

    // 文件类型：0，未知，1，图片，2,音视频，3，文档

    public static int getFileType(String name )
    {
        // Matching is by substring anywhere in the name and tried in the order image, media,
        // document, so the first group that matches wins: clip.mp4.txt returns 2, and .rm already
        // matches any .rmvb name.
        int fileType =0;
        // Locale.ROOT keeps case folding the same on every device locale; a null name throws here.
        name = name.toLowerCase(Locale.ROOT);

        //判断是否是图片
        if(name.contains(".jpg")||name.contains(".png")||name.contains(".gif")||name.contains(".jpeg")||name.contains(".bmp"))
        {
            fileType =1;
        }
        else if(name.contains(".swf")||name.contains(".flv")||name.contains(".mp3")||name.contains(".wav")||name.contains(".wma")||
                name.contains(".mid")||name.contains(".avi")||name.contains(".mpg")||name.contains(".asf")||name.contains(".rm")||
                name.contains(".rmvb")||name.contains(".mp4"))
        {
            fileType =2;
        }
        else if(name.contains(".doc")||name.contains(".docx")||name.contains(".xls")||name.contains(".xlsx")||name.contains(".ppt")||
                name.contains(".htm")||name.contains(".html")||name.contains(".txt")||name.contains(".pdf"))
        {
            fileType =3;
        }

        // Stays 0 when no listed extension appears in the name.
        return fileType;
    }
}
