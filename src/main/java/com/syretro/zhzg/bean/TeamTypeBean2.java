/*
 * Station entry with an int id and a station name, read-only.
 */
package com.syretro.zhzg.bean;

public class TeamTypeBean2 {
    private int id;
    private String stationName;

    public int getId() {
        return id;
    }

    public String getStationName() {
        return stationName;
    }
}
