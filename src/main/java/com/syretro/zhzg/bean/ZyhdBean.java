/*
 * A read-only record of an activity. It holds a theme, start and end times, a timeline, a place
 * with lng and lat kept as strings, a sponsor, a contact, content and four int counters. It also
 * holds a list of entries, each pairing a picture with its caption.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class ZyhdBean {
    private String theme;
    private String startTime;
    private String endTime;
    private String timeline;
    private String address;
    /**
     * The coordinates are strings, so a caller that needs numbers must parse them and handle null
     * or malformed text.
     */
    private String lng;
    private String lat;
    private String sponsor;
    private String linkMan;
    private String linkPhone;
    private String content;
    /**
     * The int fields read 0 when they are never filled, so a real 0 cannot be told apart from an
     * absent value.
     */
    private int num;
    private int peopleNum;
    private int score;
    private int state;
    private int isReport;
    /**
     * activityShowMap is null until filled, and each entry pairs a picture string with its own
     * content.
     */
    private List<ActivityShowMapBean> activityShowMap;

    public String getTheme() {
        return theme;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTimeline() {
        return timeline;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public int getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public int getIsReport() {
        return isReport;
    }

    public List<ActivityShowMapBean> getActivityShowMap() {
        return activityShowMap;
    }

    public static class ActivityShowMapBean {
        private String picture;
        private String content;

        public String getPicture() {
            return picture;
        }

        public String getContent() {
            return content;
        }
    }
}
