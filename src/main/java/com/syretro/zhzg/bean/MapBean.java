/*
 * Write-only pair of address and detail address text, set through setters.
 */
package com.syretro.zhzg.bean;

public class MapBean {
    private String address;
    private String detailAddress;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
