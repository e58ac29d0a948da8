// Stand-in for the Baidu location SDK: the address of a fix, taken from the platform Geocoder when it has one.
package com.baidu.location;

public class Address {
    public final String address;
    public final String province;
    public final String city;
    public final String district;
    public final String street;

    Address(android.location.Address a) {
        address = a == null ? null : a.getAddressLine(0);
        province = a == null ? null : a.getAdminArea();
        city = a == null ? null : a.getLocality();
        district = a == null ? null : a.getSubLocality();
        street = a == null ? null : a.getThoroughfare();
    }
}
