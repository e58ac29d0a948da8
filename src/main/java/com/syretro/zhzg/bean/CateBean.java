/*
 * Shop details: name, image, address, phone, description and coordinates, all as text.
 */
package com.syretro.zhzg.bean;

public class CateBean {
    private String shName;
    private String img;
    private String address;
    private String phone;
    /**
     * Latitude and longitude are strings, so they must be parsed before any map or distance use,
     * and they are null when absent.
     */
    private String lat;
    private String lng;
    private String description;

    public String getShName() {
        return shName;
    }

    public String getImg() {
        return img;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getDescription() {
        return description;
    }

    /**
     * One goods line: name, price as text, and an int status that reads 0 when never filled.
     * CateBean itself holds no field of this type.
     */
    public static class GoodsInfo {
        private String goodsName;
        private String goodsPrice;
        private int goodsStatus;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }
    }
}
