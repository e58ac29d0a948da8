/*
 * Static string helpers: pull image addresses out of HTML with one precompiled pattern, mask an ID
 * number, and verify the check character of an 18-character ID number.
 */
package com.syretro.zhzg.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Captures the src value between quotes in any img tag, ignoring case; an unquoted src is not
     * matched.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);

    /**
     * 取出 html 中所有图片的地址，按出现顺序
     */
    public static String[] returnImageUrlsFromHtml(String html) {
        List<String> urls = new ArrayList<>();
        // Null HTML yields an empty array, never null.
        if (html != null) {
            Matcher m = IMG_SRC.matcher(html);
            while (m.find()) {
                urls.add(m.group(1));
            }
        }
        return urls.toArray(new String[0]);
    }

    /**
     * 身份证号脱敏：只留前 4 位和后 4 位
     */
    public static String desensitizedIdNumber(String id) {
        // Null gives an empty string; texts of eight characters or fewer come back unmasked.
        if (TextUtils.isEmpty(id) || id.length() <= 8) {
            return id == null ? "" : id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 4));
        // One star per hidden character keeps the length: 18 characters give 4 + 10 stars + 4.
        for (int i = 8; i < id.length(); i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }

    /**
     * 18 位身份证号（含校验位）
     */
    public static boolean judgeIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        // The weighted sum modulo 11 indexes the check characters, e.g. remainder 2 requires X; a
        // lowercase x passes through toUpperCase.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
