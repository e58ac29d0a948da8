/*
 * A write-only form for a work order: content, contact name and phone, pay, a two-level service
 * choice kept as both ids and names, an address, a time and tape. Each setter stores its argument
 * as given.
 */
package com.syretro.zhzg.bean;

public class WorkOrderBean {
    private String content;
    private String name;
    private String pay;
    /**
     * Each service level has its id and its name in separate fields, so a caller changing the
     * choice must set both, because nothing here keeps them in step.
     */
    private String serviceBigId;
    private String serviceSmallId;
    private String serviceBigName;
    private String serviceSmallName;
    private String phone;
    private String address;
    private String sTime;
    private String tape;

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setServiceBigId(String serviceBigId) {
        this.serviceBigId = serviceBigId;
    }

    public void setServiceSmallId(String serviceSmallId) {
        this.serviceSmallId = serviceSmallId;
    }

    public void setServiceBigName(String serviceBigName) {
        this.serviceBigName = serviceBigName;
    }

    public void setServiceSmallName(String serviceSmallName) {
        this.serviceSmallName = serviceSmallName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The setter name keeps the field's lower-case s, so it is setsTime and not setSTime.
     */
    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public void setTape(String tape) {
        this.tape = tape;
    }
}
