/*
 * Member summary: id, user type, phone, four scores held as doubles, and a list of activities.
 */
package com.syretro.zhzg.bean;

import java.util.List;

public class Bank_homeinfoBean {
    private String id;
    private String userType;
    private String phone;
    /**
     * The score fields and serverTime are primitive doubles, so they read 0.0 rather than null
     * when absent.
     */
    private double scoreGoods;
    private double scoreServer;
    private double serverTime;
    private double scoreSum;
    /**
     * Null when never filled, so callers should check it before looping.
     */
    private List<ActivityBean> activity;

    public String getId() {
        return id;
    }

    public String getUserType() {
        return userType;
    }

    public String getPhone() {
        return phone;
    }

    public double getScoreGoods() {
        return scoreGoods;
    }

    public double getScoreServer() {
        return scoreServer;
    }

    public double getServerTime() {
        return serverTime;
    }

    public double getScoreSum() {
        return scoreSum;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    /**
     * One activity entry, held entirely as text, including score, num and peopleNum.
     */
    public static class ActivityBean {
        private String id;
        private String theme;
        /**
         * Text here, unlike the double scores on the outer bean, so it must be parsed before any
         * arithmetic.
         */
        private String score;
        private String num;
        private String peopleNum;
        private String stateCn;
        private String startTime;
        /**
         * The underscored capital name differs from startTime and is matched exactly by
         * getEnd_Time, so renaming one field breaks that symmetry.
         */
        private String end_Time;
        private String address;

        public String getId() {
            return id;
        }

        public String getTheme() {
            return theme;
        }

        public String getScore() {
            return score;
        }

        public String getNum() {
            return num;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public String getStateCn() {
            return stateCn;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEnd_Time() {
            return end_Time;
        }

        public String getAddress() {
            return address;
        }
    }
}
