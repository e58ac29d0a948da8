/*
 * Banner detail: picture title, time and contents text, read only through getters.
 */
package com.syretro.zhzg.bean;

public class BannerDetailBean {
    private String pictitle;
    private String time;
    private String contents;

    public String getPictitle() {
        return pictitle;
    }

    public String getTime() {
        return time;
    }

    public String getContents() {
        return contents;
    }
}
