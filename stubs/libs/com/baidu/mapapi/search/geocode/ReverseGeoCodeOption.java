// Stand-in for the Baidu map SDK: a reverse geocode request (the stand-in geocoder does not read it).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public ReverseGeoCodeOption location(LatLng location) {
        return this;
    }
}
