/*
 * Checks run in order, format, birth date, area code, then the check digit for 18-digit numbers,
 * and the first failure returns its message.
 */
package com.syretro.zhzg.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * 身份证号码验证
 */
public class PersonNum {
    private static final String[] AREA = {"11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35",
            "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82", "91"};
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK = "10X98765432";

    /**
     * 验证身份证号码，有效时返回空字符串，否则返回错误信息
     */
    public static String validate_effective(String id) {
        if (!id.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return "身份证长度必须为15或者18位！";
        }
        // A 15-digit number holds a six-digit birth date without century, so "19" is prefixed.
        String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // Compared as text, so 18991231 sorts below "1900" and is rejected.
            if (date.after(new Date()) || birth.compareTo("1900") < 0) {
                return "身份证日期验证无效！";
            }
        } catch (ParseException e) {
            return "身份证日期验证无效！";
        }
        if (!Arrays.asList(AREA).contains(id.substring(0, 2))) {
            return "身份证地区编码错误!";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHT[i];
            }
            // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be X;
            // a lower-case x passes too.
            if (CHECK.charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
                return "身份证最后一位校验码有误！";
            }
        }
        return "";
    }
}
