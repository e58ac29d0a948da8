/*
 * Holds a single image text value, read-only.
 */
package com.syretro.zhzg.bean;

public class NewsBean {
    private String img;

    public String getImg() {
        return img;
    }
}
