/*
 * Service order details held as text, each field starting as "" so getters return "" instead of
 * null when nothing was loaded.
 */
package com.syretro.zhzg.bean;

public class ServiceDetailsBean {
    private String orderName = "";
    /**
     * The getter for this field is getSTime, with a capital S, so the two names differ in case.
     */
    private String sTime = "";
    private String pay = "";
    private String content = "";
    private String name = "";
    private String sex = "";
    private String age = "";
    private String phone = "";
    private String streetName = "";
    private String address = "";
    /**
     * Coordinates are kept as text and must be parsed before any map use; "" means none.
     */
    private String lng = "";
    private String lat = "";
    private String tape = "";

    public String getOrderName() {
        return orderName;
    }

    public String getSTime() {
        return sTime;
    }

    public String getPay() {
        return pay;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getAge() {
        return age;
    }

    public String getPhone() {
        return phone;
    }

    public String getStreetName() {
        return streetName;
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

    public String getTape() {
        return tape;
    }
}
