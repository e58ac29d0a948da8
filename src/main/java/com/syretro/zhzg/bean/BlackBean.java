/*
 * Start and end time text, read only through getters.
 */
package com.syretro.zhzg.bean;

public class BlackBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
