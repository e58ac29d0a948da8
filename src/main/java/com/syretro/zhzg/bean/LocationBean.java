/*
 * Only lat and lng have setters and no field has a getter; the address fields stay null unless
 * filled.
 */
package com.syretro.zhzg.bean;

public class LocationBean {
    private String address;
    private String province;
    private String city;
    private String district;
    private String street;
    private double lat;
    private double lng;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
