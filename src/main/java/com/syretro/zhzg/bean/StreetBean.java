package com.syretro.zhzg.bean;

public class StreetBean {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    /**
     * The street list shows each bean through toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
