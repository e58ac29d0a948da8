// Stand-in for the Baidu location SDK: one location result built from an android.location.Location.
package com.baidu.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private final int locType;
    private final Location location;
    private final Address address;

    /**
     * location null means no fix: coordinates and radius read 0.
     */
    BDLocation(int locType, Location location, Address address) {
        this.locType = locType;
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    public float getRadius() {
        return location == null ? 0 : location.getAccuracy();
    }

    public Address getAddress() {
        return address;
    }

    public String getAddrStr() {
        return address.address;
    }

    public String getCity() {
        return address.city;
    }

    public String getStreet() {
        return address.street;
    }

    /**
     * A new empty list every time, whatever the options say; the real Baidu client can return
     * nearby places when asked for them.
     */
    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }
}
