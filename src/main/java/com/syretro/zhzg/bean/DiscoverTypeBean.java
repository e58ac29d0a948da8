/*
 * Name, code and image text for one discover category.
 */
package com.syretro.zhzg.bean;

public class DiscoverTypeBean {
    private String name;
    private String code;
    private String img;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getImg() {
        return img;
    }
}
