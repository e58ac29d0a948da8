/*
 * Booking request built by the caller through setters alone: it has no getters, so only code that
 * reads the fields directly can get its values back out. Every field except type is text, and a
 * field whose setter is never called stays null.
 */
package com.syretro.zhzg.bean;

public class BookInfoBean {
    /**
     * The price is kept as text, so no rounding or format check happens here.
     */
    private String totalPrice;
    private String trueName;
    private String remark;
    private String bookingContent;
    private String goodsName;
    private String goodsId;
    private String enterPriceNo;
    private String orderType;
    private String userId;
    private String userName;
    private String providerName;
    private String region;
    /**
     * The only primitive field, so it reads 0 rather than null when setType is not called.
     */
    private int type;
    private String picture;
    private String storePhone;
    /**
     * The user and store phones are separate fields, so setting one leaves the other null.
     */
    private String userPhone;

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setBookingContent(String bookingContent) {
        this.bookingContent = bookingContent;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setEnterPriceNo(String enterPriceNo) {
        this.enterPriceNo = enterPriceNo;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
