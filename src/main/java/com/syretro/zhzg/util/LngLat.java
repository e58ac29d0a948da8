/*
 * Both values are final, so a point never changes after construction; the constructor takes
 * longitude first.
 */
package com.syretro.zhzg.util;

/**
 * 经纬度（经度在前）
 */
public class LngLat {
    private final double longitude;
    private final double lantitude;

    public LngLat(double longitude, double lantitude) {
        this.longitude = longitude;
        this.lantitude = lantitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLantitude() {
        return lantitude;
    }
}
