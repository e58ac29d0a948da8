/*
 * A read-only pair made of a uuid and an img string, both null unless filled by reflection.
 */
package com.syretro.zhzg.bean;

public class YzmBean {
    private String uuid;
    private String img;

    public String getUuid() {
        return uuid;
    }

    public String getImg() {
        return img;
    }
}
