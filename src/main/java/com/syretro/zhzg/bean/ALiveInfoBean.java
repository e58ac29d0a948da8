/*
 * Read-only holder for a title, end time, title image, link and description; nothing in the class
 * assigns them, so each reads null until filled.
 */
package com.syretro.zhzg.bean;

public class ALiveInfoBean {
    private String title;
    private String endTime;
    private String titleImg;
    private String url;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
