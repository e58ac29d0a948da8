/*
 * Maps a status code to its Chinese label after trimming surrounding whitespace. Codes "1" through
 * "9" have labels. Any other code yields an empty string, and a null argument throws
 * NullPointerException at trim.
 */
package com.syretro.zhzg.util;

public class CXStatus {
    public static String getStatus(String str){
        // Stays empty when no case matches, as with "10" or "".
        String cxstatus="";
        switch (str.trim()){
            case "1":
                cxstatus="待审核";
                break;
            case "2":
                cxstatus="待处理";
                break;
            case "3":
                cxstatus="待复核";
                break;
            case "4":
                cxstatus="已完成";
                break;
            case "5":
                cxstatus="已回访";
                break;
            case "6":
                cxstatus="已作废";
                break;
            case "7":
                cxstatus="复核不通过";
                break;
            case "8":
                cxstatus="已合并";
                break;
            case "9":
                cxstatus="已退回";
                break;
        }
        return cxstatus;
    }
}
